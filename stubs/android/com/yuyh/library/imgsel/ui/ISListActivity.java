package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the yuyh image picker's list (not served): the device's images, newest first; a tap
 * returns that image's path in the string-list extra "result".
 */
public class ISListActivity extends Activity {
    public static final String EXTRA_CONFIG = "config";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ISListConfig config = (ISListConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        // Only the title is taken from the settings: a tap returns one path from a text list, with
        // no thumbnails, camera, multi-select, count limit or crop as in the library.
        if (config != null && config.title != null) setTitle(config.title);
        final ArrayList<String> paths = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null && new File(path).isFile()) paths.add(path);
            }
        } catch (RuntimeException ignored) {
            // no media store: an empty list
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> result = new ArrayList<>();
            result.add(paths.get(position));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
            finish();
        });
        setContentView(list);
    }
}
