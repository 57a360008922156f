/*
 * Shows a competition group that has no country level in a five-column grid, reusing
 * MatchPresenter's EventAdapter. newInstance packs the MatchBean as a Parcelable under "match".
 * onCreateView feeds that bean's events to setHotMatches, so these rows follow the same id and
 * name rules as the hot list and contain no title rows.
 */
package app.client.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.kangeqiu.bean.MatchBean;
import com.seldanex.kangeqiu11.R;

import app.client.core.mvp.presenter.MatchPresenter;

/**
 * 赛事库 tab of a group without countries: its competitions in a grid.
 */
public class OtherMatchFragment3 extends Fragment {

    public static OtherMatchFragment3 newInstance(MatchBean match) {
        OtherMatchFragment3 fragment = new OtherMatchFragment3();
        Bundle args = new Bundle();
        args.putParcelable("match", match);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_library, container, false);
        RecyclerView list = view.findViewById(R.id.rv_match_library);
        // Five columns, as in EuropeanProAllianceFragment2, which uses the same layout and
        // adapter.
        list.setLayoutManager(new GridLayoutManager(getContext(), 5));
        MatchPresenter.EventAdapter adapter = new MatchPresenter.EventAdapter(getContext());
        adapter.attach(list);
        MatchBean match = getArguments() == null ? null : getArguments().getParcelable("match");
        // A missing argument leaves the grid empty.
        if (match != null) {
            adapter.setHotMatches(match.getEvents());
        }
        return view;
    }
}
