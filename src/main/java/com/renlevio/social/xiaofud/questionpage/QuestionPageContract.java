/*
 * Links the question page in a view, presenter and model shape. The view shows a question or a
 * message. The model fetches a question by subject type and id and answers through the presenter
 * it receives, and the presenter turns view requests into model calls and model results into view
 * updates.
 */
package com.renlevio.social.xiaofud.questionpage;

import com.renlevio.social.xiaofud.questionpage.bean.Question;

public interface QuestionPageContract {

    public interface QuestionView {
        void displayQuestion(Question question);
        void showMessage(String text);
    }

    public interface QuestionModel {
        void loadQuestionByID(String type, int id, QuestionPresenter presenter);
    }

    public interface QuestionPresenter {
        void questionCallback(Question question);
        void loadQuestionByID(String type, int id);
        void loadNextQuestion(String type, int currentID);
        void loadPrevQuestion(String type, int currentID);
        void showMessage(String msg);
    }
}
