/*
 * RecyclerView adapter that shows one card per BookStatisticsBean, with a title, a bar chart of
 * its dataDTOS and a formatted total. Items are held in an internal list. setData replaces that
 * list and addData appends to it, and each ends with a full notifyDataSetChanged. getItemCount
 * reads the same list, so nothing shows until one of them is called.
 */
package com.beldanix.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.model.bean.BookStatisticsBean;
import com.beldanix.cloud.model.bean.DataDTO;
import com.beldanix.cloud.ui.view.chart.BarChartInViewPager;
import com.beldanix.cloud.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BookRecyclerViewAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private List<BookStatisticsBean> dataDTOList;
    public BookRecyclerViewAdapter(Context context ) {
        mContext = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book_statistics_layout, parent, false);
        return new ViewHolder(view);
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        private BarChartInViewPager barChartInViewPager;
        private TextView titleTextView;
        private TextView sumTextView;
        ViewHolder(View itemView) {
            super(itemView);
            barChartInViewPager = itemView.findViewById(R.id.bar_chart);
            titleTextView = itemView.findViewById(R.id.title);
            sumTextView = itemView.findViewById(R.id.tv_sum);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Holders are marked non-recyclable, so each bound card keeps its own view and chart
        // instead of being reused for another position.
        viewHolder.setIsRecyclable(false);
        // Positions past the end of the list are left unbound.
        if (dataDTOList.size() > position) {
            BookStatisticsBean bean = dataDTOList.get(position);
            viewHolder.titleTextView.setText(bean.title);
            viewHolder.barChartInViewPager.showBarChart(bean.dataDTOS);
            // The total is the sum of count over all dataDTOS; for example, counts 3, 5 and 2 give
            // 10, which is formatted into the book_sum string.
            int sum = 0;
            for (DataDTO dataDTO :bean.dataDTOS){
                sum += dataDTO.count;
            }
            viewHolder.sumTextView.setText(String.format(Objects.requireNonNull(ResourceUtil.getString(R.string.book_sum)), sum));
        }
    }
    @Override
    public int getItemCount() {
        if (dataDTOList == null || dataDTOList.size() == 0){
            return 0;
        } else {
            return dataDTOList.size();
        }
    }

    /**
     * Replaces the contents with a fresh copy of items; null or empty input returns early and
     * leaves the current list and display unchanged.
     */
    public void setData(List<BookStatisticsBean> items){
        if (items == null || items.size() == 0){
            return;
        }
        if (dataDTOList == null) {
            dataDTOList = new ArrayList<>();
        } else {
            dataDTOList.clear();
        }
        dataDTOList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends one item, creating the list on first use; a null item is ignored.
     */
    public void addData(BookStatisticsBean item){
        if (item == null){
            return;
        }
        if (dataDTOList == null) {
            dataDTOList = new ArrayList<>();
        }
        dataDTOList.add(item);
        notifyDataSetChanged();
    }
}
