/*
 * One share option: its label, its drawable resource id and the type string that
 * ShareOptionAdapter hands back on tap.
 */
package com.jaltevan.xuanhuangyuedu.model;

public class BannerBottomItem {
    public String name;
    public int icon;
    public String type;

    public BannerBottomItem(String name, int icon, String type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }
}
