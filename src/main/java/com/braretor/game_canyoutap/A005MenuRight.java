/*
 * Shows the settings menu as a list fragment and forwards the position of each tapped row to its
 * host activity. onIRCreateView inflates the layout and fills the list at once through initView
 * and initData, with the rows coming from the arr_settings_text string array. The host must
 * implement OnSettingSelectedListener, which is checked when the fragment attaches, because
 * SettingAdapter's selection callback is passed straight on to it.
 */
package com.braretor.game_canyoutap;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalsara.dalsara_lib.base.BaseFragment;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.dalsara.dalsara_lib.model.SettingModel;
import com.braretor.adapter.SettingAdapter;

import java.util.ArrayList;
import java.util.List;

public class A005MenuRight extends BaseFragment implements BaseInit, SettingAdapter.OnSettingAdapterSelectedListener {
    private OnSettingSelectedListener listener;
    private List<SettingModel> settingModels;
    private ListView settingsList;
    private SettingAdapter settingAdapter;

    @Override
    public void onIRAttach(Activity activity) {
        try {
            // The cast is checked at attach time, so a host without the listener fails here with a
            // clear message instead of on the first tap.
            listener = (OnSettingSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnSettingSelectedListener");
        }
    }

    @Override
    public void onIRCreate() {
    }

    @Override
    public void onIRDestroy() {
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
    public View onIRCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.a005menuright, container,
                false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onIRStart() {
        // Single choice lets the list keep one row marked as selected.
        settingsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    @Override
    public void initView(View v) {
        settingsList = v.findViewById(R.id.a005_listview);
        initData();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // SettingAdapter receives this fragment as its selection listener, which routes row taps
        // to onSettingAdapterSelected.
        settingModels = buildSettingList();
        settingAdapter = new SettingAdapter(mContext, R.layout.item_settings, settingModels, this);
        settingsList.setAdapter(settingAdapter);
    }

    //list menu
    private List<SettingModel> buildSettingList() {
        try {
            List<SettingModel> list = new ArrayList<SettingModel>();
            String[] arr = res.getStringArray(R.array.arr_settings_text);
            for (int i = 0; i < arr.length; i++) {
                SettingModel model = new SettingModel();
                // Each row's id is its array index as a string, matching the position later sent
                // to the host.
                model.setmId(String.valueOf(i));
                model.setmContent(arr[i]);
                // Rows 0, 5 and 8 are marked as group entries; every other row is a plain entry.
                if (i == 0 || i == 5 || i == 8) {
                    model.setGroup(true);
                } else {
                    model.setGroup(false);
                }
                list.add(model);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onSettingAdapterSelected(int position) {
        // Passes the position through unchanged, so the host's mapping depends on the order of
        // arr_settings_text.
        listener.onSettingSelected(position);
    }

    public interface OnSettingSelectedListener {
        void onSettingSelected(int id);
    }
}
