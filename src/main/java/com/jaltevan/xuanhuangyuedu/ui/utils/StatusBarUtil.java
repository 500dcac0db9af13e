/*
 * Adjusts how an activity's content sits relative to the status bar.
 */
package com.jaltevan.xuanhuangyuedu.ui.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtil {
    //内容是否让出状态栏的位置
    public static void setFitsSystemWindows(Activity activity, boolean fits) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(fits);
    }

    //内容铺到状态栏下面, 状态栏为给定颜色
    public static void setFullScreen(Activity activity, int statusBarColor) {
        // LAYOUT_FULLSCREEN lets content draw under the status bar and LAYOUT_STABLE keeps the
        // insets from changing as system bars show or hide.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(statusBarColor);
    }
}
