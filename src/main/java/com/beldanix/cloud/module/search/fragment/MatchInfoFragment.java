/*
 * Shows one bird's match entries as a single block of text. The id travels through the arguments
 * bundle as in the other detail tabs. loadData requests the "tournament" section, and the success
 * callback stores that list and rebuilds the text. updateUI runs from initView as well as from
 * setData.
 */
package com.beldanix.cloud.module.search.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.model.PigeonDetailLog;
import com.beldanix.cloud.module.search.model.PigeonDetailResponse;
import com.beldanix.cloud.module.search.presenter.PigeonDetailPresenter;
import com.beldanix.cloud.module.search.view.PigeonDetailView;

import java.util.List;

/**
 * @describe 参赛信息
 */
public class MatchInfoFragment extends BaseFragment<PigeonDetailPresenter> implements PigeonDetailView {

    @BindView(R.id.matchinfo)
    TextView matchInfo;
    /**
     * The last list received, kept so the text can be rebuilt from it.
     */
    private List<String> matchData;
    int id;
    public MatchInfoFragment(){
        // The framework re-creates a page through this one; initView reads the id back.
    }
    public MatchInfoFragment(int id){
        this.id = id;
        Bundle bundle = new Bundle();
        bundle.putInt("PIGEON_ID", id);
        setArguments(bundle);
    }
    @Override
    protected PigeonDetailPresenter initPresenter() {
        return new PigeonDetailPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_match_info;
    }

    @Override
    protected void initView() {
        id = getArguments().getInt("PIGEON_ID");
        updateUI();
    }

    private void updateUI() {
        // A null or empty list leaves the text view untouched, so any earlier text stays on
        // screen.
        if (matchData != null && !matchData.isEmpty()) {
            StringBuilder sbd = new StringBuilder();

            // Each entry becomes one line, with a newline after the last one too; for example,
            // ["A", "B"] gives "A\nB\n".
            for(int i = 0; i < matchData.size(); i++) {
                sbd.append(matchData.get(i)).append('\n');
            }

            matchInfo.setText(sbd);
        }
    }

    @Override
    protected void loadData() {
        presenter.getSearchDetail(id,"tournament");
    }

    public void setData(List<String> arrayList) {
        matchData = arrayList;
        this.updateUI();
    }

    @Override
    public void getPigeonistSuccess(PigeonDetailResponse pigeonDetailResponse) {
        if (pigeonDetailResponse!=null){
            // The tournament list is passed on even when it is null; updateUI then does nothing.
            setData(pigeonDetailResponse.tournament);
        }
    }

    @Override
    public void getPigeonLogSuccess(PigeonDetailLog pigeonDetailLog) {

    }

    @Override
    public void getPigeonListFailed(String msg) {

    }
}
