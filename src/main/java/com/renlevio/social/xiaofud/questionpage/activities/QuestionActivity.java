/*
 * Shows one quiz question of the subject named by the static SUBJECT, with its answer choices and
 * the right ones highlighted, and lets the user step back and forward, jump to a typed ID, and add
 * or remove the question from saved favorites. Loading is handed to a QuestionPresenter that is
 * given this activity as its view, and all screen updates for a question happen in
 * displayQuestion. LocalQuestionModel keeps both the saved questions and the last viewed ID per
 * subject, so onCreate reopens where the user stopped.
 */
package com.renlevio.social.xiaofud.questionpage.activities;

import renlevio.socialsubjectsystem.R;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renlevio.social.xiaofud.questionpage.LocalQuestionModel;
import com.renlevio.social.xiaofud.questionpage.QuestionPageContract;
import com.renlevio.social.xiaofud.questionpage.QuestionPresenter;
import com.renlevio.social.xiaofud.questionpage.bean.Answer;
import com.renlevio.social.xiaofud.questionpage.bean.Question;

public class QuestionActivity extends AppCompatActivity implements QuestionPageContract.QuestionView {

    /**
     * ID of the question on screen, -1 until displayQuestion first runs; the prev and next buttons
     * send it to the presenter as their starting point, and being static it outlives this activity
     * instance.
     */
    public static int CURRENT_ID = -1;
    public static String SUBJECT;

    private EditText questionIDView;
    private TextView questionTextView;
    private TextView questionAnswerView;
    private Button prevButton;
    private Button nextButton;
    private Button gotoButton;
    private Button likeButton;
    /**
     * One store named "SAVED_QUESTION" serves both the favorites and the last-viewed ID for each
     * subject.
     */
    private LocalQuestionModel localQuestionModel = new LocalQuestionModel(this,"SAVED_QUESTION");

    private Question currentQuestion;
    private QuestionPageContract.QuestionPresenter questionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        initView();
        //get last question id
        int lastID = localQuestionModel.loadLastQuestionID(SUBJECT);
        // -1 from the model means no ID was saved for this subject, so the first visit starts at
        // question 1.
        if(lastID == -1)lastID = 1;
        // The listeners set up in initView only use the presenter when clicked, so creating it
        // after initView is fine, but it must exist before this first load.
        questionPresenter = new QuestionPresenter(this);
        //load the last viewed question
        questionPresenter.loadQuestionByID(SUBJECT,lastID);
    }

    private void initView(){
        questionIDView = findViewById(R.id.numberText);
        questionTextView = findViewById(R.id.questionText);
        questionAnswerView = findViewById(R.id.answerText);
        prevButton = findViewById(R.id.prevButton);
        nextButton = findViewById(R.id.nextButton);
        gotoButton = findViewById(R.id.gotoButton);
        likeButton = findViewById(R.id.likeButton);

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionPresenter.loadPrevQuestion(SUBJECT,CURRENT_ID);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionPresenter.loadNextQuestion(SUBJECT,CURRENT_ID);
            }
        });

        gotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is ignored; otherwise the trimmed text is parsed as the question ID
                // to jump to.
                if(!questionIDView.getText().toString().trim().isEmpty()){
                    int id = Integer.valueOf(questionIDView.getText().toString().trim());
                    questionPresenter.loadQuestionByID(SUBJECT,id);
                }
            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing can be saved before a question is shown. The button's current label
                // picks the action: the save label calls saveQuestion, any other label calls
                // removeQuestion. The label flips only when the call succeeds; on failure a toast
                // appears and the label stays.
                if(currentQuestion!=null){
                    if(likeButton.getText().toString().equals("收藏")){
                        if(localQuestionModel.saveQuestion(currentQuestion))
                            likeButton.setText("取消收藏");
                        else
                            Toast.makeText(QuestionActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                    }else{
                        if(localQuestionModel.removeQuestion(currentQuestion))
                            likeButton.setText("收藏");
                        else
                            Toast.makeText(QuestionActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void displayQuestion(Question question) {
        // The like label is set from whether the model already holds this question, so it is right
        // even for questions saved in an earlier session.
        currentQuestion = question;
        if(localQuestionModel.questionExists(question)){
            likeButton.setText("取消收藏");
        } else{
            likeButton.setText("收藏");
        }
        CURRENT_ID = Integer.valueOf(question.getId());
        // Saving the ID on every display is what lets onCreate restore this question next time.
        localQuestionModel.saveLastQuestionID(SUBJECT,CURRENT_ID);
        questionIDView.setText(question.getId());
        String strtemp = CURRENT_ID+"."+question.getQuestion();
        questionTextView.setText(strtemp);
        // Letters come from post-incrementing c, so right and wrong answers share one sequence;
        // for answers marked 0, 1, 0 this builds "<br />A.x<br />", then a bold colored "B.y",
        // then "C.z<br />".
        char c='A';
        strtemp = "<br />";
        for(Answer it : question.getAnswer()){
            if(it.getIsRight().intValue()==1){
                strtemp += "<strong><font color=#4682B4>"+c+++"."+it.getText()+"</font></strong><br />";
            }
            else{
                strtemp += c+++"."+it.getText()+"<br />";
            }
        }
        // Html.fromHtml turns the built markup into styled text so the right answers show bold and
        // colored.
        questionAnswerView.setText(Html.fromHtml(strtemp));
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
