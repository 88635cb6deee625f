package com.brabevel.shellscreen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brabevel.shellscreen.Bean.ChangeFloatBean;
import com.brabevel.shellscreen.Util.DataUtil;
import com.brabevel.shellscreen.Util.LayoutDialogUtil;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open activities so exit() can close them, and owns the float ball
 * whose click opens the screenshot menu.
 */
public class MyApp extends Application {
    private static final String FLOAT_TAG = "locationMove";
    private static MyApp mInstance;
    /**
     * When true (and ADSDK.isCheck is false) an ad plays before a screenshot is saved.
     */
    public static boolean click = false;
    private final List<Activity> mActivities = new ArrayList<>();

    public static MyApp getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
        });
        EventBus.getDefault().register(this);
    }

    /**
     * The float switch was changed: show or hide the ball as the stored flag says.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeFloatBean bean) {
        showFloat(DataUtil.getFloatRecord(this));
    }

    /**
     * Creates the float ball once; its click opens the screenshot menu over any app.
     */
    public void FloatWindow() {
        YYFloatViewSDK.getInstance().create(this, FLOAT_TAG, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutDialogUtil.showDefineFloatDialog(MyApp.this, true);
            }
        });
    }

    public void showFloat(boolean show) {
        if (show) {
            FloatWindow();
            YYFloatViewSDK.getInstance().show(FLOAT_TAG);
        } else {
            YYFloatViewSDK.getInstance().hide(FLOAT_TAG);
        }
    }

    /**
     * Hides the float ball and finishes every open activity.
     */
    public void exit() {
        YYFloatViewSDK.getInstance().hide(FLOAT_TAG);
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}
