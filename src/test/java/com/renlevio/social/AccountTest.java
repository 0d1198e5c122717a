/*
 * Robolectric tests of sign-up and login. Each helper launches the activity through onResume,
 * fills its EditTexts and clicks the confirm button, and the checks then read the latest toast,
 * the finishing state or the next started intent. The Bmob stub answers on the calling thread, so
 * results can be checked right after the click with no looper idling. Each test signs up its own
 * name (alice, bob, carol), so a user another test leaves in the stub's static map cannot collide.
 */
package com.renlevio.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renlevio.social.bee.LoginActivity;
import com.renlevio.social.bee.MainActivity;
import com.renlevio.social.bee.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import renlevio.socialsubjectsystem.R;

/** Log in and sign up, through the screens and the Bmob stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static SignUpActivity signUp(String email, String name, String password) {
        SignUpActivity activity = Robolectric.setupActivity(SignUpActivity.class);
        type(activity, R.id.et_signUp_email, email);
        type(activity, R.id.et_signUp_name, name);
        type(activity, R.id.et_signUp_password, password);
        activity.findViewById(R.id.btn_confirm_signup).performClick();
        return activity;
    }

    private static LoginActivity login(String user, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.et_user, user);
        type(activity, R.id.et_password, password);
        activity.findViewById(R.id.main_btn_login).performClick();
        return activity;
    }

    @Test
    public void signUpChecksInputAndRefusesTakenName() {
        // An empty name is reported before the length rule is tried.
        signUp("a@b.cn", "", "12345678");
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        // A seven-character password breaks the eight-or-more rule even though the name is valid.
        signUp("a@b.cn", "alice", "1234567");
        assertEquals("请保证账号长度在1-20, 密码长度8位以上", ShadowToast.getTextOfLatestToast());

        // Success finishes the sign-up screen.
        assertTrue(signUp("a@b.cn", "alice", "12345678").isFinishing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The same name with another e-mail and password is refused. The toast is the app's prefix
        // followed by the stub's exception message, and the screen stays open.
        SignUpActivity again = signUp("c@d.cn", "alice", "87654321");
        assertEquals("创建数据失败：用户名已存在: alice", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void loginOpensMainAndRemembersUser() {
        signUp("bob@b.cn", "bob", "password1");
        LoginActivity first = login("bob", "password1");
        // Robolectric's shadow records the intent that login started instead of launching it.
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        // A new login screen refills the last username but leaves the password blank, and no
        // password file is left on disk.
        LoginActivity second = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("bob", ((EditText) second.findViewById(R.id.et_user)).getText().toString());
        assertEquals("", ((EditText) second.findViewById(R.id.et_password)).getText().toString());
        assertFalse(second.getFileStreamPath(LoginActivity.PASSWORD_FILE_NAME).exists());

        // an e-mail in the name field is tried as the e-mail
        assertEquals(MainActivity.class.getName(),
                shadowOf(login("bob@b.cn", "password1")).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesWrongOrEmptyInput() {
        login("", "x");
        assertEquals("请输入账号或者密码信息", ShadowToast.getTextOfLatestToast());

        signUp("carol@b.cn", "carol", "password1");
        // A wrong password starts no activity and shows the stub's error message unchanged.
        LoginActivity activity = login("carol", "wrong-password");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("用户名或密码不正确", ShadowToast.getTextOfLatestToast());
    }
}
