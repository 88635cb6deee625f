/*
 * Stand-in for the account server: the user data is the one kept on this device, so
 * findUserBean answers at once and the session never expires.
 */
package com.brabevel.shellscreen.wxapi;

import com.brabevel.shellscreen.AD.OnBasicListener;

public class HttpUtilXYPro {
    private static final HttpUtilXYPro INSTANCE = new HttpUtilXYPro();

    public static HttpUtilXYPro getInstance() {
        return INSTANCE;
    }

    public void findUserBean(OnBasicListener listener, OnOffLine offLine) {
        listener.result(true, "");
    }

    public interface OnOffLine {
        void result(boolean isOut);
    }
}
