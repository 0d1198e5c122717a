/*
 * Bmob user record extended with quiz-progress and avatar fields, each exposed through a plain
 * getter and setter with no checks. SignUpActivity sets correct_count to 0 and random_avatar to a
 * number from 1 to 10 before signing up, while BmobUser supplies the standard account fields. The
 * five solved fields and avatar_url are only stored and returned here.
 */
package com.renlevio.social.bee;

import cn.bmob.v3.BmobUser;

import java.lang.reflect.Array;

public class User extends BmobUser {
    // 正确解决数
    private Number correct_count;
    // 解决过的问题
    private Array solved_A;
    private Array solved_B;
    private Array solved_C;
    private Array solved_D;
    private Array solved_E;
    // 用户头像
    private String avatar_url;
    /**
     * A primitive int, so it reads 0 until set; SignUpActivity sets values from 1 to 10.
     */
    private int random_avatar;

    public Number getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(Number correct_count) {
        this.correct_count = correct_count;
    }

    public Array getSolved_A() {
        return solved_A;
    }

    public void setSolved_A(Array solved_A) {
        this.solved_A = solved_A;
    }

    public Array getSolved_B() {
        return solved_B;
    }

    public void setSolved_B(Array solved_B) {
        this.solved_B = solved_B;
    }

    public Array getSolved_C() {
        return solved_C;
    }

    public void setSolved_C(Array solved_C) {
        this.solved_C = solved_C;
    }

    public Array getSolved_D() {
        return solved_D;
    }

    public void setSolved_D(Array solved_D) {
        this.solved_D = solved_D;
    }

    public Array getSolved_E() {
        return solved_E;
    }

    public void setSolved_E(Array solved_E) {
        this.solved_E = solved_E;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setRandom_avatar(int random_avatar) {
        this.random_avatar = random_avatar;
    }

    public int getRandom_avatar() {
        return random_avatar;
    }
}
