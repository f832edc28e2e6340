/*
 * Keeps the signed-in user, app configuration, first-run flag, device token and last chosen
 * district in one private SharedPreferences file, reached through a single shared instance.
 * Objects are turned into JSON with Gson when saved and parsed back when read, while plain values
 * are stored as they are. getInstance must be called before any other method, because it sets up
 * the static preferences and editor that every getter and setter uses. Each setter writes through
 * the same editor and calls apply, which saves in the background.
 */
package com.alnonia.oliveapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.alnonia.oliveapp.data.api.Configuration;
import com.alnonia.oliveapp.data.model.User;

public class PreferenceUtil {

    // Endpoints
    public static final String BASE_URL = "https://www.service.example/api/";

    // Preference Keys
    private static final String PREF_USERNAME = "pref_user_id";
    private static final String PREF_PASSWORD = "pref_user_password";
    private static final String PREF_USER = "pref_user";
    private static final String PREF_DEVICE_TOKEN = "pref_device_token";
    private static final String PREF_DEVICE_TYPE = "pref_device_type";
    private static final String PREF_CONFIGURATION = "pref_configuration";
    private static final String PREF_IS_FIRST_TIME = "pref_is_first_time";
    private static final String PREF_PREVIOUS_DISTRICT = "pref_previous_district";

    private static Context context;

    private static PreferenceUtil instance;
    private static SharedPreferences.Editor editor;
    private static SharedPreferences preferences;

    /**
     * Only the first call's context is used; later calls return the existing instance and do not
     * touch their argument.
     */
    public static PreferenceUtil getInstance(Context context) {
        if (instance == null) {
            PreferenceUtil.context = context;
            instance = new PreferenceUtil();
            preferences = context.getSharedPreferences("com.jakewharton.rxbinding2", Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
        return instance;
    }


    public void saveUser(User user) {
        Gson gson = new Gson();
        String json = gson.toJson(user);
        editor.putString(PREF_USER, json);
        editor.apply();
    }

    /**
     * Returns null when no user has been saved yet; otherwise each call builds a new User from the
     * stored JSON.
     */
    public User getUser() {
        String json = preferences.getString(PREF_USER, null);
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, User.class);
        }
        return null;
    }

    public void setConfiguration(Configuration configuration) {
        Gson gson = new Gson();
        String json = gson.toJson(configuration);
        editor.putString(PREF_CONFIGURATION, json);
        editor.apply();
    }

    public Configuration getConfiguration() {
        String json = preferences.getString(PREF_CONFIGURATION, null);
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, Configuration.class);
        }
        return null;
    }

    public boolean isFirstTime() {
        // Defaults to true when the flag was never written, so a fresh install counts as a first
        // run.
        return preferences.getBoolean(PREF_IS_FIRST_TIME, true);
    }

    public void setFirstTime(boolean flag) {
        editor.putBoolean(PREF_IS_FIRST_TIME, flag).apply();
    }

    public String getDeviceToken() {
        // Gives an empty string, not null, when no token has been stored.
        return preferences.getString(PREF_DEVICE_TOKEN, "");
    }

    public void setDeviceToken(String deviceToken) {
        editor.putString(PREF_DEVICE_TOKEN, deviceToken).apply();
    }

    public String getPreviousDistrict() {
        // Unlike the token, this gives null when nothing has been stored.
        return preferences.getString(PREF_PREVIOUS_DISTRICT, null);
    }

    public void setPreviousDistrict(String district) {
        editor.putString(PREF_PREVIOUS_DISTRICT, district).apply();
    }
}
