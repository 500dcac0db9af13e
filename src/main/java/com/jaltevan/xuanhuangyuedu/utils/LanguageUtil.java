/*
 * Fetches a string resource through the given context.
 */
package com.jaltevan.xuanhuangyuedu.utils;

import android.content.Context;

public class LanguageUtil {
    public static String getString(Context context, int id) {
        return context.getString(id);
    }
}
