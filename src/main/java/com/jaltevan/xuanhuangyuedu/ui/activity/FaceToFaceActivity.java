/*
 * Shows an invitation card: a background image scaled to the screen width, with a title, QR code,
 * invite code and scan hint placed at fixed fractions of its height. initView reads the ShareBean
 * passed as the "invite_info" extra, sizes the background, positions the overlays and stores the
 * QR side length in bitmapwidth. initData depends on both invite_info and bitmapwidth, so initView
 * has to run first. initData fills the texts, builds the QR bitmap on a new thread, and posts the
 * result back to the UI thread.
 */
package com.jaltevan.xuanhuangyuedu.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.base.BaseActivity;
import com.jaltevan.xuanhuangyuedu.model.ShareBean;
import com.jaltevan.xuanhuangyuedu.ui.utils.ColorsUtil;
import com.jaltevan.xuanhuangyuedu.ui.utils.ImageUtil;
import com.jaltevan.xuanhuangyuedu.ui.utils.MyShape;
import com.jaltevan.xuanhuangyuedu.ui.utils.StatusBarUtil;
import com.jaltevan.xuanhuangyuedu.utils.LanguageUtil;
import com.jaltevan.xuanhuangyuedu.utils.ScreenSizeUtils;
import com.jaltevan.xuanhuangyuedu.utils.SystemUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class FaceToFaceActivity extends BaseActivity {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNullRefresh() {
        //空实现
    }

    //返回按钮
    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;

    //背景
    @BindView(R.id.activity_facetoface_bg)
    ImageView activityFaceToFaceBg;

    //标题
    @BindView(R.id.activity_facetoface_bg_1)
    TextView activityFaceToFaceBg1;

    //二维码图片
    @BindView(R.id.activity_facetoface_bg_erweima)
    ImageView activityFaceToFaceBgErweima;

    //邀请码说明
    @BindView(R.id.activity_facetoface_bg_2)
    TextView activityFaceToFaceBg2;

    //邀请码
    @BindView(R.id.activity_facetoface_bg_3)
    TextView activityFaceToFaceBg3;

    //扫码文字说明
    @BindView(R.id.activity_facetoface_bg_4)
    TextView activityFaceToFaceBg4;

    //传递过来的bean
    private ShareBean invite_info;

    //二维码尺寸
    private int bitmapwidth;

    @Override
    public int initContentView() {
        this.hasToolbar = true;
        this.hasBackButton = true;
        this.titleResId = R.string.WelfareInviteActivity_face_to_face;
        return R.layout.activity_facetoface;
    }

    @Override
    public void initInfo(String info) {

    }

    /**
     * Recolors only the toolbar, title and back icon. The card keeps its own images and colors in
     * every theme.
     */
    @Override
    public void onThemeChanged() {
        activity.setTheme(SystemUtil.getTheme(this));
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        applyThemeStyle(this.activity);
        rootView.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(this.activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(this.activity));
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(this.activity));
    }

    /**
     * Throws a NullPointerException here if the "invite_info" extra was absent, because
     * invite_info is dereferenced directly.
     */
    @Override
    public void initData() {
        activityFaceToFaceBg4.setText(LanguageUtil.getString(activity, R.string.FaceToFace_5));
        activityFaceToFaceBg3.setText(invite_info.my_code);

        //启动一个线程创建二维码
        new Thread(new Runnable() {
            // QR generation runs off the UI thread. bitmapwidth is passed as both width and
            // height, so the bitmap is square like its ImageView.
            @Override
            public void run() {

                //服务端返回的二维码text
                String qr_code = invite_info.qr_code;

                //生成对应text的二维码bitmap
                Bitmap bitmap = ImageUtil.Create2DCode(activity, true, qr_code, bitmapwidth, bitmapwidth);

                //更新ui
                activity.runOnUiThread(new Runnable() {
                    // Views may only be changed on the UI thread, so the finished bitmap is handed
                    // back through runOnUiThread.
                    @Override
                    public void run() {
                        activityFaceToFaceBgErweima.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    @Override
    public void initView() {
        //获取传递过来的bean
        invite_info = (ShareBean) intent.getSerializableExtra("invite_info");

        //宽度
        ViewGroup.LayoutParams bg_params = activityFaceToFaceBg.getLayoutParams();
        //减去两侧共60dp
        int dp60 =  ImageUtil.dp2px(activity,60.0f);

        // Card width is the screen width minus 60dp. Example: a 1080px screen where 60dp is 180px
        // gives 900px.
        int activityWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth()-dp60;
        bg_params.width = activityWidth;

        //303 357 按比例 计算得到高度
        float height = activityWidth * 357.0f / 303.0f;
        // Height keeps the 303:357 aspect ratio, so 900px wide gives 1060.39, stored as 1060.
        // Later margins use the unrounded float.
        bg_params.height = (int)height;
        activityFaceToFaceBg.setLayoutParams(bg_params);

        //标题 位置
        FrameLayout.LayoutParams face_2_face_params_1 = (FrameLayout.LayoutParams) activityFaceToFaceBg1.getLayoutParams();
        // Every overlay margin is a fixed offset on a 357-unit-tall card scaled to the real
        // height. Here 29 units of 1060.39 gives 86px.
        face_2_face_params_1.topMargin = (int) (29.0f * height / 357.0f);
        activityFaceToFaceBg1.setLayoutParams(face_2_face_params_1);

        //二维码按钮相对于背景图的位置
        FrameLayout.LayoutParams face_2_face_params_erweima = (FrameLayout.LayoutParams) activityFaceToFaceBgErweima.getLayoutParams();

        // 57/357 of 1060.39 gives 169px for the QR code's top.
        face_2_face_params_erweima.topMargin = (int) (57.0f * height / 357.0f);

        //二维码宽度按133/303比例
        bitmapwidth = activityWidth * 133 / 303;
        // Integer math truncates: 900 * 133 / 303 = 395px, used for the view here and for the
        // bitmap in initData.
        face_2_face_params_erweima.width = bitmapwidth;
        face_2_face_params_erweima.height = bitmapwidth;

        activityFaceToFaceBgErweima.setLayoutParams(face_2_face_params_erweima);

        //"邀请码"  位置
        FrameLayout.LayoutParams face_2_face_params_2 = (FrameLayout.LayoutParams) activityFaceToFaceBg2.getLayoutParams();
        // 238/357, exactly two thirds, of 1060.39 gives 706px.
        face_2_face_params_2.topMargin = (int) (238.0f * height / 357.0f);
        activityFaceToFaceBg2.setLayoutParams(face_2_face_params_2);

        //邀请码 位置
        FrameLayout.LayoutParams face_2_face_params_3 = (FrameLayout.LayoutParams) activityFaceToFaceBg3.getLayoutParams();
        // 262/357 of 1060.39 gives 778px.
        face_2_face_params_3.topMargin = (int) (262.0f * height / 357.0f);
        activityFaceToFaceBg3.setLayoutParams(face_2_face_params_3);

        //扫码文字说明 位置
        FrameLayout.LayoutParams face_2_face_params_4 = (FrameLayout.LayoutParams) activityFaceToFaceBg4.getLayoutParams();
        // The half-unit offset keeps float math: 308.5/357 of 1060.39 gives 916px.
        face_2_face_params_4.topMargin = (int) (height * 308.5f / 357.0f);
        activityFaceToFaceBg4.setLayoutParams(face_2_face_params_4);
        // The hint's background is a drawable from MyShape with the black_f4 color, replacing any
        // background from the layout.
        activityFaceToFaceBg4.setBackground(MyShape.setMyShape(activity, 30, ContextCompat.getColor(activity, R.color.black_f4)));
    }
}
