/*
 * Network side of the question page. loadQuestionByID builds a QuestionApi from the shared
 * Retrofit, enqueues an asynchronous request and reports back through the presenter it was given.
 * A successful HTTP response passes the body's data, which may be null, to questionCallback. HTTP
 * 429, other error codes and network failures go to showMessage instead.
 */
package com.renlevio.social.xiaofud.questionpage;

import com.renlevio.social.xiaofud.apis.QuestionApi;
import com.renlevio.social.xiaofud.mainretrofit.QuestionRetrofit;
import com.renlevio.social.xiaofud.pojo.BaseResponse;
import com.renlevio.social.xiaofud.questionpage.bean.Question;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionModel implements QuestionPageContract.QuestionModel {
    private QuestionApi questionApi;

    /**
     * Load target question from remote server
     * @param type: subject type of target question
     * @param id: question id of target question
     */
    @Override
    public void loadQuestionByID(String type, int id, final QuestionPageContract.QuestionPresenter presenter) {
        // The API proxy is rebuilt on every call, and the field keeps only the latest one.
        questionApi = QuestionRetrofit.getInstance().create(QuestionApi.class);
        Call<BaseResponse<Question>> questionCall = questionApi.getQuestion(type, id);
        questionCall.enqueue(new Callback<BaseResponse<Question>>() {
            @Override
            public void onResponse(Call<BaseResponse<Question>> call, Response<BaseResponse<Question>> response) {
                // isSuccessful covers status codes 200 to 299.
                if (response.isSuccessful()) {
                    Question question = response.body().getData();
                    presenter.questionCallback(question);
                } else if (response.code() == 429) {
                    // too many requests
                    presenter.showMessage("请放慢速度~");
                } else {
                    presenter.showMessage("错误 Code: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Question>> call, Throwable t) {
                // A failure sends two messages one after the other: a fixed notice, then the
                // throwable's text.
                presenter.showMessage("网络连接错误");
                presenter.showMessage("Error: " + t.toString());
            }
        });
    }
}
