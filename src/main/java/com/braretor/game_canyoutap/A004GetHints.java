/*
 * Lists ways to earn gold and adds each earned amount to the SHARE_POINT total in shared
 * preferences. initView wires every entry to onClick and creates a Handler whose messages carry a
 * point amount in their what field. It also hides the ads and special entries when they are not
 * available. onClick either forwards to the host callback with an index or, for reward entries,
 * posts the reward to the handler, which adds it to the stored total and shows a toast. Special,
 * Facebook, website and blog rewards are guarded by one-time preference flags. The ads entry is
 * limited by time instead: its click time is stored and compared by isAdsDue with
 * Constant.TIMEOUT_SHOW_ADS.
 */
package com.braretor.game_canyoutap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsara.dalsara_lib.base.BaseFragment;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.dalsara.dalsara_lib.base.GlobalVars;
import com.dalsara.dalsara_lib.model.TypeFragment;
import com.dalsara.dalsara_lib.util.Constant;
import com.dalsara.dalsara_lib.util.Util;
import com.dalsara.dalsara_lib.log.DLog;

import java.util.Date;

public class A004GetHints extends BaseFragment implements View.OnClickListener, BaseInit {
	
	private TextView bestAppText;
	private TextView appTopText;
	private TextView adsText;
	private TextView specialText;
	private TextView buyGoldText;
	private TextView donateText;
	private TextView likeFacebookText;
	private TextView websiteText;
	private TextView blogText;
	/**
	 * Computed once per initView and not refreshed while the view is shown; an ads click hides the
	 * entry directly instead.
	 */
	private boolean adsDue = false;
	/**
	 * Created in initView, so it is null until the view exists; every reward amount passes through
	 * it.
	 */
	private Handler handler;
	
	/**
	 * Override Functions
	 */
	@Override
	public void setIRArguments() {
		
	}

	@Override
	public void onIRCreate() {
		typeFragment = TypeFragment.A004GetHints;
	}
	
	@Override
	public View onIRCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.a004hints, container, false);
		initView(root);
		return root;
	}

	@Override
	public void onIRActivityCreated() {

	}

	@Override
	public void onIRStart() {
		DLog.e(TAG, "onIRStart");
	}

	@Override
	public void onIRResume() {		
		DLog.e(TAG, "onIRResume");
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
	public void onIRAttach(Activity activity) {	
		
	}

	@Override
	public void onIRSaveInstanceState(Bundle outState) {
		
	}

	@Override
	public void initView() {
		
	}
	
	@Override
	public void initView(View root) {
		bestAppText = root.findViewById(R.id.a004_tv_bestapp);
		appTopText = root.findViewById(R.id.a004_tv_apptop);
		adsText = root.findViewById(R.id.a004_tv_ads);
		specialText = root.findViewById(R.id.a004_tv_special);
		buyGoldText = root.findViewById(R.id.a004_tv_buy_gold);
		donateText = root.findViewById(R.id.a004_tv_donate);
		likeFacebookText = root.findViewById(R.id.a004_tv_like_facebook);
		websiteText = root.findViewById(R.id.a004_tv_website);
		blogText = root.findViewById(R.id.a004_tv_blog);
		
		bestAppText.setOnClickListener(this);
		appTopText.setOnClickListener(this);
		buyGoldText.setOnClickListener(this);
		donateText.setOnClickListener(this);
		specialText.setOnClickListener(this);
		adsText.setOnClickListener(this);
		likeFacebookText.setOnClickListener(this);
		websiteText.setOnClickListener(this);
		blogText.setOnClickListener(this);
		
		// The label embeds Constant.GOLD_SHOW_ADS, the same amount sent to the handler on an ads
		// click, so the text and the credit match.
		adsText.setText(res.getString(R.string.get_gold_plus, Constant.GOLD_SHOW_ADS));
		
		// The no-argument Handler binds to the looper of the thread running initView, so a reward
		// is applied when that thread processes the message, after onClick has returned.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// msg.what is the reward amount; for example, sendEmptyMessage(20) with a stored
				// total of 35 writes 55.
				int points = msg.what;
				if (mSharedPref != null) {
					int nPoint = mSharedPref.getPreferenceIntValue(Constant.SHARE_POINT, 0);
					mSharedPref.setPreferenceIntValue(Constant.SHARE_POINT, nPoint+points);
				}
				// The toast is shown whether or not the stored total was updated.
				Toast.makeText(mContext, "+" + points + " " + res.getString(R.string.gold), Toast.LENGTH_SHORT).show();
			};
		};
		
		// The ads entry's visibility is decided once here from the stored timestamp.
		adsDue = isAdsDue();
		if (adsText != null) {
			adsText.setVisibility(adsDue ? View.VISIBLE : View.GONE);	
		}		
		updateSpecialVisibility();
		
		initData();
		
	}
	
	@Override
	public void initData() {
		
	}

	@Override
	public void onClick(View v) {
		// Counts every click on this screen, including clicks that stop early on a failed network
		// check.
		GlobalVars.clickCount++;
		
		switch (v.getId()) {
		case R.id.a004_tv_bestapp:
			callback.onBaseListenerItemClick(typeFragment, 0, null);
			break;			
		case R.id.a004_tv_apptop:
			// With no network the click is ignored silently, unlike website and blog, which show a
			// toast.
			if (!Util.getNetworkStatus(mContext))
				break;
			callback.onBaseListenerItemClick(typeFragment, 1, null);
			break;
		case R.id.a004_tv_ads:
			if (!Util.getNetworkStatus(mContext))
				break;
			if (callback != null) {
				callback.onBaseListenerItemClick(typeFragment, 1, null);
				
				// set time using for ad
				updateShowAds();
				// Credits Constant.GOLD_SHOW_ADS; with the timestamp just saved, a rebuilt view
				// hides this entry until the timeout passes.
				handler.sendEmptyMessage(Constant.GOLD_SHOW_ADS);
				// gone text ads
				adsText.setVisibility(View.GONE);
			}
			break;
		case R.id.a004_tv_buy_gold:
			callback.onBaseListenerItemClick(typeFragment, 2, null);
			break;			
		case R.id.a004_tv_donate:
			callback.onBaseListenerItemClick(typeFragment, 3, null);
			break;		
		case R.id.a004_tv_like_facebook:

			if (!Util.getNetworkStatus(mContext)) {
				break;
			}
			
			// The page id and name come from string resources; the page opens on every click, but
			// the reward check below pays only once.
			Intent i = Util.getOpenFacebookIntent(mContext, mContext.getString(R.string.KEY_ID_FACEBOOK_SUSUAPPS), mContext.getString(R.string.KEY_NAME_FACEBOOK_SUSUAPPS));
			mContext.startActivity(i);
			
			// The flag is set before the message is sent, so only the first visit with network
			// pays Constant.GOLD_LIKE_FACEBOOK.
			if (!mSharedPref.getPreferenceBooleanValue(Constant.SHARE_LIKE_FACEBOOK)) {
				mSharedPref.setPreferenceBooleanValue(Constant.SHARE_LIKE_FACEBOOK, true);
				handler.sendEmptyMessage(Constant.GOLD_LIKE_FACEBOOK);	
			}
			break;
		case R.id.a004_tv_special:
			// Does nothing when preferences are missing or the special reward was already taken.
			if (mSharedPref == null || mSharedPref.getPreferenceBooleanValue(Constant.SHARE_SPECIAL)) {
				break;
			}
			handler.sendEmptyMessage(Constant.GOLD_SPECIAL);
			// Marks the reward taken and hides the entry in the same click, so the credit queued
			// above is paid once.
			setSpecialDone(true);
			break;
		case R.id.a004_tv_website:
			if (!Util.getNetworkStatus(mContext)) {
				Toast.makeText(mContext, res.getString(R.string.error_msg_network), Toast.LENGTH_SHORT).show();
				break;
			}
			if (!mSharedPref.getPreferenceBooleanValue(Constant.SHARE_WEBSITE)) {
				mSharedPref.setPreferenceBooleanValue(Constant.SHARE_WEBSITE, true);
				// Website and blog each pay a fixed 20 once; the link still opens on every click
				// with network.
				handler.sendEmptyMessage(20);
			}
			Util.openLink(mContext, Constant.URL_WEBSITE);
			break;
		case R.id.a004_tv_blog:
			if (!Util.getNetworkStatus(mContext)) {
				Toast.makeText(mContext, res.getString(R.string.error_msg_network), Toast.LENGTH_SHORT).show();
				break;
			}
			if (!mSharedPref.getPreferenceBooleanValue(Constant.SHARE_BLOG)) {
				mSharedPref.setPreferenceBooleanValue(Constant.SHARE_BLOG, true);
				handler.sendEmptyMessage(20);
			}
			Util.openLink(mContext, Constant.URL_BLOG);
			break;
		}
	}
	
	/**
	 * Stores the time the ad was last shown
	 */
	public void updateShowAds() {
		// Saved as a decimal string of epoch milliseconds, which isAdsDue parses back with
		// Long.parseLong.
		mSharedPref.setPreferenceValue(Constant.SHARE_SHOW_ADS, String.valueOf(new Date().getTime()));
	}
	
	private boolean isAdsDue() {
		long dateFrom = 0;
		// A missing or non-numeric value leaves dateFrom at 0, which counts as due.
		try {
			dateFrom = Long.parseLong(mSharedPref.getPreferenceValue(Constant.SHARE_SHOW_ADS));	
		} catch (Exception e) {
		}
		
		DLog.e(TAG, "dateFrom: " + dateFrom);
		long msDiff = new Date().getTime() - dateFrom;
		DLog.e(TAG, "msDiff: " + msDiff);
		
		// Integer division truncates: 119,999 ms gives 1 minute, and a click 5,400,000 ms ago
		// gives 90.
		long minutes = msDiff / (1000 * 60);
		DLog.e(TAG, "minutes: " + minutes);
		
		// Checked first among the results, since with dateFrom 0 the difference is the whole epoch
		// time and says nothing about the last ad.
		if (dateFrom <= 0) {
			return true;
		}
		// Due only once at least TIMEOUT_SHOW_ADS whole minutes have passed; a clock set back
		// gives negative minutes and so counts as not due.
		if (minutes < Constant.TIMEOUT_SHOW_ADS) {
			return false;
		}
		return true;
	}
	
	private void updateSpecialVisibility() {
		// Returns early when the view has not been looked up yet.
		if (specialText == null) {
			return;
		}
		if (mSharedPref == null) {
			// Hidden when preferences are unavailable, matching onClick, which ignores the special
			// entry in that case.
			specialText.setVisibility(View.GONE);
			return;
		}
		boolean isSpecialDone = mSharedPref.getPreferenceBooleanValue(Constant.SHARE_SPECIAL);
		// Visible until Constant.SHARE_SPECIAL has been set to true.
		specialText.setVisibility(isSpecialDone ? View.GONE : View.VISIBLE);
	}
	
	private void setSpecialDone(boolean isDone) {
		// Writes the flag and then refreshes visibility, so the entry disappears in the same
		// click.
		mSharedPref.setPreferenceBooleanValue(Constant.SHARE_SPECIAL, isDone);
		updateSpecialVisibility();
	}
}
