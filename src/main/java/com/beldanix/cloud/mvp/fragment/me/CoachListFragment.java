/*
 * Two-pane coach browser. The left list shows one entry per DataDTO, labelled by its shed field;
 * the right list shows the coaches strings of the selected entry. Selection lives in each
 * DataDTO's isSelect flag. A click moves the flag to the tapped entry, redraws the left list and
 * replaces the right list's data. When getcoachList returns a non-empty list, the first entry is
 * preselected and its coaches are shown.
 */
package com.beldanix.cloud.mvp.fragment.me;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.response.CoachListResponse;
import com.beldanix.cloud.util.HttpResponseUtils;

/**
 * 我的教练
 */
public class CoachListFragment extends BaseFragment {

    private RecyclerView leftRecyclerView;
    private RecyclerView rightRecyclerView;
    /**
     * Left pane items; their isSelect flags are the only record of which entry is chosen.
     */
    private BaseRecyclerAdapter<CoachListResponse.DataDTO> leftAdapter;
    private BaseRecyclerAdapter<String> rightAdapter;

    @Override
    protected void onInitView(View containerView) {
        leftRecyclerView = containerView.findViewById(R.id.recyclerview_left);
        rightRecyclerView = containerView.findViewById(R.id.recyclerview_right);
        initRecyclerView();

    }

    private void initRecyclerView() {
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        leftAdapter = new BaseRecyclerAdapter<CoachListResponse.DataDTO>(R.layout.item_work_cloking_left_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, CoachListResponse.DataDTO item) {
                if (item != null) {

                    helper.setText(R.id.title, item.shed);
                    // The selected entry is drawn white with blue text; every other entry gets a
                    // gray background and gray text.
                    if (item.isSelect) {
                        helper.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                        helper.setTextColor(R.id.title, getResources().getColor(R.color.blue_007BFF));
                    } else {
                        helper.itemView.setBackgroundColor(getResources().getColor(R.color.gray_f4));
                        helper.setTextColor(R.id.title, getResources().getColor(R.color.gray_787474));
                    }
                    helper.itemView.setOnClickListener(view -> {
                        // The loop clears only the first selected entry it finds and stops. This
                        // keeps a single selection as long as at most one flag was set before the
                        // click.
                        for (CoachListResponse.DataDTO dto :
                                getData()) {
                            if (dto.isSelect) {
                                dto.isSelect = false;
                                break;
                            }
                        }
                        item.isSelect = true;
                        // A full redraw is needed because both the old and the new row change
                        // color.
                        notifyDataSetChanged();
                        // The right pane now shows the tapped entry's coaches, replacing the
                        // previous list.
                        rightAdapter.replaceData(item.coaches);
                    });
                }
            }
        };

        rightAdapter = new BaseRecyclerAdapter<String>(R.layout.item_simple_string_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                if (item != null) {
                    helper.setText(R.id.title, item);
                }


            }
        };

        leftAdapter.bindToRecyclerView(leftRecyclerView, false);
        rightAdapter.bindToRecyclerView(rightRecyclerView, false);
    }

    @Override
    protected void onLoadNetworkData() {
        HttpLoader.getInstance().getcoachList(new HttpListener<CoachListResponse>() {
            @Override
            public void onSuccess(CoachListResponse baseResponse) {
                // A failed response, null data or an empty list leaves both panes as they were,
                // and the error callback does nothing either.
                if (HttpResponseUtils.isSuccess(baseResponse) && baseResponse.data != null && baseResponse.data.size() > 0) {
                    leftAdapter.replaceData(baseResponse.data);
                    // The flag is set after replaceData, making the first entry the initial
                    // selection that matches the coaches shown on the right.
                    baseResponse.data.get(0).isSelect = true;
                    rightAdapter.replaceData(baseResponse.data.get(0).coaches);
                }
            }

            @Override
            public void onError(String baseResponse) {

            }
        });


    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_coach_list_layout;
    }
}
