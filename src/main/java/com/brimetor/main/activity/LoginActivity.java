/*
 * Login screen. main() wires the two fields and the button, and login() sends the trimmed mobile
 * number and the raw password through MainHttpUtil. On code 0 it parses info[0] for uid, token,
 * mobile and mid and stores them through CommonAppConfig. It then loads the user's base info and
 * closes once a user arrives. Any other code shows the server message as a toast.
 */
package com.brimetor.main.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.activity.AbsActivity;
import com.brimetor.common.bean.UserBean;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.interfaces.CommonCallback;
import com.brimetor.common.utils.ToastUtil;
import com.brimetor.main.R;
import com.brimetor.main.http.MainHttpUtil;

/**
 * Sign-in with mobile and password; a success stores the login, fetches the user and closes the screen.
 */
@Route(path = "/main/LoginActivity")
public class LoginActivity extends AbsActivity {
    private EditText mEditMobile;
    private EditText mEditPwd;

    /**
     * Explicit intent; the ARouter path on the class lets RouteUtil.forwardLogin reach the same
     * screen.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void main() {
        mEditMobile = findViewById(R.id.edit_mobile);
        mEditPwd = findViewById(R.id.edit_pwd);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // Only the mobile number is trimmed, so spaces inside or around the password are sent as
        // typed.
        MainHttpUtil.login(mEditMobile.getText().toString().trim(), mEditPwd.getText().toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    String uid = obj.getString("uid");
                    String token = obj.getString("token");
                    // The login is stored before getBaseInfo, so it stays stored even when that
                    // fetch yields no user and the screen stays open.
                    CommonAppConfig.getInstance().setLoginInfo(uid, token, obj.getString("mobile"), obj.getString("mid"), true);
                    MainHttpUtil.getBaseInfo(uid, token, new CommonCallback<UserBean>() {
                        @Override
                        public void callback(UserBean u) {
                            // A null user leaves the screen open without a message.
                            if (u != null) {
                                finish();
                            }
                        }
                    });
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }
}
