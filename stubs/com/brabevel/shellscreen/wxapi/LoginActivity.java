/*
 * Stand-in for the sign-in screen: no sign-in service is reached; the button starts a session
 * kept on this device only.
 */
package com.brabevel.shellscreen.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.UUID;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("本机登录");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.prefs(LoginActivity.this).edit().putString("session", UUID.randomUUID().toString()).putBoolean("wx", false).apply();
                finish();
            }
        });
        setContentView(button);
    }
}
