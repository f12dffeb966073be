/*
 * Extends BaseDialog with a probe and shows it over a real activity. The probe checks that res and
 * sharedPref are set by the time the onIOnCreate hook runs. The test also checks that the dialog
 * has no title, cannot be cancelled, and ignores the back key.
 */
package com.dalsara.dalsara_lib.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * BaseDialog as a caller extends it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    private static class Probe extends BaseDialog {
        boolean readyOnCreate;

        Probe(Context context) {
            super(context);
        }

        @Override
        public void onIOnCreate(Bundle savedInstanceState) {
            // The probe records whether res and sharedPref are already set when the hook is
            // called.
            readyOnCreate = res != null && sharedPref != null;
        }
    }

    @Test
    public void hasNoTitleCannotBeCancelledAndHooksInWithResReady() {
        // The dialog is shown over a created activity, which gives it a window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Probe dialog = new Probe(activity);
        dialog.show();

        assertTrue(dialog.readyOnCreate);
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.onBackPressed();
        // The dialog is not cancelable, so the back key leaves it showing.
        assertTrue(dialog.isShowing());
    }
}
