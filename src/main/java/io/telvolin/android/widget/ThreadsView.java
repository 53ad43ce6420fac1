/*
 * Shows a topic's threads in a RecyclerView that this FrameLayout creates and fills entirely. One
 * list, mItems, is the adapter's data: at most one question list at index 0 as a header, then
 * placeholder rows, then threads, and each item's class picks its row type. setData replaces
 * everything, addData and showTempItem insert just below the header, and removeTempItems drops
 * placeholders; each of them tells the adapter what changed. bindThread rebuilds a thread row on
 * every bind, and the like and comment taps read the stored actions only when they happen, so
 * actions set after binding still apply.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.telvolin.android.R;
import io.telvolin.android.model.MediaType;
import io.telvolin.android.model.ThreadPlaceHolderData;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.telvolin.domain.model.project.activities.QuestionsData;
import io.telvolin.domain.model.project.activities.TopicData;
import io.telvolin.domain.model.project.threads.ColumnData;
import io.telvolin.domain.model.project.threads.FileData;
import io.telvolin.domain.model.project.threads.QuestionResponsesData;
import io.telvolin.domain.model.project.threads.ResponseData;
import io.telvolin.domain.model.project.threads.ThreadData;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic's threads in a list: the topic's questions on top, placeholder rows for responses still
 * being sent, then each member's thread with its responses (text, media, kanban columns), its
 * like and its comment panel.
 */
public class ThreadsView extends FrameLayout {

    /**
     * These are the row types. getItemViewType returns HEADER for any item that is neither a
     * thread nor a placeholder, which is the question list.
     */
    private static final int HEADER = 0;
    private static final int THREAD = 1;
    private static final int PLACEHOLDER = 2;

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLinearLayoutManager;
    /**
     * The adapter reads mItems directly, so every change to the list must be followed by a notify
     * call on it.
     */
    private final ThreadsAdapter mAdapter = new ThreadsAdapter();
    /**
     * The questions (a List) if any, the placeholders, then the threads.
     */
    private final List<Object> mItems = new ArrayList<>();
    /**
     * While this is null, every thread shows its like.
     */
    @Nullable
    private TopicData mTopicData;
    @Nullable
    private Consumer<Integer> mOnCommentPanelClicked;
    @Nullable
    private BiConsumer<Integer, LikeView.LikeObserver> mOnLikeClicked;

    public ThreadsView(@NonNull Context context) {
        // Delegates with no attributes, so both constructors build the same list.
        this(context, null);
    }

    public ThreadsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mLinearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        addView(mRecyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @NonNull
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @NonNull
    public LinearLayoutManager getLinearLayoutManager() {
        return mLinearLayoutManager;
    }

    /**
     * The actions of a thread's comment panel (its id) and of its like; null ones do nothing. Its
     * only caller passes no action for a tap on the media, so none is kept.
     */
    public void setCommentActions(@Nullable Consumer<Integer> onCommentPanelClicked,
                                  @Nullable BiConsumer<List<FileData>, Integer> onMediaClicked,
                                  @Nullable BiConsumer<Integer, LikeView.LikeObserver> onLikeClicked) {
        mOnCommentPanelClicked = onCommentPanelClicked;
        mOnLikeClicked = onLikeClicked;
    }

    /**
     * The topic decides whether threads can be liked.
     */
    public void setTopicData(@Nullable TopicData topicData) {
        mTopicData = topicData;
        // Rebinds every row so that each like view's visibility follows the new topic.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the list, placeholders included.
     */
    public void setData(@Nullable List<QuestionsData> questions, @Nullable List<ThreadData> threads) {
        mItems.clear();
        // The whole question list becomes a single item; an empty or null list adds no header row.
        if (questions != null && !questions.isEmpty()) mItems.add(questions);
        if (threads != null) mItems.addAll(threads);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the thread with the same id, or puts the thread first.
     */
    public void addData(@Nullable ThreadData thread) {
        if (thread == null) return;
        for (int i = 0; i < mItems.size(); i++) {
            Object item = mItems.get(i);
            // Threads match by id alone. Only the first match is replaced, and only that row
            // rebinds.
            if (item instanceof ThreadData && ((ThreadData) item).getThreadId() == thread.getThreadId()) {
                mItems.set(i, thread);
                mAdapter.notifyItemChanged(i);
                return;
            }
        }
        // A new thread goes just below the header, above any placeholders: [questions,
        // placeholder, t1] plus t2 gives [questions, t2, placeholder, t1].
        mItems.add(firstRow(), thread);
        mAdapter.notifyItemInserted(firstRow());
    }

    public void showTempItem(@NonNull ThreadPlaceHolderData placeHolder) {
        // Each new placeholder also lands at the top, above older placeholders and all threads.
        mItems.add(firstRow(), placeHolder);
        mAdapter.notifyItemInserted(firstRow());
    }

    public void removeTempItems() {
        // Walking backward keeps each removal from shifting the indexes still to be checked.
        for (int i = mItems.size() - 1; i >= 0; i--) {
            if (mItems.get(i) instanceof ThreadPlaceHolderData) mItems.remove(i);
        }
        mAdapter.notifyDataSetChanged();
    }

    private int firstRow() {
        // Returns 1 when a question header is present, so inserts stay below it, and 0 otherwise,
        // including for an empty list.
        return !mItems.isEmpty() && mItems.get(0) instanceof List ? 1 : 0;
    }

    private void bindThread(@NonNull View view, @NonNull ThreadData thread) {
        Context context = getContext();
        TextView author = view.findViewById(R.id.tvAuthor);
        author.setText(context.getString(R.string.timeline_posted_by, thread.getAuthorName(), thread.getPostedDate()));

        LinearLayout content = view.findViewById(R.id.llContent);
        // Recycled rows keep their old children, so the content is cleared before the responses
        // are added again.
        content.removeAllViews();
        if (thread.getQuestionResponses() != null) {
            for (QuestionResponsesData question : thread.getQuestionResponses()) {
                // Question text is bold and responses are plain; empty texts make no view at all.
                addText(content, question.getQuestionText(), true);
                if (question.getResponses() == null) continue;
                for (ResponseData response : question.getResponses()) {
                    addText(content, response.getResponseText(), false);
                    addMedia(content, response.getFiles());
                    addKanban(content, response.getColumns());
                }
            }
        }

        LikeView like = view.findViewById(R.id.likeView);
        // The like is hidden only when a topic is set and that topic disables likes.
        like.setVisibility(mTopicData == null || mTopicData.isEnableLike() ? VISIBLE : GONE);
        // The action is read at tap time, so a null action makes the tap do nothing.
        like.setLike(thread.getThreadId(), thread.getLikeCount(), thread.isLiked(), (id, observer) -> {
            if (mOnLikeClicked != null) mOnLikeClicked.accept(id, observer);
        });

        TextView comments = view.findViewById(R.id.tvComments);
        // Null replies count as zero comments.
        int replies = thread.getReplies() == null ? 0 : thread.getReplies().size();
        comments.setText(context.getString(R.string.threads_comments, replies));
        comments.setOnClickListener(v -> {
            // Consumer.accept may throw, so the failure is logged instead of escaping the click
            // listener.
            try {
                if (mOnCommentPanelClicked != null) mOnCommentPanelClicked.accept(thread.getThreadId());
            } catch (Exception e) {
                Timber.e(e);
            }
        });
    }

    private void addText(@NonNull LinearLayout content, @Nullable String text, boolean bold) {
        // Null or empty text adds nothing.
        if (TextUtils.isEmpty(text)) return;
        TextView view = new TextView(getContext());
        view.setText(text);
        // Keeps the current typeface and adds bold to it.
        if (bold) view.setTypeface(view.getTypeface(), Typeface.BOLD);
        content.addView(view);
    }

    /**
     * A picture per file: an image itself, a video by its thumbnail.
     */
    private void addMedia(@NonNull LinearLayout content, @Nullable List<FileData> files) {
        if (files == null) return;
        // Each picture takes the full width and this fixed height, cropped to fill it.
        int height = getResources().getDimensionPixelSize(R.dimen.thread_media_height);
        for (FileData file : files) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(MediaType.getMediaTypeString(file.getType()));
            content.addView(image, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
            // Videos show their thumbnail image; every other type shows its file path.
            Glide.with(image).load(file.getType() == MediaType.VIDEO ? file.getVideoThumbnail() : file.getFilePath())
                    .into(image);
        }
    }

    /**
     * Each column's title, then its cards.
     */
    private void addKanban(@NonNull LinearLayout content, @Nullable List<ColumnData> columns) {
        if (columns == null) return;
        for (ColumnData column : columns) {
            addText(content, column.getColumnText(), true);
            // A column's cards become one text with one card per line. A column without items
            // gives an empty text and so adds no line.
            List<String> cards = new ArrayList<>();
            if (column.getItems() != null) {
                for (QuestionOptionsData card : column.getItems()) {
                    cards.add(getContext().getString(R.string.threads_kanban_card, card.getOptionText()));
                }
            }
            addText(content, TextUtils.join("\n", cards), false);
        }
    }

    /**
     * Binds mItems as they stand and keeps no copy of its own.
     */
    private class ThreadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            Object item = mItems.get(position);
            return item instanceof ThreadData ? THREAD : item instanceof ThreadPlaceHolderData ? PLACEHOLDER : HEADER;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // Thread rows come from a layout, while header and placeholder rows are padded
            // vertical LinearLayouts built here.
            if (viewType == THREAD) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thread, parent, false);
            } else {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                int padding = getResources().getDimensionPixelSize(R.dimen.thread_padding);
                row.setPadding(padding, padding, padding, padding);
                // The placeholder text is set once here because binding fills only headers.
                // Separate view types keep a header row from being reused as a placeholder and
                // showing questions.
                if (viewType == PLACEHOLDER) addText(row, getContext().getString(R.string.threads_sending), false);
                view = row;
            }
            // A bare holder: each bind looks its views up by id or casts itemView again.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object item = mItems.get(position);
            if (item instanceof ThreadData) {
                bindThread(holder.itemView, (ThreadData) item);
            } else if (item instanceof List) {
                LinearLayout header = (LinearLayout) holder.itemView;
                // Cleared first so that a recycled header does not repeat earlier questions.
                header.removeAllViews();
                // The only List in mItems is the question list from setData, which makes this cast
                // hold.
                for (QuestionsData question : (List<QuestionsData>) item) {
                    addText(header, question.getQuestionText(), true);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
