/*
 * Base support fragment that logs each lifecycle step, hands it to a matching onIR subclass hook,
 * and reports start and destroy to the host activity through BaseListener tagged with
 * typeFragment. onAttach fixes the callback, onCreate then sets the context, resources,
 * preferences and database manager, and an optional AdMob banner goes into layout_ads through
 * initAddView.
 */
package com.dalsara.dalsara_lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dalsara.dalsara_lib.R;
import com.dalsara.dalsara_lib.db.DBManager;
import com.dalsara.dalsara_lib.db.SharedPreferencesDB;
import com.dalsara.dalsara_lib.log.DLog;
import com.dalsara.dalsara_lib.model.TypeFragment;
import com.dalsara.dalsara_lib.util.Util;

import java.util.Random;

public abstract class BaseFragment extends Fragment implements IFragment {
    public Context mContext;
    public Resources res;
    public SharedPreferencesDB mSharedPref;

    protected AdView adView;
    protected Random rand;
    protected final String TAG = getClass().getName();
    protected LinearLayout layout_ads;
    protected BaseListener callback;
    /**
     * Stays NONE unless the subclass sets it; this is the value sent to the activity on start and
     * destroy.
     */
    protected TypeFragment typeFragment = TypeFragment.NONE;
    protected DBManager dbManager = null;

    public BaseFragment() {
        rand = new Random();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onIRActivityCreated();
        DLog.i(TAG, "onActivityCreated");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onIRAttach(activity);
        DLog.i(TAG, "onAttach");

        try {
            // The host must implement BaseListener; any other activity fails here with the cast
            // message, so onStart and onDestroy can use callback without a null check.
            callback = (BaseListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement BaseListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getActivity is set by onAttach, which runs before onCreate, so the context and
        // everything built from it are ready before the onIRCreate hook.
        mContext = getActivity();
        res = mContext.getResources();
        mSharedPref = new SharedPreferencesDB(mContext);
        dbManager = new DBManager(mContext);
        super.onCreate(savedInstanceState);
        onIRCreate();
        DLog.i(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        DLog.i(TAG, "onCreateView");
        // The base result is ignored; the layout always comes from the subclass hook.
        super.onCreateView(inflater, container, savedInstanceState);
        return onIRCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        DLog.i(TAG, "onDestroy");
        // The banner is destroyed before super.onDestroy, and the activity hears of the
        // destruction last, after the subclass hook.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        onIRDestroy();
        callback.onBaseListenerDestroy(typeFragment);
    }

    @Override
    public void onDestroyView() {
        DLog.i(TAG, "onDestroyView");
        super.onDestroyView();
        onIRDestroyView();
    }

    @Override
    public void onDetach() {
        DLog.i(TAG, "onDetach");
        super.onDetach();
        onIRDetach();
    }

    @Override
    public void onPause() {
        DLog.i(TAG, "onPause");
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        onIRPause();
    }

    @Override
    public void onResume() {
        DLog.i(TAG, "onResume");
        super.onResume();
        onIRResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onStart() {
        DLog.i(TAG, "onStart");
        super.onStart();
        onIRStart();
        // The activity is told that this fragment type started after the subclass start hook.
        callback.onBaseListenerStart(typeFragment);
    }

    @Override
    public void onStop() {
        DLog.i(TAG, "onStop");
        super.onStop();
        onIRStop();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // setArguments can run before the fragment is attached, so mContext, res and mSharedPref
        // may still be null inside setIRArguments.
        setIRArguments();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onIRSaveInstanceState(outState);
    }

    /**
     * Same flow as the activity's banner: no container means no-op, offline hides it, and the
     * single AdView is reused.
     */
    protected void initAddView() {
        if (layout_ads == null) {
            return;
        }
        if (!Util.getNetworkStatus(mContext)) {
            layout_ads.setVisibility(View.GONE);
            return;
        }
        layout_ads.setVisibility(View.VISIBLE);
        if (adView == null) {
            adView = new AdView(mContext);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(res.getString(R.string.KEY_ADMOB_PUBLISHER));
        }
        // The view is detached from any earlier parent, since addView throws when a view already
        // has one.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        layout_ads.addView(adView);
        loadAddView();
    }

    protected void loadAddView() {
        adView.loadAd(buildAdRequest());
    }

    /**
     * Each request carries the shared child-directed flag from GlobalVars.
     */
    private AdRequest buildAdRequest() {
        return new AdRequest.Builder()
                .tagForChildDirectedTreatment(GlobalVars.tagForChildDirectedTreatment)
                .build();
    }
}
