/*
 * Shows a flat list of pedigree entries in a RecyclerView, filled from two sources in turn.
 * initView first reads the fragment arguments, where an optional tree of ancestors is flattened
 * into dataList, and only then builds the adapter over that list. loadData later asks the
 * presenter for details by id or gid, and the success callback replaces the list contents with the
 * returned pedigree_list. Both paths mutate the one dataList instance handed to the adapter.
 */
package com.beldanix.cloud.module.search.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.adapter.BloodBookDataAdapter;
import com.beldanix.cloud.module.search.model.BloodBookResponse;
import com.beldanix.cloud.module.search.presenter.BloodbookPresenter;
import com.beldanix.cloud.module.search.view.BloodbookView;
import com.beldanix.cloud.utils.DensityUtil;
import com.beldanix.cloud.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

public class BloodBookDataFragment extends BaseFragment<BloodbookPresenter> implements BloodbookView {

    @BindView(R.id.abc)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.all_score_rv)
    RecyclerView allScoreRv;

    BloodBookDataAdapter adapter;



    /**
     * An empty gid and an id of 0 mean no identifier was passed. loadData checks both to decide
     * whether to request anything.
     */
    private String gid = "";
    private int id = 0;

    /**
     * Created once and afterwards only cleared or appended to, never reassigned, because this
     * exact object is passed to the adapter's constructor.
     */
    private List<BloodBookResponse.Data.Self> dataList = new ArrayList<>();


    /**
     * Each key is optional and read independently, so a caller may pass an id, a gid, a ready tree
     * or any mix. An absent key keeps the field's default.
     */
    public void getExtras() {
        if(getArguments() != null){
            if(getArguments().containsKey("PIGEON_ID")){
                id = getArguments().getInt("PIGEON_ID");
            }
            if(getArguments().containsKey("PIGEON_GID")){
                gid = getArguments().getString("PIGEON_GID");
            }
            // The tree is consumed at once, before initView creates the adapter.
            if(getArguments().containsKey("PIGEON_DATA")){
                setData((BloodBookResponse.Data) getArguments().getSerializable("PIGEON_DATA"));
            }
        }
    }

    // Flattens the pedigree tree into the list, one generation after another
    private void setData(BloodBookResponse.Data data){
        // Order is breadth-first, father side before mother side: self, father, mother, the four
        // grandparents, then the eight great-grandparents. A complete tree therefore yields 15
        // entries in that order. A missing node removes its own entry and everything below it,
        // while the remaining entries keep their relative order.
        if(data != null){
            if(data.self != null){
                addItem(data.self);
            }

            if(data.father != null && data.father.self != null){
                addItem(data.father.self);
            }
            if(data.mother != null && data.mother.self != null){
                addItem(data.mother.self);
            }

            if(data.father != null){
                if(data.father.father != null){
                    // The child's self may be null here; addItem filters it out.
                    addItem(data.father.father.self);
                }
                if(data.father.mother != null){
                    addItem(data.father.mother.self);
                }
            }

            if(data.mother != null){
                if(data.mother.father != null){
                    addItem(data.mother.father.self);
                }
                if(data.mother.mother != null){
                    addItem(data.mother.mother.self);
                }
            }

            if(data.father != null && data.father.father != null){
                if(data.father.father.father != null){
                    addItem(data.father.father.father.self);
                }
                if(data.father.father.mother != null){
                    addItem(data.father.father.mother.self);
                }
            }
            if(data.father != null && data.father.mother != null){
                if(data.father.mother.father != null){
                    addItem(data.father.mother.father.self);
                }
                if(data.father.mother.mother != null){
                    addItem(data.father.mother.mother.self);
                }
            }
            if(data.mother != null && data.mother.father != null){
                if(data.mother.father.father != null){
                    addItem(data.mother.father.father.self);
                }
                if(data.mother.father.mother != null){
                    addItem(data.mother.father.mother.self);
                }
            }
            if(data.mother != null && data.mother.mother != null){
                if(data.mother.mother.father != null){
                    addItem(data.mother.mother.father.self);
                }
                if(data.mother.mother.mother != null){
                    addItem(data.mother.mother.mother.self);
                }
            }


            // On the call made from getExtras during initView, the adapter does not exist yet.
            // This step is skipped and the adapter simply starts from the already filled list.
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Drops entries without a gid as well as null ones, so a node present in the tree but lacking
     * a gid never reaches the list. Duplicates are not filtered.
     */
    private void addItem(BloodBookResponse.Data.Self self){
        if(self != null && self.gid != null){
            dataList.add(self);
        }

    }

    @Override
    protected BloodbookPresenter initPresenter() {
        return new BloodbookPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_blood_data_layout;
    }

    @Override
    protected void initView() {
        // getExtras must run before the adapter is built so the first layout already shows the
        // argument data.
        getExtras();
        allScoreRv.setLayoutManager(new LinearLayoutManager(getContext()));
        allScoreRv.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dip2px(8.0F)
            , false));
        adapter = new BloodBookDataAdapter(dataList);
        allScoreRv.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // A request is made unless both identifiers are unset. For example, id 0 with an empty or
        // null gid skips it, while id 0 with a non-empty gid still requests, passing both values
        // to the presenter.
        if(!(id == 0 && TextUtils.isEmpty(gid))) {
            presenter.getBloodbookDetail(id,gid);
        }

    }

    @Override
    public void getBloodbookFailed(String msg) {

    }

    @Override
    public void getBloodbookDetailSuccess(BloodBookResponse.BloodDetail bloodDetail) {
        // A null detail or a null pedigree_list leaves the current list untouched, including any
        // argument data. An empty pedigree_list clears it.
        if(bloodDetail != null && bloodDetail.pedigree_list != null){

            // Clearing before adding makes the server list replace, not extend, whatever the
            // arguments put in.
            dataList.clear();
            dataList.addAll(bloodDetail.pedigree_list);
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getBloodbookSuccess(BloodBookResponse bloodBookResponse) {

    }
}
