/*
 * Supplies a RecyclerView with share rows. onCreateViewHolder inflates item_share and binds its
 * views once per holder. onBindViewHolder copies the avatar, nickname and creation time from the
 * bean at the position into that holder. setItems replaces the list and triggers a full refresh.
 */
package com.seldanex.kangeqiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldanex.kangeqiu.bean.ShareDetailBean;
import com.seldanex.kangeqiu.widget.AvatarView;
import com.seldanex.kangeqiu11.R;

import java.util.List;

public class ShareDetailAdapter extends RecyclerView.Adapter<ShareDetailAdapter.ShareDetailViewHolder> {

    public Context context;
    /**
     * Null until setItems is first called. A list passed in is kept by reference.
     */
    public List<ShareDetailBean> items;

    public ShareDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ShareDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_share, viewGroup, false);
        return new ShareDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareDetailViewHolder viewHolder, int i) {
        ShareDetailBean bean = items.get(i);
        // The avatar string goes to the AvatarView through its setTeamLogo method.
        viewHolder.avatar.setTeamLogo(bean.avatar);
        viewHolder.name.setText(bean.nickname);
        viewHolder.time.setText(bean.created_at);
    }

    public void setItems(List<ShareDetailBean> list) {
        this.items = list;
        // notifyDataSetChanged rebinds every visible row, with no per-item change events.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached before data is
        // set.
        return items == null ? 0 : items.size();
    }

    public class ShareDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_share_avatar)
        public AvatarView avatar;
        @BindView(R.id.tv_item_share_name)
        public TextView name;
        @BindView(R.id.tv_item_share_time)
        public TextView time;

        public ShareDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
