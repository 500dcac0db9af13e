/*
 * Reads and writes int and string values in one private SharedPreferences file named "config".
 */
package com.jaltevan.xuanhuangyuedu.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUitls {
    private static SharedPreferences preferences(Context context) {
        // Every helper uses this same file, so keys from different callers share one namespace.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return preferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right afterwards already sees the new value.
        preferences(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
