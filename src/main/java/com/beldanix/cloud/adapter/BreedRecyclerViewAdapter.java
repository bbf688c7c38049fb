/*
 * RecyclerView adapter that lists BreedPigeon entries, one row per item showing its name. The list
 * is handed to the constructor and used as given, and the class offers no method to replace it.
 */
package com.beldanix.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.model.bean.BreedPigeon;

import java.util.List;

public class BreedRecyclerViewAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private List<BreedPigeon> breedList;
    /**
     * Keeps the caller's list reference, so later changes to that list appear once the caller
     * notifies the adapter.
     */
    public BreedRecyclerViewAdapter(Context context, List<BreedPigeon> cities) {
        breedList = cities;
        mContext=context;
    }
    //重写onCreateViewHolder，返回一个自定义的 ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_breed, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView mTvDes;
        RelativeLayout mRlBg;

        ViewHolder(View itemView) {
            super(itemView);
            mTvDes =itemView.findViewById(R.id.tv_des);
            mRlBg =itemView.findViewById(R.id.rl_bg);
        }
    }
    //重写onBindViewHolder，进行视图的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final  int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A position beyond the end of the list leaves the row unbound.
        if(breedList.size()>position){
            BreedPigeon breedPigeon= breedList.get(position);
            viewHolder.mTvDes.setText(breedPigeon.name);
        }

    }
    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if(breedList==null||breedList.size()==0){
            return 0;
        }else {
            return breedList.size();
        }
    }
}
