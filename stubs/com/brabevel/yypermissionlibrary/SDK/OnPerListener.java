/*
 * Stand-in for the maker's permission library: the answer to a permission request.
 */
package com.brabevel.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean has, String info);
}
