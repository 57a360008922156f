/*
 * Lists player rankings for a ListView: setPlayers swaps the backing list and refreshes, and
 * getView inflates a row once, caches its holder in the view tag, then fills rank position,
 * avatar, name, a stat line, team and value from each bean. sportType picks the default avatar,
 * the image options and the stat wording. setSportType only stores the flag and does not refresh,
 * so set it before the players or call setPlayers afterwards.
 */
package com.seldanex.kangeqiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldanex.kangeqiu.bean.DataFootballPlayerContentBean;
import com.seldanex.kangeqiu.widget.AvatarView;
import com.seldanex.kangeqiu11.R;
import com.bumptech.glide.Glide;

import app.common.image.util.ImageLoader;

import java.util.LinkedList;
import java.util.List;

public class GameDataFootballPlayerContentAdapter extends BaseAdapter {
    public Context context;
    public List<DataFootballPlayerContentBean> players;
    // 1 = football, anything else = basketball
    public int sportType;


    public GameDataFootballPlayerContentAdapter(Context context) {
        this.context = context;
        // Starting with an empty list lets getCount answer zero before any data arrives.
        setPlayers(null);
    }

    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public DataFootballPlayerContentBean getItem(int i) {
        return players.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setPlayers(List<DataFootballPlayerContentBean> players) {
        if (players == null) {
            players = new LinkedList<>();
        }
        // The caller's list is stored as is, not copied, so later edits to it change what getCount
        // and getItem return even without a refresh call.
        this.players = players;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Recycled rows already carry a holder in their tag; only newly inflated rows are bound
        // and tagged.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_data_football_player, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        DataFootballPlayerContentBean bean = getItem(position);
        viewHolder.mPosition.setText(bean.position);
        if (TextUtils.isEmpty(bean.logo)) {
            // Clearing any pending load first keeps an image request from an earlier use of this
            // recycled row from overwriting the default icon.
            Glide.with(context).clear(viewHolder.mAvatar);
            if (sportType == 1) {
                viewHolder.mAvatar.setImageResource(R.mipmap.drawable_icon_football_default);
            } else {
                viewHolder.mAvatar.setImageResource(R.mipmap.drawable_icon_basketball_default);
            }
        } else {
            if (sportType == 1) {
                Glide.with(context).load(bean.logo).apply(ImageLoader.footballAvatarOptions()).into(viewHolder.mAvatar);
            } else {
                Glide.with(context).load(bean.logo).apply(ImageLoader.basketballAvatarOptions()).into(viewHolder.mAvatar);
            }
        }
        viewHolder.mName.setText(bean.name);
        if (sportType == 1) {
            // Example: goal 3, assists 2, penalty 1 gives "3球2助1点"; in the other branch
            // player_goal counts points, so 20, rebound 8, assists 5 gives "20分8板5助".
            viewHolder.mDetail.setText(bean.player_goal + "球" + bean.player_assists + "助" + bean.player_penalty + "点");
        } else {
            viewHolder.mDetail.setText(bean.player_goal + "分" + bean.player_rebound + "板" + bean.player_assists + "助");
        }
        viewHolder.mTeam.setText(bean.team);
        viewHolder.mGoals.setText(bean.value);

        return convertView;
    }

    /**
     * Bound by ButterKnife in its constructor; each field maps to one view id of the player row
     * layout.
     */
    public class ViewHolder {
        @BindView(R.id.tv_item_data_player_position)
        public TextView mPosition;
        @BindView(R.id.iv_item_data_player_avatar)
        public AvatarView mAvatar;
        @BindView(R.id.tv_item_data_player_name)
        public TextView mName;
        @BindView(R.id.tv_item_data_player_detail)
        public TextView mDetail;
        @BindView(R.id.tv_item_data_player_team)
        public TextView mTeam;
        @BindView(R.id.tv_item_data_player_goals)
        public TextView mGoals;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
