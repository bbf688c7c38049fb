/*
 * Shows the entries passed in as "listData" in a vertical list and lets the user reorder them by
 * dragging up or down. Each move swaps two items in the adapter's data and animates the move. When
 * a drag ends, the whole reordered list is posted on EventBus. Swiping is disabled by giving no
 * swipe directions.
 */
package com.beldanix.cloud.module.ocr.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.ocr.adapter.OcrListSortAdapter;
import com.beldanix.cloud.module.ocr.model.OcrComitResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description ：OCR 识别结果拖拽排序
 */
public class OcrListSortActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.rv)
    RecyclerView rv;


    /**
     * Holds the intent's entries for the adapter; onMove reorders whatever list mAdapter.getData()
     * returns.
     */
    private List<OcrComitResponse> dataList = new ArrayList<>();
    private OcrListSortAdapter mAdapter = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ocr_list_sort;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Without the extra the list starts empty and there is nothing to drag.
        if (getIntent().getSerializableExtra("listData") != null) {
            List<OcrComitResponse> list = (List<OcrComitResponse>) getIntent().getSerializableExtra("listData");
            if (list != null) {
                dataList.clear();
                dataList.addAll(list);
            }
        }
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new OcrListSortAdapter();
        mAdapter.setEnableLoadMore(false);
        rv.setAdapter(mAdapter);
        mAdapter.setNewData(dataList);

        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Drag is allowed up and down; the swipe argument of 0 means onSwiped is not
                // triggered.
                return makeMovementFlags(
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                        0
                );
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                int adapterSourcePosition = source.getAdapterPosition();
                int adapterTargetPosition = target.getAdapterPosition();
                // onMove is called each time the dragged row passes a neighbour, so a swap moves
                // it one place; dragging from 0 to 2 swaps 0 with 1, then 1 with 2.
                Collections.swap(mAdapter.getData(), adapterSourcePosition, adapterTargetPosition);
                mAdapter.notifyItemMoved(adapterSourcePosition, adapterTargetPosition);
                return true;
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // After the drop, every row is rebound for the final order, and the list is posted
                // once per drag rather than once per step.
                mAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(mAdapter.getData());
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }
        }).attachToRecyclerView(rv);
    }

    @Override
    protected void loadData() {

    }
}
