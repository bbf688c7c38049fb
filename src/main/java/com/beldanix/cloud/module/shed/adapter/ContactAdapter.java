/*
 * Binds a list of member beans to item_contact_layout rows and passes a tapped row's bean to a
 * ClickListener. The adapter keeps its own list: addAll replaces it and add inserts one bean, each
 * followed by the matching RecyclerView notification.
 */
package com.beldanix.cloud.module.shed.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.basic.core.glide.GlideHelper;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.usermanage.model.ContactListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Letter-indexed member list: avatar, nickname + mobile and role. The list order must be the one
 * the side bar and header decoration were given; a tap hands the row's bean to the listener.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.MyRecycleHolder> {

    private final Context mContext;
    /**
     * addAll copies the caller's elements into this list, so later changes to the caller's list do
     * not reach the adapter without another call.
     */
    private final List<ContactListResponse.DataBean> contactBeanList = new ArrayList<>();
    private ClickListener clickListener;

    public ContactAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the whole list.
     */
    public void addAll(List<ContactListResponse.DataBean> data) {
        contactBeanList.clear();
        contactBeanList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size or the list throws; notifyItemInserted updates only the new
     * row.
     */
    public void add(ContactListResponse.DataBean dataBean, int position) {
        contactBeanList.add(position, dataBean);
        notifyItemInserted(position);
    }

    public void setOnItemClick(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_layout, parent, false);
        return new MyRecycleHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRecycleHolder holder, int position) {
        final ContactListResponse.DataBean bean = contactBeanList.get(position);
        // A null nickname or mobile becomes an empty string, so a member with only a mobile shows
        // two spaces and then the number.
        holder.tv_name.setText((bean.nickname == null ? "" : bean.nickname) + "  " + (bean.mobile == null ? "" : bean.mobile));
        holder.tv_role.setText(TextUtils.isEmpty(bean.roleName) ? "" : bean.roleName);
        GlideHelper.with(mContext).load(bean.avatar).into(holder.iv_img);
        // The listener is set again on every bind and captures this position's bean, so a recycled
        // row reports the bean it now shows. With no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contactBeanList.size();
    }

    public interface ClickListener {
        void onItemClick(ContactListResponse.DataBean bean);
    }

    public static class MyRecycleHolder extends RecyclerView.ViewHolder {
        public final TextView tv_name;
        public final TextView tv_role;
        public final ImageView iv_img;

        public MyRecycleHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_role = view.findViewById(R.id.tv_role);
            iv_img = view.findViewById(R.id.iv_img);
        }
    }
}
