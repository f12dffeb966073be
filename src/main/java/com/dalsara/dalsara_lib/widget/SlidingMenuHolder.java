/*
 * A FrameLayout that treats its last child as a menu drawn over the earlier children. Opening and
 * closing is only a visibility switch, with no animation. It keeps no state of its own: the menu's
 * visibility is the open or closed state, and its layout gravity decides the side.
 */
package com.dalsara.dalsara_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the content and, above it, a menu that toggle() shows and hides. The menu is the last
 * child; it starts hidden, on the left unless setDirection(1) puts it on the right.
 */
public class SlidingMenuHolder extends FrameLayout {

	public SlidingMenuHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Hidden once inflation has added every child, so getMenu finds the real last child. The
		// layout must give at least one child, because with none getMenu returns null.
		getMenu().setVisibility(View.GONE);
	}

	/**
	 * 1 puts the menu on the right, any other value on the left.
	 */
	public void setDirection(int direction) {
		// The cast holds because the menu, as a child of this FrameLayout, carries
		// FrameLayout.LayoutParams.
		LayoutParams params = (LayoutParams) getMenu().getLayoutParams();
		params.gravity = direction == 1 ? Gravity.RIGHT : Gravity.LEFT;
		// Setting the params again requests a new layout, so the change of side shows.
		getMenu().setLayoutParams(params);
	}

	/**
	 * Opens the menu when closed and closes it when open; does nothing while disabled.
	 */
	public void toggle() {
		if (!isEnabled()) {
			return;
		}
		View menu = getMenu();
		// The current visibility is the only state, so two calls in a row return the menu to where
		// it was.
		menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	private View getMenu() {
		// Index count - 1 picks whichever child was added last, so the menu must come after the
		// content in the layout.
		return getChildAt(getChildCount() - 1);
	}
}
