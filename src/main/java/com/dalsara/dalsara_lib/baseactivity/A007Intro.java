/*
 * A fragment whose only work is inflating layoutId in onIRCreateView; every other hook is empty.
 * Subclasses such as A008Background show a different page by assigning layoutId in their
 * constructor, before the view is created.
 */
package com.dalsara.dalsara_lib.baseactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsara.dalsara_lib.R;
import com.dalsara.dalsara_lib.base.BaseFragment;

/**
 * The introduction (how to play): plain text from a string resource.
 */
public class A007Intro extends BaseFragment {
	/** The page to show; subclasses showing another text set their own. */
	protected int layoutId = R.layout.a007intro;

	@Override
	public View onIRCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; attaching it here as well would give the view a parent twice and fail.
		return inflater.inflate(layoutId, container, false);
	}

	@Override
	public void onIRAttach(Activity activity) {
	}

	@Override
	public void onIRCreate() {
	}

	@Override
	public void onIRActivityCreated() {
	}

	@Override
	public void onIRStart() {
	}

	@Override
	public void onIRResume() {
	}

	@Override
	public void onIRPause() {
	}

	@Override
	public void onIRStop() {
	}

	@Override
	public void onIRDestroyView() {
	}

	@Override
	public void onIRDestroy() {
	}

	@Override
	public void onIRDetach() {
	}

	@Override
	public void setIRArguments() {
	}

	@Override
	public void onIRSaveInstanceState(Bundle outState) {
	}
}
