/*
 * Base dialog with no title that cannot be cancelled by back or an outside touch; it loads
 * resources and shared preferences, then calls the subclass hook onIOnCreate.
 */
package com.dalsara.dalsara_lib.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;

import com.dalsara.dalsara_lib.db.SharedPreferencesDB;

public abstract class BaseDialog extends Dialog implements IDialog {
    protected Context context;
    protected Resources res;
    protected SharedPreferencesDB sharedPref;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before super.onCreate adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        super.onCreate(savedInstanceState);

        res = context.getResources();
        sharedPref = new SharedPreferencesDB(context);
        onIOnCreate(savedInstanceState);
    }
}
