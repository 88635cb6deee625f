/*
 * Stand-in for the maker's view library: a settings row with a name (android:text), a detail
 * text, and a switch when android:checkable is true.
 */
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class MyNameDetailView extends LinearLayout {
    private final TextView mName;
    private final TextView mDetail;
    private Switch mSwitch;
    private onItemClickListener mListener;
    private boolean mSetting;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.checkable});
        mName = new TextView(context);
        mName.setText(a.getText(0));
        addView(mName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDetail = new TextView(context);
        addView(mDetail);
        if (a.getBoolean(1, false)) {
            mSwitch = new Switch(context);
            mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (!mSetting && mListener != null) {
                        mListener.onChecked(isChecked);
                    }
                }
            });
            addView(mSwitch);
        }
        a.recycle();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSwitch != null) {
                    mSwitch.toggle();
                } else if (mListener != null) {
                    mListener.onItemClick(v);
                }
            }
        });
    }

    /**
     * Sets the switch without calling onChecked.
     */
    public void setChecked(boolean checked) {
        if (mSwitch != null) {
            mSetting = true;
            mSwitch.setChecked(checked);
            mSetting = false;
        }
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean check);
    }
}
