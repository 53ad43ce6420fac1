/*
 * Lists only image files directly in the public pictures folder, chosen by extension, where the
 * library's picker reads the media store's albums; reaching the asked count finishes at once
 * instead of waiting for a done button.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the PhotoPicker library's gallery screen: a list of the pictures in the device's
 * pictures folder, newest first. Ticking the asked number of them returns their paths at once;
 * back returns the ones ticked so far, or cancels when there are none.
 */
public class PhotoPickerActivity extends Activity {

    private final List<String> mPaths = new ArrayList<>();
    private ListView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles((folder, name) -> name.toLowerCase().matches(".+\\.(jpe?g|png|webp)"));
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                mPaths.add(file.getPath());
            }
        }
        List<String> names = new ArrayList<>();
        for (String path : mPaths) {
            names.add(new File(path).getName());
        }
        mList = new ListView(this);
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        mList.setOnItemClickListener((parent, view, position, id) -> {
            if (mList.getCheckedItemCount() >= getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 1)) {
                finishWithSelection();
            }
        });
        setContentView(mList);
    }

    @Override
    public void onBackPressed() {
        finishWithSelection();
    }

    private void finishWithSelection() {
        ArrayList<String> selected = new ArrayList<>();
        SparseBooleanArray checked = mList.getCheckedItemPositions();
        for (int i = 0; i < mPaths.size(); i++) {
            if (checked.get(i)) selected.add(mPaths.get(i));
        }
        setResult(selected.isEmpty() ? RESULT_CANCELED : RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selected));
        finish();
    }
}
