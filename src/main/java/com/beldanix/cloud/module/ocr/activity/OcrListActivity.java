/*
 * Shows recognition results for review and saves them. initView reads OcrResultData from the
 * intent, pads the list to 15 entries, and shows the image and list. Items can be blanked, opened
 * in the edit screen, or swapped by vertical drag. receiveListData replaces the list with any
 * posted list. Save splits the entries into four groups and, after confirmation, sends them to
 * ocrCreate. On success a RefreshEvent is posted, which closes OcrActivity, and this screen
 * finishes one second later.
 */
package com.beldanix.cloud.module.ocr.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.dialog.ImagePreviewDialog;
import com.beldanix.cloud.module.ocr.adapter.OcrListAdapter;
import com.beldanix.cloud.module.ocr.model.OcrComitResponse;
import com.beldanix.cloud.module.ocr.model.OcrResultData;
import com.beldanix.cloud.module.ocr.presenter.OcrCreatePresenter;
import com.beldanix.cloud.module.ocr.view.OcrCreateView;
import com.beldanix.cloud.module.pigeon.model.RefreshEvent;
import com.beldanix.cloud.utils.ImageLoader;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.ImagePreviewView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OcrListActivity extends BaseActivity<OcrCreatePresenter> implements OcrCreateView {

    @BindView(R.id.sure)
    TextView sure;

    @BindView(R.id.tv_sort)
    TextView tv_sort;

    @BindView(R.id.ipvPic)
    ImagePreviewView ipvPic;

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Image path taken from the intent. When it is empty, the preview and its tap-to-enlarge
     * handler are not set.
     */
    private String path;

    /**
     * Results shown in the list and split by save. Delete, receiveListData and save all read or
     * change it by position.
     */
    private List<OcrComitResponse> dataList = new ArrayList<>();

    private OcrListAdapter mAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ocr_list;
    }

    @Override
    protected OcrCreatePresenter initPresenter() {
        return new OcrCreatePresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        if (getIntent().getSerializableExtra("ocrResultData") != null) {
            OcrResultData ocrResultData = (OcrResultData) getIntent().getSerializableExtra("ocrResultData");
            if (ocrResultData != null) {
                dataList.clear();
                dataList.addAll(ocrResultData.list);
                // Blank entries fill the list up to 15 so every slot save expects exists. For
                // example, 10 results get 5 blanks, while 15 or more are left unchanged.
                if (dataList.size() < 15) {
                    for (int i = dataList.size(); i < 15; i++) {
                        dataList.add(new OcrComitResponse());
                    }
                }
                path = ocrResultData.path;
            }
        }


        if (!TextUtils.isEmpty(path)) {

            ImageLoader.image(ipvPic, path);

            ipvPic.setOnClickListener(v -> {
                new ImagePreviewDialog(this, path).show();
            });
        }

        sure.setOnClickListener(v -> {
            save();
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new OcrListAdapter();
        mAdapter.setEnableLoadMore(false);
        rv.setAdapter(mAdapter);
        mAdapter.setNewData(dataList);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OcrComitResponse baseBean = (OcrComitResponse) adapter.getItem(position);
            if (view.getId() == R.id.imgDelete) {
                TipDialog.with(getContext()).message("确定要删除？").onYes(v -> {
                    // Deleting puts a blank in place instead of removing the entry. This keeps the
                    // list length and every later entry's slot index in save.
                    dataList.set(position, new OcrComitResponse());
                    mAdapter.notifyDataSetChanged();
                }).show();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Sends the whole list, the path and the tapped position to the edit screen.
            OcrResultData ocrResultData = new OcrResultData(dataList, path, position);
            RouterMap.PIGEON_ORC_LIST_EDIT.navigationWithBean(new BeanParam("ocrResultData", ocrResultData));

        });

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Only up and down drags are allowed. Swipe flags are 0, so onSwiped is never
                // needed.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {
                // Only the positions are recorded and the data is untouched. Because the adapter
                // is not notified here, the dragged holder keeps its start position while the
                // target follows the last row hovered.
                fromPosition = viewHolder.getAdapterPosition();
                toPosition = viewHolder1.getAdapterPosition();
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // When the drag ends, the start entry and the last hovered entry are swapped. For
                // example, dragging row 2 over rows 3–5 exchanges entries 2 and 5 and leaves 3 and
                // 4 in place.
                if (fromPosition != toPosition) {
                    List<OcrComitResponse> dataList = mAdapter.getData();
                    Collections.swap(dataList, fromPosition, toPosition);
                    mAdapter.notifyItemMoved(fromPosition, toPosition);
                    mAdapter.notifyDataSetChanged();
                }
                // Resetting both values to 0 means a release with no move finds them equal and
                // skips the swap.
                fromPosition = 0;
                toPosition = 0;
            }
        });
        itemTouchHelper.attachToRecyclerView(rv);

    }

    /**
     * Drag positions shared between onMove and clearView.
     */
    int fromPosition, toPosition;

    /**
     * Replaces the whole list with any posted List<OcrComitResponse> on the main thread. No
     * padding is applied, so a shorter list fills fewer save slots.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveListData(List<OcrComitResponse> list) {
        dataList.clear();
        dataList.addAll(list);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void loadData() {

    }

    private void save() {
        List<OcrComitResponse> chlid1 = new ArrayList<>();
        List<OcrComitResponse> chlid2 = new ArrayList<>();
        List<OcrComitResponse> chlid3 = new ArrayList<>();
        List<OcrComitResponse> chlid4 = new ArrayList<>();
        // Index 0 goes to group 1, indices 1–2 to group 2, 3–6 to group 3 and 7–14 to group 4,
        // giving group sizes 1, 2, 4 and 8. Entries past index 14 are dropped.
        for (int i = 0; i < dataList.size(); i++) {
            if (i == 0) {
                chlid1.add(dataList.get(i));
            } else if (i >= 1 && i <= 2) {
                chlid2.add(dataList.get(i));
            } else if (i >= 3 && i <= 6) {
                chlid3.add(dataList.get(i));
            } else if (i >= 7 && i <= 14) {
                chlid4.add(dataList.get(i));
            }
        }

        List<List<OcrComitResponse>> totalList = new ArrayList<>();
        totalList.add(chlid1);
        totalList.add(chlid2);
        totalList.add(chlid3);
        totalList.add(chlid4);

        // The groups are built before the dialog opens, so the request uses the list as it was
        // when save was tapped.
        TipDialog.with(getContext()).message("确认入库？").onYes(v -> {
            presenter.ocrCreate(totalList);
        }).show();


    }

    @Override
    public void getCreateSuccess(List<String> bean) {
        // A null or empty response shows the default success toast. Otherwise the strings are
        // joined with commas, so ["a","b"] shows "a,b".
        if (null == bean || bean.size() == 0) {
            ToastMaker.showShort("入库成功");
        } else {
            ToastMaker.showShort(String.join(",", bean));
        }
        // OcrActivity's subscriber finishes on this event. This screen then finishes 1000 ms later
        // via a Handler on the current thread's looper.
        new RefreshEvent().post();
        new Handler().postDelayed(() -> {
            finish();
        }, 1000);
    }

    @Override
    public void getCreateFailed(String errorMsg) {
        ToastMaker.showShort(errorMsg);
    }

}
