/*
 * Shows saved questions in a RecyclerView, one row per Question, and lets the user delete a row.
 * onBindViewHolder builds the question line and an HTML answer list, then wires the row's remove
 * view to LocalQuestionModel.removeQuestion. The shared questions list is shrunk and the row
 * animated out only when that storage call reports success, so the list on screen follows what is
 * stored.
 */
package com.renlevio.social.xiaofud.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevio.social.xiaofud.questionpage.LocalQuestionModel;
import com.renlevio.social.xiaofud.questionpage.bean.Answer;
import com.renlevio.social.xiaofud.questionpage.bean.Question;
import com.renlevio.social.xiaofud.util.NameTable;
import com.renlevio.social.xiaofud.viewholders.QuestionItemHolder;

import java.util.List;

public class SavedQuestionAdapter extends RecyclerView.Adapter<QuestionItemHolder> {
    private List<Question> questions;
    private LocalQuestionModel localQuestionModel;

    public SavedQuestionAdapter(List<Question> questions, LocalQuestionModel localQuestionModel) {
        this.questions = questions;
        this.localQuestionModel = localQuestionModel;
    }

    @Override
    public QuestionItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new QuestionItemHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup);
    }

    @Override
    public void onBindViewHolder(final QuestionItemHolder holder, int position) {
        final Question question = questions.get(position);
        // The header is the subject name from NameTable in parentheses, then the id, a dot and the
        // question text, so id 12 gives "(…) 12.…".
        String questionContent = "(" + NameTable.getName(question.getSubject()) + ") "
                + question.getId() + "." + question.getQuestion();
        holder.getQuestionText().setText(questionContent);
        String answerText = "<br />";
        // Answers are lettered by incrementing a char from 'A', so the third answer gets 'C'. An
        // answer whose isRight is 1 is wrapped in bold, coloured font tags, and Html.fromHtml
        // turns the whole string into styled text.
        char c = 'A';
        for (Answer answer : question.getAnswer()) {
            if (answer.getIsRight() == 1) {
                answerText += "<strong><font color=#4682B4>" + c + "." + answer.getText() + "</font></strong><br />";
            } else {
                answerText += c + "." + answer.getText() + "<br />";
            }
            c++;
        }
        holder.getAnswerText().setText(Html.fromHtml(answerText));
        holder.getRemoveTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Storage is updated first; if removal fails, the row stays where it is.
               boolean isSuccessful = localQuestionModel.removeQuestion(question);
               if (isSuccessful) {
                   // The position is read when the click happens rather than at bind time, because
                   // earlier removals shift the rows below them.
                   questions.remove(holder.getAdapterPosition());
                   notifyItemRemoved(holder.getAdapterPosition());
               }
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }
}
