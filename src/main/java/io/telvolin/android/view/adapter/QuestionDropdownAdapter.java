/*
 * Shows question options in a dropdown where the first entry is drawn grey and cannot be picked.
 * getView builds each row from the option list passed to the constructor. It greys out position 0
 * and gives every other row the text color resource. getDropDownView reuses getView, so the closed
 * and open states render alike, and isEnabled refuses selection at position 0.
 */
package io.telvolin.android.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import io.telvolin.android.R;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;

import java.util.List;

public class QuestionDropdownAdapter extends ArrayAdapter<QuestionOptionsData> {

    private List<QuestionOptionsData> mQuestionOptionsData;

    public QuestionDropdownAdapter(@NonNull Context context, int resource, @NonNull List<QuestionOptionsData> questionOptionsData) {
        super(context, resource, questionOptionsData);
        mQuestionOptionsData = questionOptionsData;
    }

    @SuppressLint("ViewHolder")
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        QuestionOptionsData questionOptionsData = mQuestionOptionsData.get(position);
        // convertView is never reused; a fresh row is inflated on every call, for both the closed
        // view and each dropdown row.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_dropdown_adapter, null);
        TextView textView = view.findViewById(R.id.tvDropdownItemText);
        textView.setText(questionOptionsData.getOptionText());
        if (position == 0) {
            textView.setTextColor(Color.GRAY);
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.colorHatchtankText));
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }
}
