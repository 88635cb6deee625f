/*
 * Stand-in for the float-view library: a round ball in an overlay window, one per tag, that can
 * be dragged and calls back on a tap.
 */
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class YYFloatViewSDK {
    private static final YYFloatViewSDK INSTANCE = new YYFloatViewSDK();
    private final Map<String, TextView> mViews = new HashMap<>();
    private final Set<String> mShown = new HashSet<>();

    public static YYFloatViewSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the ball for the tag once per context; show() puts it on screen.
     */
    public void create(Context context, String tag, View.OnClickListener listener) {
        TextView old = mViews.get(tag);
        if (old != null && old.getContext() == context) {
            return;
        }
        hide(tag);
        TextView ball = new TextView(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.rgb(33, 150, 243));
        ball.setBackground(shape);
        ball.setText("截屏");
        ball.setTextColor(Color.WHITE);
        ball.setGravity(Gravity.CENTER);
        ball.setOnClickListener(listener);
        ball.setOnTouchListener(new View.OnTouchListener() {
            float downX, downY;
            int startX, startY;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
                if (lp == null) {
                    return false;
                }
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = e.getRawX();
                    downY = e.getRawY();
                    startX = lp.x;
                    startY = lp.y;
                } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    lp.x = startX + (int) (e.getRawX() - downX);
                    lp.y = startY + (int) (e.getRawY() - downY);
                    ((WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(v, lp);
                }
                return false;
            }
        });
        mViews.put(tag, ball);
    }

    public void show(String tag) {
        TextView ball = mViews.get(tag);
        if (ball == null || mShown.contains(tag)) {
            return;
        }
        int size = (int) (56 * ball.getResources().getDisplayMetrics().density);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.y = size * 3;
        try {
            ((WindowManager) ball.getContext().getSystemService(Context.WINDOW_SERVICE)).addView(ball, lp);
            mShown.add(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide(String tag) {
        TextView ball = mViews.get(tag);
        if (ball != null && mShown.remove(tag)) {
            ((WindowManager) ball.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(ball);
        }
    }
}
