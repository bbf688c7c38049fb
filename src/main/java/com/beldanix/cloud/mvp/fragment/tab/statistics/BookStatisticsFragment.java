/*
 * Builds a list of titled statistic groups: one group per location taken from location data, then
 * one status group. onLoadNetworkData asks for location data first and only from inside that
 * callback asks for status data, so the status group is always appended after the location groups.
 * getBookStatisticsList folds the flat location rows into groups keyed by centre and shed, with
 * getBookData starting each new group.
 */
package com.beldanix.cloud.mvp.fragment.tab.statistics;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.BookRecyclerViewAdapter;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.bean.BookStatisticsBean;
import com.beldanix.cloud.model.bean.DataDTO;
import com.beldanix.cloud.model.response.LocationResponse;
import com.beldanix.cloud.model.response.StatusResponse;
import com.beldanix.cloud.util.HttpResponseUtils;

import java.util.ArrayList;
import java.util.List;

public class BookStatisticsFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private BookRecyclerViewAdapter bookRecyclerViewAdapter;
    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_book_statistic_layout;
    }

    @Override
    protected void onInitView(View containerView) {
        recyclerView=containerView.findViewById(R.id.book_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        bookRecyclerViewAdapter = new BookRecyclerViewAdapter(getContext());
        recyclerView.setAdapter(bookRecyclerViewAdapter);

    }

    @Override
    protected void onLoadNetworkData() {
        // The status request sits inside the location success callback so it runs after setData;
        // it is sent even when the location response failed or carried no data.
        HttpLoader.getInstance().getLocationData(new HttpListener<LocationResponse>() {
            @Override
            public void onSuccess(LocationResponse response) {
                if (HttpResponseUtils.isSuccess(response) && response.data != null) {
                    // setData replaces the adapter's contents with the grouped location rows.
                    bookRecyclerViewAdapter.setData(getBookStatisticsList(response.data));
                }
                HttpLoader.getInstance().getStatusData(new HttpListener<StatusResponse>() {
                    @Override
                    public void onSuccess(StatusResponse response) {

                        if (HttpResponseUtils.isSuccess(response)){
                            // The status group is titled with the status distribution string and
                            // takes the response's data list as its items unchanged.
                            BookStatisticsBean bookStatisticsBean = new BookStatisticsBean();
                            bookStatisticsBean.title=getString(R.string.string_status_distribution);
                            bookStatisticsBean.dataDTOS= response.data;
                            bookRecyclerViewAdapter.addData(bookStatisticsBean);
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
            }

            @Override
            public void onError(String message) {

            }
        });
    }


    /**
     * Merges only neighbouring rows with the same centre+shed1+shed2; the same key seen again
     * after a different key opens a new group. Example: rows (C,1,2,a,5), (C,1,2,b,3), (C,1,3,a,2)
     * give group "C12…" with items "12-a"=5 and "12-b"=3, then group "C13…" with "13-a"=2. Null or
     * empty input gives an empty list.
     */
    public List<BookStatisticsBean> getBookStatisticsList(List<LocationResponse.DataDTO> dataDTOS) {
        List<BookStatisticsBean> mList = new ArrayList<BookStatisticsBean>();
        if (dataDTOS!=null&&!dataDTOS.isEmpty()){
            for (int i = 0; i < dataDTOS.size(); i++) {
                LocationResponse.DataDTO dataDT=dataDTOS.get(i);

                // The first row has no previous group to compare with, so it always starts one.
                if (mList.isEmpty()){
                    mList.add(getBookData(dataDT));
                }else {
                    // consecutive entries of the same centre/shed are merged into one group
                    BookStatisticsBean bookStatisticsBean= mList.get(mList.size()-1);
                    // The key is the full title built just as getBookData builds it, so the two
                    // concatenations must stay identical for merging to work.
                    if (bookStatisticsBean.title.equals(dataDT.centre+dataDT.shed1+dataDT.shed2+getString(R.string.string_statistics_book_title))){
                        bookStatisticsBean.dataDTOS.add(new DataDTO(dataDT.shed1+dataDT.shed2+"-"+dataDT.shed3,dataDT.count));
                    }else {
                        mList.add(getBookData(dataDT));
                    }

                }


            }
        }

      return mList;

    }



    /**
     * Starts a group titled centre+shed1+shed2 plus the localized book-title suffix, whose first
     * item is labelled shed1+shed2+"-"+shed3 with that row's count.
     */
    public BookStatisticsBean getBookData(LocationResponse.DataDTO dataDT){
        BookStatisticsBean bookStatisticsBean = new BookStatisticsBean();
        bookStatisticsBean.title=dataDT.centre+dataDT.shed1+dataDT.shed2+getString(R.string.string_statistics_book_title);
        bookStatisticsBean.dataDTOS.add(new DataDTO(dataDT.shed1+dataDT.shed2+"-"+dataDT.shed3,dataDT.count));
        return bookStatisticsBean;

    }

}
