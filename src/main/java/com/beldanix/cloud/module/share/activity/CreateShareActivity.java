/*
 * Screen for building a share. The user opens the share-search screen to pick pigeons, and the
 * picks come back as a SelectPigeonEvent on the main thread, where they replace the list shown by
 * CreateShareAdapter. Save sends the picked ids to the presenter. A successful create posts a
 * ShareCreateEvent and closes the screen one second later, while a failure only shows the message.
 * selectPigeons is the list that feeds both the adapter and save.
 */
package com.beldanix.cloud.module.share.activity;

import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.move.model.SelectPigeonEvent;
import com.beldanix.cloud.module.move.model.SelectPigeonForMove;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;
import com.beldanix.cloud.module.share.adapter.CreateShareAdapter;
import com.beldanix.cloud.module.share.model.ShareCreateEvent;
import com.beldanix.cloud.module.share.presenter.PigeonCreateSharePresenter;
import com.beldanix.cloud.module.share.view.PigeonCreateShareView;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateShareActivity extends BaseActivity<PigeonCreateSharePresenter> implements PigeonCreateShareView {

    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.rv)
    RecyclerView rv;
    private List<PigeonSearchReponse.DataBean> selectPigeons = new ArrayList<>();
    private CreateShareAdapter mAdapter = null;

    @Override
    protected PigeonCreateSharePresenter initPresenter() {
        return new PigeonCreateSharePresenter();
    }

    @Override
    protected void initView() {
        save.setOnClickListener(v -> this.save());
        layout1.setOnClickListener(v -> {
            // The current selection is passed along so the search screen can pre-check pigeons
            // with matching ids.
            SelectPigeonForMove selectPigeonForMove = new SelectPigeonForMove(selectPigeons);
            RouterMap.PIGEON_SHARE_SEARCH.navigationWithBean(new BeanParam("selectPigeons", selectPigeonForMove));
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CreateShareAdapter();
        // Load-more is off because the whole selection arrives in one event.
        mAdapter.setEnableLoadMore(false);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.imgDelete) {
                mAdapter.remove(position);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_share;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true asks the base activity to register on the event bus, which
        // receiveSelectPigeon needs in order to get picks back.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectPigeon(SelectPigeonEvent selectPigeonEvent) {
        // Clearing first makes the event replace the selection rather than append to it. The
        // search screen sends its full list, including the pigeons it was given.
        selectPigeons.clear();
        selectPigeons.addAll(selectPigeonEvent.selectPigeons);
        mAdapter.setNewData(selectPigeons);
    }

    private void save() {
        // With an empty selection no request is sent; only a toast is shown.
        if (selectPigeons.size() == 0) {
            ToastMaker.showShort("请选择信鸽环号");
            return;
        }
        // The ids keep the order of selectPigeons.
        List<Integer> ids = new ArrayList<>();
        for (PigeonSearchReponse.DataBean dataBean : selectPigeons) {
            ids.add(dataBean.id);
        }
        presenter.shareCreate(ids);
    }

    @Override
    public void getCreateSuccess(String message) {
        ToastMaker.showShort(message);
        // The event is posted before closing so that subscribers can react to the new share.
        new ShareCreateEvent().post();
        // The 1000 ms delay leaves the toast visible before finish. A no-argument Handler uses the
        // current thread's looper, which here is the main thread.
        new Handler().postDelayed(() -> finish(), 1000);
    }

    @Override
    public void getCreateFailed(String message) {
        ToastMaker.showShort(message);
    }
}
