/*
 * Holds one lazily built Retrofit instance that the API interfaces share, set up with the base
 * address and a Gson converter.
 */
package com.renlevio.social.xiaofud.mainretrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QuestionRetrofit {
    /**
     * The quiz.api system property sets the base address and a built-in default is used when it is
     * absent. Retrofit requires the value to end with a slash.
     */
    public final static String API_ADDRESS = System.getProperty("quiz.api", "https://www.quiz-server.example/");

    private static Retrofit RETROFIT;

    public static Retrofit getInstance() {
        if (RETROFIT == null) {
            RETROFIT = new Retrofit.Builder()
                    .baseUrl(API_ADDRESS)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return RETROFIT;
    }
}
