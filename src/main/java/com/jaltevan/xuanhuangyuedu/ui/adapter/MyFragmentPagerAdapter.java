/*
 * Serves pages from a caller-owned fragment list, with only the current page resumed.
 * instantiateItem writes back whichever fragment the manager attached, so after a state restore
 * the list holds the restored instances.
 */
package com.jaltevan.xuanhuangyuedu.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Called only when the manager has no fragment for this position yet.
        return fragments.get(position);
    }

    //the list holds the fragments shown, restored ones too
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so the list must not change length without
        // notifyDataSetChanged.
        return fragments.size();
    }
}
