package com.stx.xhb.xbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XBanner library (not served): shows one page of the banner at a time, each
 * page inflated from the given layout and filled by the XBannerAdapter; with auto play on, it
 * moves to the next page every few seconds. A tap on a page goes to the OnItemClickListener.
 */
public class XBanner extends FrameLayout {
    private static final long PLAY_INTERVAL = 5000;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> models = new ArrayList<>();
    private int layoutId;
    private boolean autoPlay = true;
    private int current;
    private XBannerAdapter adapter;
    private OnItemClickListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                current = (current + 1) % models.size();
                showPage();
                handler.postDelayed(this, PLAY_INTERVAL);
            }
        }
    };

    public XBanner(Context context) {
        super(context);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        autoPlay = autoPlayAble;
        restartPlay();
    }

    public void setBannerData(int layoutResId, List<?> data) {
        layoutId = layoutResId;
        models.clear();
        if (data != null) {
            models.addAll(data);
        }
        current = 0;
        showPage();
        restartPlay();
    }

    public void loadImage(XBannerAdapter bannerAdapter) {
        adapter = bannerAdapter;
        showPage();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        listener = itemClickListener;
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * Each page change throws away the shown page and inflates the layout again, with no slide
     * between pages and no indicator, unlike the library, which pages through a ViewPager.
     */
    private void showPage() {
        removeAllViews();
        if (models.isEmpty() || layoutId == 0) {
            return;
        }
        final int position = current;
        final Object model = models.get(position);
        final View page = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        if (adapter != null) {
            adapter.loadBanner(this, model, page, position);
        }
        page.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(XBanner.this, model, page, position);
            }
        });
        addView(page);
    }

    private void restartPlay() {
        handler.removeCallbacks(next);
        if (autoPlay && models.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(next, PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
