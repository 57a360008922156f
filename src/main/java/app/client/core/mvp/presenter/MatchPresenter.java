/*
 * Drives the match library page. loadMatches sends two independent requests: one for the hot
 * competitions, which fill the presenter's own grid adapter, and one for the library groups, which
 * go to the view. EventAdapter is shared with the tab fragments, which each build their own
 * instance. It flattens either source into one row list in which title strings span the full grid
 * width. Tapping a competition row calls openEvent, which starts MatchDetailActivity with that
 * row's id, name and logo. The RecyclerView must already have its GridLayoutManager when
 * attachRecyclerView runs, or the full-width spans are not installed.
 */
package app.client.core.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.ContinentBean;
import com.seldanex.kangeqiu.bean.EventBean;
import com.seldanex.kangeqiu.bean.HotMatch;
import com.seldanex.kangeqiu.bean.MatchBean;
import com.seldanex.kangeqiu.ui.activity.MatchDetailActivity;
import com.seldanex.kangeqiu11.R;

import app.client.core.mvp.contract.MatchView;
import app.common.image.util.ImageLoader;
import app.client.main.api.NewsApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球赛事库：热门赛事 grid and one tab a continent; a competition opens its data page.
 */
public class MatchPresenter extends BaseRxPresenter<MatchView> {

    public final NewsApi apiService;
    public final Activity activity;
    /**
     * Built in the constructor with the activity as its context, so it exists before any view is
     * attached.
     */
    public final EventAdapter hotAdapter;

    public MatchPresenter(NewsApi apiService, Activity activity) {
        this.apiService = apiService;
        this.activity = activity;
        this.hotAdapter = new EventAdapter(activity);
    }

    /**
     * Set the list's GridLayoutManager first; with any other manager, attach only sets the adapter
     * and title rows take a single cell.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        hotAdapter.attach(recyclerView);
    }

    /**
     * The two requests can finish in either order. A failed hot-list request is ignored and leaves
     * the grid as it was; only a failed library request reaches the view, through showLoadError.
     */
    public void loadMatches() {
        addSubscribe(apiService.getHotMatches()
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<List<HotMatch>>() {
                    @Override
                    public void onNext(List<HotMatch> list) {
                        // Replaces every row of the adapter with the hot competitions.
                        hotAdapter.setHotMatches(list);
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                }));
        addSubscribe(apiService.getMatchLibrary()
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<List<MatchBean>>() {
                    @Override
                    public void onNext(List<MatchBean> list) {
                        if (mView != null) mView.onMatchesLoaded(list);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView != null) mView.showLoadError();
                    }
                }));
    }

    /** 赛事数据页 of one competition. */
    public static void openEvent(Context context, int id, String name, String logo) {
        // The detail page reads the extras "id" (an int), "title" and "logo".
        Intent intent = new Intent(context, MatchDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", name);
        intent.putExtra("logo", logo);
        context.startActivity(intent);
    }

    /**
     * Competitions in a grid of 5; a country name is a full-width title row over its competitions.
     */
    public static class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Context context;
        /** String = title row; Object[]{id, name, logo} = a competition. */
        public final List<Object> rows = new ArrayList<>();

        public EventAdapter(Context context) {
            this.context = context;
        }

        /**
         * Title rows take every span of the grid, so each country starts a new line. With 5
         * columns, a country with 7 competitions gives one full title line, then a line of 5 and a
         * line of 2.
         */
        public void attach(RecyclerView recyclerView) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return rows.get(position) instanceof String ? grid.getSpanCount() : 1;
                    }
                });
            }
            recyclerView.setAdapter(this);
        }

        public void setHotMatches(List<HotMatch> list) {
            rows.clear();
            if (list != null) {
                for (HotMatch hot : list) {
                    // A non-null event_id is parsed and used instead of the row id, e.g. event_id
                    // "82" with id 5 gives 82. A non-numeric event_id throws NumberFormatException
                    // here.
                    int id = hot.getEvent_id() == null ? hot.getId() : Integer.parseInt(hot.getEvent_id());
                    // short_name_zh is preferred, and name_zh is used when it is null.
                    rows.add(new Object[]{id, hot.getShort_name_zh() != null ? hot.getShort_name_zh() : hot.getName_zh(), hot.getLogo()});
                }
            }
            // Redraws the whole grid, since every row may have changed.
            notifyDataSetChanged();
        }

        public void setCountries(List<ContinentBean> countries) {
            rows.clear();
            if (countries != null) {
                for (ContinentBean country : countries) {
                    // A null name stored as null would fail the instanceof String test and be
                    // bound as a competition. String.valueOf turns it into the text "null", which
                    // stays a title row.
                    rows.add(String.valueOf(country.getName()));
                    // A country without an event list still gets its title row.
                    if (country.getEvents() == null) continue;
                    for (EventBean event : country.getEvents()) {
                        rows.add(new Object[]{event.getId(), event.getName(), event.getLogo()});
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // 1 marks a title row and 0 a competition. onCreateViewHolder picks its layout by the
            // same values.
            return rows.get(position) instanceof String ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(viewType == 1
                    ? R.layout.item_match_library_title : R.layout.item_match_library_event, parent, false);
            // A bare anonymous holder is enough, because binding looks up its views by id every
            // time.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof String) {
                ((TextView) holder.itemView.findViewById(R.id.tv_match_library_title)).setText((String) row);
                // Title rows get no click listener, and their different view type keeps them from
                // reusing competition holders.
                return;
            }
            Object[] event = (Object[]) row;
            ((TextView) holder.itemView.findViewById(R.id.tv_match_library_name)).setText((String) event[1]);
            ImageLoader.loadImage(context, (ImageView) holder.itemView.findViewById(R.id.iv_match_library_logo), (String) event[2]);
            // The listener is set on every bind, so a recycled holder opens the competition it
            // shows now.
            holder.itemView.setOnClickListener(v -> openEvent(context, (Integer) event[0], (String) event[1], (String) event[2]));
        }
    }
}
