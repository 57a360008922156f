/*
 * Hosts the io.rong.imkit emoji pager inside a container frame. The EmojiTab is created by
 * whichever runs first, setItemClickListener or init, so a listener set before the view exists is
 * kept.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.renleria.base.base.BaseFragment;
import com.seldanex.kangeqiu11.R;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.emoticon.EmojiTab;
import io.rong.imkit.emoticon.IEmojiItemClickListener;

public class EmojiFragment extends BaseFragment {

    @BindView(R.id.fl_container_emoji)
    public FrameLayout layoutContainer;
    public EmojiTab emojiTab;

    public static EmojiFragment newInstance() {
        return new EmojiFragment();
    }

    /**
     * This may be called before init, as ChatFragment does right after committing the transaction,
     * so the tab is created here if needed.
     */
    public void setItemClickListener(IEmojiItemClickListener listener) {
        if (emojiTab == null) {
            emojiTab = new EmojiTab();
        }
        emojiTab.setOnItemClickListener(listener);
    }
    @Override
    public int getLayout() {
        return R.layout.fragment_emoji;
    }

    @Override
    public void init() {
        if (emojiTab == null) {
            emojiTab = new EmojiTab();
        }

        // The emoji set is initialised before the pager is obtained from the tab.
        AndroidEmoji.init(mActivity);
        View view = emojiTab.obtainTabPager(mActivity);
        // The pager is added to the bound container, so this must run after view binding.
        layoutContainer.addView(view);
    }
}
