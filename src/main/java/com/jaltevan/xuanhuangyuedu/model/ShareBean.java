/*
 * Holds three share strings; it is Serializable so it can travel in a Bundle or an Intent extra.
 */
package com.jaltevan.xuanhuangyuedu.model;

import java.io.Serializable;

public class ShareBean implements Serializable {
    public String link;
    public String my_code;
    public String qr_code;
}
