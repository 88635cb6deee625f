/*
 * Hosts two fragments in the id_content container. Both are built once in onCreate, and each tab
 * click swaps in its fragment, with the screenshot page shown first.
 */
package com.brabevel.shellscreen.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brabevel.shellscreen.Frgment.AsregardsFrgment;
import com.brabevel.shellscreen.Frgment.ScreenFrgment;
import com.brabevel.shellscreen.R;

/**
 * Debug-only menu: the screenshot page and the about page, switched by the two tabs.
 */
public class yyfbgcutMenuActivity001 extends BaseActivity implements View.OnClickListener {
    private ScreenFrgment mScreenFrgment;
    private AsregardsFrgment mAsregardsFrgment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // The fragment instances are reused across tab switches, while replace rebuilds their
        // views each time.
        mScreenFrgment = new ScreenFrgment(this);
        mAsregardsFrgment = new AsregardsFrgment(this);
        findViewById(R.id.id_tab_screen).setOnClickListener(this);
        findViewById(R.id.id_tab_about).setOnClickListener(this);
        showFragment(mScreenFrgment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tab_screen:
                showFragment(mScreenFrgment);
                break;
            case R.id.id_tab_about:
                showFragment(mAsregardsFrgment);
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        // commitNow applies the replace at once, so the new fragment's views exist when this
        // returns. Replace removes whatever fragment held id_content.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_content, fragment).commitNow();
    }
}
