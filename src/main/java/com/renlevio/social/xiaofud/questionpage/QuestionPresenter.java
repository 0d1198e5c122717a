/*
 * Passes question page requests from the view to a QuestionModel it creates for itself, and sends
 * results back to the view. Next and previous are the current id plus or minus one, so from id 5
 * they ask for 6 or 4, with no bound checked here. questionCallback shows the question, or a
 * message when it is null.
 */
package com.renlevio.social.xiaofud.questionpage;

import com.renlevio.social.xiaofud.questionpage.bean.Question;

public class QuestionPresenter implements QuestionPageContract.QuestionPresenter {
    private QuestionPageContract.QuestionView questionView;
    private QuestionPageContract.QuestionModel model;

    public QuestionPresenter(QuestionPageContract.QuestionView view) {
        this.questionView = view;
        this.model = new QuestionModel();
    }

    @Override
    public void loadNextQuestion(String type, int currentID) {
        model.loadQuestionByID(type, currentID + 1, this);
    }

    @Override
    public void loadPrevQuestion(String type, int currentID) {
        model.loadQuestionByID(type, currentID - 1, this);
    }

    /**
     * Question null check
     * @param question target question
     */
    @Override
    public void questionCallback(Question question) {
        // A null question, such as a successful response with no data, becomes a message instead
        // of a call to displayQuestion.
        if (question == null) {
            questionView.showMessage("已经是最前/最后的题目了");
        } else {
            questionView.displayQuestion(question);
        }
    }

    @Override
    public void showMessage(String message) {
        questionView.showMessage(message);
    }

    @Override
    public void loadQuestionByID(String type, int id) {
        model.loadQuestionByID(type, id, this);
    }
}
