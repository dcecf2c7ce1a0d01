/*
 * Static helpers over one private SharedPreferences file named by PREF_NAME. Getters return the
 * caller's default when the context is null, and setters then do nothing. Writes use commit, which
 * stores the value synchronously; its boolean result is ignored. ExitAppDialog keeps its rating
 * counter and rated_app flag here.
 */
package com.prirara.reverse.videomaker.jd2.exitdailog;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class PreferenceHelper {

    private static final String PREF_NAME = "CHUMOB+CO.,+LTD.";

    /**
     * The value is stored as one JSON array. A missing key passes null to Gson, which returns
     * null, so the result is an empty list. Malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static ArrayList<String> getListString(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String arrayOfString = sharedPreferences.getString(key, null);
        Gson gson = new GsonBuilder().create();
        ArrayList<String> list = gson.fromJson(arrayOfString, ArrayList.class);
        if (list == null)
            list = new ArrayList<>();
        return list;
    }

    /**
     * For key "a" with "a_size" equal to 2, it reads "a_0" and "a_1". A missing element is added
     * as null.
     */
    public ArrayList<String> loadArray(String mKey, Context mContext) {
        SharedPreferences mPrefsm = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        int size = mPrefsm.getInt(mKey + "_size", 0);
        ArrayList<String> list = new ArrayList<String>();

        //since we are storing array elements in format array_key and array_key_size
        //for getting individual element we use i (loop index)
        for (int i = 0; i < size; i++) {
            list.add(mPrefsm.getString(mKey + "_" + i, null));
        }
        return list;

    }

    public static void saveBoolean(Context context, String key, boolean value) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public static void saveInt(Context context, String key, int value) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            return sharedPreferences.getInt(key, defaultValue);
        } else {
            return defaultValue;
        }
    }
}
