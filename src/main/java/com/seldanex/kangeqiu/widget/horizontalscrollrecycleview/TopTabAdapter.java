/*
 * Shows a list of tab titles, each in a cell inflated from the same layout as the player value
 * cells, so tabs and values share one cell look.
 */
package com.seldanex.kangeqiu.widget.horizontalscrollrecycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldanex.kangeqiu11.R;

import java.util.List;

public class TopTabAdapter extends RecyclerView.Adapter<TopTabAdapter.TabViewHolder> {

    /**
     * Null until setTabs is called; getItemCount then returns 0.
     */
    public List<String> tabs;

    public Context context;

    public TopTabAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout as the value cells, which is why the holder binds
        // player_statistic_value.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_player_statistic_value, parent, false);
        return new TabViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        // Reached only for a position below getItemCount, so tabs is non-null here.
        holder.mTabTv.setText(tabs.get(position));
    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }

    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
        // Rebinds every tab cell with the new titles.
        notifyDataSetChanged();
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.player_statistic_value)
        public TextView mTabTv;

        public TabViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
