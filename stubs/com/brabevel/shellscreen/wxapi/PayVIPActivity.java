/*
 * Stand-in for the VIP purchase screen: billing is not available here, so buying always fails
 * and the user stays unpaid.
 */
package com.brabevel.shellscreen.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

public class PayVIPActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("开通会员：不限次数使用全部工具");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.err("支付失败：支付服务不可用");
            }
        });
        setContentView(button);
    }
}
