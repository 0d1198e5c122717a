package com.renlevio.social.xiaofud.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the server's wrapper: the payload stands under the key "data".
 */
public class BaseResponse<T> {
    @SerializedName("data")
    @Expose
    private T data;

    public T getData() {
        return data;
    }
}
