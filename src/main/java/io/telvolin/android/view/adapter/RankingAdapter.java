/*
 * Lists question options as rows the user taps to rank, drawn as text or image rows depending on
 * the mode. Each tap goes through a view holder's onClick, which toggles the option, gives a new
 * selection the next rank and calls updateRankedList. That method collects the selected options,
 * sorts them by rank, reports them to the listener and renumbers them from 1, so ranks stay
 * gapless. Selection and rank live on the QuestionOptionsData objects in mData. setMode must run
 * before rows are created, and setData before taps, because setData sets the limit.
 */
package io.telvolin.android.view.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import io.telvolin.android.R;
import io.telvolin.android.widget.ImageRankingItemView;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {

    /**
     * Row styles for mMode; any value other than IMAGE gives text rows.
     */
    public static final int TEXT = 1, IMAGE = 2;

    @NonNull
    private List<QuestionOptionsData> mData = new ArrayList<>();

    /**
     * mLimit caps how many options may be selected at once. It stays 0 until setData runs, and
     * with 0 isLimit is true, so no new selection is accepted.
     */
    private int mLimit, mMode = TEXT;

    private OnRankingChangeListener mListener;

    @NonNull
    @Override
    public RankingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (getMode() != IMAGE) return new ItemTextViewHolder(getHolderView(viewGroup));
        else return new ItemImageViewHolder(getHolderView(viewGroup));
    }

    @Override
    public void onBindViewHolder(@NonNull RankingViewHolder viewHolder, int position) {
        // RxView installs a click listener on the row, so rebinding a recycled row replaces it
        // with one that carries the new position.
        RxView.clicks(viewHolder.itemView)
                .doOnNext(o -> viewHolder.onClick(position))
                .subscribe();
        viewHolder.bindView(position);
    }

    public void setData(@NonNull List<QuestionOptionsData> data, int limit) {
        mData.clear();
        mData.addAll(data);
        // A limit of zero or less means every option may be ranked, e.g. limit 0 with 5 options
        // gives mLimit 5.
        mLimit = (limit <= 0 ? mData.size() : limit);
        notifyDataSetChanged();
        // Runs after the list is replaced, so options that arrive already selected are renumbered
        // and reported to the listener.
        updateRankedList();
    }

    /**
     * Acts only on the first option whose id is -1. A true flag replaces its text with title, and
     * a false flag deselects it; either way ranks are recomputed. Without such an option nothing
     * changes.
     */
    public void onOtherItemFilled(String title, boolean isSelected) {
        for (QuestionOptionsData data : mData) {
            if (data.getOptionId() == -1) {
                if (isSelected) {
                    data.setOptionText(title);
                    notifyDataSetChanged();
                    updateRankedList();
                } else {
                    data.setSelected(false);
                    notifyDataSetChanged();
                    updateRankedList();
                }
                break;
            }
        }
    }

    public void unselectOther() {
        for (QuestionOptionsData data : mData) {
            if (data.getOptionId() == -1) {
                data.setSelected(false);
                notifyDataSetChanged();
                updateRankedList();
                break;
            }
        }
    }
    public void setRankingChangeListener(OnRankingChangeListener rankingChangeListener) {
        mListener = rankingChangeListener;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        this.mMode = mode;
    }

    @NonNull
    public List<QuestionOptionsData> getRankingList() {
        // Returns the live backing list rather than a snapshot, so changes made through it show up
        // in the rows.
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void reset() {
        for (QuestionOptionsData data : mData) {
            data.setSelected(false);
            data.setCountPosition(null);
        }
        // Clears selection and ranks without calling updateRankedList, so the listener is not told
        // of this change.
        notifyDataSetChanged();
    }

    private QuestionOptionsData getItem(int position) {
        return mData.get(position);
    }

    private View getHolderView(@NonNull ViewGroup viewGroup) {
        View view;
        if (getMode() != IMAGE)
            view = inflate(R.layout.li_ranking_item_text, viewGroup);
        else view = inflate(R.layout.view_inflate_image_ranking_item, viewGroup);
        return view;
    }

    private View inflate(@LayoutRes int resource, @NonNull ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(resource, viewGroup, false);
    }

    private int getSelectedItemsCount() {
        int count = 0;
        for (QuestionOptionsData data : mData) {
            if (data.isSelected()) {
                count++;
            }
        }
        return count;
    }

    private boolean isLimit() {
        return getSelectedItemsCount() >= mLimit;
    }

    private void updateRankedList() {

        Observable.fromIterable(mData)
                .filter(QuestionOptionsData::isSelected)
                .toList()
                .map(this::sort)
                .doOnSuccess(this::update)
                .subscribe();

    }

    private List<QuestionOptionsData> sort(List<QuestionOptionsData> data) {
        List<QuestionOptionsData> list = new ArrayList<>(data);
        // Orders by stored rank ascending. Stored ranks can have gaps after a deselect, e.g. ranks
        // 1 and 3 remain once rank 2 is removed.
        Collections.sort(list, (p1, p2) -> Integer.compare(p1.getCountPosition(), p2.getCountPosition()));
        return list;
    }

    private void update(List<QuestionOptionsData> data) {
        if (mListener != null)
            mListener.onRankingListChanged(data);

        // Renumbers by sorted order, so ranks 1 and 3 become 1 and 2, matching each entry to mData
        // with equals. The listener above has already received the sorted list before this
        // renumbering runs.
        for (int i = 0; i < data.size(); i++)
            for (int j = 0; j < mData.size(); j++)
                if (data.get(i).equals(mData.get(j))) {
                    mData.get(j).setCountPosition((i + 1));
                }

        notifyDataSetChanged();
    }

    abstract class RankingViewHolder extends RecyclerView.ViewHolder {

        RankingViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the subclass's @BindView fields, so they are ready before any bindView call.
            ButterKnife.bind(this, itemView);
        }

        abstract void bindView(int position);

        abstract void onClick(int position);

    }

    class ItemTextViewHolder extends RankingViewHolder {

        @BindView(R.id.textOption)
        TextView textOption;
        @BindView(R.id.checkBoxOption)
        AppCompatTextView checkBox;
        @BindView(R.id.root_view)
        LinearLayout rootView;

        ItemTextViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindView(int position) {
            QuestionOptionsData data = getItem(position);

            textOption.setText(data.getOptionText());
            // Options without a rank show an empty label.
            checkBox.setText(data.getCountPosition() != null ? String.valueOf(data.getCountPosition()) : "");
            setActivated(data.isSelected());

        }

        @Override
        public void onClick(int position) {
            QuestionOptionsData data = getItem(position);

            // A new selection needs room under mLimit, while an option that is already selected
            // can always be deselected, even at the limit.
            if (!isLimit() || data.isSelected()) {
                boolean isActivated = !data.isSelected();

                setActivated(isActivated);
                data.setSelected(isActivated);
                // Counted after setSelected, so a new option ranks last: with two already selected
                // it gets 3.
                data.setCountPosition(isActivated ? getSelectedItemsCount() : null);

                // The ranking update, and its listener call, complete before onTextItemClicked
                // below fires.
                updateRankedList();

                if (mListener != null)
                    mListener.onTextItemClicked(data);
            }

        }

        private void setActivated(boolean isActivated) {
            checkBox.setActivated(isActivated);
            rootView.setActivated(isActivated);
            textOption.setActivated(isActivated);
        }


    }


    class ItemImageViewHolder extends RankingViewHolder {

        @BindView(R.id.view_image_ranking_item)
        ImageRankingItemView mImageRankingItemView;

        ItemImageViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindView(int position) {
            QuestionOptionsData data = getItem(position);

            mImageRankingItemView.setText(data.getCountPosition() != null ? String.valueOf(data.getCountPosition()) : "");
            mImageRankingItemView.bindImage(data.getFiles() != null ? data.getFiles().getFilePath() : null);
            // The action captures the bound position, which onPreviewClick uses as the index into
            // the path list.
            mImageRankingItemView.setPreviewAction(() -> onPreviewClick(position));
            setActivated(data.isSelected());
        }

        @Override
        public void onClick(int position) {
            QuestionOptionsData data = getItem(position);
            if (!isLimit() || data.isSelected()) {
                boolean isActivated = !data.isSelected();

                setActivated(isActivated);
                data.setSelected(isActivated);
                data.setCountPosition(isActivated ? getSelectedItemsCount() : null);

                updateRankedList();

                if (mListener != null)
                    mListener.onImageItemClicked(data);
            }
        }

        /**
         * Paths are collected for all options, not only selected ones, so the adapter position
         * indexes straight into the list; an option without files gives an empty path.
         */
        private void onPreviewClick(int position) {
            Observable.fromIterable(getRankingList())
                    .map(this::transform)
                    .toList()
                    .doOnSuccess(paths -> showPreview(paths, position))
                    .subscribe();
        }

        private void setActivated(boolean isActivated) {
            mImageRankingItemView.setActivated(isActivated);
        }

        private String transform(QuestionOptionsData data) {
            return data.getFiles() != null ? data.getFiles().getFilePath() : "";
        }

        private void showPreview(List<String> paths, int position) {
            // RxJava's toList collects into an ArrayList, which this cast relies on.
            mImageRankingItemView.showPreview((ArrayList<String>) paths, position);
        }

    }

    /**
     * For each tap, onRankingListChanged fires before the matching item-click callback. It
     * receives only the selected options, in rank order.
     */
    public interface OnRankingChangeListener {

        void onTextItemClicked(QuestionOptionsData data);

        void onImageItemClicked(QuestionOptionsData data);

        void onRankingListChanged(@NonNull List<QuestionOptionsData> data);

    }

}
