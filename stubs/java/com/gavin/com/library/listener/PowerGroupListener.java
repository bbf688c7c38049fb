// Stand-in for StickyDecoration (com.gavin.com.library), written for this project.
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {
    /** Group of the item at position; null means no group (no header). */
    String getGroupName(int position);

    /** Header view for the group that starts at position. */
    View getGroupView(int position);
}
