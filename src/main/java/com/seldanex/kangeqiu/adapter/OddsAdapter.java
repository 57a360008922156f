/*
 * Shows one row per key of an OddsQuotation, with initial values from its frist map and instant
 * values from its now map. setQuotation stores the quotation and records keys from frist, or from
 * now when frist is null; getItemCount counts the same map, so row positions index into keys.
 * onBindViewHolder stripes rows, applies the basketballEu column visibility and hands off to
 * bindOddsRow, which reads the matching OddsDetail from both maps and colors the instant values
 * through applyInstantColors.
 */
package com.seldanex.kangeqiu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldanex.kangeqiu.bean.OddsDetail;
import com.seldanex.kangeqiu.bean.OddsQuotation;
import com.seldanex.kangeqiu11.R;

import com.logging.util.AnalyticsLogger;

import java.util.LinkedList;
import java.util.List;

public class OddsAdapter extends RecyclerView.Adapter<OddsAdapter.ViewHolder> {
    public Context context;


    public OddsAdapter(Context context) {
        this.context = context;
    }

    public OddsQuotation quotation;


    public List<String> keys;

    /**
     * 为 true 时隐藏盘口列
     */
    public boolean basketballEu;

    /**
     * Changes which view type every row reports, so notifyDataSetChanged lets the RecyclerView
     * rebuild rows with or without the pan columns.
     */
    public void setBasketballEu(boolean basketballEu) {
        this.basketballEu = basketballEu;
        AnalyticsLogger.log("isBasketballEu:" + this.basketballEu);
        notifyDataSetChanged();
    }

    /**
     * keys is rebuilt on every call and left empty for null; unlike setBasketballEu, no change
     * notification is sent here.
     */
    public void setQuotation(OddsQuotation quotation) {
        this.quotation = quotation;
        keys = new LinkedList<>();
        if (quotation == null) {
            return;
        }
        // frist wins when both maps exist, mirroring getItemCount; in that case keys found only in
        // now get no row.
        if (quotation.frist != null) {
            keys.addAll(quotation.frist.keySet());
        } else if (quotation.now != null) {
            keys.addAll(quotation.now.keySet());
        }
    }

    /**
     * Zero when there is no quotation or neither map, otherwise the size of the same map that
     * supplied keys, so the row count matches the keys list built by setQuotation.
     */
    @Override
    public int getItemCount() {
        if (quotation == null) {
            return 0;
        }
        if (quotation.frist == null && quotation.now == null) {
            return 0;
        }
        if (quotation.frist == null) {
            return quotation.now.size();
        }
        return quotation.frist.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one type: 2 while basketballEu is true, 1 otherwise.
        if (basketballEu) {
            return 2;
        }
        return 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_odds, parent, false);


        ViewHolder holder = new ViewHolder(view);
        // Type 2 hides both pan columns with GONE; any other type shows them.
        switch (viewType) {
            case 2:
                holder.initialPan.setVisibility(View.GONE);
                holder.instantPan.setVisibility(View.GONE);
                break;
            case 1:
            default:
                holder.initialPan.setVisibility(View.VISIBLE);
                holder.instantPan.setVisibility(View.VISIBLE);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Odd positions get the fixed gray #F2F2F2 and even ones the white color from the video
        // player library's resources, striping the list.
        if (position % 2 == 1) {
            holder.bg.setBackgroundColor(Color.parseColor("#F2F2F2"));
        } else {
            holder.bg.setBackgroundColor(context.getResources().getColor(com.dueeeke.videoplayer.R.color.white));
        }

        AnalyticsLogger.log("isBasketballEu(getView):" + basketballEu);
        // Visibility is set again on every bind so a holder always matches the current
        // basketballEu value, whatever it was created with.
        if (basketballEu) {
            holder.initialPan.setVisibility(View.GONE);
            holder.instantPan.setVisibility(View.GONE);
        } else {
            holder.initialPan.setVisibility(View.VISIBLE);
            holder.instantPan.setVisibility(View.VISIBLE);
        }
        bindOddsRow(position, holder);
    }

    public final void bindOddsRow(int position, ViewHolder holder) {
        OddsQuotation quotation = getQuotation(position);
        // Every value starts as an empty string, so a key missing from either map leaves its
        // columns blank.
        String name = "", initialZhu = "", initialKe = "", initialPan = "", instantZhu = "", instantKe = "", instantPan = "";
        String key = this.keys.get(position);
        if (quotation.frist != null) {
            OddsDetail detail = quotation.frist.get(key);
            if (detail != null) {
                initialZhu = detail.data.home;
                initialPan = detail.data.mid;
                initialKe = detail.data.visiting;
                name = detail.name;
            }
        }
        // Only the home and visiting values are reset from null to empty, because
        // applyInstantColors parses them: Double.parseDouble(null) throws NullPointerException,
        // which is not caught there, while an empty string throws the caught
        // NumberFormatException.
        if (initialZhu == null) {
            initialZhu = "";
        }
        if (initialKe == null) {
            initialKe = "";
        }
        holder.initialZhu.setText(initialZhu);
        holder.initialPan.setText(initialPan);
        holder.initialKe.setText(initialKe);

        // The now map is read after frist, so its detail name, when present, replaces the one from
        // frist in the company column.
        if (quotation.now != null) {
            OddsDetail detail = quotation.now.get(key);
            if (detail != null) {
                instantZhu = detail.data.home;
                instantPan = detail.data.mid;
                instantKe = detail.data.visiting;
                name = detail.name;
            }
        }
        if (instantZhu == null) {
            instantZhu = "";
        }
        if (instantKe == null) {
            instantKe = "";
        }
        holder.instantZhu.setText(instantZhu);
        holder.instantPan.setText(instantPan);
        holder.instantKe.setText(instantKe);

        holder.company.setText(name);

        applyInstantColors(holder, initialZhu, initialKe, instantZhu, instantKe);
    }

    /**
     * Ignores position and returns the one stored quotation, so every row reads from the same two
     * maps.
     */
    public OddsQuotation getQuotation(int position) {
        return this.quotation;
    }

    /**
     * Only instantZhu and instantKe are recolored; the pan and initial columns keep whatever color
     * the layout gave them.
     */
    public final void applyInstantColors(@NonNull ViewHolder holder, String initialZhu, String initialKe, String instantZhu, String instantKe) {
        int colorWin = context.getResources().getColor(R.color.colorWin);

        int oddsDecrease = context.getResources().getColor(R.color.oddsDecrease);

        int colorText = context.getResources().getColor(R.color.colorText);

        // Each column starts from colorText and is parsed in its own try, so an unparsable value
        // leaves only that column in colorText. Example: initial 1.85 with instant 1.90
        // gives colorWin, 1.80 gives oddsDecrease, and equal values give colorText.
        holder.instantZhu.setTextColor(colorText);
        holder.instantKe.setTextColor(colorText);
        try {
            // The comparison is numeric, so 1.9 and 1.90 count as equal and keep colorText, and
            // the two columns are judged independently.
            if (Double.parseDouble(instantZhu) > Double.parseDouble(initialZhu)) {
                holder.instantZhu.setTextColor(colorWin);
            } else if (Double.parseDouble(instantZhu) < Double.parseDouble(initialZhu)) {
                holder.instantZhu.setTextColor(oddsDecrease);
            } else {
                holder.instantZhu.setTextColor(colorText);
            }
        } catch (NumberFormatException e) {
            AnalyticsLogger.level(Log.VERBOSE).print(e.getMessage());
        }
        try {
            if (Double.parseDouble(instantKe) > Double.parseDouble(initialKe)) {
                holder.instantKe.setTextColor(colorWin);
            } else if (Double.parseDouble(instantKe) < Double.parseDouble(initialKe)) {
                holder.instantKe.setTextColor(oddsDecrease);
            } else {
                holder.instantKe.setTextColor(colorText);
            }
        } catch (NumberFormatException e) {
            AnalyticsLogger.level(Log.VERBOSE).print(e.getMessage());
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_item_odds)
        public View bg;

        @BindView(R.id.tv_item_odds_company)
        public TextView company;

        @BindView(R.id.tv_item_odds_initial_zhu)
        public TextView initialZhu;

        @BindView(R.id.tv_item_odds_initial_pan)
        public TextView initialPan;

        @BindView(R.id.tv_item_odds_initial_ke)
        public TextView initialKe;

        @BindView(R.id.tv_item_odds_instant_zhu)
        public TextView instantZhu;

        @BindView(R.id.tv_item_odds_instant_pan)
        public TextView instantPan;

        @BindView(R.id.tv_item_odds_instant_ke)
        public TextView instantKe;

        /**
         * ButterKnife.bind fills the eight annotated fields, so they are usable as soon as the
         * constructor returns, which onCreateViewHolder relies on when it sets pan visibility.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
