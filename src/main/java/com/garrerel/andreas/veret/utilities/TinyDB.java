/*
 * Each value goes straight to the default SharedPreferences. List helpers turn an ArrayList into a
 * JSONArray string on write and rebuild it element by element on read, so MainActivity and the
 * tests share keys with plain preference reads.
 */
package com.garrerel.andreas.veret.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Small store over the default SharedPreferences. Lists are kept as JSON arrays in one string. A
 * missing string reads as "", a missing list as an empty list.
 */
public class TinyDB {

    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates the in-memory preferences immediately, so a getString right after sees the
        // value even before the disk write.
        preferences.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public ArrayList<String> getListString(String key) {
        JSONArray array = getList(key);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // optString turns a non-string element into its text form; a null element would give
            // "".
            list.add(array.optString(i));
        }
        return list;
    }

    public ArrayList<Integer> getListInt(String key) {
        JSONArray array = getList(key);
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // An element that is not a number reads as 0.
            list.add(array.optInt(i));
        }
        return list;
    }

    public void putListString(String key, ArrayList<String> list) {
        // For example, list("06:00", "09:00") is stored as ["06:00","09:00"].
        putString(key, new JSONArray(list).toString());
    }

    public void putListInt(String key, ArrayList<Integer> list) {
        putString(key, new JSONArray(list).toString());
    }

    private JSONArray getList(String key) {
        try {
            // A missing key parses "[]" as an empty array; a stored value that is not a JSON
            // array, including "", throws JSONException and also yields an empty list.
            return new JSONArray(preferences.getString(key, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
