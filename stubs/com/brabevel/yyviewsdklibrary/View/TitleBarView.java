/*
 * Stand-in for the maker's view library: a title bar with a back button, the title
 * (android:text) and an empty menu slot.
 */
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;
    private onItemClickListener mListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mBack = new TextView(context);
        mBack.setText("返回");
        mTitle = new TextView(context);
        mTitle.setText(a.getText(0));
        mTitle.setGravity(Gravity.CENTER);
        mMenu = new TextView(context);
        a.recycle();
        addView(mBack);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mMenu);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBackClick(v);
                }
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTitleClick(v);
                }
            }
        });
        mMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMenuClick(v);
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onBackClick(View view);

        void onMenuClick(View view);

        void onTitleClick(View view);
    }
}
