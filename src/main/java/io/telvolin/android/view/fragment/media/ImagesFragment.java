/*
 * Shows images in a ViewPager, with one page per URL. newInstance packs the URLs, the optional
 * descriptions and the start position into the arguments, and onCreateView reads them back.
 * onCreateView sets up the pager and keeps a "n of total" counter in step through a page listener.
 * ImagesAdapter builds each page on demand and removes it when the pager drops it.
 */
package io.telvolin.android.view.fragment.media;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.telvolin.android.R;

import java.util.ArrayList;

/**
 * An image gallery: one page per image with its description under it, opened at the given
 * position; the user swipes between the pages and a counter tells which one is shown.
 */
public class ImagesFragment extends Fragment {

    private static final String URLS_ARG = "urls";
    private static final String DESCRIPTIONS_ARG = "descriptions";
    private static final String POSITION_ARG = "position";

    public static ImagesFragment newInstance(@NonNull ArrayList<String> urls,
                                             @Nullable ArrayList<String> descriptions, int position) {
        Bundle args = new Bundle();
        args.putStringArrayList(URLS_ARG, urls);
        // Descriptions may be null; the adapter then hides every description.
        args.putStringArrayList(DESCRIPTIONS_ARG, descriptions);
        args.putInt(POSITION_ARG, position);
        ImagesFragment fragment = new ImagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_images, container, false);
        Bundle args = getArguments();
        // The arguments must hold a URL list, because it is used for the counter and the adapter.
        ArrayList<String> urls = args.getStringArrayList(URLS_ARG);
        TextView counter = view.findViewById(R.id.tvCounter);
        ViewPager pager = view.findViewById(R.id.vpImages);
        pager.setAdapter(new ImagesAdapter(urls, args.getStringArrayList(DESCRIPTIONS_ARG)));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from 0 and the counter from 1: page 0 of 3 URLs is formatted with 1
                // and 3.
                counter.setText(getString(R.string.media_counter, position + 1, urls.size()));
            }
        });
        // The position is clamped into the list. With 3 URLs, 7 becomes 2 and -1 becomes 0; with
        // an empty list, min(p, -1) is -1, which max turns into 0.
        int position = Math.max(0, Math.min(args.getInt(POSITION_ARG), urls.size() - 1));
        // false jumps to the page without a scroll animation.
        pager.setCurrentItem(position, false);
        // The counter is set here because opening at page 0 involves no page change, so the
        // listener would not run.
        counter.setText(getString(R.string.media_counter, position + 1, urls.size()));
        return view;
    }

    /**
     * The pages: an image loaded by Glide and its description, when there is one.
     */
    private static class ImagesAdapter extends PagerAdapter {

        @NonNull
        private final ArrayList<String> mUrls;
        @Nullable
        private final ArrayList<String> mDescriptions;

        ImagesAdapter(@NonNull ArrayList<String> urls, @Nullable ArrayList<String> descriptions) {
            mUrls = urls;
            mDescriptions = descriptions;
        }

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_media_image, container, false);
            ImageView image = page.findViewById(R.id.ivImage);
            // Glide is scoped to the ImageView, so the load follows that view's lifecycle.
            Glide.with(image).load(mUrls.get(position)).into(image);
            TextView description = page.findViewById(R.id.tvDescription);
            // When there are fewer descriptions than URLs, the extra pages hide the description
            // view.
            if (mDescriptions != null && position < mDescriptions.size()) {
                description.setText(mDescriptions.get(position));
            } else {
                description.setVisibility(View.GONE);
            }
            // The page must be added to the container and returned, because isViewFromObject
            // matches pages by identity with the returned object.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
