/*
 * Scrolls a RecyclerView smoothly back to its first item; for linear layouts it first jumps near
 * the top so a long list does not animate all the way. ScrollTop is a one-method interface for
 * components that can scroll to top.
 */
package com.beldanix.cloud.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RvScrollTopUtils {
    public static void smoothScrollTop(RecyclerView rv) {
        if (rv != null) {
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;

                int first = llm.findFirstVisibleItemPosition();
                int last = llm.findLastVisibleItemPosition();
                // Example: items 40 to 49 visible give step 20; since 40 exceeds 19, the list
                // jumps to position 19 and then animates to 0.
                int step = 2 * (last - first + 1);

                // 离顶部较远时先直接跳到靠近顶部的位置，再平滑滚动，避免滚动过久
                if (first > step - 1) {
                    rv.scrollToPosition(step - 1);
                }
            }
            // Other layout managers get the smooth scroll without the jump.
            rv.smoothScrollToPosition(0);
        }
    }

    public interface ScrollTop {
        void scrollTop();
    }
}
