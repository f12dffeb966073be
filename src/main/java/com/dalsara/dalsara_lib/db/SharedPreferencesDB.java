/*
 * Reads and writes single typed values in one private SharedPreferences file named by
 * Constant.BASE_SHARED_NAME. Each getter returns a fixed fallback when the key is absent or the
 * lookup throws, for example when the key holds a value of another type. Each setter commits one
 * key per call and swallows any exception, so callers never see a failure.
 */
package com.dalsara.dalsara_lib.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsara.dalsara_lib.util.Constant;

public class SharedPreferencesDB {

    private SharedPreferences preferences;

    public SharedPreferencesDB(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app; changing the name constant would
        // point at a new, empty file.
        preferences = context.getSharedPreferences(Constant.BASE_SHARED_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" both for a missing key and for a key stored as another type, because getString
     * then throws a ClassCastException that is caught below.
     */
    public String getPreferenceValue(String key) {
        String result = "";
        try {
            result = preferences.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Example: with no stored value, getPreferenceIntValue("k", 5) returns 5, and it also returns
     * 5 if "k" holds a string.
     */
    public int getPreferenceIntValue(String key, int defaultValue) {
        int result = defaultValue;
        try {
            result = preferences.getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            result = defaultValue;
        }
        return result;
    }

    /**
     * A missing key and a stored false both give false, so callers cannot tell the two apart here.
     */
    public boolean getPreferenceBooleanValue(String key) {
        boolean result = false;
        try {
            result = preferences.getBoolean(key, false);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * commit writes synchronously and returns whether it succeeded, but that result is ignored, so
     * a failed write is silent. Each setter opens its own editor, so setting several keys costs
     * one write per key.
     */
    public void setPreferenceValue(String key, String value) {
        try {
            SharedPreferences.Editor preferenceEditor = preferences.edit();
            preferenceEditor.putString(key, value);
            preferenceEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPreferenceIntValue(String key, int value) {
        try {
            SharedPreferences.Editor preferenceEditor = preferences.edit();
            preferenceEditor.putInt(key, value);
            preferenceEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPreferenceBooleanValue(String key, boolean value) {
        try {
            SharedPreferences.Editor preferenceEditor = preferences.edit();
            preferenceEditor.putBoolean(key, value);
            preferenceEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
