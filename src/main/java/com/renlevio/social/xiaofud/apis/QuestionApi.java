/*
 * Retrofit endpoint that fetches one Question by subject type and numeric id, sent as the type and
 * id query parameters.
 */
package com.renlevio.social.xiaofud.apis;

import com.renlevio.social.xiaofud.pojo.BaseResponse;
import com.renlevio.social.xiaofud.questionpage.bean.Question;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QuestionApi {
    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path.
     */
    @GET("api/io/question")
    Call<BaseResponse<Question>> getQuestion(@Query("type") String type,
                                             @Query("id") int id);
}
