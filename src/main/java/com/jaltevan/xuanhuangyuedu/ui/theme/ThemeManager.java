/*
 * Keeps a process-wide list of open activities and, on request, tells each of them to recolour
 * itself. Activities add themselves with register and remove themselves with unregister;
 * setThemeMode then calls onThemeChanged on every one still in the list.
 */
package com.jaltevan.xuanhuangyuedu.ui.theme;

import com.jaltevan.xuanhuangyuedu.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens, so that a theme change recolours every one of them.
 */
public class ThemeManager {
    /**
     * Static, so it holds strong references to each activity until unregister is called for it;
     * adding the same activity twice makes it receive two calls, and remove takes away only one
     * entry.
     */
    private static final List<BaseActivity> activities = new ArrayList<>();

    public static void register(BaseActivity activity) {
        activities.add(activity);
    }

    public static void unregister(BaseActivity activity) {
        activities.remove(activity);
    }

    public static void setThemeMode() {
        // Activities are called in the order they registered.
        for (BaseActivity activity : activities) {
            activity.onThemeChanged();
        }
    }
}
