/*
 * Builds an about and settings page whose rows each start one action: sending mail, sharing the
 * app, showing a policy page in WebViewActivity, a version dialog with a store link, showing an
 * ad, or exiting. Two rows are shown or hidden in onCreateView from static ADSDK state, so the
 * result depends on that state when the view is created. Every handler passes mContext on; it
 * comes from the one-argument constructor or, failing that, from onAttach.
 */
package com.brabevel.shellscreen.Frgment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.brabevel.shellscreen.AD.ADSDK;
import com.brabevel.shellscreen.Activity.WebViewActivity;
import com.brabevel.shellscreen.MyApp;
import com.brabevel.shellscreen.R;
import com.brabevel.shellscreen.Util.DataUtil;
import com.brabevel.shellscreen.Util.LayoutDialogUtil;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

public class AsregardsFrgment extends Fragment {
    private Context mContext;
    private Activity mActivity;
    /**
     * Shared by both document rows; each click builds a fresh intent here before starting the
     * activity.
     */
    private Intent mIntent;
    /**
     * Every click handler below passes mContext on; a fragment built without it takes the activity
     * it is attached to.
     */
    @SuppressLint("ValidFragment")
    public AsregardsFrgment(Context context) {
        this.mContext = context;
    }

    /**
     * The framework recreates fragments through this constructor; onAttach sets mContext.
     */
    public AsregardsFrgment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mActivity stays null until this runs, so getMyActivity returns null before attachment.
        this.mActivity = activity;
        // A context passed to the constructor wins; the activity only fills the gap when none was
        // given.
        if (mContext == null){
            mContext = activity;
        }
    }
    public Activity getMyActivity() {
        return mActivity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the layout_* attributes of its root
        // element are not applied against the container.
        View view = inflater.inflate(R.layout.fragment_asregards, null);
        LinearLayout id_bt_encourage = view.findViewById(R.id.id_bt_encourage);
        LinearLayout id_bt_quetion = view.findViewById(R.id.id_bt_quetion);
        LinearLayout id_bt_share = view.findViewById(R.id.id_bt_share);
        LinearLayout id_private = view.findViewById(R.id.id_private);
        LinearLayout id_server = view.findViewById(R.id.id_server);
        LinearLayout id_bt_update = view.findViewById(R.id.id_bt_update);
        TextView id_bt_exit = view.findViewById(R.id.id_bt_exit);

        // Both branches set visibility explicitly, so every new view matches the current
        // ADSDK.isCheck: hidden when it is true, shown when it is false.
        if (ADSDK.isCheck){
            id_bt_encourage.setVisibility(View.GONE);
        }else {
            id_bt_encourage.setVisibility(View.VISIBLE);
        }

        // The update row is hidden when nowCheckVersion begins with "RL" and shown otherwise;
        // nowCheckVersion must be non-null by this point or startsWith throws.
        if (ADSDK.nowCheckVersion.startsWith("RL")){
            id_bt_update.setVisibility(View.GONE);
        }else {
            id_bt_update.setVisibility(View.VISIBLE);
        }

        id_bt_quetion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataUtil.sendMail(mContext);
            }
        });

        id_bt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataUtil.shareapk(mContext);
            }
        });

        id_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WebViewActivity reads these two extras to set its title bar text and the page it
                // loads.
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title","《隐私政策》");
                mIntent.putExtra("url","https://www.vendor.example/download/shellscreen/privateb.html");
                startActivity(mIntent);
            }
        });

        id_server.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same launch as the privacy row, only with a different title and page address.
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title","《服务协议》");
                mIntent.putExtra("url","https://www.vendor.example/download/shellscreen/server.html");
                startActivity(mIntent);
            }
        });

        id_bt_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogUpdate();
            }
        });

        id_bt_encourage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The thanks toast is shown whatever boolean the ad listener reports, because
                // result is never read.
                ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean result) {
                        ToastUtil.success("感谢支持");
                    }
                });
            }
        });

        id_bt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a confirmed dialog calls MyApp exit; cancelling just closes the dialog.
                LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示",
                        "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean confirm) {
                                if (confirm){
                                    MyApp.getInstance().exit();
                                }
                            }
                        });

            }
        });
        return view;
    }

    private void showDialogUpdate() {
        YYSDK.getInstance().showSure(mContext, "关于", DataUtil.getAppVersionName(mContext), "取消", "检查更新", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                YYSDK.toast(YYSDK.YToastEnum.success,"已是最新版本！");
                if (YYPerUtils.isXiaoMi()){
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + getString(R.string.app_name)));
                        // NEW_TASK and CLEAR_TOP are added so the store activity starts in a task
                        // of its own.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                        ToastUtil.err("搜索失败");
                    }
                }else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + DeviceConfig.getPackageName(mContext)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                        ToastUtil.err("搜索失败");
                    }
                }
            }
        }, new OnCancelListener() {
            // Cancel has no action; the dialog simply closes.
            @Override
            public void onCancel() {

            }
        });
    }
}
