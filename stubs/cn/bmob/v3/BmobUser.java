// Stand-in for the Bmob sign-in service, which no registry serves: it keeps the users signed up
// in this run in memory and answers on the caller's thread.
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import java.util.HashMap;
import java.util.Map;

public class BmobUser {
    private static final Map<String, BmobUser> USERS = new HashMap<>();

    private String username;
    private String password;
    private String email;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /** Refuses a username that is taken. */
    @SuppressWarnings("unchecked")
    public <T> void signUp(SaveListener<T> listener) {
        if (USERS.containsKey(username)) {
            listener.done(null, new BmobException("用户名已存在: " + username));
            return;
        }
        USERS.put(username, this);
        listener.done((T) this, null);
    }

    /** Succeeds when the username, or the e-mail when no username is set, names a signed-up user with this password. */
    @SuppressWarnings("unchecked")
    public <T> void login(SaveListener<T> listener) {
        BmobUser found = null;
        if (username != null) {
            found = USERS.get(username);
        } else if (email != null) {
            for (BmobUser user : USERS.values()) {
                if (email.equals(user.email)) {
                    found = user;
                }
            }
        }
        if (found != null && found.password.equals(password)) {
            listener.done((T) found, null);
        } else {
            listener.done(null, new BmobException("用户名或密码不正确"));
        }
    }
}
