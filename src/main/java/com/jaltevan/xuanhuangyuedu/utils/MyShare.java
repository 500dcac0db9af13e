/*
 * Share helpers: a global in-progress flag and a check for an enabled share platform.
 */
package com.jaltevan.xuanhuangyuedu.utils;

import android.content.Context;

import com.jaltevan.xuanhuangyuedu.constant.Constant;

public class MyShare {
    //分享进行中
    public static boolean IS_SHARE;

    //是否开启了任何一个分享平台
    public static boolean isEnableShare(Context context) {
        // The QQ check only runs when WeChat reports false.
        return Constant.isUseWeChat(context) || Constant.isUseQQ(context);
    }
}
