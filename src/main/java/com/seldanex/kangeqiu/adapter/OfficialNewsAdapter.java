/*
 * Feeds a BaseAdapter list with OfficialNewsBean rows. setItems replaces the backing list and
 * notifies observers, and getCount and getItem read that list. getView inflates a row only when no
 * recycled view is passed in, and stores its ViewHolder in the view tag so later calls skip the
 * view lookups.
 */
package com.seldanex.kangeqiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldanex.kangeqiu.bean.OfficialNewsBean;
import com.seldanex.kangeqiu11.R;

import java.util.LinkedList;
import java.util.List;

public class OfficialNewsAdapter extends BaseAdapter {

    public Context context;
    /**
     * Never null after construction, because setItems swaps null for an empty LinkedList. A
     * non-null list passed in is kept by reference.
     */
    public List<OfficialNewsBean> items;

    public OfficialNewsAdapter(Context context) {
        this.context = context;
        // Starts with an empty list, so getCount returns 0 before any data arrives.
        this.setItems(null);
    }

    @Override
    public OfficialNewsBean getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<OfficialNewsBean> list) {
        this.items = list == null ? new LinkedList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (view == null){
            view = inflater.inflate(R.layout.item_official_news, viewGroup, false);
            // The tag carries the holder. A recycled view already has one, so the cast below works
            // only for views this adapter created.
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();

        // The position comes from the list within 0..getCount()-1. get on a LinkedList walks the
        // nodes, so the cost grows with the position.
        OfficialNewsBean bean = getItem(i);
        holder.title.setText(bean.title);
        holder.content.setText(bean.content);
        holder.time.setText(bean.time);

        return view;
    }

    public class ViewHolder{

        @BindView(R.id.iv_item_official_news_logo)
        public ImageView logo;
        @BindView(R.id.tv_item_official_news_title)
        public TextView title;
        @BindView(R.id.tv_item_official_news_time)
        public TextView time;
        @BindView(R.id.tv_item_official_news_content)
        public TextView content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
