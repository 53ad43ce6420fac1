/*
 * Hosts the comment thread fragment for one topic and thread. Callers build the launch intent with
 * create, or with createFromNotification, which adds FLAG_ACTIVITY_NEW_TASK. onCreate reads both
 * ids back and shows CommentsRespondFragment through BaseNavigator only when both ids are present.
 * Back presses go to the fragment looked up by CommentsRespondFragment's class name.
 */
package io.telvolin.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.android.listener.OnBackPressedListener;
import io.telvolin.android.navigation.BaseNavigator;
import io.telvolin.android.view.fragment.CommentsRespondFragment;

public class CommentActivity extends AppCompatActivity {

    public static final String TOPIC_ID = "topicId";
    public static final String THREAD_ID_EXTRA = "threadId";
    private BaseNavigator mBaseNavigator;

    public static Intent createFromNotification(@NonNull Context context, int topicId, int threadId) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra(TOPIC_ID, topicId);
        intent.putExtra(THREAD_ID_EXTRA, threadId);
        // Android requires NEW_TASK when an activity is started from a non-activity context, such
        // as a notification.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent create(@NonNull Context context, int topicId, int threadId) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra(TOPIC_ID, topicId);
        intent.putExtra(THREAD_ID_EXTRA, threadId);
        return intent;
    }

    @BindView(R.id.content)
    FrameLayout mContentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_comment);
        mBaseNavigator = new BaseNavigator(this);
        if (getIntent() != null) {
            // -1 marks a missing extra, so an intent that lacks either id shows no fragment.
            int topicId = getIntent().getIntExtra(TOPIC_ID, -1);
            int threadId = getIntent().getIntExtra(THREAD_ID_EXTRA, -1);
            if (topicId != -1 && threadId != -1) {
                showComments(topicId, threadId);
            }
        }
    }

    private void showComments(int topicId, int threadId) {
        mBaseNavigator.showFragment(CommentsRespondFragment.newInstance(topicId, threadId));
    }

    @Override
    public void onBackPressed() {
        // The cast assumes that the fragment under this tag implements OnBackPressedListener. When
        // the lookup returns null, default back handling runs.
        OnBackPressedListener listener = (OnBackPressedListener) mBaseNavigator
                .getFragmentByTag(CommentsRespondFragment.class.getName());
        if (listener != null)
            listener.onBackPressed();
        else
            super.onBackPressed();
    }
}
