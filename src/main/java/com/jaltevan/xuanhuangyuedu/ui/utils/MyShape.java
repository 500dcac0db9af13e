/*
 * Builds GradientDrawable backgrounds with rounded corners and a solid colour, taking radii in dp
 * and converting them with ImageUtil.dp2px.
 */
package com.jaltevan.xuanhuangyuedu.ui.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class MyShape {
    public static GradientDrawable setMyShape(Context context, int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // The same rounded radius, already in pixels, is applied to all four corners.
        drawable.setCornerRadius(ImageUtil.dp2px(context, radius));
        drawable.setColor(color);
        return drawable;
    }

    //四个角(dp): 左上, 右上, 右下, 左下
    public static GradientDrawable setMyShapeRadiusWithBg(Context context, int topLeft, int topRight, int bottomRight, int bottomLeft, int color) {
        float tl = ImageUtil.dp2px(context, topLeft), tr = ImageUtil.dp2px(context, topRight);
        float br = ImageUtil.dp2px(context, bottomRight), bl = ImageUtil.dp2px(context, bottomLeft);
        GradientDrawable drawable = new GradientDrawable();
        // GradientDrawable reads the array as an x and y radius per corner in that corner order,
        // so each value is written twice to keep the corners circular.
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        drawable.setColor(color);
        return drawable;
    }
}
