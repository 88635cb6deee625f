/*
 * Builds and shows the app's dialogs and runs the screenshot flow started from the floating ball
 * menu. One static PopDialog holds the current self-built dialog. Each show method dismisses that
 * dialog if it is showing before it creates a replacement, so only one of these dialogs is up at a
 * time. The create methods load a layout into a Dialog and, when the context is the MyApp
 * application, turn it into an overlay window. The float menu hides the floating view and captures
 * through the screen-cut SDK. It then either saves the image right away or opens a preview, and
 * both paths write a history record and post ImgChang(true) on EventBus.
 */
package com.brabevel.shellscreen.Util;

import static android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
import static android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.brabevel.imgeditlibrary.YYImgEditSDK;
import com.brabevel.imgrotatelibrary.YYImgRotateSDK;
import com.brabevel.shellscreen.AD.ADSDK;
import com.brabevel.shellscreen.MyApp;
import com.brabevel.shellscreen.R;
import com.brabevel.shellscreen.SQL.HistoryBean;
import com.brabevel.shellscreen.SQL.HistoryBeanSqlUtil;
import com.brabevel.yyaddbglibrary.YYAddBgSDK;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;

public class LayoutDialogUtil {
    /**
     * Tag passed to every hide and show call on the floating view SDK, so hiding before a capture
     * and showing afterwards refer to the same floating view.
     */
    private static final String FLOAT_TAG = "locationMove";

    /**
     * showSureDialog, showDefineFloatDialog and showCompileDialog assign this field, while
     * showSureHint only dismisses it. Click handlers read the field at click time, so they act on
     * whichever dialog it holds at that moment.
     */
    private static Dialog PopDialog = null;

    /**
     * 通过布局对Dialog进行创建
     */
    public static Dialog createDailog(Context context, int layout) {

        // The dialog is already shown on return. Any exception during setup is printed, and the
        // partly configured dialog is still returned, so callers always get a non-null Dialog that
        // may not be showing.
        Dialog dialog = new Dialog(context);
        try {
            // requestWindowFeature must run before setContentView, because the platform throws if
            // a feature is requested after content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            Window window = dialog.getWindow();
            // The backdrop comes from dialog_bg, and with WRAP_CONTENT in both directions the
            // window is only as large as the loaded layout.
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            // 获取Window的LayoutParams
            WindowManager.LayoutParams lpParams = window.getAttributes();
            // 设置窗口将显示的位置
            window.setGravity(Gravity.CENTER);
            // 设置宽高
            lpParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lpParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 将属性设置给窗体
            window.setAttributes(lpParams);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    /**
     * Builds a bottom sheet that is full width, content height and anchored at the bottom, using
     * the ActionSheetDialogStyle theme. isMyApp must be true when the context is the application
     * rather than an activity, because a Dialog without an activity window token can only be shown
     * with an overlay window type.
     */
    public static Dialog createBottomDailog(Context context, int layout, boolean isMyApp) {
        Log.d("LayoutDialogUtil", "已执行3");
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        Log.d("LayoutDialogUtil", "已执行4");
        if (isMyApp) {
            // Without overlay permission the user is warned and sent to the permission screen, but
            // building continues at once without waiting for the grant.
            if (!YYPerUtils.hasOp()) {
                ToastUtil.warning("请先打开悬浮权限！");
                YYPerUtils.openOp();
            }
        }

        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            Window window = dialog.getWindow();
            // Leaves the keyboard state as it is during setup; after show() this mode is replaced
            // by ALWAYS_VISIBLE further down.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

            // 获取Window的LayoutParams
            WindowManager.LayoutParams lpParams = window.getAttributes();
            // 设置窗口将显示的位置
            window.setGravity(Gravity.BOTTOM);
        // Overlay windows must use TYPE_APPLICATION_OVERLAY from API 26 (O) onward, and
        // TYPE_SYSTEM_ALERT is the older type used below that level. Both types depend on the
        // overlay permission checked above.
        if (isMyApp) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(TYPE_SYSTEM_ALERT);
            }
        }
            // 设置宽高
            lpParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lpParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 将属性设置给窗体
            window.setAttributes(lpParams);
            dialog.show();
            // Both changes are made after show(). Clearing FLAG_ALT_FOCUSABLE_IM lets this window
            // work with the input method, and the new soft input mode asks for the keyboard
            // whenever the window takes focus.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;

    }


    /**
     * Same steps as createBottomDailog, except the window is centred and MATCH_PARENT in both
     * directions, so the layout covers the whole screen. showDefineFloatDialog uses this so that a
     * tap on its id_main_layout can close the menu.
     */
    public static Dialog createCenterDailog(Context context, int layout, boolean isMyApp) {
        Log.d("LayoutDialogUtil", "已执行3");
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        Log.d("LayoutDialogUtil", "已执行4");
        if (isMyApp) {
            if (!YYPerUtils.hasOp()) {
                ToastUtil.warning("请先打开悬浮权限！");
                YYPerUtils.openOp();
            }
        }

        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            Window window = dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

            // 获取Window的LayoutParams
            WindowManager.LayoutParams lpParams = window.getAttributes();
            // 设置窗口将显示的位置
            window.setGravity(Gravity.CENTER);
            if (isMyApp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(TYPE_SYSTEM_ALERT);
                }
            }

            lpParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lpParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lpParams);
            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;

    }

    /**
     * 通过自定义View显示dialog
     */
    public static void showSureDialog(final Context context,final boolean needOutSide ,final String title, String content, boolean setColor, boolean nessCentered, String cancel, String sure, final OnResultClickListener onResultClickListener) {
        try {
            // Replaces any dialog still showing. For example, when the float menu's quit button
            // calls this method, the menu is dismissed here and PopDialog then holds this confirm
            // dialog.
            if (PopDialog != null && PopDialog.isShowing()) {
                PopDialog.dismiss();
            }
            // An application context (MyApp) gets the overlay window type, and an activity context
            // gets a normal dialog.
            if (context instanceof MyApp) {
                Log.d("LayoutDialogUtil", "已执行1");
                PopDialog = createBottomDailog(context, R.layout.dialog_yy_sure, true);
            } else {
                Log.d("LayoutDialogUtil", "已执行2");
                PopDialog = createBottomDailog(context, R.layout.dialog_yy_sure, false);
            }
            // With needOutSide false the back key cannot cancel the dialog, so the user must pick
            // one of the two buttons.
            PopDialog.setCancelable(needOutSide);
            TextView id_title = PopDialog.findViewById(R.id.tv_title);
            TextView id_content = PopDialog.findViewById(R.id.id_content);
            TextView id_Cancel = PopDialog.findViewById(R.id.tv_cancel);
            TextView id_sure = PopDialog.findViewById(R.id.tv_sure);

            id_title.setText(title);
            id_content.setText(content);
            // setColor and nessCentered affect only the content text, making it red and centring
            // it respectively; the title keeps its layout styling.
            if (setColor) {
                id_content.setTextColor(Color.RED);
            }
            if (nessCentered) {
                id_content.setGravity(Gravity.CENTER);
            }

            id_Cancel.setText(cancel);
            id_sure.setText(sure);

            // Each button calls ClickUtils.onlyVibrate and dismisses PopDialog, then reports false
            // for cancel and true for sure. A null listener is allowed here and is simply skipped.
            id_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(context);
                    PopDialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(false);
                    }
                }
            });


            id_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(context);
                    PopDialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(true);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 通过自定义View显示dialog
     */
    public static void showDefineFloatDialog(final Context context,final boolean needOutSide) {
        try {
            // Builds the floating ball menu as a full-screen centred dialog with three capture
            // actions, a quit action and a dismiss area, replacing any PopDialog still showing.
            if (PopDialog != null && PopDialog.isShowing()) {
                PopDialog.dismiss();
            }
        if (context instanceof MyApp) {
            Log.d("LayoutDialogUtil", "已执行1");
            PopDialog = createCenterDailog(context, R.layout.dialog_float_centered, true);
        } else {
            Log.d("LayoutDialogUtil", "已执行2");
            PopDialog = createCenterDailog(context, R.layout.dialog_float_centered, false);
        }
            PopDialog.setCancelable(needOutSide);
            LinearLayout id_float_mobile = PopDialog.findViewById(R.id.id_float_mobile);
            LinearLayout id_float_all = PopDialog.findViewById(R.id.id_float_all);
            LinearLayout id_float_area = PopDialog.findViewById(R.id.id_float_area);
            LinearLayout id_float_quit = PopDialog.findViewById(R.id.id_float_quit);
            LinearLayout id_main_layout = PopDialog.findViewById(R.id.id_main_layout);

            // A tap on id_main_layout closes the menu and triggers no action.
            id_main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopDialog.dismiss();
                }
            });

            id_float_mobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The float view is hidden before capturing. MobileScreen shows it again after
                    // the save or a failed step, and screenshotDialog shows it as soon as the
                    // preview opens.
                    YYFloatViewSDK.getInstance().hide(FLOAT_TAG);
                    MobileScreen(context);
                    PopDialog.dismiss();
                }
            });

            // The three capture actions differ only in what follows the capture: MobileScreen
            // saves directly, while fullScreen and systemEditing open the preview dialog.
            id_float_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YYFloatViewSDK.getInstance().hide(FLOAT_TAG);
                    fullScreen(context);
                    PopDialog.dismiss();
                }
            });

            id_float_area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YYFloatViewSDK.getInstance().hide(FLOAT_TAG);
                    systemEditing(context);
                    PopDialog.dismiss();
                }
            });

            id_float_quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a confirm dialog, and showSureDialog dismisses this menu first. Only a
                    // tap on sure calls MyApp.exit(). Cancel just closes the confirm dialog and
                    // does not reopen the menu.
                    showSureDialog(context,true,"温馨提示","您是否要退出APP?",true,true,"取消", "确定", new OnResultClickListener() {
                        @Override
                        public void result(boolean result) {
                            if (result) {
                                MyApp.getInstance().exit();
                            }
                        }
                    });

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 通过第三方框显示dialog
     */
    public static void showSureHint(Context context, final OnResultClickListener onResultClickListener) {
        try {
            // The confirm dialog comes from YYSDK rather than PopDialog, but a showing PopDialog
            // is still dismissed first. Confirm reports true, and cancel dismisses PopDialog again
            // if it is set and then reports false.
            if (PopDialog != null && PopDialog.isShowing()) {
                PopDialog.dismiss();
            }

            YYSDK.getInstance().showSure(context, "标题", "使用该应用功能需要开启悬浮球权限，用于截屏操作，如不开启则无法正常使用", "取消", "确定", true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    if (onResultClickListener != null) {
                        onResultClickListener.result(true);
                    }
                }
            }, new OnCancelListener() {

                @Override
                public void onCancel() {
                    if (PopDialog != null) {
                        PopDialog.dismiss();
                    }
                    if (onResultClickListener != null) {
                        onResultClickListener.result(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过第三方框显示dialog2
     */
    public static Dialog showDefineFloat(Context context) {
        YYSDK.getInstance().showDefine(context, true, true, R.layout.dialog_float_centered, new OnViewBack() {

            @Override
            public void result(XDialog xDialog, View view) {

            }
        });
        return PopDialog;
    }
    /**
     * Captures the full screen, adds a background, then records the saved path in history and
     * posts ImgChang(true). A failed capture or background step only shows the float view again.
     */
    public static void MobileScreen(final Context context) {
            // Runs in two asynchronous stages: the full-screen capture, then addBg on its result.
            // Each failure branch only shows the float view again, so a failure produces no
            // history record and no event.
            YYScreenCutSDK.getInstance().cutFull(context, new YYScreenCutSDK.OnCutListener() {
                @Override
                public void result(boolean isSuccess, Bitmap bitmap) {
                    if (isSuccess) {
                        // The bitmap reaches addBg through DataUtil.stringBitmap, the same
                        // conversion showCompileDialog applies to a bitmap before storing the
                        // result as an image path.
                        YYAddBgSDK.getInstance().addBg(context, DataUtil.stringBitmap(bitmap), new YYAddBgSDK.OnImgResultListener() {
                            @Override
                            public void result(boolean isSuccess,String imgPath) {
                                if (isSuccess) {
                                    // All three branches end in the same steps: a toast, a history
                                    // record stamped with the current time, the float view shown
                                    // again, and ImgChang posted. When ADSDK.isCheck is false and
                                    // MyApp.click is true, these steps run only inside the ad
                                    // finish callback, whatever its type argument, so they wait
                                    // until showAD reports back.
                                    if(ADSDK.isCheck) {
                                        ToastUtil.success("保存成功：" + imgPath);
                                        HistoryBean historyBean = new HistoryBean();
                                        historyBean.setImgpath(imgPath);
                                        historyBean.setTime(TimeUtils.getCurrentTime());
                                        HistoryBeanSqlUtil.getInstance().add(historyBean);
                                        YYFloatViewSDK.getInstance().show(FLOAT_TAG);
                                        EventBus.getDefault().post(new ImgChang(true));
                                    }else{
                                        if(MyApp.click){
                                            ADSDK.getInstance().showAD(context, false, new ADSDK.OnADFinishListener() {
                                                @Override
                                                public void result(boolean type) {
                                                    ToastUtil.success("保存成功：" + imgPath);
                                                    HistoryBean historyBean = new HistoryBean();
                                                    historyBean.setImgpath(imgPath);
                                                    historyBean.setTime(TimeUtils.getCurrentTime());
                                                    HistoryBeanSqlUtil.getInstance().add(historyBean);
                                                    YYFloatViewSDK.getInstance().show(FLOAT_TAG);
                                                    EventBus.getDefault().post(new ImgChang(true));                                                }
                                            });
                                        }else{
                                            ToastUtil.success("保存成功：" + imgPath);
                                            HistoryBean historyBean = new HistoryBean();
                                            historyBean.setImgpath(imgPath);
                                            historyBean.setTime(TimeUtils.getCurrentTime());
                                            HistoryBeanSqlUtil.getInstance().add(historyBean);
                                            YYFloatViewSDK.getInstance().show(FLOAT_TAG);
                                            EventBus.getDefault().post(new ImgChang(true));                                        }
                                   }


                                } else {
                                    YYFloatViewSDK.getInstance().show(FLOAT_TAG);
                                }
                            }
                        });

                    } else {
                        YYFloatViewSDK.getInstance().show(FLOAT_TAG);
                    }
                }
            });

    }

    /**
     * Captures the full screen and sends the result to the preview dialog instead of saving it; on
     * failure only the float view is shown again.
     */
    public static void fullScreen(final Context context) {
        YYScreenCutSDK.getInstance().cutFull(context, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean isSuccess, Bitmap bitmap) {
                if (isSuccess) {
                    screenshotDialog(context, bitmap);
                } else {
                    YYFloatViewSDK.getInstance().show(FLOAT_TAG);
                }
            }
        });
    }

    public static void systemEditing(final Context context) {
        // Captures a fixed region rather than one chosen by the user. Rect(100,100,500,500) runs
        // from left 100 to right 500 and from top 100 to bottom 500, a square 400 wide and 400
        // tall, which then goes to the same preview as fullScreen.
        Rect rect =new Rect(100,100,500,500);
        YYScreenCutSDK.getInstance().cutRect(context,rect,new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean isSuccess, Bitmap bitmap) {
                if (isSuccess) {
                    screenshotDialog(context, bitmap);
                } else {
                    YYFloatViewSDK.getInstance().show(FLOAT_TAG);
                }
            }
        });
    }

    public static void screenshotDialog(final Context context, final Bitmap bitmap) {
        YYFloatViewSDK.getInstance().show(FLOAT_TAG);
        // Shows the captured bitmap in dialog_screenshot through YYSDK's XDialog. Nothing is
        // written until share is tapped, and cancel only dismisses the dialog without saving.
        YYSDK.getInstance().showDefine(context, true, true, R.layout.dialog_screenshot, new OnViewBack() {
            @Override
            public void result(XDialog xDialog, View view) {
                ImageView id_screenshot_image = view.findViewById(R.id.id_screenshot_image);
                TextView id_screenshot_cancel = view.findViewById(R.id.id_screenshot_cancel);
                TextView id_screenshot_share = view.findViewById(R.id.id_screenshot_share);
                id_screenshot_image.setImageBitmap(bitmap);

                // Share saves the bitmap with DataUtil.saveBitmap and records the returned path.
                // The ADSDK.isCheck and MyApp.click branches mirror MobileScreen, so in the middle
                // case the save happens inside the ad finish callback. The dialog is dismissed
                // before ImgChang(true) is posted.
                id_screenshot_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ADSDK.isCheck) {
                            String imgpath = DataUtil.saveBitmap(bitmap);
                            ToastUtil.success("保存成功：" + imgpath);
                            HistoryBean historyBean = new HistoryBean();
                            historyBean.setImgpath(imgpath);
                            historyBean.setTime(TimeUtils.getCurrentTime());
                            HistoryBeanSqlUtil.getInstance().add(historyBean);
                            xDialog.dismiss();
                            EventBus.getDefault().post(new ImgChang(true));
                        }else{
                            if(MyApp.click){
                                ADSDK.getInstance().showAD(context, false, new ADSDK.OnADFinishListener() {
                                    @Override
                                    public void result(boolean type) {
                                        String imgpath = DataUtil.saveBitmap(bitmap);
                                        ToastUtil.success("保存成功：" + imgpath);
                                        HistoryBean historyBean = new HistoryBean();
                                        historyBean.setImgpath(imgpath);
                                        historyBean.setTime(TimeUtils.getCurrentTime());
                                        HistoryBeanSqlUtil.getInstance().add(historyBean);
                                        xDialog.dismiss();
                                        EventBus.getDefault().post(new ImgChang(true));
                                    }
                                });
                            }else{
                                String imgpath = DataUtil.saveBitmap(bitmap);
                                ToastUtil.success("保存成功：" + imgpath);
                                HistoryBean historyBean = new HistoryBean();
                                historyBean.setImgpath(imgpath);
                                historyBean.setTime(TimeUtils.getCurrentTime());
                                HistoryBeanSqlUtil.getInstance().add(historyBean);
                                xDialog.dismiss();
                                EventBus.getDefault().post(new ImgChang(true));
                            }
                        }

                    }
                });
                id_screenshot_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xDialog.dismiss();
                    }
                });
            }
        });
    }
    /**
     * Single callback used by the sure, hint and compile dialogs: it receives true for a confirm
     * or a finished action and false for a cancel.
     */
    public interface OnResultClickListener {
        void result(boolean result);
    }

    public static void showCompileDialog(final Context context,final boolean needOutSide ,final HistoryBean historyBean,final OnResultClickListener onResultClickListener) {
        // Bottom sheet with edit, rotate and delete actions for one history record, replacing any
        // PopDialog still showing. Each action reports true to onResultClickListener after it
        // changes the record, without a null check, so callers must pass a listener. None of these
        // handlers dismiss the sheet.
        try {
            if (PopDialog != null && PopDialog.isShowing()) {
                PopDialog.dismiss();
            }
            if (context instanceof MyApp) {
                Log.d("LayoutDialogUtil", "已执行1");
                PopDialog = createBottomDailog(context, R.layout.dialog_yy_compile, true);
            } else {
                Log.d("LayoutDialogUtil", "已执行2");
                PopDialog = createBottomDailog(context, R.layout.dialog_yy_compile, false);
            }
            PopDialog.setCancelable(needOutSide);
           TextView id_compile_imgedit = PopDialog.findViewById(R.id.id_compile_imgedit);
            TextView id_compile_imgrotate = PopDialog.findViewById(R.id.id_compile_imgrotate);
            TextView id_compile_imgdelete = PopDialog.findViewById(R.id.id_compile_imgdelete);
            id_compile_imgedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit SDK opens the stored image path. On success the edited bitmap is
                    // converted with stringBitmap and written into the same bean as its new path,
                    // and the bean is passed to add again. A failed edit shows an error toast and
                    // reports nothing to the listener.
                    YYImgEditSDK.Edit(context, historyBean.getImgpath(), new YYImgEditSDK.OnEditCallback() {
                        @Override
                        public void result(boolean isResult, Bitmap bitmap) {
                            if (isResult) {
                                String path = DataUtil.stringBitmap(bitmap);
                                historyBean.setImgpath(path);
                                HistoryBeanSqlUtil.getInstance().add(historyBean);
                                onResultClickListener.result(true);
                            } else {
                                ToastUtil.err("编辑出错了");
                            }
                        }
                    });
                }
            });

            id_compile_imgrotate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rotate works like edit but has no success flag. Each result bitmap updates
                    // the bean and reports true, while error messages are ignored, so a failed
                    // rotate reports nothing.
                    YYImgRotateSDK.getInstance().start(context,historyBean.getImgpath(), new YYImgRotateSDK.OnBitmapResult() {
                        @Override
                        public void result(Bitmap bitmap) {
                            String path = DataUtil.stringBitmap(bitmap);
                            historyBean.setImgpath(path);
                            HistoryBeanSqlUtil.getInstance().add(historyBean);
                            onResultClickListener.result(true);
                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                }
            });

            id_compile_imgdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete asks for confirmation first. On confirm the record is removed by
                    // passing its image path to delByID, and on cancel nothing happens and the
                    // sheet stays open.
                    YYSDK.getInstance().showSure(context, "温馨提示", "是否删除当前照片？！", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            HistoryBeanSqlUtil.getInstance().delByID(historyBean.getImgpath());
                            onResultClickListener.result(true);
                        }
                    }, new OnCancelListener() {

                        @Override
                        public void onCancel() {

                        }
                    });

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface OnCompileClickListener {
        void result(int position);
    }
}
