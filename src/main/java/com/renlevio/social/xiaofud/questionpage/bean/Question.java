package com.renlevio.social.xiaofud.questionpage.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one question, as the server sends it and as it is saved on the device.
 */
public class Question {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answer")
    @Expose
    private List<Answer> answer;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getQuestion() {
        return question;
    }

    public List<Answer> getAnswer() {
        return answer;
    }
}
