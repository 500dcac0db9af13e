// Stand-in for the Umeng share SDK (not served by any registry). It hands no image to another
// app: share() succeeds when a platform and an image are set and that platform's app is
// installed on the device, and fails otherwise.
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private UMShareListener listener;
    private SHARE_MEDIA platform;
    private UMImage image;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public void share() {
        listener.onStart(platform);
        if (platform == null || image == null || image.bitmap == null) {
            listener.onError(platform, new IllegalStateException("no platform or no image"));
        } else if (!installed(platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE
                ? new String[]{"com.tencent.mm"} : new String[]{"com.tencent.mobileqq", "com.tencent.tim"})) {
            listener.onError(platform, new IllegalStateException(platform + " is not installed"));
        } else {
            listener.onResult(platform);
        }
    }

    private boolean installed(String[] packages) {
        for (String name : packages) {
            try {
                activity.getPackageManager().getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }
}
