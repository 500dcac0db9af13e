/*
 * Plain event object whose only state is the int given to its constructor.
 */
package com.jaltevan.xuanhuangyuedu.eventbus;

/**
 * Posted when the stored dark mode changes; carries the new mode.
 */
public class DarkModeRefresh {
    public int mode;

    public DarkModeRefresh(int mode) {
        this.mode = mode;
    }
}
