/*
 * Builds the main screen from a ProjectAdapter: its pages fill a ViewPager tied to a TabLayout,
 * and each tab carries a custom view that the adapter styles against the selected page. When the
 * activity comes back from the background, every fragment that implements UpdatableView is asked
 * to update. The toolbar title is the project name from the stored sign result.
 */
package io.telvolin.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import io.telvolin.android.R;
import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.view.UpdatableView;
import io.telvolin.android.view.adapter.ProjectAdapter;
import io.telvolin.domain.model.sign.Project;

/**
 * The main screen: the project's timeline and its activity list in two tabs, under the drawer.
 */
public class ProjectActivity extends DrawerActivity {

    public static Intent create(@NonNull Context context) {
        return new Intent(context, ProjectActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProjectAdapter adapter = new ProjectAdapter(this, getSupportFragmentManager());
        adapter.setPageTitles(getResources().getStringArray(R.array.project_tabs));
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        // Each tab gets a custom view styled with the pager's current page as the selected one, so
        // the tabs look right before any tap. This relies on setupWithViewPager having made one
        // tab per adapter page, so getTabAt(i) has a tab for every i below getCount().
        for (int i = 0; i < adapter.getCount(); i++) {
            tabs.getTabAt(i).setCustomView(adapter.updateTabView(adapter.getTabView(), i, viewPager.getCurrentItem()));
        }
        // Extending ViewPagerOnTabSelectedListener and calling super keeps a tab tap moving the
        // pager. The loop then restyles every tab's own custom view against the newly selected
        // position, so exactly one tab looks selected.
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                for (int i = 0; i < adapter.getCount(); i++) {
                    adapter.updateTabView(tabs.getTabAt(i).getCustomView(), i, tab.getPosition());
                }
            }
        });
    }

    /**
     * Back on the main screen: its lists reload, so that a topic's unread count follows the
     * comments read meanwhile.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UpdatableView) ((UpdatableView) fragment).update();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_project;
    }

    @Nullable
    @Override
    protected String getToolbarTitle() {
        // A sign result without a project leaves the toolbar title null.
        Project project = PreferencesManager.getInstance().getSignResult().getProject();
        return project != null ? project.getProjectName() : null;
    }
}
