/*
 * Shows five subject practice buttons and relabels them with per-subject values fetched from a
 * server. onCreateView inflates the layout, binds the buttons in initView, then starts the
 * asynchronous getQuestionInfo request, whose callback writes the new labels. Each button's
 * listener passes its subject to QuestionActivity through that class's static SUBJECT and
 * CURRENT_ID fields rather than Intent extras. CURRENT_ID is reset to 0 and SUBJECT is set before
 * startActivity, so both already hold the new values when the activity is created.
 */
package com.renlevio.social.bee;

import renlevio.socialsubjectsystem.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.renlevio.social.xiaofud.apis.InfoAPI;
import com.renlevio.social.xiaofud.mainretrofit.QuestionRetrofit;
import com.renlevio.social.xiaofud.pojo.BaseResponse;
import com.renlevio.social.xiaofud.pojo.QuestionInfo;
import com.renlevio.social.xiaofud.questionpage.activities.QuestionActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PracticeFragment extends Fragment {

    //五门练习
    private Button fljc;
    private Button sxdd;
    private Button mzdsx;
    private Button mkszy;
    private Button zgjds;

    //根视图
    private View rootView;

    //创建Fragment视图
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.activity_main, container, false);
        // initView must run before getQuestionInfo, because the response callback writes to the
        // buttons that initView assigns.
        initView();
        //获取各科练习题目信息
        getQuestionInfo();

        return rootView;
    }

    private void initView() {
        //五门科目练习
        fljc = rootView.findViewById(R.id.fljc);
        sxdd = rootView.findViewById(R.id.sxdd);
        mzdsx = rootView.findViewById(R.id.mzdsx);
        mkszy = rootView.findViewById(R.id.mkszy);
        zgjds = rootView.findViewById(R.id.zgjds);

        //五门科目练习Intent
        fljc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionActivity.CURRENT_ID=0;//信息归零
                // This string is the subject key; adding a subject means copying this listener
                // with its own button and code.
                QuestionActivity.SUBJECT="fljc";
                Intent intent = new Intent(getContext(), QuestionActivity.class);
                startActivity(intent);
            }
        });
        sxdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionActivity.CURRENT_ID=0;//信息归零
                QuestionActivity.SUBJECT="sxdd";
                Intent intent = new Intent(getContext(), QuestionActivity.class);
                startActivity(intent);
            }
        });
        mzdsx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionActivity.CURRENT_ID=0;//信息归零
                QuestionActivity.SUBJECT="mzdsx";
                Intent intent = new Intent(getContext(), QuestionActivity.class);
                startActivity(intent);
            }
        });
        mkszy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionActivity.CURRENT_ID=0;//信息归零
                QuestionActivity.SUBJECT="mkszy";
                Intent intent = new Intent(getContext(), QuestionActivity.class);
                startActivity(intent);
            }
        });
        zgjds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionActivity.CURRENT_ID=0;//信息归零
                QuestionActivity.SUBJECT="zgjds";
                Intent intent = new Intent(getContext(), QuestionActivity.class);
                startActivity(intent);
            }
        });
    }
    //初始化练习题目的解决信息
    private void getQuestionInfo() {
        // Builds an InfoAPI client from QuestionRetrofit's shared instance each time this runs.
        InfoAPI infoAPI = QuestionRetrofit.getInstance().create(InfoAPI.class);
        Log.d("INFOAPI","开始获取");
        // enqueue runs the request in the background and reports through this callback, so
        // onCreateView returns before the labels change.
        infoAPI.getInfo().enqueue(new Callback<BaseResponse<QuestionInfo>>() {
            @Override
            public void onResponse(Call<BaseResponse<QuestionInfo>> call, Response<BaseResponse<QuestionInfo>> response) {
                // isSuccessful is true only for HTTP statuses 200–299; any other status goes to
                // the else branch, where, for example, a 404 shows a toast reading "404".
                if (response.isSuccessful()) {
                    QuestionInfo questionInfo = response.body().getData();
                    // Each label is a subject name followed by whatever the matching QuestionInfo
                    // getter returns, joined as text.
                    fljc.setText("法律基础: " + questionInfo.getFljc());
                    sxdd.setText("思修道德: " + questionInfo.getSxdd());
                    mzdsx.setText("毛泽东思想: " + questionInfo.getMzdsx());
                    mkszy.setText("马克思主义: " + questionInfo.getMkszy());
                    zgjds.setText("中国近代史: " + questionInfo.getZgjds());
                } else {
                    Toast.makeText(getActivity(), "" + response.code(), Toast.LENGTH_SHORT).show();
                    Log.d("INFOAPI", "访问出错: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<QuestionInfo>> call, Throwable t) {
                // Network or parsing failures are only logged, and the buttons keep their layout
                // text.
                Log.d("INFOAPI", t.toString());
            }
        });
    }
}
