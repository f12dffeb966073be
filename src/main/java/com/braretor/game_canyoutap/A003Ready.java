/*
 * Builds the ready-screen menu from layout a003ready. initView looks up each button and registers
 * this fragment as the single click listener. It then reads the sound flag and the gold total from
 * shared preferences to draw the sound icon and the counter. onClick dispatches by view id. Play,
 * rate, settings, get gold and donate forward to the host through callback.onBaseListenerItemClick
 * with a fixed index. Sound, share and how-to-play are handled inside this fragment. The
 * typeFragment set in onIRCreate is passed with every callback.
 */
package com.braretor.game_canyoutap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.BaseFragment;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.dalsara.dalsara_lib.model.TypeFragment;
import com.dalsara.dalsara_lib.util.Constant;
import com.dalsara.dalsara_lib.util.Util;

public class A003Ready extends BaseFragment implements View.OnClickListener, BaseInit {
	
	
	private TextView levelText; 
	private TextView playButton;	
	private TextView settingsButton;
	private TextView getGoldButton;
	private TextView donateButton;
	private TextView howToPlayButton;
	
	private ImageView rateButton;
	private ImageView soundButton;
	private ImageView shareButton;
	
	/**
	 * Mirrors the stored SHARE_SOUND flag; the false default holds only until initView reads the
	 * preference.
	 */
	private boolean soundOn = false;
	
	/**
	 * Override Functions
	 */
	@Override
	public void setIRArguments() {
		
	}

	@Override
	public void onIRCreate() {
		typeFragment = TypeFragment.A003Ready;
	}
	
	@Override
	public View onIRCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false, so the returned root is the layout itself and the
		// caller adds it to container.
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.a003ready, container, false);
		initView(root);
		return root;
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
		// The inherited field layout_ads is set here, before initAddView is called at the end of
		// this method.
		layout_ads = root.findViewById(R.id.layout_ads);
		levelText = root.findViewById(R.id.a003_tv_level);
		playButton = root.findViewById(R.id.a003_btn_play);
		settingsButton = root.findViewById(R.id.a003_btn_settings);
		getGoldButton = root.findViewById(R.id.a003_btn_get_gold);
		donateButton = root.findViewById(R.id.a003_btn_donate);
		howToPlayButton = root.findViewById(R.id.a003_btn_how_to_play);
		
		rateButton = root.findViewById(R.id.a003_btn_rate);
		soundButton = root.findViewById(R.id.a003_btn_sound);
		shareButton = root.findViewById(R.id.a003_btn_share);
		
		// Every button shares this fragment as its listener and onClick tells them apart by view
		// id, so a button added to the layout also needs a case there.
		rateButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		playButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		getGoldButton.setOnClickListener(this);
		donateButton.setOnClickListener(this);
		howToPlayButton.setOnClickListener(this);
		
		// Reads the same SHARE_SOUND key that the sound button writes, so the toggle survives
		// recreating the view.
		soundOn = mSharedPref.getPreferenceBooleanValue(Constant.SHARE_SOUND);
		// Both updates must follow the lookups above, since they write to soundButton and
		// levelText.
		updateSoundIcon();
		updateLevelText();
		
		initData();
		initAddView();
	}
	
	@Override
	public void initData() {
		
	}
	
	/**
	 * Picks the drawable from soundOn alone; callers change soundOn first and then call this to
	 * keep the icon in step.
	 */
	private void updateSoundIcon() {
		soundButton.setImageResource(soundOn ? R.drawable.btn_sound_l_on_off : R.drawable.btn_mute_l_on_off);
	}
	
	private void updateLevelText() {
		// Without preferences the counter keeps whatever text the layout gives it.
		if (mSharedPref == null) {
			return;
		}
		// Shows the gold total that A004GetHints adds to under SHARE_POINT. It reads 0 when
		// nothing is stored yet.
		int point = mSharedPref.getPreferenceIntValue(Constant.SHARE_POINT, 0);
		levelText.setText(String.valueOf(point));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onClick(View v) {
		// Each case is keyed on a resource id; a view id with no case falls through and nothing
		// happens.
		switch (v.getId()) {
		case R.id.a003_btn_play:
			// The integer argument is an index the host interprets; this screen sends 0, 9, 4, 1
			// and 5 for play, rate, settings, get gold and donate.
			callback.onBaseListenerItemClick(typeFragment, 0, null);
			break;			
			// rate
		case R.id.a003_btn_rate:
			callback.onBaseListenerItemClick(typeFragment, 9, null);
			break;
			// sound
		case R.id.a003_btn_sound:
			// The flag is flipped, persisted and then drawn, so the icon and the stored value
			// agree; the confirmation sound plays only when turning sound on, not when muting.
			soundOn = !soundOn;
			mSharedPref.setPreferenceBooleanValue(Constant.SHARE_SOUND, soundOn);
			updateSoundIcon();
			if (soundOn) {
				callback.onBaseListenerPlaySound(typeFragment, R.raw.sound_correct);	
			}
			break;
			// share
		case R.id.a003_btn_share:			
			// Handled here rather than through the callback; the package name comes from string
			// resources.
			Util.shareApp(mContext, res.getString(R.string.package_name));
			break;
		case R.id.a003_btn_settings:
			callback.onBaseListenerItemClick(typeFragment, 4, null);
			break;
		case R.id.a003_btn_get_gold:
			callback.onBaseListenerItemClick(typeFragment, 1, null);
			break;
		case R.id.a003_btn_donate:
			callback.onBaseListenerItemClick(typeFragment, 5, null);
			break;
		case R.id.a003_btn_how_to_play:
			// Opens a fixed video through Util.watchYoutubeVideo; changing the tutorial means
			// editing this literal.
			String videoId = "sqKc99NMSgw";
			Util.watchYoutubeVideo(mContext, videoId);
			break;
		}
	}
}
