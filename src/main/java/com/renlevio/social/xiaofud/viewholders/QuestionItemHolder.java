/*
 * RecyclerView holder for one question card: it inflates question_item without attaching it to the
 * parent, leaving attachment to the RecyclerView, and caches the card's question text, answer text
 * and remove label so an adapter can fill and wire them without repeated lookups.
 */
package com.renlevio.social.xiaofud.viewholders;

import renlevio.socialsubjectsystem.R;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class QuestionItemHolder extends RecyclerView.ViewHolder{

    private TextView questionText;
    private TextView answerText;
    private CardView questionCardView;
    private TextView removeTextView;

    public QuestionItemHolder(LayoutInflater inflater,ViewGroup group){
        this(inflater.inflate(R.layout.question_item,group,false));
    }

    public QuestionItemHolder (View view){
        super(view);
        questionCardView = view.findViewById(R.id.questionCardView);
        // The three text views are searched for inside the card, so the layout must nest them
        // within questionCardView or these fields end up null.
        questionText = questionCardView.findViewById(R.id.questionText);
        answerText = questionCardView.findViewById(R.id.answerText);
        removeTextView = questionCardView.findViewById(R.id.removeQuestion);
    }

    public TextView getQuestionText() {
        return questionText;
    }

    public TextView getAnswerText() {
        return answerText;
    }

    public CardView getQuestionCardView() {
        return questionCardView;
    }

    public TextView getRemoveTextView() {
        return removeTextView;
    }
}
