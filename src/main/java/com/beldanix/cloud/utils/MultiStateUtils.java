package com.beldanix.cloud.utils;

import android.view.View;

import com.beldanix.basic.core.utils.listener.SimpleListener;
import com.beldanix.cloud.R;
import com.kennyc.view.MultiStateView;

/**
 * Switches a MultiStateView between its states. The loading, empty and error views are added
 * from code the first time they are needed; the empty view can also offer an "add" link.
 */
public class MultiStateUtils {

    public static void toLoading(MultiStateView view) {
        ensureStateViews(view);
        view.setViewState(MultiStateView.ViewState.LOADING);
    }

    public static void toContent(MultiStateView view) {
        view.setViewState(MultiStateView.ViewState.CONTENT);
    }

    public static void toEmpty(MultiStateView view) {
        showEmpty(view, false);
    }

    /**
     * Empty state with the "add" link shown; a tap goes to the listener set by
     * setEmptyAndErrorClick.
     */
    public static void toEmptyAndAdd(MultiStateView view) {
        showEmpty(view, true);
    }

    public static void toError(MultiStateView view) {
        ensureStateViews(view);
        view.setViewState(MultiStateView.ViewState.ERROR);
    }

    /**
     * A tap on the empty or error view (or its add link) calls listener.onResult().
     */
    public static void setEmptyAndErrorClick(MultiStateView view, SimpleListener listener) {
        ensureStateViews(view);
        View.OnClickListener click = v -> listener.onResult();
        View empty = view.getView(MultiStateView.ViewState.EMPTY);
        empty.setOnClickListener(click);
        empty.findViewById(R.id.infra_msv_add).setOnClickListener(click);
        view.getView(MultiStateView.ViewState.ERROR).setOnClickListener(click);
    }

    private static void showEmpty(MultiStateView view, boolean add) {
        ensureStateViews(view);
        view.getView(MultiStateView.ViewState.EMPTY).findViewById(R.id.infra_msv_add)
                .setVisibility(add ? View.VISIBLE : View.GONE);
        view.setViewState(MultiStateView.ViewState.EMPTY);
    }

    private static void ensureStateViews(MultiStateView view) {
        if (view.getView(MultiStateView.ViewState.LOADING) == null) {
            view.setViewForState(R.layout.infra_msv_loading, MultiStateView.ViewState.LOADING);
        }
        if (view.getView(MultiStateView.ViewState.EMPTY) == null) {
            view.setViewForState(R.layout.infra_msv_empty, MultiStateView.ViewState.EMPTY);
        }
        if (view.getView(MultiStateView.ViewState.ERROR) == null) {
            view.setViewForState(R.layout.infra_msv_error, MultiStateView.ViewState.ERROR);
        }
    }
}
