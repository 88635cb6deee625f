/*
 * Fills the version label with a fixed prefix and the installed version name. If the version can't
 * be read, only the prefix shows, because getAppVersionName then returns an empty string.
 */
package com.brabevel.shellscreen.wxapi;

import android.os.Bundle;
import android.widget.TextView;

import com.brabevel.shellscreen.Activity.BaseActivity;
import com.brabevel.shellscreen.R;
import com.brabevel.shellscreen.Util.DataUtil;

/**
 * Shows the app's icon, name and version.
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.id_version)).setText("版本 " + DataUtil.getAppVersionName(this));
    }
}
