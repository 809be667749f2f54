package com.evroren.waterman.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private SharedPreferences prefs = null;
    private Context context;

    public SharedPrefs(Context c, String setting_name) {
        prefs = c.getSharedPreferences(setting_name, Context.MODE_PRIVATE);
        context = c;
    }

    public boolean getBoolean(String t, boolean f) {
        boolean result = f;
        result = prefs.getBoolean(t, f);
        return result;
    }

    public String getString(String t, String s) {
        String result = s;
        result = prefs.getString(t, s);
        return result;
    }

    public void putBoolean(String t, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(t, value);
        editor.commit();
    }

    public void putString(String t, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(t, value);
        editor.commit();
    }

    public void remove(String key){
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }
}
