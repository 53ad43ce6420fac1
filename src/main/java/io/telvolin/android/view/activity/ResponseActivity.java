/*
 * Hosts the response screen. The intent carries topic, discussion and question ids, and on a first
 * creation they go to a new ResponseFragment shown through BaseNavigator. The fragment sets the
 * toolbar title through showTitle and reports problems through showError. Activity results that
 * the activity requested itself are passed on by hand to the fragment in R.id.content.
 */
package io.telvolin.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Toast;

import io.telvolin.android.R;
import io.telvolin.android.navigation.BaseNavigator;
import io.telvolin.android.view.AcResponseView;
import io.telvolin.android.view.fragment.response.ResponseFragment;

/**
 * Answering a topic's questions; a question id opens that question at once.
 */
public class ResponseActivity extends AppCompatActivity implements AcResponseView {

    private static final String TOPIC_ID = "topicId";
    private static final String DISCUSSION_ID = "discussionId";
    private static final String QUESTION_ID = "questionId";

    private Toolbar mToolbar;

    public static Intent create(@NonNull Context context, int topicId, int discussionId, int questionId) {
        return new Intent(context, ResponseActivity.class)
                .putExtra(TOPIC_ID, topicId)
                .putExtra(DISCUSSION_ID, discussionId)
                .putExtra(QUESTION_ID, questionId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_response);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(v -> finish());
        // Only on a first creation: after a recreation the fragment manager restores the existing
        // fragment, and showing another would add a second one. A missing extra reads as 0.
        if (savedInstanceState == null) {
            showQuestionsFragment(getIntent().getIntExtra(TOPIC_ID, 0),
                    getIntent().getIntExtra(DISCUSSION_ID, 0), getIntent().getIntExtra(QUESTION_ID, 0));
        }
    }

    @Override
    public void showQuestionsFragment(int topicId, int discussionId, int questionId) {
        new BaseNavigator(this).showFragment(ResponseFragment.newInstance(topicId, discussionId, questionId));
    }

    public void showTitle(@Nullable String title) {
        mToolbar.setTitle(title);
    }

    /**
     * Shows a non-empty message.
     */
    public void showError(@Nullable String message) {
        if (!TextUtils.isEmpty(message)) Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * A result asked for by the activity on the answers' behalf (the audio recorder) goes on to
     * them; the fragment's own requests reach it through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment answers = getSupportFragmentManager().findFragmentById(R.id.content);
        // The support FragmentActivity returns results for a fragment's own requests with that
        // fragment's index in the upper 16 bits, and super routes those. Only codes with those
        // bits clear, which the activity requested, are forwarded here, so no result reaches the
        // fragment twice. For example, 0x00010005 is left to super, while 5 is forwarded.
        if ((requestCode & 0xffff0000) == 0 && answers != null) {
            answers.onActivityResult(requestCode, resultCode, data);
        }
    }
}
