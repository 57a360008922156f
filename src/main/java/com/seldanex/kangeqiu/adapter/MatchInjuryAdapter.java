/*
 * Feeds an AdapterView such as a ListView with injury rows built from FootballBattleArrayBean
 * objects. setInjuries fills the backing list and notifies observers, getCount and getItem read
 * that list, and getView recycles each row view through a ViewHolder kept in the view's tag.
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

import com.seldanex.kangeqiu.bean.FootballBattleArrayBean;
import com.seldanex.kangeqiu11.R;

import java.util.LinkedList;
import java.util.List;

public class MatchInjuryAdapter extends BaseAdapter {

    public Context context;
    public List<FootballBattleArrayBean> injuries;

    public MatchInjuryAdapter(Context context, List<FootballBattleArrayBean> injuries) {
        this.context = context;
        setInjuries(injuries);
    }

    /**
     * Copies into a list the adapter keeps for its lifetime; null clears all rows, and later
     * changes to the caller's list are not seen.
     */
    public void setInjuries(List<FootballBattleArrayBean> injuries) {
        if (injuries == null) {
            injuries = new LinkedList<>();
        }
        if (this.injuries == null) {
            this.injuries = new LinkedList<>();
        }
        this.injuries.clear();
        this.injuries.addAll(injuries);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return injuries.size();
    }

    @Override
    public FootballBattleArrayBean getItem(int position) {
        return injuries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A row view is inflated only when there is none to recycle, and its ViewHolder is stored
        // as the tag so recycled views skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_match_injury, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        FootballBattleArrayBean bean = getItem(position);
        // Every view is set on each call because a recycled view still holds the previous row's
        // values.
        holder.number.setText(bean.number);
        // The number badge background depends on isHome, and the logo shows ic_prof_sike only when
        // type is 1; every other type shows ic_prof_red.
        holder.number.setBackgroundResource(bean.isHome ?
                R.drawable.shape_bg_substitute_injuey_number_home :
                R.drawable.shape_bg_substitute_injury_number_visiting);
        holder.name.setText(bean.name);
        holder.reason.setText(bean.reason);
        holder.logo.setImageResource(bean.type == 1 ?
                R.mipmap.ic_prof_sike :
                R.mipmap.ic_prof_red);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_item_injury_number)
        public TextView number;

        @BindView(R.id.tv_item_injury_name)
        public TextView name;

        @BindView(R.id.tv_item_injury_reason)
        public TextView reason;

        @BindView(R.id.iv_item_injury_logo)
        public ImageView logo;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
