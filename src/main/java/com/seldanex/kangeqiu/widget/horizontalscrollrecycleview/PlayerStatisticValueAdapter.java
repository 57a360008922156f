/*
 * Shows a list of strings with one cell per entry, each inflated from the value cell layout. A
 * player row builds one of these per bind to hold that player's values.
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

public class PlayerStatisticValueAdapter extends RecyclerView.Adapter<PlayerStatisticValueAdapter.PlayerStatisticValueViewHolder> {

    /**
     * Null until setValues is called; the count is then 0, so onBindViewHolder never reads a null
     * list.
     */
    public List<String> values;

    public Context context;

    public PlayerStatisticValueAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public PlayerStatisticValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the cell itself while the parent's
        // layout parameters still apply.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_player_statistic_value, parent, false);
        return new PlayerStatisticValueViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PlayerStatisticValueViewHolder holder, int position) {
        holder.mStatisticValue.setText(values.get(position));
    }

    @Override
    public int getItemCount() {
        return values == null ? 0 : values.size();
    }

    public void setValues(List<String> values) {
        // Stores the given list as is and redraws every cell, so later edits to it show only after
        // another notify.
        this.values = values;
        notifyDataSetChanged();
    }

    public class PlayerStatisticValueViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.player_statistic_value)
        public TextView mStatisticValue;

        public PlayerStatisticValueViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
