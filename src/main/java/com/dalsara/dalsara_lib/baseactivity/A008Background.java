/*
 * Reuses the intro fragment's empty hooks and changes only the page it inflates and the type it
 * reports.
 */
package com.dalsara.dalsara_lib.baseactivity;

import com.dalsara.dalsara_lib.R;
import com.dalsara.dalsara_lib.model.TypeFragment;

/**
 * The about screen: plain text from a string resource.
 */
public class A008Background extends A007Intro {

	public A008Background() {
		// Assigned in the constructor so the layout is in place before onIRCreateView inflates it.
		layoutId = R.layout.a008background;
	}

	@Override
	public void onIRCreate() {
		// typeFragment is inherited, and A007Intro never sets it, so only this subclass gives it a
		// value.
		typeFragment = TypeFragment.A008Background;
	}
}
