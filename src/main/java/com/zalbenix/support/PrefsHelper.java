/*
 * Wraps the app's default SharedPreferences. Doubles are stored as strings, and string lists as a
 * single string joined with a separator. Writes use apply, so they are saved asynchronously, while
 * reads see the new value straight away.
 */
package com.zalbenix.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class PrefsHelper {

    /**
     * A list element that contains this separator is split into two elements when the list is read
     * back.
     */
    private String separator = "â€šâ€”â€š";
    public static int defaultValue = -1;

    private SharedPreferences preferences;

    public PrefsHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A missing key gives an empty string, which fails to parse, so defValue is returned. A stored
     * "2.5" gives 2.5.
     */
    public double getDouble(String key, double defValue) {
        String doubleStr = getString(key);
        double value = defValue;
        try {
            value = Double.parseDouble(doubleStr);
        } catch (NumberFormatException e) { }

        return value;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public ArrayList<String> getStringList(String key) {
        // An unset key gives an empty string, which splits to an empty list, not null.
        String arrayString = preferences.getString(key, "");
        ArrayList<String> sl = new ArrayList<>(Arrays.asList(TextUtils.split(arrayString, separator)));
        return sl;
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putDouble(String key, double value) {
        checkKey(key);
        putString(key, String.valueOf(value));
    }

    public void putString(String key, String val) {
        checkKey(key);
        checkValue(val);
        preferences.edit().putString(key, val).apply();
    }

    public void putStringList(String key, ArrayList<String> strings) {
        checkKey(key);
        String[] myStringList = strings.toArray(new String[strings.size()]);
        preferences.edit().putString(key, TextUtils.join(separator, myStringList)).apply();
    }

    public void putBoolean(String key, boolean val) {
        checkKey(key);
        preferences.edit().putBoolean(key, val).apply();
    }

    /**
     * Null keys or values fail straight away with a NullPointerException instead of being written.
     */
    public void checkKey(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }

    public void checkValue(String val) {
        if (val == null) {
            throw new NullPointerException();
        }
    }
}
