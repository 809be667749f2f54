/*
 * Wraps one named private SharedPreferences file: reads pass straight through with the caller's
 * default, and each write opens an editor, applies one change and commits it synchronously.
 */
package com.evroren.waterman.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private SharedPreferences prefs = null;
    private Context context;

    public SharedPrefs(Context context, String setting_name) {
        prefs = context.getSharedPreferences(setting_name, Context.MODE_PRIVATE);
        this.context = context;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes before returning, so the value is already stored when this method returns.
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void remove(String key){
        SharedPreferences.Editor editor = prefs.edit();
        // Removing a key that is not present leaves the file unchanged.
        editor.remove(key);
        editor.commit();
    }
}
