/*
 * Pages a project screen between two fragments and builds its custom tab views. getItem maps
 * position 0 to the timeline fragment and every other position to the activity list, while
 * getCount fixes the page count at two. getTabView makes each tab view and updateTabView styles
 * it, reading titles stored by setPageTitles. Titles must therefore be set first and hold an entry
 * for both positions.
 */
package io.telvolin.android.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.telvolin.android.R;
import io.telvolin.android.view.fragment.project.ActivityListFragment;
import io.telvolin.android.view.fragment.project.TimeLineFragment;

public class ProjectAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private String[] mPageTitles;

    public ProjectAdapter(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
        super(fragmentManager);
        mContext = context;
    }

    public void setPageTitles(String[] pageTitles) {
        mPageTitles = pageTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so the false branch serves position 1.
        return position == 0 ? TimeLineFragment.newInstance() : ActivityListFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @SuppressLint("InflateParams")
    public View getTabView() {
        // Inflated with no parent, so the view comes back unattached.
        return LayoutInflater.from(mContext).inflate(R.layout.view_layout_tab, null);
    }

    public View updateTabView(View view, int position, int selectedItem) {
        boolean isSelected = position == selectedItem;

        TextView textView = view.findViewById(R.id.textView);
        ImageView imgView = view.findViewById(R.id.imgView);

        textView.setText(mPageTitles[position]);
        textView.setTextColor(isSelected ? Color.WHITE : Color.parseColor("#BBBDBE"));
        // INVISIBLE rather than GONE keeps the indicator's space, so selected and unselected tabs
        // keep the same size.
        imgView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        return view;
    }

}
