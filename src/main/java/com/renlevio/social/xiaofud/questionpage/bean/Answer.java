package com.renlevio.social.xiaofud.questionpage.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one option of a question; isRight is 1 for a right option.
 */
public class Answer {
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("isRight")
    @Expose
    private Integer isRight;

    public String getText() {
        return text;
    }

    public Integer getIsRight() {
        return isRight;
    }
}
