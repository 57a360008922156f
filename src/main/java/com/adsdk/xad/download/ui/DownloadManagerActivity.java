/*
 * Shows the download tasks held by DownloadManager in a list, or an optional caller-supplied empty
 * view when there are none. onCreate reads the launch extras first, then builds the toolbar and
 * list from them. The adapter is created only when tasks exist; onResume refreshes it and
 * onDestroy releases it, and both skip it when it was never created.
 */
package com.adsdk.xad.download.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adsdk.xad.R;
import com.adsdk.xad.download.DownloadManager;
import com.adsdk.xad.download.adapter.DownloadAdapter;
import com.lzy.okserver.download.DownloadTask;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class DownloadManagerActivity extends AppCompatActivity {
    /**
     * Launch extras: whether rows show a delete button (default true) and a layout resource to
     * show when there are no tasks (default -1, meaning none).
     */
    public static final String EXTRA_BOOLEAN_KEY_SHOW_DELETE_BUTTOM = "show_delete_bottom";
    public static final String EXTRA_INT_KEY_EMPTY_LAYOUT_ID = "empty_layout_id";

    public boolean showDeleteButton = true;
    public int emptyLayoutId = -1;

    public RecyclerView recyclerView;
    public DownloadAdapter adapter;
    public RelativeLayout emptyLayoutContainer;

    private void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.showDeleteButton = intent.getBooleanExtra(EXTRA_BOOLEAN_KEY_SHOW_DELETE_BUTTOM, true);
            this.emptyLayoutId = intent.getIntExtra(EXTRA_INT_KEY_EMPTY_LAYOUT_ID, -1);
        }
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.xad_toolbar);
        ActionBar actionBar = getSupportActionBar();
        // With no action bar from the theme, the layout's toolbar is shown and installed as the
        // action bar; otherwise it is hidden so only one bar appears.
        if (actionBar == null) {
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();
        } else {
            toolbar.setVisibility(View.GONE);
        }
        actionBar.setTitle(R.string.xad_download_manager);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        this.recyclerView = findViewById(R.id.xad_recyclerView);

        this.emptyLayoutContainer = findViewById(R.id.xad_empty_layout_container);
        emptyLayoutContainer.setVisibility(View.GONE);

        // Tasks are read once here, so with none at start no adapter exists and the screen stays
        // empty even if tasks are added later.
        List<DownloadTask> tasks =
                DownloadManager.getInstance().getAllTasks();
        if (tasks == null || tasks.size() == 0) {//show "empty" layout
            // The empty view appears only for a positive layout id. It is inflated without a
            // parent, so match-parent params are given when it is added.
            if (emptyLayoutId > 0) {
                View emptyView = LayoutInflater.from(this).inflate(emptyLayoutId, null);
                if (emptyView != null) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    emptyLayoutContainer.addView(emptyView, lp);
                    emptyLayoutContainer.setVisibility(View.VISIBLE);
                }
            }
            return;
        }

        adapter = new DownloadAdapter(this, tasks, showDeleteButton);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xad_activity_download_manager);
        // Extras must be read before initViews, which uses showDeleteButton and emptyLayoutId.
        this.readIntentExtras();
        this.initViews();
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.release();
        }

        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the menu click to Sensors Analytics before handling it.
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        final int id = item.getItemId();

        switch (id) {
            // The up button closes this screen; other items go to the default handling.
            case android.R.id.home:
                this.finish();
                return false;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws all rows on each return to the screen, so task state that changed while it was
        // hidden is shown.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
