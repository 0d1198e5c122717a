/*
 * Home screen: it inflates main_page, puts a PracticeFragment into practiceContainer only on a
 * fresh start, and fills the savedQuestionList RecyclerView with saved questions. onCreate gives
 * the list its layout manager once. onResume rebuilds the list's contents each time from the files
 * that a LocalQuestionModel over "SAVED_QUESTION" names.
 */
package com.renlevio.social.bee;

import renlevio.socialsubjectsystem.R;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renlevio.social.xiaofud.adapters.SavedQuestionAdapter;
import com.renlevio.social.xiaofud.questionpage.LocalQuestionModel;
import com.renlevio.social.xiaofud.questionpage.bean.Question;

import java.util.ArrayList;

/**
 * 主界面: 上面是五门练习, 下面是收藏的题目
 */
public class MainActivity extends AppCompatActivity {
    private RecyclerView savedQuestionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page);
        // 重建时Fragment由系统恢复
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.practiceContainer, new PracticeFragment())
                    .commit();
        }
        savedQuestionList = findViewById(R.id.savedQuestionList);
        savedQuestionList.setLayoutManager(new LinearLayoutManager(this));
    }

    // 每次回到主界面都重新读取收藏
    @Override
    protected void onResume() {
        super.onResume();
        LocalQuestionModel localQuestionModel = new LocalQuestionModel(this, "SAVED_QUESTION");
        ArrayList<Question> questions = new ArrayList<>();
        for (String filename : localQuestionModel.loadQuestionFilenames()) {
            questions.add(localQuestionModel.loadQuestion(filename));
        }
        // A new adapter replaces the old one on each resume and gets the model as well. In
        // QuizTest, pressing a card's remove button deletes the saved file through it.
        savedQuestionList.setAdapter(new SavedQuestionAdapter(questions, localQuestionModel));
    }
}
