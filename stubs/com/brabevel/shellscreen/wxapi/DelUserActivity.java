/*
 * Stand-in for the account deletion screen: the account lives on this device only, so deleting
 * it clears the local session.
 */
package com.brabevel.shellscreen.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class DelUserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("注销账号");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.getInstance().loginOut();
                finish();
            }
        });
        setContentView(button);
    }
}
