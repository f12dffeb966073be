/*
 * A007GameOver builds its views with initView() and leaves initView(View) empty.
 */
package com.dalsara.dalsara_lib.base;

import android.view.View;

/**
 * Screens build their views in initView and fill them in initData.
 */
public interface BaseInit {
	public void initView();
	public void initView(View view);
	public void initData();
}
