/*
 * Retrofit endpoint that fetches the QuestionInfo counts, wrapped in BaseResponse.
 */
package com.renlevio.social.xiaofud.apis;

import com.renlevio.social.xiaofud.pojo.BaseResponse;
import com.renlevio.social.xiaofud.pojo.QuestionInfo;

import retrofit2.Call;
import retrofit2.http.GET;

public interface InfoAPI {
    @GET("/api/io/info")
    Call<BaseResponse<QuestionInfo>> getInfo();
}
