/*
 * Shows three sections of match intelligence in one RecyclerView, each a title row followed by its
 * entries. The three setters copy caller lists into adapter-owned LinkedLists and notify;
 * getItemCount and getItemViewType derive the flat layout from the three sizes; onCreateViewHolder
 * and onBindViewHolder dispatch on the type numbers 1 to 6. Positions run: title 5, favorableList
 * entries, title 4, neutralList entries, title 6, then unfavorableList entries. The constructor
 * calls every setter once, so no list is null before the first layout pass.
 */
package com.seldanex.kangeqiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldanex.kangeqiu.bean.MatchInformationBean;
import com.seldanex.kangeqiu11.R;

import java.util.LinkedList;
import java.util.List;

public class MatchInformationAdapter extends RecyclerView.Adapter {

    public Context context;

    public MatchInformationAdapter(Context context) {
        this.context = context;
        // Passing null gives the favorable and neutral lists their one placeholder row and leaves
        // unfavorableList empty.
        setNeutralList(null);
        setFavorableList(null);
        setUnfavorableList(null);
    }

    public List<MatchInformationBean> neutralList;
    public List<MatchInformationBean> favorableList;
    public List<MatchInformationBean> unfavorableList;

    /**
     * Replaces neutralList's contents while keeping the same list object; a null or empty argument
     * becomes a one-item list holding a bean with text 暂无数据, so the section never has zero
     * entries.
     */
    public void setNeutralList(List<MatchInformationBean> neutralList) {
        if (this.neutralList == null) {
            this.neutralList = new LinkedList<>();
        }
        if (neutralList == null || neutralList.size() == 0) {
            neutralList = new LinkedList<>();
            MatchInformationBean bean = new MatchInformationBean();
            bean.text = "暂无数据";
            neutralList.add(bean);
        }
        // Elements are copied, so later changes to the caller's list do not reach the adapter
        // until a setter runs again.
        this.neutralList.clear();
        this.neutralList.addAll(neutralList);
        notifyDataSetChanged();
    }

    public void setFavorableList(List<MatchInformationBean> favorableList) {
        if (this.favorableList == null) {
            this.favorableList = new LinkedList<>();
        }
        if (favorableList == null || favorableList.size() == 0) {
            favorableList = new LinkedList<>();
            MatchInformationBean bean = new MatchInformationBean();
            bean.text = "暂无数据";
            favorableList.add(bean);
        }
        this.favorableList.clear();
        this.favorableList.addAll(favorableList);
        notifyDataSetChanged();
    }

    /**
     * Unlike the other two setters, a null or empty argument stays empty, so this section can show
     * only its title row.
     */
    public void setUnfavorableList(List<MatchInformationBean> unfavorableList) {
        if (this.unfavorableList == null) {
            this.unfavorableList = new LinkedList<>();
        }
        if (unfavorableList == null) {
            unfavorableList = new LinkedList<>();
        }
        this.unfavorableList.clear();
        this.unfavorableList.addAll(unfavorableList);
        notifyDataSetChanged();
    }

    /**
     * Three title rows plus every entry; for 2 favorable, 1 neutral and 0 unfavorable entries this
     * gives 6.
     */
    @Override
    public int getItemCount() {
        // 标题3
        return neutralList.size() + 3 + favorableList.size() + unfavorableList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Worked layout for 2 favorable, 1 neutral and 0 unfavorable entries: position 0 is type
        // 5, positions 1 and 2 are type 2, 3 is type 4, 4 is type 1 and 5 is type 6; entries in
        // unfavorableList would take positions from 6 as type 3.
        if (position == 0) {
            // 有利: 标题
            return 5;
        } else if (position < favorableList.size() + 1) {
            // 有利: 正常
            return 2;
        } else if (position == favorableList.size() + 1) {
            // 不利: 标题
            return 4;
        } else if (position < neutralList.size() + favorableList.size() + 2) {
            // 不利: 正常
            return 1;
        } else if (position == neutralList.size() + favorableList.size() + 2) {
            // 中立: 标题
            return 6;
        } else {
            // 中立: 正常
            return 3;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Types 4 to 6 share the title layout, and every other value, including 1 to 3, gets the
        // entry layout, matching the casts in onBindViewHolder.
        switch (viewType) {
            case 4:
            case 5:
            case 6:
                return new TitleViewHolder(inflater.inflate(R.layout.item_intelligence_title, parent, false));
            case 1:
            case 2:
            case 3:
            default:
                return new IntelligenceViewHolder(inflater.inflate(R.layout.item_intelligence, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
            case 2:
            case 3:
                bindIntelligenceItem((IntelligenceViewHolder) holder, position);
                break;
            case 4:
            case 5:
            case 6:
                bindTitleItem((TitleViewHolder) holder, position);
                break;
        }
    }

    public final void bindIntelligenceItem(IntelligenceViewHolder holder, int position) {
        MatchInformationBean bean = null;
        // Each case subtracts the rows that precede its section: one title for favorable entries,
        // the favorable entries plus two titles for neutral entries, and both other sections plus
        // three titles for unfavorable entries. Example with 2 favorable entries: position 4 maps
        // to neutralList index 0.
        switch (getItemViewType(position)) {
            case 1:
                // 不利
                position -= favorableList.size() + 2;
                bean = neutralList.get(position);
                break;
            case 2:
                // 有利
                position -= 1;
                bean = favorableList.get(position);
                break;
            case 3:
                // 中立
                position -= neutralList.size() + favorableList.size() + 3;
                bean = unfavorableList.get(position);
                break;
        }
        if (bean != null) {
            holder.content.setText(bean.text);
        }
    }

    public final void bindTitleItem(TitleViewHolder holder, int position) {
        int color = 0;
        switch (getItemViewType(position)) {
            case 4:
                holder.title.setText("不利情报");
                color = context.getResources().getColor(R.color.colorTextBlue);
                break;
            case 5:
                holder.title.setText("有利情报");
                color = context.getResources().getColor(R.color.colorIntelligenceGood);
                break;
            case 6:
                holder.title.setText("中立情报");
                color = context.getResources().getColor(R.color.colorTextHint);
                break;
        }
        // The color picked in the switch tints the image background and the title text alike; it
        // stays 0 only for a non-title type.
        holder.img.setBackgroundColor(color);
        holder.title.setTextColor(color);
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_intelligence_title)
        public ImageView img;

        @BindView(R.id.tv_item_intelligence_title)
        public TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class IntelligenceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_intelligence)
        public TextView content;

        public IntelligenceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
