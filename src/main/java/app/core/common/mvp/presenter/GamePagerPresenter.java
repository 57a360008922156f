/*
 * Builds one pager page per tag and opens the first hot tag. Types 3 and 4 get a data container
 * page; any other type gets a match list page. The visible page is tracked through onTabClicked,
 * so refresh and isDataReady act on that page.
 */
package app.core.common.mvp.presenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renleria.base.adapter.BaseViewPagerAdapter;
import com.renleria.base.base.BaseRxPresenter;
import com.seldanex.kangeqiu.bean.TagBean;
import com.seldanex.kangeqiu.ui.fragment.GameDataContainerFragment;
import com.seldanex.kangeqiu.ui.fragment.GameListFragment;

import java.util.ArrayList;
import java.util.List;

import app.core.common.mvp.view.GamePagerView;

/**
 * 赛事类型ViewPager：每个标签一页。类型 0-2（首页）为赛事列表页，3/4（数据）为赛事数据页。
 */
public class GamePagerPresenter extends BaseRxPresenter<GamePagerView> {
    private final FragmentManager fragmentManager;
    private final List<Fragment> pages = new ArrayList<>();
    private int currentIndex;

    public GamePagerPresenter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void loadTags(List<TagBean> tags, int type, int channel) {
        pages.clear();
        String[] titles = new String[tags.size()];
        int index = -1;
        for (int i = 0; i < tags.size(); i++) {
            TagBean tag = tags.get(i);
            titles[i] = tag.name;
            pages.add(type == 3 || type == 4 ? GameDataContainerFragment.newInstance(tag) : GameListFragment.newInstance(tag, channel));
            // The first hot tag opens by default.
            if (tag.isHot && index < 0) {
                index = i;
            }
        }
        // With no hot tag, index stays -1 and becomes 0. Tags [a, b hot, c hot] open at 1, and
        // tags [a, b] open at 0.
        index = Math.max(index, 0);
        currentIndex = index;
        if (mView != null && !pages.isEmpty()) {
            // The adapter gets its own copy of the list, so a later loadTags that clears pages
            // does not change the pager already set up.
            mView.setupPager(new BaseViewPagerAdapter(fragmentManager, new ArrayList<>(pages)), titles, index);
        }
    }

    public void onTabClicked(int index) {
        currentIndex = index;
    }

    /** Reloads the shown data page. */
    public void refresh() {
        Fragment page = currentPage();
        if (page instanceof GameDataContainerFragment) {
            ((GameDataContainerFragment) page).refresh();
        }
    }

    public boolean isDataReady() {
        Fragment page = currentPage();
        if (page instanceof GameDataContainerFragment) {
            return ((GameDataContainerFragment) page).isDataReady();
        }
        // A list page counts as ready; with no page, as after an empty tag list, the answer is
        // false.
        return page != null;
    }

    private Fragment currentPage() {
        return currentIndex >= 0 && currentIndex < pages.size() ? pages.get(currentIndex) : null;
    }
}
