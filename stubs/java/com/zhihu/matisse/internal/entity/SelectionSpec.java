// Stand-in for Matisse (com.zhihu.matisse, the app's modified fork), written for this project.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

/** Listeners of the picker request in progress (one at a time). */
public final class SelectionSpec {

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public OnSelectedListener onSelectedListener;
    public OnCheckedListener onCheckedListener;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        INSTANCE.onSelectedListener = null;
        INSTANCE.onCheckedListener = null;
        return INSTANCE;
    }
}
