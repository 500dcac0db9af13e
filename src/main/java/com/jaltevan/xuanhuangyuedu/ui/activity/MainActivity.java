/*
 * Builds the two pages in initView and keeps references to them so theme changes can be passed on.
 * BaseActivity calls onThemeChanged right after initView, when the pager may not yet have created
 * either fragment's view, and again on each theme change.
 */
package com.jaltevan.xuanhuangyuedu.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.base.BaseActivity;
import com.jaltevan.xuanhuangyuedu.ui.adapter.MyFragmentPagerAdapter;
import com.jaltevan.xuanhuangyuedu.ui.fragment.MyCommentFragment;
import com.jaltevan.xuanhuangyuedu.ui.fragment.NewRankingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the rankings and my comments, side by side in a ViewPager.
 */
public class MainActivity extends BaseActivity {
    private NewRankingFragment newRankingFragment;
    private MyCommentFragment myCommentFragment;

    @Override
    public int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        newRankingFragment = new NewRankingFragment(1, 1);
        myCommentFragment = new MyCommentFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(newRankingFragment);
        fragments.add(myCommentFragment);
        ViewPager viewPager = findViewById(R.id.activity_main_viewpager);
        // The fragment list is handed to the adapter, which may swap restored fragments into it.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String info) {
    }

    //只有已经显示过的页面需要重新着色
    @Override
    public void onThemeChanged() {
        // getView is null until a fragment's onCreateView has returned and again after its view is
        // destroyed, so these calls reach only live views.
        if (newRankingFragment.getView() != null) {
            newRankingFragment.onThemeChanged();
        }
        if (myCommentFragment.getView() != null) {
            myCommentFragment.onThemeChanged();
        }
    }
}
