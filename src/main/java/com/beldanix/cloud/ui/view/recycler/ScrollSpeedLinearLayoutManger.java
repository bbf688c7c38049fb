/*
 * A LinearLayoutManager whose smooth scrolling is handed to a TopSmoothScroller, built from the
 * context saved at construction and aimed at the requested position.
 */
package com.beldanix.cloud.ui.view.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/*
 平滑滚动时使用TopSmoothScroller
*/
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    private float MILLISECONDS_PER_INCH = 0.03f;
    private Context contxt;


    public ScrollSpeedLinearLayoutManger(Context context){
        super(context);
        contxt = context;
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

        // The saved context is used because this method receives none, and the recyclerView and
        // state arguments are not used.
        TopSmoothScroller scroller = new TopSmoothScroller(contxt);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }


}
