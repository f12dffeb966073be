/*
 * Settings screen fragment with ten tappable rows. Two rows toggle sound and vibration flags kept
 * in shared preferences; the others open links, share the app or delegate to the host through
 * callback. initView wires every row to onClick and then calls initData, which reads both flags
 * and passes them through applySound and applyVibrate so the icons and labels match the stored
 * values. Rate, more, top apps and donate are not handled here; they go to
 * callback.onBaseListenerItemClick tagged with typeFragment and the codes 0 to 3.
 */
package com.braretor.game_canyoutap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.BaseFragment;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.dalsara.dalsara_lib.base.GlobalVars;
import com.dalsara.dalsara_lib.model.TypeFragment;
import com.dalsara.dalsara_lib.util.Constant;
import com.dalsara.dalsara_lib.util.Util;

public class A006Settings extends BaseFragment implements View.OnClickListener, BaseInit {

    private TextView likeFacebookText;
    private TextView soundText;
    private TextView vibrateText;
    private TextView rateText;
    private TextView moreText;
    private TextView appTopText;
    private TextView shareText;
    private TextView donateText;
    private TextView websiteText;
    private TextView blogText;

    /**
     * Cached copies of the two preferences, flipped on each tap and written back through
     * applySound and applyVibrate.
     */
    private boolean soundEnabled;
    private boolean vibrateEnabled;

    @Override
    public void onIRCreate() {
        // Tags every callback this fragment sends, so the host can tell which screen raised it.
        typeFragment = TypeFragment.A006Settings;
    }

    @Override
    public void onIRDestroy() {
    }

    @Override
    public void onIRStart() {
    }

    @Override
    public void onIRStop() {
    }

    @Override
    public void onIRPause() {
    }

    @Override
    public void onIRActivityCreated() {
    }

    @Override
    public void setIRArguments() {
    }

    @Override
    public void onIRResume() {
    }

    @Override
    public void onIRSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onIRDestroyView() {
    }

    @Override
    public void onIRDetach() {
    }

    @Override
    public void onIRAttach(Activity activity) {
    }

    @Override
    public View onIRCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.a006setting, container,
                false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void initView(View v) {
        likeFacebookText = v.findViewById(R.id.a006_tv_like_on_facebook);
        soundText = v.findViewById(R.id.a006_tv_sound);
        vibrateText = v.findViewById(R.id.a006_tv_vibrate);
        rateText = v.findViewById(R.id.a006_tv_rate);
        moreText = v.findViewById(R.id.a006_tv_more);
        appTopText = v.findViewById(R.id.a006_tv_app_top);
        shareText = v.findViewById(R.id.a006_tv_share);
        donateText = v.findViewById(R.id.a006_tv_donate);
        websiteText = v.findViewById(R.id.a006_tv_website);
        blogText = v.findViewById(R.id.a006_tv_blog);

        likeFacebookText.setOnClickListener(this);
        soundText.setOnClickListener(this);
        vibrateText.setOnClickListener(this);
        appTopText.setOnClickListener(this);
        rateText.setOnClickListener(this);
        moreText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        donateText.setOnClickListener(this);
        websiteText.setOnClickListener(this);
        blogText.setOnClickListener(this);
        initData();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Applying the values read here writes the same values back, and the main effect is
        // setting the icons and labels.
        soundEnabled = mSharedPref.getPreferenceBooleanValue(Constant.SHARE_SOUND);
        vibrateEnabled = mSharedPref.getPreferenceBooleanValue(Constant.SHARE_VIBRATE);
        applySound(soundEnabled);
        applyVibrate(vibrateEnabled);
    }

    @Override
    public void onClick(View v) {
        GlobalVars.clickCount++;
        switch (v.getId()) {
            case R.id.a006_tv_like_on_facebook:
                // The page id and page name are both read from string resources and handed to Util
                // to build the intent.
                Intent facebookIntent = Util.getOpenFacebookIntent(mContext,
                        mContext.getString(R.string.KEY_ID_FACEBOOK_SUSUAPPS),
                        mContext.getString(R.string.KEY_NAME_FACEBOOK_SUSUAPPS));
                startActivity(facebookIntent);
                break;
            case R.id.a006_tv_blog:
                Util.openLink(mContext, Constant.URL_BLOG);
                break;
            case R.id.a006_tv_website:
                Util.openLink(mContext, Constant.URL_WEBSITE);
                break;
            case R.id.a006_tv_more:
                // Code mapping for the host: rate is 0, more is 1, top apps is 2 and donate is 3.
                // What each code does is decided by the host.
                callback.onBaseListenerItemClick(typeFragment, 1, null);
                break;
            case R.id.a006_tv_app_top:
                callback.onBaseListenerItemClick(typeFragment, 2, null);
                break;
            case R.id.a006_tv_donate:
                callback.onBaseListenerItemClick(typeFragment, 3, null);
                break;
            case R.id.a006_tv_rate:
                callback.onBaseListenerItemClick(typeFragment, 0, null);
                break;
            case R.id.a006_tv_share:
                Util.shareApp(mContext, res.getString(R.string.package_name));
                break;
            case R.id.a006_tv_sound:
                // A sample sound is played only when sound is turned on, so muting stays silent.
                soundEnabled = !soundEnabled;
                applySound(soundEnabled);
                if (soundEnabled) {
                    callback.onBaseListenerPlaySound(typeFragment, R.raw.sound_correct);
                }
                break;
            case R.id.a006_tv_vibrate:
                // A vibration is triggered only when vibration is switched on, as confirmation;
                // switching it off gives no feedback.
                vibrateEnabled = !vibrateEnabled;
                applyVibrate(vibrateEnabled);
                if (vibrateEnabled) {
                    callback.onBaseListenerVibrate(typeFragment);
                }
                break;
        }
    }

    private void applySound(boolean isSound) {
        // The key Constant.SHARE_SOUND is shared with the sound toggle in the A004Play header.
        mSharedPref.setPreferenceBooleanValue(Constant.SHARE_SOUND, isSound);
        soundText.setCompoundDrawablesWithIntrinsicBounds(isSound ? R.drawable.btn_sound_on_off : R.drawable.btn_mute_on_off, 0, 0, 0);
        soundText.setText(isSound ? res.getString(R.string.sound_on) : res.getString(R.string.sound_off));
    }

    private void applyVibrate(boolean isVibrate) {
        // Saves the flag before updating the row, and only the left compound drawable is set.
        mSharedPref.setPreferenceBooleanValue(Constant.SHARE_VIBRATE, isVibrate);
        vibrateText.setCompoundDrawablesWithIntrinsicBounds(isVibrate ? R.drawable.btn_vibrate_on_on_off : R.drawable.btn_vibrate_off_on_off, 0, 0, 0);
        vibrateText.setText(isVibrate ? res.getString(R.string.vibrate_on) : res.getString(R.string.vibrate_off));
    }

}
