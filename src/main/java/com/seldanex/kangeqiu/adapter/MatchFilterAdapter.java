/*
 * Shows match filter tags in a RecyclerView as a mix of section titles and selectable options. The
 * adapter keeps its own tag list, refilled by setTags, and each tag's isTitle decides the row
 * type, which picks the layout, the binder and, under a GridLayoutManager, whether the row spans
 * all columns. Option rows carry their position in the view tag and forward taps to the listener
 * from setOnItemClickListener, so that listener can read the position and pass it to toggleChoose;
 * setAllChoose changes every option at once and leaves titles alone.
 */
package com.seldanex.kangeqiu.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldanex.kangeqiu.bean.MatchFilterTagBean;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.LinkedList;
import java.util.List;

public class MatchFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<MatchFilterTagBean> tags;
    public View.OnClickListener itemClickListener;

    public MatchFilterAdapter(Context context, List<MatchFilterTagBean> tags) {
        this.context = context;
        setTags(tags);
    }

    public MatchFilterTagBean getItemBean(int position) {
        // Returns null past the end of the list instead of throwing.
        if (position < tags.size()) {
            return tags.get(position);
        }
        return null;
    }

    public List<MatchFilterTagBean> getTags() {
        return tags;
    }

    // view type 1 is a title row, 2 is a selectable content row
    @Override
    public int getItemViewType(int position) {
        MatchFilterTagBean data = getItemBean(position);
        if (data.isTitle()) {
            return 1;
        } else {
            return 2;
        }
    }

    public void setTags(List<MatchFilterTagBean> tags) {
        if (tags == null) {
            tags = new LinkedList<>();
        }
        // The list is created once and then refilled in place, so the adapter holds its own list;
        // the beans in it are shared with the caller, so choice changes show up on the caller's
        // objects too.
        if (this.tags == null) {
            this.tags = new LinkedList<>();
        }
        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public void toggleChoose(int position) {
        // Flips the flag of the bean at that position, title or not, and redraws every row rather
        // than just this one.
        tags.get(position).setChoose(!tags.get(position).isChoose());
        notifyDataSetChanged();
    }

    public void setAllChoose(boolean isChoose) {
        for (MatchFilterTagBean bean : tags) {
            // Only option rows are changed; titles keep whatever flag they had.
            if (!bean.isTitle()) {
                bean.setChoose(isChoose);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        final GridLayoutManager gridLayoutManager;
        // Without a grid manager there are no spans to set, so it returns early.
        if(recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        } else {
            return;
        }
        // title rows span the whole grid width
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (getItemViewType(position) == 1) {
                    // Example: with a span count of 4, a title returns 4 and fills a whole line,
                    // while each option returns 1, so four options share a line.
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 1) {
            return new TitleViewHolder(inflater.inflate(R.layout.item_match_filter_title, parent, false));  //加载item_title的xml布局
        } else {
            return new ContentViewHolder(inflater.inflate(R.layout.item_match_filter_content, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 1) {
            bindTitleViewHolder(position, (TitleViewHolder) holder);
        } else {
            bindContentViewHolder(position, (ContentViewHolder) holder);
        }
        //点击事件监听
        if (type != 1) {
            // Stores the adapter position in the row so one shared listener can tell which item
            // was tapped; it is set on every bind because holders are reused for other positions.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(view -> {
                // Reports the tap to the analytics helper before the app's own listener runs.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (itemClickListener != null) {
                    //通知触发监听
                    itemClickListener.onClick(view);
                }
            });
        }
    }

    public final void bindTitleViewHolder(int position, TitleViewHolder holder) {
        MatchFilterTagBean bean = getItemBean(position);
        // A no-data title is centered at 14sp; other titles get back the gravity and pixel size
        // saved when the holder was built, since a recycled holder may still carry the centered
        // style.
        if (bean.isNoData()) {
            holder.mTitle.setGravity(Gravity.CENTER);
            holder.mTitle.setTextSize(14);
        } else {
            holder.mTitle.setGravity(holder.defaultGravity);
            holder.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
        }
        holder.mTitle.setText(bean.getName());
    }

    public final void bindContentViewHolder(int position, ContentViewHolder holder) {
        MatchFilterTagBean bean = getItemBean(position);
        // Chosen options get the selected background and a visible check mark; unchosen ones reset
        // both, because the holder may come from a chosen item.
        if (bean.isChoose()) {
            holder.mName.setBackgroundResource(R.drawable.shape_bg_match_filter_content_select);
            holder.mChoose.setVisibility(View.VISIBLE);
        } else {
            holder.mName.setBackgroundResource(R.drawable.shape_bg_match_filter_content);
            holder.mChoose.setVisibility(View.GONE);
        }
        holder.mName.setText(bean.getName());
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(io.rong.imkit.R.id.tv_title)
        public TextView mTitle;
        /**
         * Captured from the inflated layout so bindTitleViewHolder can undo the no-data styling.
         */
        private final int defaultGravity;
        private final float defaultTextSize;

        public TitleViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            defaultGravity = mTitle.getGravity();
            // getTextSize reports pixels, which is why the restore call passes COMPLEX_UNIT_PX.
            defaultTextSize = mTitle.getTextSize();
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView mName;
        @BindView(R.id.iv_choose)
        public ImageView mChoose;

        public ContentViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
