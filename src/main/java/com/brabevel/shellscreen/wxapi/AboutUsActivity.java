package com.brabevel.shellscreen.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brabevel.shellscreen.Activity.BaseActivity;
import com.brabevel.shellscreen.R;
import com.brabevel.shellscreen.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * Shows the app's icon, name and version.
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }
        });
        ((TextView) findViewById(R.id.id_version)).setText("版本 " + DataUtil.getAppVersionName(this));
    }
}
