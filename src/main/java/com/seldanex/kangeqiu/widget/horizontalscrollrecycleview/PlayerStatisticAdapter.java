/*
 * Binds a list of player statistic beans to rows, each showing a shirt number, a name and a
 * horizontally scrolled strip of value cells filled by a nested adapter. Every bound holder is
 * kept in a shared list. Scrolling one row's scroller moves all the other rows to the same x,
 * stores it in scrollX and passes it to an optional position listener. A row laid out for the
 * first time starts at the stored scrollX, so it lines up with the rows already on screen.
 */
package com.seldanex.kangeqiu.widget.horizontalscrollrecycleview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldanex.kangeqiu.bean.BasketballStatistics.BpsBean.PlayerStatisticBean;
import com.seldanex.kangeqiu11.R;

import java.util.ArrayList;
import java.util.List;

public class PlayerStatisticAdapter extends RecyclerView.Adapter<PlayerStatisticAdapter.ItemViewHolder> {

    /**
     * Null until setItems is called; getItemCount then reports 0.
     */
    public List<PlayerStatisticBean> items;

    public Context context;

    /**
     * Every holder bound so far, each at most once. The scroll listener walks this list, so a row
     * recycled to another position still stays in sync.
     */
    public List<ItemViewHolder> itemHolders = new ArrayList<>();

    /**
     * The latest offset reported by any row, used to place rows that are laid out later.
     */
    public int scrollX = 0;

    public OnPositionChangeListener positionListener;

    public PlayerStatisticAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setItems(List<PlayerStatisticBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_player_statistics, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {

        PlayerStatisticBean bean = items.get(position);

        holder.mPlayerNum.setText(bean.getShirt_number());
        holder.mPlayerName.setText(bean.getName_zh());

        // Each bind builds a fresh layout manager and value adapter, so a recycled holder shows
        // only the new bean's values.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        holder.mPlayerStatisticValues.setLayoutManager(manager);
        holder.mPlayerStatisticValues.setHasFixedSize(true);

        PlayerStatisticValueAdapter adapter = new PlayerStatisticValueAdapter(context);
        adapter.setValues(buildValues(bean));
        holder.mPlayerStatisticValues.setAdapter(adapter);

        if(!itemHolders.contains(holder)) {
            itemHolders.add(holder);
        }

        // Set on every bind, replacing any listener from an earlier bind of this holder.
        holder.mPlayerStatisticsScroller.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onScrolled(CustomHorizontalScrollView scrollview, int x, int y, int oldx, int oldy) {

                // keep every other row's scroller at the same horizontal offset
                for (int i=0; i<itemHolders.size(); i++) {
                    ItemViewHolder itemHolder = itemHolders.get(i);
                    if(itemHolder != holder) {
                        // Each moved row fires its own listener in turn. Rows already at x report
                        // no change, so the chain ends once all rows share the offset.
                        itemHolder.mPlayerStatisticsScroller.scrollTo(x, 0);
                    }
                }

                if(positionListener != null) {
                    positionListener.onPositionChanged(x);
                }

                scrollX = x;
            }
        });
        holder.mPlayerStatisticsScroller.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first layout so the initial scroll runs once per bind.
                        // Waiting for layout matters because the scroller limits an offset to its
                        // content width, which is known only after measuring.
                        holder.mPlayerStatisticsScroller.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The flag is set once and never cleared, so a recycled holder keeps the
                        // offset the sync loop gave it rather than jumping back to scrollX.
                        if(!holder.isScrollInitialized()) {
                            holder.mPlayerStatisticsScroller.scrollTo(scrollX, 0);
                            holder.setScrollInitialized(true);
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.basketball_statistic_footer_player_num)
        public TextView mPlayerNum;

        @BindView(R.id.basketball_statistic_footer_player_name)
        public TextView mPlayerName;

        @BindView(R.id.basketball_statistic_footer_player_statistics)
        public RecyclerView mPlayerStatisticValues;

        @BindView(R.id.basketball_statistic_footer_player_statistics_scroller)
        public CustomHorizontalScrollView mPlayerStatisticsScroller;

        public boolean scrollInitialized;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public boolean isScrollInitialized() {
            return scrollInitialized;
        }

        public void setScrollInitialized(boolean scrollInitialized) {
            this.scrollInitialized = scrollInitialized;
        }
    }

    /**
     * Builds the cell texts in column order, 15 in all. They are a flag, time, score, rebounds,
     * assists, three made/attempted pairs, offensive, a derived count, steals, blocks, then the
     * miss, foul and vrd values. For a pair, hit 5 and shoot 9 give "5/9".
     */
    public final List<String> buildValues(PlayerStatisticBean bean) {
        List<String> values = new ArrayList<>();
        // TextUtils.equals treats null as unequal to "0", so a null substitute value shows 否; only
        // "0" shows 是.
        values.add(TextUtils.equals(bean.getSubstitute(), "0") ? "是" : "否");
        values.add(bean.getSustain_time());
        values.add(bean.getScore());
        values.add(bean.getRebounds());
        values.add(bean.getAssists());
        values.add(bean.getHit() + "/" + bean.getShoot());
        values.add(bean.getThree_p_hit() + "/" + bean.getThree_p_shoot());
        values.add(bean.getPenalty_hit() + "/" + bean.getPenalty_shoot());
        values.add(bean.getOffensive());
        // Rebounds minus offensive: "10" and "3" give "7". A null, empty or non-numeric count
        // leaves the cell empty.
        try {
            values.add((Integer.valueOf(bean.getRebounds()) - Integer.valueOf(bean.getOffensive())) + "");
        } catch (NumberFormatException e) {
            values.add("");
        }
        values.add(bean.getSteals());
        values.add(bean.getBlock_shoot());
        values.add(bean.getMiss());
        values.add(bean.getFoul());
        values.add(bean.getVrd());
        return values;
    }

    public void setPositionListener(OnPositionChangeListener listener) {
        this.positionListener = listener;
    }

    /**
     * Receives the shared x offset after every row scroll.
     */
    public interface OnPositionChangeListener {
        public void onPositionChanged(int offsetX);
    }
}
