/*
 * A single hook, the dialog's counterpart to the onIOnCreate hook in IActivity.
 */
package com.dalsara.dalsara_lib.base;

import android.os.Bundle;

/**
 * Hook that BaseDialog calls once res and sharedPref are ready.
 */
public interface IDialog {
	public void onIOnCreate(Bundle savedInstanceState);
}
