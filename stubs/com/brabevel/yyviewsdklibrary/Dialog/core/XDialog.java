/*
 * Stand-in for the maker's view library: the dialog showDefine builds. Without an activity it
 * opens as an overlay window.
 */
package com.brabevel.yyviewsdklibrary.Dialog.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class XDialog extends Dialog {
    public XDialog(Context context, View view, boolean cancelable, boolean outside) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(outside);
        if (!(context instanceof Activity)) {
            getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
    }
}
