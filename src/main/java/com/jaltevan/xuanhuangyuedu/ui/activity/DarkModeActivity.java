/*
 * Lets the user either follow the system dark setting or force normal or dark appearance, and
 * stores the choice as an int through ShareUitls under "dark_mode" (0 follow system, 1 normal, 2
 * dark). initView reads the stored value into changeDarkMode and sets the switch, the manual panel
 * and the checkmarks to match. The switch listener and darkClick then update changeDarkMode and
 * the checkmarks and call changeMode. changeMode saves the value, posts a DarkModeRefresh event,
 * and calls ThemeManager.setThemeMode only when the app's appearance has to change. onThemeChanged
 * recolors the screen for the active theme.
 */
package com.jaltevan.xuanhuangyuedu.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.base.BaseActivity;
import com.jaltevan.xuanhuangyuedu.eventbus.DarkModeRefresh;
import com.jaltevan.xuanhuangyuedu.ui.theme.ThemeManager;
import com.jaltevan.xuanhuangyuedu.ui.utils.ColorsUtil;
import com.jaltevan.xuanhuangyuedu.ui.utils.StatusBarUtil;
import com.jaltevan.xuanhuangyuedu.utils.ShareUitls;
import com.jaltevan.xuanhuangyuedu.utils.SystemUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主题切换
 */
@SuppressLint("NonConstantResourceId")
public class DarkModeActivity extends BaseActivity {

    //根布局
    @BindView(R.id.activity_dark_mode_layout)
    LinearLayout layout;

    //返回按钮
    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;

    //系统模式button
    @BindView(R.id.activity_dark_mode_system_SwitchButton)
    SwitchButton systemBtn;

    //手动切换布局
    @BindView(R.id.activity_dark_mode_manual_layout)
    LinearLayout manualLayout;

    //分割线
    @BindView(R.id.public_list_line_id)
    View line;

    //系统模式文字
    @BindViews({R.id.activity_dark_mode_system_title, R.id.activity_dark_mode_ordinary_text, R.id.activity_dark_mode_dark_text})
    List<TextView> textViews;

    //系统模式，普通，深色模式布局
    @BindViews({R.id.activity_dark_mode_system_layout, R.id.activity_dark_mode_ordinary_layout, R.id.activity_dark_mode_dark_layout})
    List<RelativeLayout> relativeLayouts;

    //手动切换按钮
    @BindViews({R.id.activity_dark_mode_ordinary_image, R.id.activity_dark_mode_dark_image})
    List<ImageView> changeModeImage;

    //切换模式变量
    private int changeDarkMode = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNullRefresh() {
        //空实现
    }

    /**
     * Besides returning the layout id, this sets the inherited toolbar, back-button and title
     * fields.
     */
    @Override
    public int initContentView() {
        this.hasToolbar = true;
        this.hasBackButton = true;
        this.titleResId = R.string.DarkModeActivity_title;
        return R.layout.activity_dark_mode;
    }

    @Override
    public void initInfo(String info) {

    }

    /**
     * Reapplies the theme from SystemUtil.getTheme, fits the status bar to system windows only
     * when the app is not dark, then recolors every themed view with the matching ColorsUtil
     * color.
     */
    @Override
    public void onThemeChanged() {
        activity.setTheme(SystemUtil.getTheme(this));
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        applyThemeStyle(this.activity);

        //根布局
        layout.setBackgroundColor(ColorsUtil.getAppBackGroundColor(this.activity));

        //toolbar
        rootView.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(this.activity));

        //返回按钮
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(this.activity));

        // Indexes follow the @BindViews order: 0 is the system row, 1 the normal row, 2 the dark
        // row.
        relativeLayouts.get(0).setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(this.activity));
        relativeLayouts.get(1).setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(this.activity));
        relativeLayouts.get(2).setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(this.activity));

        //topbar上面的标题文字
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(this.activity));

        // Same order as the rows: system title, normal label, dark label.
        textViews.get(0).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(this.activity));
        textViews.get(1).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(this.activity));
        textViews.get(2).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(this.activity));

        //分割线
        line.setBackgroundColor(ColorsUtil.getAppLineBgColor(this.activity));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        initListener();

    }

    //保存新模式，只有当实际显示的主题需要变化时才重新应用主题
    private void changeMode() {
        // If the stored mode already equals the chosen one, nothing is saved and no event is
        // posted.
        int localDarkMode = ShareUitls.getInt(activity, "dark_mode", 0);
        if (localDarkMode == changeDarkMode) {
            return;
        }
        // Subscribers get the new mode before it is saved and before any theme change.
        EventBus.getDefault().post(new DarkModeRefresh(changeDarkMode));
        // Leaving system mode for the mode the system already shows changes nothing visible, so
        // the value is only saved. Example: system light, stored 0, switch turned off, so the
        // listener picks 1; the condition holds, 1 is saved and the method returns.
        if (localDarkMode == 0 && ((changeDarkMode == 1 && !SystemUtil.isDarkMode(activity)) || changeDarkMode == 2 && SystemUtil.isDarkMode(activity))) {
            ShareUitls.putInt(activity, "dark_mode", changeDarkMode);
            return;
        }
        // Returning to system mode when the system's dark state equals the app's current dark
        // state is also save-only. In every other case control falls through, saves the value, and
        // reapplies the theme through ThemeManager.
        if (changeDarkMode == 0 && SystemUtil.isDarkMode(activity) == SystemUtil.isAppDarkMode(activity)) {
            ShareUitls.putInt(activity, "dark_mode", changeDarkMode);
            return;
        }

        //手动
        ShareUitls.putInt(activity, "dark_mode", changeDarkMode);
        //手动去获取主题的各种配置
        ThemeManager.setThemeMode();
    }


    /**
     * Restores the UI from the stored mode first and attaches the switch listener only afterwards.
     * So setChecked(true) below runs while no listener is attached and does not reach changeMode.
     */
    private void initListener() {
        //获取当前模式
        int darkmode = ShareUitls.getInt(activity, "dark_mode", 0);
        // Seeds changeDarkMode so later comparisons in changeMode start from the stored value.
        changeDarkMode = darkmode;
        if (darkmode == 0) {
            systemBtn.setChecked(true);
            manualLayout.setVisibility(View.GONE);
        } else {
            manualLayout.setVisibility(View.VISIBLE);
            // Any stored value other than 0 or 1 lights the dark checkmark.
            if (darkmode == 1) {
                setImageStatus(true);
            } else {
                setImageStatus(false);
            }

        }

        systemBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Checked means follow the system again, so the manual choices are hidden.
                if (isChecked) {
                    changeDarkMode = 0;
                    manualLayout.setVisibility(View.GONE);
                } else {
                    manualLayout.setVisibility(View.VISIBLE);
                    //判断当前是否为深色模式
                    boolean darkMode = SystemUtil.isDarkMode(activity);
                    if (darkMode) {
                        changeDarkMode = 2;
                        setImageStatus(false);
                    } else {
                        changeDarkMode = 1;
                        setImageStatus(true);
                    }
                }
                // Runs for both directions of the switch. The new value is always saved unless it
                // equals the stored one.
                changeMode();
            }
        });
    }

    //ordinary  true 普通模式亮  false 深色模式亮
    private void setImageStatus(boolean ordinary) {
        // Exactly one of the two checkmark images is visible after each call.
        if (ordinary) {
            //普通模式按钮亮
            changeModeImage.get(0).setVisibility(View.VISIBLE);
            changeModeImage.get(1).setVisibility(View.GONE);
        } else {
            changeModeImage.get(0).setVisibility(View.GONE);
            changeModeImage.get(1).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each row click sets its mode, moves the checkmark and saves through changeMode. Clicking the
     * row that is already stored returns early there.
     */
    @OnClick({R.id.activity_dark_mode_ordinary_layout, R.id.activity_dark_mode_dark_layout})
    public void darkClick(View view) {
        switch (view.getId()) {
            case R.id.activity_dark_mode_ordinary_layout:
                changeDarkMode = 1;
                setImageStatus(true);
                changeMode();
                break;
            case R.id.activity_dark_mode_dark_layout:
                changeDarkMode = 2;
                setImageStatus(false);
                changeMode();
                break;
        }
    }
}
