/*
 * Footer view for a basketball match statistics screen that inflates its own layout, lists
 * per-player statistics for the away and home teams, and shows both team names and logos.
 * Construction inflates the layout, binds the views, reads the category names from a string array
 * and then builds the lists, so categories are set before setupLists or setData run. Each team has
 * a horizontal category header and a vertical player list, and the player adapter reports a
 * position that scrolls that team's header. setData feeds the lists, and setLogoName fills in the
 * names and logos.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldanex.kangeqiu.bean.BasketballStatistics;
import com.seldanex.kangeqiu.widget.horizontalscrollrecycleview.CustomHorizontalScrollView;
import com.seldanex.kangeqiu.widget.horizontalscrollrecycleview.PlayerStatisticAdapter;
import com.seldanex.kangeqiu.widget.horizontalscrollrecycleview.TopTabAdapter;
import com.seldanex.kangeqiu11.R;

import app.common.image.util.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class BasketballStatisticFooterView extends LinearLayout {
    public Context context;
    public LayoutInflater layoutInflater;

    @BindView(R.id.basketball_statistic_footer_view_container)
    public LinearLayout mRoot;
    @BindView(R.id.basketball_statistic_footer_view_visiting_tab)
    public LinearLayout mVisitingTab;
    @BindView(R.id.basketball_statistic_footer_view_player_statistic_category_visiting)
    public RecyclerView mStatisticCategoryVisiting;
    @BindView(R.id.basketball_statistic_footer_view_player_statistic_category_scroller_visiting)
    public CustomHorizontalScrollView mStatisticCategoryScrollerVisiting;
    @BindView(R.id.basketball_statistic_footer_view_player_statistics_visiting)
    public RecyclerView mPlayerStatisticsVisiting;
    @BindView(R.id.basketball_statistic_footer_view_player_statistic_category_home)
    public RecyclerView mStatisticCategoryHome;
    @BindView(R.id.basketball_statistic_footer_view_player_statistic_category_scroller_home)
    public CustomHorizontalScrollView mStatisticCategoryScrollerHome;
    @BindView(R.id.basketball_statistic_footer_view_player_statistics_home)
    public RecyclerView mPlayerStatisticsHome;


    public BasketballStatisticFooterView(Context context) {
        super(context);
        init(context);
    }

    public BasketballStatisticFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BasketballStatisticFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout to this view and returns this view
        // itself, which then serves as the source for the @BindView fields; those fields stay null
        // until this call finishes.
        ButterKnife.bind(this, layoutInflater.inflate(R.layout.basketball_statistic_footer_view, this));

        mVisitingTab.setEnabled(false);
        categories = Arrays.asList(this.context.getResources().getStringArray(R.array.basketball_player_statistic_categories));
        setupLists();
    }

    /**
     * A single category adapter is shared by both teams' header lists, so setting its tabs once
     * updates both headers.
     */
    public TopTabAdapter categoryAdapter;
    public PlayerStatisticAdapter awayPlayerAdapter, homePlayerAdapter;

    public final void setupLists() {
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(context);
        categoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mStatisticCategoryVisiting.setLayoutManager(categoryLayoutManager);
        categoryAdapter = new TopTabAdapter(context);
        mStatisticCategoryVisiting.setAdapter(categoryAdapter);
        mPlayerStatisticsVisiting.setLayoutManager(new LinearLayoutManager(context));
        mPlayerStatisticsVisiting.setHasFixedSize(true);
        awayPlayerAdapter = new PlayerStatisticAdapter(context);
        mPlayerStatisticsVisiting.setAdapter(awayPlayerAdapter);

        // The reported position is used as the x scroll offset of the away header scroller, which
        // keeps the category header horizontally in step with the player rows.
        awayPlayerAdapter.setPositionListener(position -> {
            if (mStatisticCategoryScrollerVisiting != null)
                mStatisticCategoryScrollerVisiting.scrollTo(position, 0);
        });

        LinearLayoutManager homeCategoryLayoutManager = new LinearLayoutManager(context);
        homeCategoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mStatisticCategoryHome.setLayoutManager(homeCategoryLayoutManager);
        mStatisticCategoryHome.setAdapter(categoryAdapter);
        mPlayerStatisticsHome.setLayoutManager(new LinearLayoutManager(context));
        mPlayerStatisticsHome.setHasFixedSize(true);
        homePlayerAdapter = new PlayerStatisticAdapter(context);
        mPlayerStatisticsHome.setAdapter(homePlayerAdapter);

        // The same link for the home team, scrolling only the home header.
        homePlayerAdapter.setPositionListener(position -> {
            if (mStatisticCategoryScrollerHome != null)
                mStatisticCategoryScrollerHome.scrollTo(position, 0);
        });
    }

    public List<String> categories;
    public BasketballStatistics.BpsBean bpsData;

    /**
     * The container becomes visible only when data with an away list arrives, and nothing here
     * hides it again. Tabs are set before the null check, so the category headers fill even when
     * bpsData is null; in that case the player lists keep their earlier items.
     */
    public void setData(BasketballStatistics.BpsBean bpsData) {
        this.bpsData = bpsData;
        if (this.bpsData != null && this.bpsData.getAway() != null) {
            mRoot.setVisibility(VISIBLE);
        }

        categoryAdapter.setTabs(categories);
        if (this.bpsData == null) {
            return;
        }
        // Each call with data replaces both teams' player rows with the lists from the new data.
        awayPlayerAdapter.setItems(this.bpsData.getAway());
        homePlayerAdapter.setItems(this.bpsData.getHome());

    }

    /**
     * Logos and names are looked up by id on each call instead of through bound fields. The last
     * loadTeamLogo argument is true for the home logo and false for the visiting one.
     */
    public void setLogoName(String homeName, String homeLogo, String visitingName, String visitingLogo) {
        ImageLoader.loadTeamLogo(context, (ImageView) findViewById(R.id.basketball_statistic_footer_view_visiting_logo), visitingLogo, false);
        ImageLoader.loadTeamLogo(context, (ImageView) findViewById(R.id.basketball_statistic_footer_view_home_logo), homeLogo, true);
        ((TextView) findViewById(R.id.basketball_statistic_footer_view_home_name)).setText(homeName);
        ((TextView) findViewById(R.id.basketball_statistic_footer_view_visiting_name)).setText(visitingName);

    }
}
