/*
 * Builds a quarter-by-quarter score board from a ScoreBean; setLogo fills the two team logos
 * separately. setData rebuilds the cells of the three rows inflated from the layout. The head row
 * is emptied completely, while each team row keeps its first child, and every cell after that is
 * regenerated on each call, so setData can be called repeatedly.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seldanex.kangeqiu.bean.BasketballStatistics;
import com.seldanex.kangeqiu11.R;

import java.util.List;

import app.common.image.util.ImageLoader;

/**
 * The basketball score board by quarter: a head row (1, 2, 3, 4, overtimes, total), then the
 * visiting team's row and the home team's row, each with its logo.
 */
public class BasketballStatisticTeamScoreView extends LinearLayout {
    private LinearLayout headRow, visitingRow, homeRow;
    private ImageView visitingLogo, homeLogo;

    public BasketballStatisticTeamScoreView(Context context) {
        this(context, null);
    }

    public BasketballStatisticTeamScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasketballStatisticTeamScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_basketball_team_score, this);
        headRow = findViewById(R.id.ll_team_score_head);
        visitingRow = findViewById(R.id.ll_team_score_visiting);
        homeRow = findViewById(R.id.ll_team_score_home);
        visitingLogo = findViewById(R.id.iv_team_score_visiting_logo);
        homeLogo = findViewById(R.id.iv_team_score_home_logo);
    }

    public void setLogo(String home, String visiting) {
        ImageLoader.loadTeamLogo(getContext(), homeLogo, home, true);
        ImageLoader.loadTeamLogo(getContext(), visitingLogo, visiting, false);
    }

    public void setData(BasketballStatistics.ScoreBean data) {
        List<Integer> home = data.getHome();
        List<Integer> away = data.getAway();
        // The column count is the longer of the two lists, and a null list counts as empty. With
        // no data at all, the head row gets only the blank cell and the total label, and each team
        // row gets only a total of 0.
        int quarters = Math.max(home == null ? 0 : home.size(), away == null ? 0 : away.size());
        // The team rows keep their first child, so the blank head cell added next lines up above
        // it.
        clearCells(headRow, 0);
        clearCells(visitingRow, 1);
        clearCells(homeRow, 1);
        addCell(headRow, "", 0);
        int homeTotal = 0, awayTotal = 0;
        for (int i = 0; i < quarters; i++) {
            // Columns 0 to 3 are labelled 1 to 4, and later columns count overtimes: index 4 gives
            // OT1 and index 5 gives OT2.
            addCell(headRow, i < 4 ? String.valueOf(i + 1) : "OT" + (i - 3), 0);
            // A quarter that is missing from the shorter list, or is null, is shown as 0 and adds
            // 0 to the total.
            int a = away != null && i < away.size() && away.get(i) != null ? away.get(i) : 0;
            int h = home != null && i < home.size() && home.get(i) != null ? home.get(i) : 0;
            awayTotal += a;
            homeTotal += h;
            addCell(visitingRow, String.valueOf(a), 0);
            addCell(homeRow, String.valueOf(h), 0);
        }
        addCell(headRow, "总", 0);
        // Only a strictly higher total is coloured, so on a tie such as 98–98 both totals keep the
        // default text colour.
        addCell(visitingRow, String.valueOf(awayTotal), awayTotal > homeTotal ? R.color.color_009AFF : 0);
        addCell(homeRow, String.valueOf(homeTotal), homeTotal > awayTotal ? R.color.color_009AFF : 0);
    }

    private static void clearCells(LinearLayout row, int keep) {
        while (row.getChildCount() > keep) {
            row.removeViewAt(keep);
        }
    }

    private void addCell(LinearLayout row, String text, int colorRes) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        // A colorRes of 0 means no highlight and falls back to the default text colour resource.
        cell.setTextColor(ContextCompat.getColor(getContext(), colorRes == 0 ? R.color.colorText : colorRes));
        // Width 0 with weight 1 gives every cell an equal share of the row's width, whatever its
        // text.
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
