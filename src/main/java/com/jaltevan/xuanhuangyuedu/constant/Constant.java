/*
 * Holds app-wide settings: the server base that HttpUtils prefixes to every path, a pay switch,
 * and WeChat and QQ switches read from boolean resources.
 */
package com.jaltevan.xuanhuangyuedu.constant;

import android.content.Context;

import com.jaltevan.xuanhuangyuedu.R;

public class Constant {
    //分享后向服务端领取奖励
    public static boolean USE_PAY = true;
    //服务端地址
    public static String BASE_URL = "http://127.0.0.1:8080";

    public static boolean isUseWeChat(Context context) {
        return context.getResources().getBoolean(R.bool.use_wechat);
    }

    public static boolean isUseQQ(Context context) {
        return context.getResources().getBoolean(R.bool.use_qq);
    }
}
