/*
 * Runs the main screen of an image-editing app. It has a tool grid built from every BgEnum value,
 * a grid of saved results read from HistoryBeanSqlUtil, and a side drawer with account, VIP and
 * settings entries. Each tool asks for storage permission, lets the user pick a photo, hands it to
 * that tool's editing SDK, records the result path in history and may then show an ad. onResume
 * re-reads ad mode, permission, the float setting and login state, and redraws the history grid.
 * EventBus messages keep the history grid and the float switch current while the activity is
 * registered, between onCreate and onDestroy.
 */
package com.brabevel.shellscreen.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brabevel.shellscreen.AD.ADSDK;
import com.brabevel.shellscreen.AD.OnBasicListener;
import com.brabevel.shellscreen.Bean.ChangeDataBean;
import com.brabevel.shellscreen.Bean.ChangeFloatBean;
import com.brabevel.shellscreen.MyApp;
import com.brabevel.shellscreen.SQL.HistoryBean;
import com.brabevel.shellscreen.SQL.HistoryBeanSqlUtil;
import com.brabevel.shellscreen.BgSDK.BgEnum;
import com.brabevel.shellscreen.R;
import com.brabevel.shellscreen.Util.ActivityUtil;
import com.brabevel.shellscreen.Util.DataUtil;
import com.brabevel.shellscreen.Util.ImgUtil;
import com.brabevel.shellscreen.Util.LayoutDialogUtil;
import com.brabevel.shellscreen.Util.LogUtil;
import com.brabevel.shellscreen.Util.RandomUtil;
import com.brabevel.shellscreen.Util.TimeUtils;
import com.brabevel.shellscreen.wxapi.AboutUsActivity;
import com.brabevel.shellscreen.wxapi.DelUserActivity;
import com.brabevel.shellscreen.wxapi.HttpUtilXYPro;
import com.brabevel.shellscreen.wxapi.LoginActivity;
import com.brabevel.shellscreen.wxapi.PayVIPActivity;
import com.brabevel.shellscreen.wxapi.PhoneUtil;
import com.brabevel.shellscreen.wxapi.YYPaySDK;
import com.brabevel.yyaddbglibrary.YYAddBgSDK;
import com.brabevel.yychosesdk.SDK.YYChoseSDK;
import com.brabevel.yychosesdk.models.album.entity.Photo;
import com.brabevel.yymarkviewlibrary.SDK.YYMarkViewSDK;
import com.brabevel.yymosaicviewlibrary.SDK.YYMosaicViewSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.SignEnum;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.brabevel.yyviewsdklibrary.YYSDK;
import com.brabevel.yywaterimgviewlibrary.SDK.YYWaterViewSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drives all UI on this screen. It is its own click listener for the top bar and tip layout; every
 * other view gets an anonymous listener in initView or initSetting.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * Shared Intent slot reused by the agreement, privacy and history-image handlers. Each handler
     * assigns a fresh Intent before starting it, so no extras carry over from an earlier tap.
     */
    private Intent mIntent;

    private ImageView mTopLeft, mTopSetting, mIdUserIdCopy;
    private DrawerLayout mIdDrawlayout;
    /**
     * mIdEmpty and mIdGridviewImg swap visibility in showListView. mIdLoginLayout and mIdGdtLayout
     * swap in onResume depending on ADSDK.mIsGDT.
     */
    private LinearLayout mIdLeft, mIdTipLayout, mIdGdtLayout, mIdUserIdLayout, mIdLoginLayout, mIdEmpty;
    private TextView mIdTipMsg, mIdUserName, mIdBtExit, mIdUserId, mIdOfftime;
    private MyNameDetailView mIdPower, mIdBtQuetion, mIdBtUpdate, mIdBtShare, mIdServer, mIdPrivate, mIdAboutUs, mIdDelUser, mIdLoginOut;
    private RelativeLayout mIdVipLayout;
    private ScrollView mIdScrollvewi;
    private GridView mIdGridview, mIdGridviewImg;
    private View mIdServerLine;
    private RoundedImageView mImgUserLogo;
    private ImageView mIdVipYes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView looks up every view with
        // findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // EventBus rejects a second register call for the same subscriber, so the check keeps a
        // repeated register from failing. onDestroy undoes it with the matching isRegistered
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters. initView fills the view fields that initSetting and showMenu attach
        // listeners and adapters to; calling either one first would hit null fields.
        initView();
        initSetting();
        showMenu();
        initFirstData();
        // Outside debug builds the app checks its signature through YYSDK with SignEnum.hao and
        // exits the whole app when that check returns false.
        if (!LogUtil.isDebugVersion(MyApp.getContext())) {//调试模式，不做验证
            boolean result = YYSDK.getInstance().isRightSign(SignEnum.hao);
            if (!result) {
                MyApp.getInstance().exit();
            }
        }

        // The stored float flag is honoured only when YYPerUtils.hasOp() is true. Otherwise the
        // flag is forced to false, so the switch set in onResume reads off and cannot claim a
        // state the app cannot show.
        if (YYPerUtils.hasOp()) {
            boolean showFloat = DataUtil.getFloatRecord(MyApp.getContext());
            if (showFloat) {//开启悬浮窗
                MyApp.getInstance().showFloat(true);
            }
        } else {
            DataUtil.setFloatRecord(MyApp.getContext(), false);
        }
        // Debug builds only: a long press on the avatar opens yyfbgcutMenuActivity001. Returning
        // true consumes the long press so no click fires after it.
        if (LogUtil.isDebugVersion(MyApp.getContext())) {
            mImgUserLogo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this, yyfbgcutMenuActivity001.class);
                    return true;
                }
            });
        }
    }

    /**
     * Filled by showMenu from BgEnum.values(). MyAdapter reads its length for the cell count and
     * its entries per cell, so it must be set before the adapter is attached.
     */
    private BgEnum bgEnum[];

    private void showMenu() {
        // values() returns every constant in declaration order, so the tool grid shows one cell
        // per constant in that order.
        bgEnum = BgEnum.values();
        mIdGridview.setAdapter(new MyAdapter());

    }

    private void initFirstData() {
        // Reads the first-launch flag and clears it if it is set. Nothing else on this screen uses
        // the value.
        boolean isFirstData = DataUtil.getFisrtData(MyApp.getContext());
        if (isFirstData) {
            DataUtil.setFisrtData(MyApp.getContext(), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In GDT mode the login card, logout and delete-account items are hidden and no user data
        // is fetched. Otherwise they are shown and getUserData refreshes the account section.
        if (ADSDK.mIsGDT) {
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);

            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        } else {
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);

            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);
            getUserData();
        }

        // The tip banner appears only while YYPerUtils.hasBgOp() is false. Tapping it runs the
        // case R.id.id_tip_layout branch in onClick.
        if (YYPerUtils.hasBgOp()) {
            //有权限
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }
        // The power switch mirrors the stored float flag on each resume, so a change made on
        // another screen shows up when the user comes back.
        boolean showFloat = DataUtil.getFloatRecord(MyApp.getContext());
        if (showFloat) {//开启悬浮窗
            mIdPower.setChecked(true);
        } else {
            mIdPower.setChecked(false);
        }
        // The history grid is rebuilt on every resume, which picks up records saved or deleted
        // while this screen was in the background.
        showListView();
    }


    /**
     * Posted ChangeDataBean events rebuild the history grid. ThreadMode.MAIN delivers them on the
     * UI thread, so the view calls in showListView are allowed even if the post came from
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeDataBean bean) {
        showListView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeFloatBean bean) {
        boolean showFloat = DataUtil.getFloatRecord(MyApp.getContext());
        if (showFloat) {//开启悬浮窗
            mIdPower.setChecked(true);
        } else {
            mIdPower.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering events to a destroyed activity whose
        // views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    private void sendMail() {
        // Builds a feedback mail whose body lists brand, model, Android version and the IMEI from
        // PhoneUtil, then sends it through ACTION_SENDTO with a mailto URI. The subject ends with
        // getVersion().
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String data = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" +
                    getString(R.string.pdn) + PhoneUtil.getModel() + "\n" +
                    "【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n" +
                    "【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" +
                    getString(R.string.qsn);
            intent.setData(Uri.parse("mailto:feedback@support.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            intent.putExtra(Intent.EXTRA_TEXT, data);
            startActivity(intent);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    private String getVersion() {
        // Reads versionName for this package from PackageManager. If that throws, it returns an
        // empty string, so the mail subject simply ends without a version.
        try {
            return this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only binds views and attaches the top-bar, tip and power-switch listeners. The drawer
     * entries are wired later in initSetting.
     */
    private void initView() {
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mTopLeft = findViewById(R.id.top_left);
        mTopSetting = findViewById(R.id.top_setting);
        mIdTipLayout = findViewById(R.id.id_tip_layout);
        mTopLeft.setOnClickListener(this);
        mTopSetting.setOnClickListener(this);
        mIdTipMsg = findViewById(R.id.id_tip_msg);
        mIdTipLayout.setOnClickListener(this);
        mIdPower = findViewById(R.id.id_power);

        mIdGdtLayout = findViewById(R.id.id_gdt_layout);

        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdUserName = findViewById(R.id.id_user_name);
        mIdUserId = findViewById(R.id.id_user_id);
        mIdUserIdCopy = findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = findViewById(R.id.id_user_id_layout);
        mIdOfftime = findViewById(R.id.id_offtime);
        mIdVipYes = findViewById(R.id.id_vip_yes);
        mIdLoginLayout = findViewById(R.id.id_login_layout);
        mIdVipLayout = findViewById(R.id.id_vip_layout);

        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdAboutUs = findViewById(R.id.id_about_us);
        mIdDelUser = findViewById(R.id.id_del_user);
        mIdLoginOut = findViewById(R.id.id_login_out);

        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdScrollvewi = findViewById(R.id.id_scrollvewi);

        mIdGridview = findViewById(R.id.id_gridview);


        mIdPower.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean check) {
                // If YYPerUtils.hasOp() is false, the handler opens the permission screen, snaps
                // the switch back off and returns before saving. So turning the switch on without
                // permission leaves the stored flag unchanged.
                if (!YYPerUtils.hasOp()) {
                    YYPerUtils.openOp();
                    mIdPower.setChecked(false);
                    return;
                }
                // With permission granted, the switch state is stored as the float flag. onResume
                // and the ChangeFloatBean handler read this same flag back.
                if (check) {
                    DataUtil.setFloatRecord(MyApp.getContext(), true);
                } else {
                    DataUtil.setFloatRecord(MyApp.getContext(), false);
                }
            }
        });
        mIdEmpty = findViewById(R.id.id_empty);
        mIdGridviewImg = findViewById(R.id.id_gridview_img);
    }


    @Override
    public void onClick(View v) {
        // Dispatches the three views registered with this in initView: the tip banner, the drawer
        // button and the settings button.
        switch (v.getId()) {
            case R.id.id_tip_layout:
                //去开启
                String isPermission = "1.找到【权限管理】\n" +
                        "2.找到【后台弹出窗口】\n" +
                        "3.打开【权限】，然后开启即可\n";

                String flashTitle = "开启步骤";
                // Shows step-by-step instructions for the background permission. The dialog
                // callback opens this package's system settings page through
                // YYPerUtils.gotoSettingByPackName.
                LayoutDialogUtil.showSureDialog(this, true, flashTitle, isPermission, true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isok) {
                        YYPerUtils.gotoSettingByPackName(MainActivity.this, MainActivity.this.getPackageName());
                    }
                });
                break;
            case R.id.top_left:
                // Gravity.START slides the drawer in from the layout's start edge, where mIdLeft
                // sits.
                mIdDrawlayout.openDrawer(Gravity.START);
                break;
            case R.id.top_setting:
                String[] titles = new String[]{
                        "清空历史", "退出系统"
                };
                // The popup offers two entries. Position 0 asks for confirmation and then clears
                // history; position 1 exits the whole app through MyApp.
                YYSDK.getInstance().showPopup(MainActivity.this, titles, null, v, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String title) {
                        switch (position) {
                            case 0:
                                LayoutDialogUtil.showSureDialog(MainActivity.this, true, "温馨提示", "您确定要清空历史记录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean isok) {
                                        // delAll runs only after the user confirms. The history
                                        // grid is redrawn by showListView on the next resume or
                                        // ChangeDataBean event.
                                        if (isok) {
                                            HistoryBeanSqlUtil.getInstance().delAll();
                                        }
                                    }
                                });

                                break;
                            case 1:
                                MyApp.getInstance().exit();
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Adapter for the tool grid, with one cell per entry in bgEnum. getItem and getItemId return
     * placeholders because the click handler closes over the cell's enum value directly.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return bgEnum.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh item_menu_tool view and fills it with the enum's image
            // and name.
            View view = View.inflate(MainActivity.this, R.layout.item_menu_tool, null);
            ImageView imageView = view.findViewById(R.id.id_img);
            TextView textView = view.findViewById(R.id.id_name);
            // The local bgEnum shadows the field. It is final so the click listener below can
            // capture this cell's value.
            final BgEnum bgEnum = MainActivity.this.bgEnum[position];
            Glide.with(MainActivity.this).load(bgEnum.getImg()).into(imageView);
            textView.setText(bgEnum.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // BG and Water always open. Ma and Size are free while history holds fewer
                    // than 3 records of that type, or for VIP users. For example, with 2 Ma
                    // records the mosaic tool opens; with 3, a non-VIP user gets the checkVIP
                    // prompt instead.
                    switch (bgEnum) {
                        case BG:
                            bgMethod();
                            break;
                        case Ma:
                            List<HistoryBean> hasListma = HistoryBeanSqlUtil.getInstance().searchAllByType(BgEnum.Ma);
                            if (hasListma.size() < 3 || YYPaySDK.getVip(MyApp.getContext())) {//满足不足3个，或者是vip
                                maMethod();
                            } else {
                                //显示提示
                                YYPaySDK.checkVIP(MainActivity.this, "此功能需要会员才可以支持哦！");
                                return;
                            }
                            break;
                        case Water:
                            waterMethod();
                            break;
                        case Size:
                            List<HistoryBean> hasListSize = HistoryBeanSqlUtil.getInstance().searchAllByType(BgEnum.Size);
                            if (hasListSize.size() < 3 || YYPaySDK.getVip(MyApp.getContext())) {//满足不足3个，或者是vip
                                markSizeMethod();
                            } else {
                                //显示提示
                                YYPaySDK.checkVIP(MainActivity.this, "此功能需要会员才可以支持哦！");
                                return;
                            }
                            break;
                    }
                }
            });
            return view;
        }
    }

    private void maMethod() {
        // Flow: storage permission, then a photo picker whose first result is used, then decode
        // that file to a Bitmap and open YYMosaicViewSDK. On success the result is saved as a PNG
        // named by TimeUtils.createActionID, recorded in history under BgEnum.Ma, confirmed with a
        // toast, and followed by a possible ad.
        YYPerUtils.sdMI(MainActivity.this, "选择本地图片需要申请存储权限哦", new OnPerListener() {
            @Override
            public void result(boolean has, String info) {
                if (has) {
                    YYChoseSDK.getInstance(MainActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> result, boolean isOriginalImg) {
                            String path = result.get(0).path;
                            Bitmap temp = BitmapFactory.decodeFile(path);
                            YYMosaicViewSDK.getInstance().startMarkByBitmap(MyApp.getContext(), temp, new YYMosaicViewSDK.OnMarkListener() {
                                @Override
                                public void result(boolean isok, Bitmap bitmap) {
                                    if (isok) {
                                        // The edited bitmap is written to app storage first, so
                                        // history stores a file path rather than the bitmap.
                                        String newPath = ImgUtil.saveBitmpToAPPFilePng(bitmap, TimeUtils.createActionID());
                                        HistoryBeanSqlUtil.getInstance().addImg(BgEnum.Ma, newPath);
                                        ToastUtil.success("保存成功");
                                        showAd();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }

    private void markSizeMethod() {
        // Same flow as maMethod but with YYMarkViewSDK. The saved PNG path is recorded under
        // BgEnum.Size, which is the type the three-record limit in MyAdapter counts.
        YYPerUtils.sdMI(MainActivity.this, "选择本地图片需要申请存储权限哦", new OnPerListener() {
            @Override
            public void result(boolean has, String info) {
                if (has) {
                    YYChoseSDK.getInstance(MainActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> result, boolean isOriginalImg) {
                            String path = result.get(0).path;
                            Bitmap temp = BitmapFactory.decodeFile(path);
                            YYMarkViewSDK.getInstance().startMarkByBitmap(MyApp.getContext(), temp, new YYMarkViewSDK.OnMarkListener() {
                                @Override
                                public void result(boolean isok, Bitmap bitmap) {
                                    if (isok) {
                                        String newPath = ImgUtil.saveBitmpToAPPFilePng(bitmap, TimeUtils.createActionID());
                                        HistoryBeanSqlUtil.getInstance().addImg(BgEnum.Size, newPath);
                                        ToastUtil.success("保存成功");
                                        showAd();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }

    private void bgMethod() {
        // Unlike the other tools, the picked file's path, not a decoded Bitmap, goes to
        // YYAddBgSDK.addBg. That SDK returns a finished image path, which is stored in history
        // as-is without another save.
        YYPerUtils.sdMI(MainActivity.this, "选择本地图片需要申请存储权限哦", new OnPerListener() {
            @Override
            public void result(boolean has, String info) {
                if (has) {
                    //有权限
                    //去选择图片
                    YYChoseSDK.getInstance(MainActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> result, boolean isOriginalImg) {
                            String imgPath = result.get(0).path;
                            YYAddBgSDK.getInstance().addBg(MyApp.getInstance(), imgPath, false, new YYAddBgSDK.OnImgResultListener() {
                                @Override
                                public void result(boolean isSuc, String imgPath) {
                                    if (isSuc) {
                                        // The imgPath used here is the callback parameter, which
                                        // shadows the picked path from the enclosing onResult.
                                        HistoryBeanSqlUtil.getInstance().addImg(BgEnum.BG, imgPath);
                                        ToastUtil.success("保存成功");
                                        showAd();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }
            }
        });
    }

    private void waterMethod() {
        // Same flow as maMethod with YYWaterViewSDK, except the activity rather than the app
        // context is passed to startMarkByBitmap. The result is recorded under BgEnum.Water.
        YYPerUtils.sdMI(MainActivity.this, "选择本地图片需要申请存储权限哦", new OnPerListener() {
            @Override
            public void result(boolean has, String info) {
                if (has) {
                    //有权限
                    //去选择图片
                    YYChoseSDK.getInstance(MainActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> result, boolean isOriginalImg) {
                            String path = result.get(0).path;
                            Bitmap temp = BitmapFactory.decodeFile(path);
                            YYWaterViewSDK.getInstance().startMarkByBitmap(MainActivity.this, temp, new YYWaterViewSDK.OnMarkListener() {
                                @Override
                                public void result(boolean isok, Bitmap bitmap) {
                                    if (isok) {
                                        String newPath = ImgUtil.saveBitmpToAPPFilePng(bitmap, TimeUtils.createActionID());
                                        HistoryBeanSqlUtil.getInstance().addImg(BgEnum.Water, newPath);
                                        ToastUtil.success("保存成功");
                                        showAd();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }
            }
        });
    }

    private void showAd() {
        // No ad is shown in GDT mode or for VIP users. Other users see one only when
        // RandomUtil.getRandomNum(1, 5) returns 3, so most saves pass without an ad.
        if (ADSDK.mIsGDT) {

        } else {
            boolean isVip = YYPaySDK.getVip(MyApp.getContext());
            if (isVip) {//是会员，不显示广告
                return;
            }
            if (RandomUtil.getRandomNum(1, 5) == 3) {
                ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isDisMiss) {

                    }
                });
            }
        }
    }

    private void initSetting() {
        // checkLogin returns true when it has taken over because login is needed. The tap then
        // stops there; otherwise the VIP purchase screen opens.
        mIdVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean needLogin = YYPaySDK.getInstance().checkLogin(MainActivity.this);
                if (needLogin) {
                    return;
                }
                ActivityUtil.skipActivity(MainActivity.this, PayVIPActivity.class);
            }
        });
        // Here the return value is ignored: tapping the login card only lets checkLogin start
        // login when it is needed.
        mIdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.getInstance().checkLogin(MainActivity.this);
            }
        });
        String version = PhoneUtil.getVersion();
        // The update entry shows the current version from PhoneUtil; tapping it opens the store
        // page through openByMarket.
        mIdBtUpdate.setDetail("当前版本" + version);
        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.getInstance().exit();
            }
        });
        mIdUserIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied ID is the same PhoneUtil IMEI value that freshView shows in
                // mIdUserId, so the clipboard matches what the user sees.
                String userId = PhoneUtil.getIMEI(MyApp.getContext());
                MainActivity.this.setCopyText(MyApp.getContext(), userId);
                ToastUtil.success("ID复制成功！");
            }
        });
        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // After confirmation, loginOut runs and then freshView redraws the drawer.
                // freshView re-reads the session id, so an emptied session switches to the
                // logged-out layout.
                LayoutDialogUtil.showSureDialog(MainActivity.this, true, "温馨提示", "您是否要退出登录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isok) {
                        if (isok) {
                            YYPaySDK.getInstance().loginOut();
                            freshView();
                        }
                    }
                });
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Opens WebViewActivity with a title and a URL built from ADSDK.HOST. The privacy
                // entry below uses the same extras with a different page.
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                //去检测版本
                openByMarket(MainActivity.this, MainActivity.this.getPackageName());
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                sendMail();
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                MainActivity.this.ShareApk();
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
    }

    private void getUserData() {
        // Decides whether the server is asked for fresh account data. Only online users with a
        // non-empty session id reach findUserBean; every other case redraws from locally stored
        // values via freshView.
        boolean isNetwork = isNetworkConnected(MyApp.getContext());//对接网络
        if (isNetwork) {//有网络
            String sessionId = YYPaySDK.getSessionID(MyApp.getContext());
            if (!TextUtils.isEmpty(sessionId)) {//登录了
                findUserBean();
            } else {
                freshView();
            }
        } else {
            freshView();
        }
    }

    /**
     * Returns false for a null context or when there is no active network. Otherwise it returns
     * what isAvailable reports for the active network.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * freshView runs before the request so the cached account state shows at once, and again in
     * the callback whatever isok is, so the drawer reflects whatever the request stored.
     */
    void findUserBean() {
        //拉取用户信息
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isok, String info) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean isOut) {
                // When the server reports the session as expired, the drawer is redrawn and a
                // dialog offers re-login or exit. Confirming starts LoginActivity; cancelling
                // exits the app.
                if (isOut) {
                    freshView();
                    YYPaySDK.getInstance().showSureDialog(MainActivity.this, true, "温馨提示", "您的登录信息已过期，请重新登录！", true, true, "退出系统", "重新登录", new YYPaySDK.OnResultClickListener() {
                        @Override
                        public void result(boolean isok) {
                            if (isok) {
                                Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK is required because the intent is started
                                // from the application context rather than from an activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                MyApp.getInstance().exit();
                            }
                        }
                    });
                }
            }
        });
    }

    private void freshView() {
        // Redraws the drawer's account section from the stored session id, login type, VIP flag
        // and expiry string. Any exception is caught and printed, so a failure midway can leave
        // some views updated and others not.
        try {
            String sessionId = YYPaySDK.getSessionID(MyApp.getContext());
            if (!TextUtils.isEmpty(sessionId)) {
                //有登录
                mIdUserIdLayout.setVisibility(View.VISIBLE);
                String userId = PhoneUtil.getIMEI(MyApp.getContext());
                mIdUserId.setText(userId);
                // Wx login shows the stored nickname and avatar URL. The other login path shows
                // brand and model, separated by a carriage return, with the app icon.
                boolean isWxLogin = YYPaySDK.getLoginByWx(MyApp.getContext());
                if (isWxLogin) {//用微信登录
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(YYPaySDK.getWxNickName(MyApp.getContext()));
                    Glide.with(this).load(YYPaySDK.getWxImg(MyApp.getContext())).into(mImgUserLogo);
                } else {//用验证码登录
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(this).load(R.drawable.icon).into(mImgUserLogo);
                }
                boolean isVip = YYPaySDK.getVip(MyApp.getContext());
                if (isVip) {//是会员
                    // mIdOfftime is first made visible and then set again from ADSDK.mIsGDT, so in
                    // GDT mode the expiry line ends up hidden for VIP users.
                    mIdOfftime.setVisibility(View.VISIBLE);
                    if (ADSDK.mIsGDT) {
                        mIdOfftime.setVisibility(View.GONE);
                    } else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }
                    String offTime = YYPaySDK.getOffTime(MyApp.getContext());
                    // An expiry string that starts with "21" is shown as the permanent-member
                    // label; any other string is shown after the expiry prefix unchanged.
                    if (offTime.startsWith("21")) {
                        mIdOfftime.setText("到期时间：永久会员");
                    } else {
                        mIdOfftime.setText("到期时间：" + offTime);
                    }
                    // VIP users get the VIP badge and lose the purchase card; non-VIP users get
                    // the reverse, labelled as ordinary users.
                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.GONE);
                } else {//不是会员
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                //没有登录
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(this).load(R.drawable.http_login_bg).into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openByMarket(Context activity, String pkgName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + pkgName));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     */
    private void ShareApk() {
        // Shares a plain-text link ending in this app's package name. createChooser makes the
        // system show the target picker every time.
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + MainActivity.this.getPackageName());//分享内容
        share_intent.setType("text/plain");//设置分享内容的类型
        startActivity(Intent.createChooser(share_intent, "分享到"));
    }

    /**
     * Puts the text on the system clipboard as plain text with the label "Label". Any exception is
     * printed rather than thrown.
     */
    public void setCopyText(Context context, String text) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("Label", text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showListView() {
        // An empty history shows the placeholder and hides the grid. Otherwise the list from
        // searchAll is reversed, so its last record comes first, and a new adapter is attached on
        // each call.
        List<HistoryBean> hasList = HistoryBeanSqlUtil.getInstance().searchAll();
        if (hasList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdGridviewImg.setVisibility(View.GONE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
            mIdGridviewImg.setVisibility(View.VISIBLE);
            Collections.reverse(hasList);
            mIdGridviewImg.setAdapter(new HistoryAdapter(hasList));
        }
    }

    /**
     * Holds the already-reversed list, so position 0 is the last record searchAll returned.
     */
    private class HistoryAdapter extends BaseAdapter {
        List<HistoryBean> mList;

        public HistoryAdapter(List<HistoryBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh view is inflated for every position; convertView is not reused.
            View view = View.inflate(MainActivity.this, R.layout.item_history_img, null);
            RoundedImageView imageView = view.findViewById(R.id.id_img);

            HistoryBean historyBean = mList.get(position);

            imageView.setVisibility(View.VISIBLE);
            // Memory and disk caching are both skipped, so every bind reads the file at the stored
            // path and shows its current contents.
            Glide.with(MyApp.getContext()).load(historyBean.getImgpath()).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter()).into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens BrowseImgListActivity with the tapped position in the reversed list
                    // and BgEnum.BG's name as the type extra, whichever tool produced the image.
                    mIntent = new Intent(MainActivity.this, BrowseImgListActivity.class);
                    mIntent.putExtra("position", position);
                    mIntent.putExtra("type", BgEnum.BG.toString());
                    MainActivity.this.startActivity(mIntent);
                }
            });

            return view;
        }
    }
}
