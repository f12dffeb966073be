/*
 * Hooks matching each fragment lifecycle callback from attach to detach, plus setIRArguments and
 * onIRSaveInstanceState. Only onIRCreateView returns a value, the fragment's view. A007Intro
 * inflates its layout there and leaves the other hooks empty, while A008Background fills in
 * onIRCreate.
 */
package com.dalsara.dalsara_lib.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Hooks that BaseFragment calls after its own lifecycle work; the view comes only from
 * onIRCreateView.
 */
public interface IFragment {
	public void onIRAttach(Activity activity);
	public void onIRCreate();
	public View onIRCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	public void onIRActivityCreated();
	public void onIRStart();
	public void onIRResume();
	public void onIRPause();
	public void onIRStop();
	public void onIRDestroyView();
	public void onIRDestroy();
	public void onIRDetach();
	public void setIRArguments();
	public void onIRSaveInstanceState(Bundle outState);
}
