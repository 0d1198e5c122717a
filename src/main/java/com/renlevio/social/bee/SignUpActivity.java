/*
 * Registers a new Bmob account from email, username and password fields. onCreate initializes Bmob
 * and makes this activity the confirm button's click handler. onClick trims and checks the three
 * inputs, picks a random avatar number, then calls signUp, which builds a User from the stored
 * fields and closes the screen when the server accepts it. The inputs pass from onClick to signUp
 * through instance fields, so onClick fills them before signUp reads them.
 */
package com.renlevio.social.bee;

import renlevio.socialsubjectsystem.R;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

public class SignUpActivity extends Activity implements View.OnClickListener {

    // 文本框
    private EditText Et_signUp_email;
    private EditText Et_signUp_name;
    private EditText Et_signUp_password;
    private TextView Btn_confirm_signup;
    // 信息
    private String input_signUp_email = null;
    private String input_signUp_name = null;
    private String input_signUp_password = null;
    // 随机数
    private int randomNum = 0;
    // 日志
    private String TAG = SignUpActivity.class.getSimpleName();


    // 重写 OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; it removes the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.signup_layout);
        // 第一：默认初始化
        Bmob.initialize(this, "YOUR_BMOB_APP_ID");

        // 初始化界面
        Et_signUp_email = findViewById(R.id.et_signUp_email);
        Et_signUp_name = findViewById(R.id.et_signUp_name);
        Et_signUp_password = findViewById(R.id.et_signUp_password);
        Btn_confirm_signup = findViewById(R.id.btn_confirm_signup);
        Btn_confirm_signup.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        try {
            input_signUp_email = Et_signUp_email.getText().toString().trim();
            input_signUp_name = Et_signUp_name.getText().toString().trim();
            input_signUp_password = Et_signUp_password.getText().toString().trim();
            // The checks run on trimmed text, so spaces alone count as empty.
            if (input_signUp_email.isEmpty() || input_signUp_name.isEmpty() || input_signUp_password.isEmpty()){
                Toast.makeText(this, "输入不能为空", Toast.LENGTH_SHORT).show();
                return;
            } else if(input_signUp_name.length() > 20 || input_signUp_password.length() < 8){
                Toast.makeText(this, "请保证账号长度在1-20, 密码长度8位以上", Toast.LENGTH_SHORT).show();
                return;
            }
        }catch (Exception e){
            Log.d(TAG, "input error!" + e.getMessage());
            toast("输入错误，不能为空或输入格式不对");
        }
        // 生成随机数
        randomNum = (int)(1 + Math.random() * (10));
        // 注册处理
        signUp();
    }

    // 构建用户并传递给云端
    private void signUp(){
        // The User subclass carries the extra correct_count and random_avatar columns alongside
        // Bmob's standard username, password and email.
        User user = new User();
        // 设置信息
        user.setUsername(input_signUp_name);
        user.setPassword(input_signUp_password);
        user.setEmail(input_signUp_email);
        user.setCorrect_count(0);   // 答题数
        user.setRandom_avatar(randomNum);
        // 注册
        user.signUp(new SaveListener<User>() {
            @Override
            public void done(User user, BmobException e) {
                if(e == null){
                    // getApplication is used as the Toast context because this runs inside the
                    // anonymous listener.
                    Toast.makeText(getApplication(),"注册成功", Toast.LENGTH_SHORT).show();
                    // 关闭注册界面
                    finish();
                }else{
                    Toast.makeText(getApplication(),"创建数据失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.d(TAG,"创建数据失败, 错误信息: " + e.getMessage());
                }
            }
        });


    }

    public void toast(String t) {
        Toast.makeText(this, t, Toast.LENGTH_SHORT).show();
    }


}
