/*
 * Lists team rankings: setTeams replaces the list and refreshes, and getView reuses a cached
 * holder to fill rank, logo, name, a detail line and value for each team. When sportType is 2 the
 * detail text comes straight from the bean and is always shown; otherwise showDetail decides
 * whether a formatted won, draw, lost and position line appears. setSportType and setShowDetail
 * only store flags, so call them before setting teams or refresh afterwards.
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

import com.seldanex.kangeqiu.bean.DataFootballTeamContentBean;
import com.seldanex.kangeqiu11.R;

import app.common.image.util.ImageLoader;

import java.util.LinkedList;
import java.util.List;

public class GameDataFootballTeamContentAdapter extends BaseAdapter {
    public Context context;
    public List<DataFootballTeamContentBean> teams;
    public int sportType;
    public boolean showDetail;

    public GameDataFootballTeamContentAdapter(Context context) {
        this.context = context;
        // An empty list lets getCount answer zero before data arrives.
        setTeams(null);
    }

    @Override
    public int getCount() {
        return teams.size();
    }

    @Override
    public DataFootballTeamContentBean getItem(int i) {
        return teams.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setTeams(List<DataFootballTeamContentBean> teams) {
        if (teams == null) {
            teams = new LinkedList<>();
        }
        // Keeps the caller's list itself rather than a copy.
        this.teams = teams;
        notifyDataSetChanged();
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A holder is created only for a newly inflated row and saved in its tag so recycled rows
        // skip the lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_data_football_team, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        DataFootballTeamContentBean bean = getItem(position);
        viewHolder.position.setText(bean.position);
        ImageLoader.loadImage(context, viewHolder.logo, bean.logo);
        viewHolder.name.setText(bean.name);
        if (sportType == 2) {
            viewHolder.detail.setText(bean.detail);
            viewHolder.detail.setVisibility(View.VISIBLE);
        } else {
            // Visibility is set in both cases because a recycled row may come from an item whose
            // detail was shown or hidden.
            viewHolder.detail.setVisibility(showDetail ? View.VISIBLE : View.GONE);
            if (showDetail) {
                // The format string receives its arguments in the order won, draw, lost, position.
                viewHolder.detail.setText(context.getString(R.string.format_rank_detail, bean.team_won, bean.team_draw, bean.team_lose, bean.team_position));
            }
        }
        viewHolder.goals.setText(bean.value);

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_item_data_team_position)
        public TextView position;
        @BindView(R.id.iv_item_data_team_logo)
        public ImageView logo;
        @BindView(R.id.tv_item_data_team_name)
        public TextView name;
        @BindView(R.id.tv_item_data_team_detail)
        public TextView detail;
        @BindView(R.id.tv_item_data_team_goals)
        public TextView goals;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
