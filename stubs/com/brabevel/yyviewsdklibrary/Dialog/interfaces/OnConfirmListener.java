/*
 * Stand-in for the maker's view library: a dialog callback.
 */
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
