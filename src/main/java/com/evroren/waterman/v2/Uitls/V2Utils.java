/*
 * Static hooks for saving a string; the address screen calls saveCache, and both bodies are empty.
 */
package com.evroren.waterman.v2.Uitls;

import android.content.Context;

public class V2Utils {

    public static void saveValue(Context context,String s){

    }

    public static void saveCache(String s){}
}
