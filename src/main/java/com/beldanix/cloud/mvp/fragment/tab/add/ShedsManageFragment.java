/*
 * Lets the user pick a shed by first choosing a group (shed1 plus shed2) in the left list and then
 * a shed3 entry in the right grid, and passes that pick to a follow-up screen chosen by the title
 * argument. Shed data is fetched, grouped by getShedsGroups and getShed, and the first group is
 * preselected. The current choice lives in groupBeanSelect, which the adapters' bind code fills as
 * selected rows are drawn, so nextClick reads whatever was last rendered as selected. For pigeon
 * moves the screen opens itself a second time to pick a target, and results come back through
 * onActivityResult, which either reloads or finishes.
 */
package com.beldanix.cloud.mvp.fragment.tab.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.bean.ShedsBean;
import com.beldanix.cloud.model.bean.ShedsGroupBean;
import com.beldanix.cloud.model.response.ShedsResponse;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShedsManageFragment extends BaseFragment {
    private BaseRecyclerAdapter<ShedsGroupBean> leftAdapter;
    private BaseRecyclerAdapter<ShedsBean> rightAdapter;
    private String title = "";
    /**
     * Filled as a side effect of binding: the left adapter assigns the selected group here and the
     * right adapter copies the selected shed3 and number into it. It starts as an empty bean, so
     * nextClick refuses to continue until a selected right item has been bound.
     */
    private ShedsGroupBean groupBeanSelect = new ShedsGroupBean();
    /**
     * Pigeon IDs passed in when specific pigeons are being moved; a non-empty value sends the move
     * straight to PigeonMoveFragment with this screen's pick as the target.
     */
    private String gids = "";
    private RecyclerView leftRecyclerView;
    private RecyclerView rightRecyclerView;
    /**
     * Present only on the second step of a two-step move, where it holds the group chosen on the
     * first step.
     */
    private ShedsGroupBean shedOrigin;
    private TextView tvTitle;
    private TextView tvSubtitle;


    /**
     * Each key is checked before reading, so a missing argument keeps the field default: an empty
     * title or ID string, or a null origin.
     */
    @Override
    protected void getExtras() {
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            if (arguments.containsKey("MANAGE_PIGEON_TITLE")) {
                title = getArguments().getString("MANAGE_PIGEON_TITLE");
            }
            if (arguments.containsKey("PIGEON_ID")) {
                gids = arguments.getString("PIGEON_ID");
            }
            if (arguments.containsKey("SHED_ID_ORIGIN")) {
                shedOrigin = (ShedsGroupBean) arguments.getSerializable("SHED_ID_ORIGIN");
            }

        }
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_sheds_manage_layout;
    }

    @Override
    protected void onInitView(View containerView) {
        tvTitle = containerView.findViewById(R.id.tv_title);
        tvSubtitle = containerView.findViewById(R.id.tv_subtitle);
        leftRecyclerView = containerView.findViewById(R.id.recyclerview_left);
        rightRecyclerView = containerView.findViewById(R.id.recyclerview_right);
        containerView.findViewById(R.id.iv_back).setOnClickListener(view -> {
            getActivity().finish();
        });
        containerView.findViewById(R.id.tv_next).setOnClickListener(view -> {
            nextClick();
        });
        initRecyclerView();
        tvTitle.setText(title);
        // An origin shed or pigeon IDs means this instance is picking the move target, so the
        // subtitle switches to the second-step text.
        if (shedOrigin != null || !TextUtils.isEmpty(gids)) {
            tvSubtitle.setText(getString(R.string.string_shed_select_two_step));
        }
    }

    private void initRecyclerView() {
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Three columns show the shed3 entries of the selected group.
        rightRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        leftAdapter = new BaseRecyclerAdapter<ShedsGroupBean>(R.layout.item_sheds_manage_left_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, ShedsGroupBean item) {
                if (item != null) {
                    helper.setText(R.id.title, item.shed1 + item.shed2);
                }
                // Binding a selected row is what records it as the current group; after a tap,
                // notifyDataSetChanged rebinds every row and this branch picks up the new
                // selection.
                if (item.isSelect) {
                    helper.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.title, getResources().getColor(R.color.blue_007BFF));
                    groupBeanSelect = item;
                } else {
                    helper.itemView.setBackgroundColor(getResources().getColor(R.color.gray_f4));
                    helper.setTextColor(R.id.title, getResources().getColor(R.color.gray_787474));
                }
                helper.itemView.setOnClickListener(view -> {
                    // Only the first selected row is cleared, which relies on at most one group
                    // being selected at a time.
                    for (ShedsGroupBean bean : getData()) {
                        if (bean.isSelect) {
                            bean.isSelect = false;
                            break;
                        }
                    }
                    item.isSelect = true;
                    notifyDataSetChanged();
                    // A group without a pigeons list leaves the right grid showing the previous
                    // group's entries.
                    if (item.pigeons == null) {
                        return;
                    }
                    if (rightAdapter != null) {
                        rightAdapter.replaceData(item.pigeons);
                    }

                });
            }
        };
        rightAdapter = new BaseRecyclerAdapter<ShedsBean>(R.layout.item_sheds_manage_right_layout, null) {

            @Override
            protected void convert(BaseViewHolder helper, ShedsBean item) {
                TextView view = helper.getView(R.id.title);
                if (item.title != null) {
                    // A fixed suffix is appended to the shed3 title for display.
                    view.setText(item.title + "棚");
                }
                if (item.isSelect) {
                    view.setBackground(getResources().getDrawable(R.drawable.shape_solid_8dp_blue_corner));
                    view.setTextColor(getResources().getColor(R.color.white));
                    // The chosen shed3 and its number are written into whichever group is
                    // currently selected, so nextClick can hand on one object holding shed1,
                    // shed2, shed3 and number.
                    groupBeanSelect.shed3 = item.title;
                    groupBeanSelect.number = item.number;
                } else {
                    view.setBackground(getResources().getDrawable(R.drawable.shape_stoke_1_solid_gray_corner_8));
                    view.setTextColor(getResources().getColor(R.color.gray_787474));
                }
                helper.itemView.setOnClickListener(view1 -> {
                    // As on the left, clearing the first selected entry and rebinding moves the
                    // highlight and refreshes what this bind code writes into groupBeanSelect.
                    for (ShedsBean hutsBean : getData()) {
                        if (hutsBean.isSelect) {
                            hutsBean.isSelect = false;
                            break;
                        }
                    }
                    item.isSelect = true;
                    notifyDataSetChanged();
                });
            }
        };

        leftAdapter.bindToRecyclerView(leftRecyclerView, false);
        rightAdapter.bindToRecyclerView(rightRecyclerView, false);


    }

    /**
     * Routes by comparing title with string resources; a title matching none of them does nothing.
     * Every branch except the direct move of given pigeons uses request code 10006.
     */
    private void nextClick() {
        String shed3 = groupBeanSelect.shed3;
        // shed3 stays empty until a selected right item has been bound, so this stops a submit
        // with only a group chosen.
        if (TextUtils.isEmpty(shed3)) {
            ToastUtils.show(getString(R.string.string_tips_shed_num));
            return;
        }
        Bundle bundle = new Bundle();
        if (getString(R.string.string_case_update).equals(title)) {
            bundle.putSerializable("SHED_ID_ORIGIN", groupBeanSelect);
            bundle.putInt("UPDATE_TYPE", 1);
            TerminalActivity.showFragmentForResult(getActivity(), CaseUpdateFragment.class, bundle, 10006);
        } else if (getString(R.string.string_health_care).equals(title)) {
            bundle.putSerializable("SHED_ID_ORIGIN", groupBeanSelect);
            bundle.putInt("UPDATE_TYPE", 1);
            TerminalActivity.showFragmentForResult(getActivity(), HealthCareFragment.class, bundle, 10006);
        } else if (getString(R.string.string_pigeon_move).equals(title)) {
            // Pigeon move has three cases: no IDs and no origin is step one and reopens this
            // screen with the pick as origin; an origin is step two and opens the move with origin
            // and target; given IDs move those pigeons to the picked target under request 10005.
            if (TextUtils.isEmpty(gids)) {
                if (shedOrigin == null) {
                    bundle.putSerializable("SHED_ID_ORIGIN", groupBeanSelect);
                    bundle.putString("MANAGE_PIGEON_TITLE", title);
                    TerminalActivity.showFragmentForResult(getActivity(), ShedsManageFragment.class, bundle, 10006);
                } else {
                    bundle.putSerializable("SHED_ID_ORIGIN", shedOrigin);
                    bundle.putSerializable("SHED_ID_TARGET", groupBeanSelect);
                    bundle.putInt("UPDATE_TYPE", 1);
                    TerminalActivity.showFragmentForResult(getActivity(), PigeonMoveFragment.class, bundle, 10006);
                }
            } else {
                bundle.putInt("UPDATE_TYPE", 0);
                bundle.putString("PIGEON_ID", gids);
                bundle.putSerializable("SHED_ID_TARGET", groupBeanSelect);
                TerminalActivity.showFragmentForResult(getActivity(), PigeonMoveFragment.class, bundle, 10005);
            }

        } else if (getString(R.string.string_leave_shed).equals(title)) {
            bundle.putSerializable("SHED_ID_ORIGIN", groupBeanSelect);
            bundle.putInt("UPDATE_TYPE", 1);
            TerminalActivity.showFragmentForResult(getActivity(), LeaveShedFragment.class, bundle, 10006);
        }
    }

    @Override
    protected void onLoadNetworkData() {
        getShedData();
    }

    private void getShedData() {
        // Errors are ignored, leaving both lists empty.
        HttpLoader.getInstance().getSheds(new HttpListener<ShedsResponse>() {
            @Override
            public void onError(String errorMsg) {
            }

            @Override
            public void onSuccess(ShedsResponse shedsResponse) {
                if (HttpResponseUtils.isSuccess(shedsResponse)) {
                    if (shedsResponse.data != null) {
                        List<ShedsGroupBean> groupBeans = getShedsGroups(shedsResponse.data);
                        // An empty grouping keeps whatever the lists showed before.
                        if (groupBeans.isEmpty()) {
                            return;
                        }
                        ShedsGroupBean groupBean = groupBeans.get(0);
                        // Marking the first group selected makes its binding assign
                        // groupBeanSelect and highlight it.
                        groupBean.isSelect = true;
                        leftAdapter.replaceData(groupBeans);
                        rightAdapter.replaceData(groupBean.pigeons);
                    }
                }
            }
        });
    }


    // Consecutive entries sharing shed1 and shed2 are merged into one group.
    public List<ShedsGroupBean> getShedsGroups(List<ShedsResponse.DataDTO> list) {
        // Only neighbours are merged: entries (A,1,x), (A,1,y), (B,1,z), (A,1,w) give three
        // groups, A1 holding x and y, B1 holding z, and A1 again holding w. Null or empty input
        // returns an empty list.
        List<ShedsGroupBean> tempList = new ArrayList<>();
        if (list == null || list.isEmpty()) return tempList;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ShedsResponse.DataDTO dataDTO = list.get(i);
            // A new group is only started through getShed, which skips entries missing shed1,
            // shed2 or shed3, so the list stays empty until a complete entry appears.
            if (tempList.isEmpty()) {
                if (getShed(dataDTO) != null) {
                    tempList.add(getShed(dataDTO));
                }
            } else {
                ShedsGroupBean shedsGroupLast = tempList.get(tempList.size() - 1);
                // Only the last group is compared; calling equals on its shed1 and shed2 is
                // possible because getShed built it from non-empty values.
                if (shedsGroupLast.shed1.equals(dataDTO.shed1) && shedsGroupLast.shed2.equals(dataDTO.shed2)) {
                    shedsGroupLast.pigeons.add(new ShedsBean(dataDTO.shed3, dataDTO.number));
                } else {
                    if (getShed(dataDTO) != null) {
                        tempList.add(getShed(dataDTO));
                    }
                }

            }

        }
        return tempList;
    }


    /**
     * Builds a group holding one shed3 entry, or returns null when shed1, shed2 or shed3 is empty.
     */
    public ShedsGroupBean getShed(ShedsResponse.DataDTO dataDTO) {
        if (TextUtils.isEmpty(dataDTO.shed1) || TextUtils.isEmpty(dataDTO.shed2) || TextUtils.isEmpty(dataDTO.shed3)) {
            return null;
        }
        ShedsGroupBean groupBean = new ShedsGroupBean(dataDTO.shed1, dataDTO.shed2);
        groupBean.pigeons.add(new ShedsBean(dataDTO.shed3, dataDTO.number));
        return groupBean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act. For 10006 a first-step instance (no origin) reloads and
        // resets its choice, while a second-step instance returns OK and closes, which lands in
        // the first step's own 10006 handler. For 10005 the move of given pigeons is done, so this
        // screen closes with OK too.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10006) {
                if (shedOrigin == null) {
                    clearSelect();
                } else {
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }
            } else if (requestCode == 10005) {
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
        }
    }

    private void clearSelect() {
        // A new selection object replaces the one already sent to the next screen, keeping shed1
        // and shed2, so later bind calls write into a fresh object.
        groupBeanSelect = new ShedsGroupBean(groupBeanSelect.shed1, groupBeanSelect.shed2);
        // Same reload as getShedData: the first group becomes selected again and fills the right
        // grid.
        HttpLoader.getInstance().getSheds(new HttpListener<ShedsResponse>() {
            @Override
            public void onError(String errorMsg) {
            }

            @Override
            public void onSuccess(ShedsResponse shedsResponse) {
                if (HttpResponseUtils.isSuccess(shedsResponse)) {
                    if (shedsResponse.data != null) {
                        List<ShedsGroupBean> groupBeans = getShedsGroups(shedsResponse.data);
                        if (groupBeans.isEmpty()) {
                            return;
                        }
                        ShedsGroupBean groupBean = groupBeans.get(0);
                        groupBean.isSelect = true;
                        leftAdapter.replaceData(groupBeans);
                        rightAdapter.replaceData(groupBean.pigeons);
                    }
                }
            }
        });

    }
}
