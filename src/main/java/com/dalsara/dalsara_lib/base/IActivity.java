/*
 * Lifecycle hooks matching the activity callbacks, plus onIActivityResult and onIBackPressed, so a
 * subclass can handle each event without overriding the framework method itself.
 */
package com.dalsara.dalsara_lib.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * Hooks that BaseActivity calls after its own lifecycle work; subclasses put screen-specific code
 * here.
 */
public interface IActivity {
	public void onIOnCreate(Bundle savedInstanceState);
	public void onIRestart();
	public void onIStart();
	public void onIResume();
	public void onIStop();
	public void onIDestroy();
	public void onIActivityResult(int requestCode, int resultCode, Intent data);
	public void onIBackPressed();
}
