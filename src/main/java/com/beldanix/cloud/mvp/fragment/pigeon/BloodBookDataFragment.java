/*
 * Shows a pigeon's pedigree as a flat list of cards, one card per known ancestor over four
 * generations. Data arrives in one of two ways: as a serialized DataDTO read in getExtras, or from
 * getBloodBookData when a gid is present. Both paths go through setDataDTO, which rebuilds the
 * shared dataList in a fixed order, titles each entry and pushes the list to the adapter. When
 * setDataDTO runs before the adapter exists, it skips replaceData. onInitView then hands that same
 * dataList to the adapter, so entries gathered earlier still appear.
 */
package com.beldanix.cloud.mvp.fragment.pigeon;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.response.BloodBookResponse;
import com.beldanix.cloud.ui.view.SpaceItemDecoration;
import com.beldanix.cloud.util.BloodDataUtil;
import com.beldanix.cloud.util.DensityUtil;
import com.beldanix.cloud.util.HttpResponseUtils;

import java.util.ArrayList;
import java.util.List;

public class BloodBookDataFragment extends BaseFragment {

    /**
     * Read from the PIGEON_ID argument. When it is absent or empty, onLoadNetworkData returns
     * without a request.
     */
    private String gid;
    BaseRecyclerAdapter<BloodBookResponse.DataDTO.InfoDTO> adapter;
    /**
     * One list instance serves as the adapter's initial data and as the buffer setDataDTO refills.
     */
    private List<BloodBookResponse.DataDTO.InfoDTO> dataList = new ArrayList<>();

    @Override
    protected void getExtras() {
        if (getArguments() != null && getArguments().containsKey("PIGEON_ID")) {
            gid = getArguments().getString("PIGEON_ID");
        }
        if (getArguments() != null && getArguments().containsKey("PIGEON_DATA")) {
            // The value under PIGEON_DATA is cast to DataDTO, so a value of another Serializable
            // type throws ClassCastException here.
            BloodBookResponse.DataDTO dataDTO = (BloodBookResponse.DataDTO) getArguments()
                    .getSerializable("PIGEON_DATA");;
            //处理数据
            setDataDTO(dataDTO);
        }
    }

    /**
     * Fills dataList in a fixed order: self, father, mother, then the father's parents, then the
     * mother's parents, then the eight great-grandparents line by line, with father before mother
     * in each pair. At most 1 + 2 + 4 + 8 = 15 entries result. For example, if only info and
     * father.info carry a gid, the list holds exactly those two, in that order.
     */
    private void setDataDTO(BloodBookResponse.DataDTO dataDTO) {
        if (dataDTO == null) {
            return;
        }
        // Clearing first makes a second call replace the list rather than append to it. A second
        // call happens when the arguments fill the list and the network result arrives later.
        dataList.clear();
        if (dataDTO.info != null) {
            // Each entry's title is written into the passed DTO itself, one fixed string per
            // pedigree position, so the caller's object is changed.
            dataDTO.info.title = "\u672c\u9e3d";
            addItem(dataDTO.info);
        }

        if (dataDTO.father != null && dataDTO.father.info != null) {
            dataDTO.father.info.title = "\u7236\u4eb2";
            addItem(dataDTO.father.info);
        }
        if (dataDTO.mother != null && dataDTO.mother.info != null) {
            dataDTO.mother.info.title = "\u6bcd\u4eb2";
            addItem(dataDTO.mother.info);
        }
        if (dataDTO.father != null) {
            if (dataDTO.father.father != null) {
                dataDTO.father.father.info.title = "\u7956\u7236";
                addItem(dataDTO.father.father.info);
            }
            if (dataDTO.father.mother != null) {
                dataDTO.father.mother.info.title = "\u7956\u6bcd";
                addItem(dataDTO.father.mother.info);
            }
        }

        if (dataDTO.mother != null) {
            if (dataDTO.mother.father != null) {
                dataDTO.mother.father.info.title = "\u5916\u7956\u7236";
                addItem(dataDTO.mother.father.info);
            }
            if (dataDTO.mother.mother != null) {
                dataDTO.mother.mother.info.title = "\u5916\u7956\u6bcd";
                addItem(dataDTO.mother.mother.info);
            }
        }

        if (dataDTO.father != null && dataDTO.father.father != null) {
            if (dataDTO.father.father.father != null) {
                dataDTO.father.father.father.info.title = "\u66fe\u7956\u7236";
                addItem(dataDTO.father.father.father.info);
            }
            if (dataDTO.father.father.mother != null) {
                dataDTO.father.father.mother.info.title = "\u66fe\u7956\u6bcd";
                addItem(dataDTO.father.father.mother.info);
            }
        }

        if (dataDTO.father != null && dataDTO.father.mother != null) {
            if (dataDTO.father.mother.father != null) {
                dataDTO.father.mother.father.info.title = "\u66fe\u5916\u7956\u7236";
                addItem(dataDTO.father.mother.father.info);
            }
            if (dataDTO.father.mother.mother != null) {
                dataDTO.father.mother.mother.info.title = "\u66fe\u5916\u7956\u6bcd";
                addItem(dataDTO.father.mother.mother.info);
            }
        }

        if (dataDTO.mother != null && dataDTO.mother.father != null) {
            if (dataDTO.mother.father.father != null) {
                dataDTO.mother.father.father.info.title = "\u5916\u66fe\u7956\u7236";
                addItem(dataDTO.mother.father.father.info);
            }
            if (dataDTO.mother.father.mother != null) {
                dataDTO.mother.father.mother.info.title = "\u5916\u66fe\u7956\u6bcd";
                addItem(dataDTO.mother.father.mother.info);
            }
        }

        if (dataDTO.mother != null && dataDTO.mother.mother != null) {
            if (dataDTO.mother.mother.father != null) {
                dataDTO.mother.mother.father.info.title = "\u5916\u66fe\u5916\u7956\u7236";
                addItem(dataDTO.mother.mother.father.info);
            }
            if (dataDTO.mother.mother.mother != null) {
                dataDTO.mother.mother.mother.info.title = "\u5916\u66fe\u5916\u7956\u6bcd";
                addItem(dataDTO.mother.mother.mother.info);
            }
        }
        // A null adapter means the view is not built yet. The filled dataList is then shown when
        // onInitView passes it to the adapter.
        if (adapter != null) {
            adapter.replaceData(dataList);
        }

    }

    /**
     * Entries whose gid is null are dropped, so later positions move up and titles stay with their
     * own entries.
     */
    private void addItem(BloodBookResponse.DataDTO.InfoDTO info) {

        if (!(info.gid == null)) {
            dataList.add(info);
        }
    }

    @Override
    protected void onInitView(View containerView) {

        RecyclerView all_score_rv = containerView.findViewById(R.id.all_score_rv);
        all_score_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds vertical gaps of 8dp converted to pixels by DensityUtil.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, DensityUtil.dip2px(8), false);
        all_score_rv.addItemDecoration(spaceItemDecoration);
        // dataList itself is handed in, not a copy, so anything setDataDTO already collected shows
        // once the list is bound.
        adapter = new BaseRecyclerAdapter<BloodBookResponse.DataDTO.InfoDTO>(R.layout.item_blood_data_content_layout, dataList
        ) {
            @Override
            protected void convert(BaseViewHolder helper, BloodBookResponse.DataDTO.InfoDTO item) {
                // The title comes from setDataDTO. Name and content text are built by
                // BloodDataUtil from the same entry.
                helper.setText(R.id.title, item.title)
                    .setText(R.id.gid_tv, BloodDataUtil.getName(item))
                    .setText(R.id.content_tv, BloodDataUtil.getContent(item));

            }
        };

        adapter.bindToRecyclerView(all_score_rv,false);
    }



    @Override
    protected void onLoadNetworkData() {
        if(TextUtils.isEmpty(gid)){
            return;
        }
        // The progress dialog is shown only after the gid check and is hidden in both callbacks.
        showProgressDialog();
        HttpLoader.getInstance().getBloodBookData(gid, new HttpListener<BloodBookResponse>() {
            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(BloodBookResponse bloodData) {
                hideProgressDialog();
                // A failed response, or one without data, leaves the current list as it is.
                if (HttpResponseUtils.isSuccess(bloodData) && bloodData.data != null) {
                    setDataDTO(bloodData.data);
                }
            }
        });
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_blood_data_layout;
    }
}
