/*
 * Lists the saved screenshots from HistoryBeanSqlUtil in a grid, or a prompt panel when
 * YYPerUtils.hasOp() is false. Each onResume reloads the list into a new adapter, rewires the
 * buttons and picks between grid, empty view and prompt panel; when the permission is present it
 * also starts the floating view. An ImgChang event on the EventBus reloads the grid, and so does a
 * confirmed edit dialog from a long press on a thumbnail. The fragment registers with the bus in
 * onCreateView and unregisters in onDestroyView.
 */
package com.brabevel.shellscreen.Frgment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.brabevel.shellscreen.MyApp;
import com.brabevel.shellscreen.R;
import com.brabevel.shellscreen.SQL.HistoryBean;
import com.brabevel.shellscreen.SQL.HistoryBeanSqlUtil;
import com.brabevel.shellscreen.Util.ImgChang;
import com.brabevel.shellscreen.Util.LayoutDialogUtil;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreenFrgment extends Fragment {
    private Context mContext;
    private Activity mActivity;
    private TitleBarView mIdTitleCustom;
    private TextView mIdBtOpen;
    private LinearLayout mIdScreenLinear;
    private TextView mIdAdd;
    private LinearLayout mIdEmpty;
    private GridView mIdGridview;
    /**
     * Each inView call replaces this list rather than changing it; onResume reads its size, so
     * inView must run first.
     */
    private List<HistoryBean> mHistoryBeans;
    private Intent mIntent;
    private LinearLayout mScreentext;
    /**
     * Holds the hasOp result taken at the last onResume.
     */
    private boolean isHasop;
    @SuppressLint("ValidFragment")
    public ScreenFrgment(Context context) {
        this.mContext = context;
    }

    public ScreenFrgment() {

    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // As in the other fragments, a constructor context wins and the activity only fills a null
        // mContext.
        this.mActivity = activity;
        if (mContext == null){
            mContext = activity;
        }
    }
    public Activity getMyActivity() {
        return mActivity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen, null);
        mIdTitleCustom = view.findViewById(R.id.id_title_custom);
        mIdBtOpen = view.findViewById(R.id.id_bt_open);
        mIdScreenLinear = view.findViewById(R.id.id_screen_linear);
        mIdAdd = view.findViewById(R.id.id_add);
        mIdEmpty = view.findViewById(R.id.id_empty);
        mIdGridview = view.findViewById(R.id.id_gridview);
        mScreentext = view.findViewById(R.id.id_screen_text);
        // onCreateView can run again for the same instance after its view is destroyed, and
        // EventBus throws if a subscriber registers twice, hence the isRegistered guard.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onCreateView, so no events reach this fragment while it has
        // no views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so inView can touch the GridView
     * whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(ImgChang imgChang){
        inView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // inView fills mHistoryBeans before the size check below reads it.
        inView();
        inData();
        isHasop = YYPerUtils.hasOp();
        if (isHasop){
            // With entries, the grid and the text row are shown and the empty view is hidden; with
            // none, the empty view replaces the grid. mScreentext is only ever made visible here.
            if (mHistoryBeans.size()>0) {
                mIdGridview.setVisibility(View.VISIBLE);
                mIdEmpty.setVisibility(View.GONE);
                mScreentext.setVisibility(View.VISIBLE);
            } else{
                mIdEmpty.setVisibility(View.VISIBLE);
                mIdGridview.setVisibility(View.GONE);
            }
            mIdScreenLinear.setVisibility(View.GONE);
            // FloatWindow is called before show("locationMove"), once on every resume while the
            // permission is present.
            MyApp.getInstance().FloatWindow();
            YYFloatViewSDK.getInstance().show("locationMove");
        }else {
            // Without the permission, only the prompt panel and the empty view are changed; the
            // grid keeps whatever visibility it had.
            mIdScreenLinear.setVisibility(View.VISIBLE);
            mIdEmpty.setVisibility(View.GONE);
        }

    }

    private void inView() {
        // The rows are read fresh each time and a new adapter is attached, so the grid always
        // matches the database contents at this moment.
        mHistoryBeans = HistoryBeanSqlUtil.getInstance().searchAll();
        mIdGridview.setAdapter(new MyAdapter(mHistoryBeans));
    }

    private void inData() {
        mIdTitleCustom.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
        mIdBtOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button acts only while the permission is missing. Confirming calls openOp
                // and hides the panel at once, and the next onResume shows it again if hasOp is
                // still false.
                if (!YYPerUtils.hasOp()){
                    LayoutDialogUtil.showSureHint(mContext, new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean confirm) {
                            if (confirm){
                                YYPerUtils.openOp();
                                mIdScreenLinear.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });

        mIdAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The storage permission is requested with a reason string. Only a grant opens the
                // float dialog, which is given getContext() rather than mContext.
                YYPerUtils.sd(mContext, "请打开存储权限，将作用于把截屏后的图片存储到手机相册当中", new OnPerListener() {
                    @Override
                    public void result(boolean permission, String message) {
                        if (permission){
                            LayoutDialogUtil.showDefineFloat(getContext());
                        }else {
                            ToastUtil.err("请打开存储权限！");
                        }
                    }
                });
            }
        });

    }
    /**
     * Wraps a fixed list. The grid only uses positions, since getItem returns null and getItemId
     * returns 0 for every row.
     */
    public class MyAdapter extends BaseAdapter{
        List<HistoryBean> historyBeans;
        public MyAdapter(List<HistoryBean> historyBeans) {
            this.historyBeans = historyBeans;
        }
        @Override
        public int getCount() {
            return historyBeans.size();
        }
        @Override
        public Object getItem(int i) {
            return null;
        }
        @Override
        public long getItemId(int i) {
            return 0;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call; the recycled view passed in is not reused.
            View v = View.inflate(mContext, R.layout.screen_adapter, null);
            final ImageView img = v.findViewById(R.id.id_history_image);
            final HistoryBean historyBean = historyBeans.get(i);
            // The full bitmap is decoded once for the big-image viewer. Glide loads the thumbnail
            // separately with both caches skipped, so a file rewritten at the same path shows its
            // new content.
            final Bitmap bitmap = BitmapFactory.decodeFile(historyBean.getImgpath());
            Glide.with(mContext).load(historyBean.getImgpath()).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter()).into(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YYSDK.getInstance().showBigImg(mContext,img,bitmap,true);
                }
            });
            img.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Opens the edit dialog for this row's bean, and a confirm reloads the whole
                    // grid. Returning true consumes the long press, so the click handler does not
                    // also fire.
                    LayoutDialogUtil.showCompileDialog(mContext, true, historyBean, new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean confirm) {
                            if (confirm){
                                inView();
                            }
                        }
                    });
                    return true;
                }
            });
            return v;
        }
    }
}
