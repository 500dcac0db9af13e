/*
 * Plain event object holding one int, fixed at construction and public to receivers.
 */
package com.jaltevan.xuanhuangyuedu.eventbus;

/**
 * Asks the "mine" page to refresh; type names what changed.
 */
public class RefreshMine {
    public int type;

    public RefreshMine(int type) {
        this.type = type;
    }
}
