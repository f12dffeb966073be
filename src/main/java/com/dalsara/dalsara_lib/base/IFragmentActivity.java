/*
 * Lifecycle hooks that BaseFragmentActivity calls from its matching callbacks after its own setup;
 * onIKeyDown is never called from its onKeyDown.
 */
package com.dalsara.dalsara_lib.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface IFragmentActivity {
	public void onICreate(Bundle savedInstanceState);
	public void onIStart();
	public void onIResume();
	public void onIPause();
	public void onIStop() ;
	public void onIDestroy();
	public void onIActivityResult(int requestCode, int resultCode, Intent data);
	public void onIAttachFragment(Fragment fragment) ;
	public void onIKeyDown();
}
