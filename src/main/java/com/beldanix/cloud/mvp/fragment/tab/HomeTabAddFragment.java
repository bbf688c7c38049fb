/*
 * Builds the quick-action page whose tiles open pigeon-management screens. Some tiles open their
 * screen in TerminalActivity straight away. Four others open a bottom list dialog titled with the
 * tile's own text, offering two rows (pigeon and shed number). The chosen row decides whether a
 * pigeon search screen or a shed management screen opens. The tile title travels from the click
 * handler through showBottomDialog into the bundle under the key "MANAGE_PIGEON_TITLE", which both
 * destinations receive.
 */
package com.beldanix.cloud.mvp.fragment.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.model.bean.BottomTitleBean;
import com.beldanix.cloud.mvp.fragment.tab.add.BreedUpdateFragment;
import com.beldanix.cloud.mvp.fragment.tab.add.InventotyFragment;
import com.beldanix.cloud.mvp.fragment.tab.add.PigeonManageSearchFragment;
import com.beldanix.cloud.mvp.fragment.tab.add.ShedsManageFragment;
import com.beldanix.cloud.mvp.fragment.tab.add.WorkingclockingFragment;
import com.beldanix.cloud.ui.dialog.BottomDialogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 tab加号首页面
 */
public class HomeTabAddFragment extends BaseFragment{

    /**
     * Layout resource handed to the base class; every id looked up in onInitView has to exist in
     * this layout, or findViewById returns null and the listener call fails.
     */
    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_home_tab_add_layout;
    }

    @Override
    protected void onInitView(View containerView) {
        // The inventory screen opens with no arguments, unlike the breed-update tile below.
        containerView.findViewById(R.id.ll_staging1_1).setOnClickListener(view -> {
            TerminalActivity.showFragment(getActivity(), InventotyFragment.class);
        });
        containerView.findViewById(R.id.ll_staging3_1).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The same "MANAGE_PIGEON_TITLE" key is used in showBottomDialog, so every destination
            // on this page gets its heading from one bundle key.
            bundle.putString("MANAGE_PIGEON_TITLE", getString(R.string.string_breed_update));
            TerminalActivity.showFragment(getActivity(), BreedUpdateFragment.class, bundle);
        });
        containerView.findViewById(R.id.ll_staging4_2).setOnClickListener(view -> {
        });
        containerView.findViewById(R.id.ll_staging4_1).setOnClickListener(view -> {
            TerminalActivity.showFragment(getActivity(), WorkingclockingFragment.class);
        });
        containerView.findViewById(R.id.ll_staging1_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the four dialog tiles passes its own localized title; showBottomDialog
                // uses that one string both as the dialog heading and as the title forwarded to
                // the next screen.
                showBottomDialog(getContext(), getResources().getString(R.string.string_pigeon_move));
            }
        });
        containerView.findViewById(R.id.ll_staging1_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog(getContext(), getResources().getString(R.string.string_leave_shed));
            }
        });
        containerView.findViewById(R.id.ll_staging2_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog(getContext(), getResources().getString(R.string.string_case_update));
            }
        });
        containerView.findViewById(R.id.ll_staging2_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog(getContext(), getResources().getString(R.string.string_health_care));
            }
        });
    }

    /**
     * The order in which rows are added fixes the index the callback receives: row 0 is the pigeon
     * choice and row 1 is the shed-number choice.
     */
    private void showBottomDialog(Context context, String string_pigeon_move) {
        List<BottomTitleBean> dataList = new ArrayList<>();
        dataList.add(new BottomTitleBean(getString(R.string.string_pigeon)));
        dataList.add(new BottomTitleBean(getString(R.string.string_shed_num)));
        // Only selectedIndex is used; the row's name and id are ignored here.
        BottomDialogManager.showBottomListDialog(context, string_pigeon_move, dataList, (selectedIndex, name, id) -> {
            // For example, tapping "shed number" gives index 1, which falls into the else branch
            // and opens ShedsManageFragment. Any index other than 0 goes that way.
            if (selectedIndex == 0){
                Bundle bundle = new Bundle();
                bundle.putString("MANAGE_PIGEON_TITLE", string_pigeon_move);
                TerminalActivity.showFragment(getActivity(), PigeonManageSearchFragment.class, bundle);
            }else{
                Bundle bundle = new Bundle();
                bundle.putString("MANAGE_PIGEON_TITLE", string_pigeon_move);
                TerminalActivity.showFragment(getActivity(), ShedsManageFragment.class, bundle);
            }
        });
    }

}
