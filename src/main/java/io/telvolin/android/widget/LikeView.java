package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import io.reactivex.functions.BiConsumer;
import io.telvolin.android.R;
import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.domain.model.project.threads.DoLikeData;
import timber.log.Timber;

/**
 * The like count of a thread or reply, marked (selected) when the member likes it. A tap hands
 * the id with a LikeObserver to the like action, which likes it on the server (or takes the like
 * back); the observer shows the server's count.
 */
public class LikeView extends AppCompatTextView {

    private int mId;
    @Nullable
    private BiConsumer<Integer, LikeObserver> mOnLikeClicked;

    public LikeView(@NonNull Context context) {
        this(context, null);
    }

    public LikeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            if (mOnLikeClicked == null) return;
            try {
                mOnLikeClicked.accept(mId, new LikeObserver(mId));
            } catch (Exception e) {
                Timber.e(e);
            }
        });
    }

    public void setLike(int id, int count, boolean liked,
                        @Nullable BiConsumer<Integer, LikeObserver> onLikeClicked) {
        mId = id;
        mOnLikeClicked = onLikeClicked;
        showLike(count, liked);
    }

    private void showLike(int count, boolean liked) {
        setSelected(liked);
        setText(getContext().getString(liked ? R.string.threads_liked : R.string.threads_not_liked, count));
    }

    /**
     * Shows the server's answer to a like, if this view still shows what was liked.
     */
    public class LikeObserver extends ErrorsObserver<DoLikeData> {

        private final int mLikedId;

        LikeObserver(int likedId) {
            mLikedId = likedId;
        }

        @Override
        public void onNext(@NonNull DoLikeData result) {
            if (mLikedId == mId) showLike(result.getLikeCount(), result.isLiked());
        }
    }
}
