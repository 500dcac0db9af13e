/*
 * Runs a fixed start-up order for each screen, in which subclasses set the top bar fields inside
 * initContentView, since onCreate reads hasToolbar, hasBackButton and titleResId only after that
 * call returns. Bound views and the title view exist before initView runs, and the theme hook
 * stays reachable from ThemeManager between register in onCreate and unregister in onDestroy.
 */
package com.jaltevan.xuanhuangyuedu.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.ui.theme.ThemeManager;
import com.jaltevan.xuanhuangyuedu.ui.utils.ColorsUtil;
import com.jaltevan.xuanhuangyuedu.ui.utils.MyToash;
import com.jaltevan.xuanhuangyuedu.utils.SystemUtil;

/**
 * Every screen: sets the layout from initContentView, binds it, sets up the top bar, then runs
 * initView, initData and onThemeChanged. Open screens are recoloured through ThemeManager.
 */
public abstract class BaseActivity extends FragmentActivity {
    public FragmentActivity activity;
    public Intent intent;
    //顶部栏
    public boolean hasToolbar, hasBackButton;
    public int titleResId;
    public View rootView;
    public TextView titleView;
    public boolean statusBarFollowsTheme = true;

    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initInfo(String info);

    public abstract void onThemeChanged();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        intent = getIntent();
        // Called first so the toolbar fields a subclass sets there are in place for the checks
        // below.
        setContentView(initContentView());
        ButterKnife.bind(this);
        if (hasToolbar) {
            rootView = findViewById(R.id.public_sns_topbar_layout);
            titleView = findViewById(R.id.public_sns_topbar_title);
            // Whenever hasToolbar is true, titleResId must name a string resource, because it goes
            // straight to setText.
            titleView.setText(titleResId);
            if (hasBackButton) {
                findViewById(R.id.public_sns_topbar_back_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
        if (statusBarFollowsTheme) {
            // Skipped when a subclass has set statusBarFollowsTheme to false before this point.
            applyThemeStyle(this);
        }
        initView();
        initData();
        // Runs once after initData has been called, so the first colours match the current mode.
        onThemeChanged();
        ThemeManager.register(this);
    }

    @Override
    protected void onDestroy() {
        ThemeManager.unregister(this);
        super.onDestroy();
    }

    public void errorInfo(String info) {
        MyToash.ToashError(activity, info);
    }

    //状态栏颜色和图标深浅
    public void applyThemeStyle(Activity activity) {
        activity.getWindow().setStatusBarColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        View decorView = activity.getWindow().getDecorView();
        // Reads the current flags so that only the light-status-bar bit changes: it is cleared in
        // dark mode for light icons and set otherwise for dark icons.
        int flags = decorView.getSystemUiVisibility();
        if (SystemUtil.isAppDarkMode(activity)) {
            decorView.setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
