/*
 * Stand-in for the maker's view library: the signature check, toasts and the plain dialogs the
 * app opens.
 */
package com.brabevel.yyviewsdklibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.security.MessageDigest;

public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();

    public enum YToastEnum {success, err, warn}

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public static void toast(YToastEnum type, String msg) {
        ToastUtil.show(msg);
    }

    /**
     * True only when the app is signed with the certificate the SignEnum names.
     */
    @SuppressWarnings("deprecation")
    public boolean isRightSign(SignEnum signEnum) {
        try {
            Context context = ToastUtil.app();
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0 || signEnum.getSha1() == null) {
                return false;
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString().equalsIgnoreCase(signEnum.getSha1().replace(":", ""));
        } catch (Exception e) {
            return false;
        }
    }

    public void showPopup(Context context, final String[] titles, int[] icons, View anchor, final OnSelectListener listener) {
        PopupMenu popup = new PopupMenu(context, anchor);
        for (int i = 0; i < titles.length; i++) {
            popup.getMenu().add(Menu.NONE, i, i, titles[i]);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                listener.onSelect(item.getItemId(), titles[item.getItemId()]);
                return true;
            }
        });
        popup.show();
    }

    public void showSure(Context context, String title, String content, String cancel, String sure, boolean cancelable, boolean outside, final OnConfirmListener confirm, final OnCancelListener onCancel) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onCancel.onCancel();
                    }
                })
                .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        confirm.onConfirm();
                    }
                }).setCancelable(cancelable).create();
        dialog.setCanceledOnTouchOutside(outside);
        dialog.show();
    }

    public void showDefine(Context context, boolean cancelable, boolean outside, int layout, OnViewBack back) {
        View view = LayoutInflater.from(context).inflate(layout, null);
        XDialog dialog = new XDialog(context, view, cancelable, outside);
        dialog.show();
        back.result(dialog, view);
    }

    /**
     * The bitmap full screen; a tap closes it.
     */
    public void showBigImg(Context context, ImageView from, Bitmap bitmap, boolean cancelable) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setImageBitmap(bitmap);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(image);
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
