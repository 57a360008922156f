package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SlidingUpPanelLayout (the served 3.4.0 is built on the pre-AndroidX support
 * library). A vertical layout: the first child is the main content, the second the sliding
 * panel. Expanded, the panel takes the room below the content's own height; collapsed, only its
 * 48dp header shows. State changes are reported to the listeners.
 */
public class SlidingUpPanelLayout extends LinearLayout {
    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private PanelState panelState = PanelState.COLLAPSED;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        listeners.remove(listener);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING || state == panelState) return;
        PanelState previous = panelState;
        panelState = state;
        View panel = getChildCount() > 1 ? getChildAt(1) : null;
        if (panel != null) {
            LayoutParams lp = (LayoutParams) panel.getLayoutParams();
            if (state == PanelState.HIDDEN) {
                panel.setVisibility(GONE);
            } else {
                panel.setVisibility(VISIBLE);
                lp.height = state == PanelState.COLLAPSED ? (int) (48 * getResources().getDisplayMetrics().density) : 0;
                lp.weight = state == PanelState.COLLAPSED ? 0 : 1;
                panel.setLayoutParams(lp);
            }
        }
        float offset = state == PanelState.EXPANDED ? 1f : state == PanelState.ANCHORED ? 0.5f : 0f;
        for (PanelSlideListener l : new ArrayList<>(listeners)) {
            l.onPanelSlide(panel, offset);
            l.onPanelStateChanged(panel, previous, state);
        }
    }
}
