/*
 * Decides whether the app should be dark and checks whether a package is installed.
 */
package com.jaltevan.xuanhuangyuedu.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.jaltevan.xuanhuangyuedu.R;

public class SystemUtil {
    public static int getTheme(Context context) {
        // Returns a style resource id for the activity theme matching the current mode.
        return isAppDarkMode(context) ? R.style.AppTheme_Dark : R.style.AppTheme;
    }

    //存储的 dark_mode: 0 跟随系统, 1 普通, 2 深色
    public static boolean isAppDarkMode(Context context) {
        int mode = ShareUitls.getInt(context, "dark_mode", 0);
        // Only 2, or 0 with a dark system, gives dark; 1 and any other stored value give light,
        // e.g. 3 yields false.
        return mode == 2 || (mode == 0 && isDarkMode(context));
    }

    //系统是否为深色模式
    public static boolean isDarkMode(Context context) {
        // Masks the night bits out of the current configuration's uiMode.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package details; only the presence or absence of the
            // package matters here.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
