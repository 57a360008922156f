/*
 * Supplies substitute-player rows to a list widget from FootballBattleArrayBean data.
 * setSubstitutes refreshes an adapter-owned copy of the list and notifies, and getView reuses row
 * views by keeping their ViewHolder in the view tag.
 */
package com.seldanex.kangeqiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldanex.kangeqiu.bean.FootballBattleArrayBean;
import com.seldanex.kangeqiu11.R;

import java.util.LinkedList;
import java.util.List;

public class MatchSubstituteAdapter extends BaseAdapter {

    public Context context;

    public List<FootballBattleArrayBean> substitutes;

    public MatchSubstituteAdapter(Context context, List<FootballBattleArrayBean> substitutes) {
        this.context = context;
        setSubstitutes(substitutes);
    }

    /**
     * Null becomes an empty list, so getCount returns 0; the backing list object is created once
     * and afterwards only cleared and refilled.
     */
    public void setSubstitutes(List<FootballBattleArrayBean> substitutes) {
        if (substitutes == null) {
            substitutes = new LinkedList<>();
        }
        if (this.substitutes == null) {
            this.substitutes = new LinkedList<>();
        }
        this.substitutes.clear();
        this.substitutes.addAll(substitutes);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return substitutes.size();
    }

    @Override
    public FootballBattleArrayBean getItem(int position) {
        return substitutes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflation and the view lookups happen only for a fresh row; recycled views reuse the
        // tagged ViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_match_substitute, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        FootballBattleArrayBean bean = getItem(position);
        // All three texts and the background are reset on every call so a recycled row keeps none
        // of its previous data; isHome selects the home or visiting number background.
        holder.number.setText(bean.number);
        holder.name.setText(bean.name);
        holder.position.setText(bean.position);
        holder.number.setBackgroundResource(bean.isHome ?
                R.drawable.shape_bg_substitute_injuey_number_home :
                R.drawable.shape_bg_substitute_injury_number_visiting);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_item_substitute_number)
        public TextView number;

        @BindView(R.id.tv_item_substitute_name)
        public TextView name;

        @BindView(R.id.tv_item_substitute_position)
        public TextView position;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
