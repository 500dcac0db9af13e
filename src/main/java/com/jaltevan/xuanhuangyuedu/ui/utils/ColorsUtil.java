/*
 * Resolves the app's colour resources as ints, picking the light or the dark resource from
 * SystemUtil.isAppDarkMode on every call, so a colour fetched after a mode change follows the new
 * mode.
 */
package com.jaltevan.xuanhuangyuedu.ui.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.utils.SystemUtil;

/**
 * The app's colours, light or dark by SystemUtil.isAppDarkMode.
 */
public class ColorsUtil {
    /**
     * Chooses the resource id first and only then resolves it, so both variants must exist as
     * colour resources; the result is a packed ARGB int, not a resource id.
     */
    private static int color(Context context, int light, int dark) {
        return ContextCompat.getColor(context, SystemUtil.isAppDarkMode(context) ? dark : light);
    }

    public static int getAppBackGroundColor(Context context) {
        return color(context, R.color.app_background_light, R.color.app_background_dark);
    }

    public static int getAppBgWhiteOrBlackColor(Context context) {
        return color(context, R.color.app_bg_light, R.color.app_bg_dark);
    }

    public static int getFontWhiteOrBlackColor(Context context) {
        return color(context, R.color.app_font_light, R.color.app_font_dark);
    }

    public static int getAppLineBgColor(Context context) {
        return color(context, R.color.app_line_light, R.color.app_line_dark);
    }

    /**
     * ImageView.setColorFilter with a bare colour uses the SRC_ATOP mode, so the image keeps its
     * own transparency and its visible pixels take the colour.
     */
    public static void setTintColor(ImageView imageView, int color) {
        imageView.setColorFilter(color);
    }
}
