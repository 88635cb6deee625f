/*
 * Callback reporting whether an operation succeeded, with an info string.
 */
package com.brabevel.shellscreen.AD;

public interface OnBasicListener {
    void result(boolean isok, String info);
}
