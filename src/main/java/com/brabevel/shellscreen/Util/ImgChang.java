package com.brabevel.shellscreen.Util;

/**
 * EventBus event: a screenshot was saved into the history.
 */
public class ImgChang {
    private final boolean change;

    public ImgChang(boolean change) {
        this.change = change;
    }
}
