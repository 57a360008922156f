/*
 * Binds a list of download tasks to rows and keeps them current through one listener, refresher,
 * which is registered on every task at construction. Each callback finds its task's position with
 * indexOf and notifies that row. The buttons act on the task directly: start or pause it, or
 * delete it through DownloadManager, which also drops the row from the list. release() must be
 * called when the list is gone, so the tasks stop holding this adapter.
 */
package com.adsdk.xad.download.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adsdk.xad.R;
import com.adsdk.xad.download.DownloadManager;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.List;

/**
 * The download manager's rows: file, progress, state, a start/pause button and, if asked, a
 * delete button. Rows follow their tasks until release().
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Holder> {
    private final Context context;
    /**
     * Used as given, not copied; the delete button removes from it, so it must be mutable.
     */
    private final List<DownloadTask> tasks;
    private final boolean showDeleteButton;
    /**
     * A single listener for all rows; register and unRegister take this same object.
     */
    private final DownloadListener refresher = new DownloadListener() {
        @Override
        public void onStart(DownloadTask task) {
            refresh(task);
        }

        @Override
        public void onProgress(DownloadTask task) {
            refresh(task);
        }

        @Override
        public void onFinish(DownloadTask task, File file) {
            refresh(task);
        }

        @Override
        public void onError(DownloadTask task, Throwable error) {
            refresh(task);
        }
    };

    public DownloadAdapter(Context context, List<DownloadTask> tasks, boolean showDeleteButton) {
        this.context = context;
        this.tasks = tasks;
        this.showDeleteButton = showDeleteButton;
        for (DownloadTask task : tasks) {
            task.register(refresher);
        }
    }

    public void release() {
        for (DownloadTask task : tasks) {
            task.unRegister(refresher);
        }
    }

    private void refresh(DownloadTask task) {
        // indexOf gives -1 for a task already deleted from the list, and that callback is ignored.
        int position = tasks.indexOf(task);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.xad_item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final DownloadTask task = tasks.get(position);
        holder.name.setText(task.file.getName());
        // The fraction is scaled by 100 and truncated: 0.456 shows 45.
        holder.progress.setProgress((int) (task.getFraction() * 100));
        int state;
        switch (task.status) {
            case DownloadTask.LOADING:
                state = R.string.xad_download_loading;
                break;
            case DownloadTask.PAUSE:
                state = R.string.xad_download_paused;
                break;
            case DownloadTask.ERROR:
                state = R.string.xad_download_error;
                break;
            case DownloadTask.FINISH:
                state = R.string.xad_download_finished;
                break;
            default:
                state = R.string.xad_download_waiting;
        }
        holder.state.setText(state);
        // While loading, the button pauses; in every other unfinished state it starts, so an
        // errored or paused task retries or resumes.
        holder.action.setText(task.status == DownloadTask.LOADING ? R.string.xad_download_pause : R.string.xad_download_start);
        holder.action.setVisibility(task.status == DownloadTask.FINISH ? View.GONE : View.VISIBLE);
        // Listeners are set again on each bind, so a recycled holder acts on its current task.
        holder.action.setOnClickListener(v -> {
            if (task.status == DownloadTask.LOADING) {
                task.pause();
            } else {
                task.start();
            }
            // Refreshes the row at once instead of waiting for the task's callback.
            refresh(task);
        });
        holder.delete.setVisibility(showDeleteButton ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(v -> {
            // The refresher is detached before removal, so release() no longer needs to reach this
            // task. The index is looked up fresh because earlier deletes may have shifted it.
            task.unRegister(refresher);
            DownloadManager.getInstance().remove(task);
            int index = tasks.indexOf(task);
            tasks.remove(index);
            notifyItemRemoved(index);
        });
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ProgressBar progress;
        final TextView state;
        final Button action;
        final Button delete;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.xad_download_name);
            progress = view.findViewById(R.id.xad_download_progress);
            state = view.findViewById(R.id.xad_download_state);
            action = view.findViewById(R.id.xad_download_action);
            delete = view.findViewById(R.id.xad_download_delete);
        }
    }
}
