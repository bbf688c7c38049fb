// Stand-in for Kennyc MultiStateView (com.kennyc.view), written for this project.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows one view per state. The first child declared in XML is the CONTENT view; the other state
 * views are supplied from code with setViewForState.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, EMPTY, ERROR
    }

    private final Map<ViewState, View> views = new EnumMap<>(ViewState.class);
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs are only passed on to FrameLayout, so state views and the starting state cannot be
     * set from XML in this stub, unlike Kennyc MultiStateView, which reads its msv_ XML attributes
     * for them.
     */
    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!views.containsKey(ViewState.CONTENT) && getChildCount() > 0) {
            views.put(ViewState.CONTENT, getChildAt(0));
        }
        applyState();
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        if (state == null) {
            return;
        }
        viewState = state;
        applyState();
    }

    @Nullable
    public View getView(ViewState state) {
        return views.get(state);
    }

    public void setViewForState(View view, ViewState state) {
        View old = views.get(state);
        if (old != null && old != view) {
            removeView(old);
        }
        views.put(state, view);
        if (view.getParent() == null) {
            addView(view);
        }
        applyState();
    }

    public void setViewForState(int layoutRes, ViewState state) {
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        setViewForState(view, state);
    }

    /** A state without a view of its own leaves the content showing. */
    private void applyState() {
        ViewState shown = views.containsKey(viewState) ? viewState : ViewState.CONTENT;
        for (Map.Entry<ViewState, View> entry : views.entrySet()) {
            entry.getValue().setVisibility(entry.getKey() == shown ? View.VISIBLE : View.GONE);
        }
    }
}
