/*
 * Callbacks a fragment sends to its host activity. Each carries the sender's TypeFragment, so one
 * host can tell its fragments apart. onBaseListenerItemClick also carries a position and data; the
 * tests call it with A003Ready, position 1 and null data to open the get gold screen.
 */
package com.dalsara.dalsara_lib.base;

import com.dalsara.dalsara_lib.model.TypeFragment;

/**
 * What a BaseFragment tells its host activity, tagged with the fragment's type.
 */
public interface BaseListener {
	public void onBaseListenerItemClick(TypeFragment typeFromFragment, int position, Object data);
	public void onBaseListenerStart(TypeFragment typeFromFragment);
	public void onBaseListenerDestroy(TypeFragment typeFromFragment);
	public void onBaseListenerDataOk(TypeFragment typeFromFragment);
	public void onBaseListenerDataNull(TypeFragment typeFromFragment);
	public void onBaseListenerVibrate(TypeFragment typeFromFragment);
	public void onBaseListenerPlaySound(TypeFragment typeFromFragment, int resId);
	public void onBaseListenerShowAds(TypeFragment typeFromFragment);
}
