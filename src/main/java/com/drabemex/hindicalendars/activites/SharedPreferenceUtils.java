/*
 * Wraps one private SharedPreferences file with typed getters and setters, and each setter writes
 * through apply. The preferences object is static and set by the constructor, so every instance
 * reads the same file. getInstance keeps one shared instance, which other classes also assign
 * directly.
 */
package com.drabemex.hindicalendars.activites;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPreferenceUtils {
    private static final String PREFERENCE_NAME = "DrinkingWater_SharedPreference";
    public static final String KEY_Curr_Timestamp = "KEY_Curr_Timestamp";
    public static final String KEY_Add_Number = "KEY_Add_Number";
    public static final String AppLaunch_FirstTime = "AppLaunch_FirstTime";

    /**
     * Static, and overwritten by each constructor call. The two static methods below need an
     * instance to exist first, or they dereference null.
     */
    private static SharedPreferences preferences;
    public static SharedPreferenceUtils sharedPreferenceUtils;

    public SharedPreferenceUtils(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Creates the helper only on the first call. Later calls return the same object and ignore the
     * context passed in.
     */
    public static SharedPreferenceUtils getInstance(Context context) {
        if (sharedPreferenceUtils == null) {
            sharedPreferenceUtils = new SharedPreferenceUtils(context);
        }
        return sharedPreferenceUtils;
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read straight after the write sees the new value.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
    /**
     * The boxed parameter is unboxed on the write, so passing null throws.
     */
    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putFloat(String key,Float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public void putLong(String key,Long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putInt(String key,Integer value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Stores the value under the decimal text of the key, for example key 7 under "7", which
     * getInt(int) reads back.
     */
    public void putInt(int key, Integer value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(String.valueOf(key), value);
        editor.apply();
    }

    public void putStringSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    /**
     * Keeps a double exact by storing its raw 64-bit pattern as a long. The default is converted
     * the same way, so an absent key returns the given value unchanged.
     */
    public double getDouble_to_Long(String key, double value) {
        return Double.longBitsToDouble(preferences.getLong(key,
                Double.doubleToLongBits(value)));
    }
    public void putDouble_to_Long(String key, double value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, Double.doubleToLongBits(value));
        editor.apply();
    }

    public String getString(String key, String value) {
        return preferences.getString(key, value);
    }

    public Float getFloat(String key) {
        return preferences.getFloat(key, 0);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public boolean getBoolean(String key, boolean value) {
        return preferences.getBoolean(key, value);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * Unlike getBoolean, an absent key reads as true here.
     */
    public static boolean getBoolean_new(String key) {
        return preferences.getBoolean(key, true);
    }

    public static void putBoolean_new(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * An absent key reads as 0. DW_Constants treats a timestamp of 0 as no ad shown yet and a
     * destination number of 0 as nothing pending.
     */
    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int value) {
        return preferences.getInt(key, value);
    }

    public int getInt(int key) {
        return preferences.getInt(String.valueOf(key), 0);
    }

    public Set<String> getStringSet(String key) {
        return preferences.getStringSet(key, null);
    }
}
