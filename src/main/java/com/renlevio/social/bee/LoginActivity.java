/*
 * Signs a user in through Bmob. It first treats the typed account as a username and, if that login
 * fails for any reason, retries it as an email address. onCreate initializes Bmob and calls
 * initView, which prefills the username saved in user.txt, checks input on the login button, and
 * opens SignUpActivity from the sign-up button. login_in and login_in_By_Email share the one
 * loginUser instance and the inputUsername/inputPassword fields captured at click time, so the
 * fallback reuses exactly what was typed. A successful username login writes user.txt and deletes
 * password.txt before MainActivity starts, while the email path opens MainActivity without
 * touching either file.
 */
package com.renlevio.social.bee;

import renlevio.socialsubjectsystem.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.renlevio.social.xiaofud.util.FileUtil;

public class LoginActivity extends AppCompatActivity {
    /**
     * Name of a cache file that login_in only deletes, after a successful username login; nothing
     * here writes it.
     */
    public static final String PASSWORD_FILE_NAME = "password.txt";
    /**
     * Cache file holding the last username that logged in by username; initView reads it back to
     * prefill the field.
     */
    public static final String USER_FILE_NAME = "user.txt";
    // 界面元素
    private EditText usernameEditText;
    private EditText passwordEditText;
    private TextView mBtnLogin;
    private TextView mBtnSignUp;
    // Intent
    private Intent intent;
    /**
     * Trimmed field text captured on each login click; both login methods read these fields rather
     * than the views.
     */
    private String inputUsername;
    private String inputPassword;
    // Bmob
    private BmobUser loginUser = new BmobUser();
    // 日志
    private String TAG = LoginActivity.class.getSimpleName();

    // onCreate 函数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Bmob is initialized before initView, since a login click calls into Bmob.
        Bmob.initialize(this, "YOUR_BMOB_APP_ID");
        initView();
    }

    // 初始化页面
    private void initView() {
        usernameEditText = findViewById(R.id.et_user);
        passwordEditText = findViewById(R.id.et_password);
        // 填入上次登录的用户名（密码不存盘）
        String username = FileUtil.read(this, USER_FILE_NAME);
        // If FileUtil.read gives null because no name was saved, the field is left empty.
        if (username != null) {
            usernameEditText.setText(username);
        }
        // 登录按钮的处理
        mBtnLogin = findViewById(R.id.main_btn_login);
        mBtnSignUp = findViewById(R.id.main_btn_signup);
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputUsername = usernameEditText.getText().toString().trim();
                inputPassword = passwordEditText.getText().toString().trim();
                // Both values are trimmed first, so input made only of spaces counts as empty and
                // no request is made.
                if (inputUsername.isEmpty() || inputPassword.isEmpty()) {
                    toast("请输入账号或者密码信息");
                } else {
                    try {
                        login_in();
                    } catch (Exception ex) {
                        Log.d(TAG, "!!!!Program error!!!" + ex.getMessage());
                        toast("请输入正确的账号和密码");
                    }
                }
            }
        });

        mBtnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入注册界面
                Intent intent_SignUp = new Intent(LoginActivity.this, SignUpActivity.class);
                startActivity(intent_SignUp);
            }
        });

    }

    // 处理登录
    private void login_in(){
        loginUser.setUsername(inputUsername);
        loginUser.setPassword(inputPassword);
        loginUser.login(new SaveListener<BmobUser>() {
            @Override
            public void done(BmobUser bmobUser, BmobException e) {
                // Any error, whatever its cause, falls through to the email attempt, so a wrong
                // password is sent twice before the user sees a message.
                if (e == null) {
                    // 存入缓存文件（只存用户名，删去旧版本存下的明文密码）
                    FileUtil.dump(LoginActivity.this,
                            USER_FILE_NAME, inputUsername);
                    FileUtil.removeFile(LoginActivity.this, PASSWORD_FILE_NAME);
                    // 跳转到主界面
                    intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    toast("登录成功");
                } else {
                    login_in_By_Email();
                }
            }
        });
    }

    // 处理邮箱号登录
    private void login_in_By_Email(){
        // Clearing the username keeps the value from the failed attempt out of this request, so
        // the account is matched by email and password.
        loginUser.setUsername(null);
        loginUser.setEmail(inputUsername);
        loginUser.setPassword(inputPassword);
        loginUser.login(new SaveListener<BmobUser>() {
            @Override
            public void done(BmobUser bmobUser, BmobException e) {
                if (e == null) {
                    // 跳转到主界面
                    intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    toast("登录成功");
                } else {
                    // Only this second failure is shown; the first attempt's error is never
                    // reported.
                    toast(e.getMessage());
                    Log.d(TAG, e.getMessage());
                }
            }
        });
    }

    public void toast(String t) {
        Toast.makeText(this, t, Toast.LENGTH_SHORT).show();
    }
}
