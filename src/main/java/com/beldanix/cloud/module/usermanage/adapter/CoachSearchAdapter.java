/*
 * Shows a selectable list of contact entries, each row with nickname and mobile, an avatar loaded
 * through GlideHelper, and a radio button mirroring the entry's checked flag. The adapter owns its
 * list, created empty in the constructor and changed only through addAll and the two add
 * overloads, each of which notifies RecyclerView of exactly what changed. Tapping a row flips the
 * bean's checked flag and hands the bean to the registered ClickListener, if any.
 */
package com.beldanix.cloud.module.usermanage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.basic.core.glide.GlideHelper;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.usermanage.model.ContactListResponse;
import com.beldanix.cloud.widget.contacts.ColorGenerator;
import com.beldanix.cloud.widget.contacts.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class CoachSearchAdapter extends RecyclerView.Adapter<CoachSearchAdapter.MyRecycleHolder> {

    private Context mContext;

    /**
     * Backing list owned by the adapter; it starts empty and is never null, so getItemCount always
     * has a size to return.
     */
    private List<ContactListResponse.DataBean> contactBeanList;

    private ClickListener clickListener;
    /**
     * 随机的颜色生成器
     */
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;

    /**
     * 文字生成器样式
     */
    private TextDrawable.IBuilder mDrawableBuilder = TextDrawable.builder().round();

    /**
     * Clears and refills the adapter's own list, so the caller's list object is not kept, but the
     * beans themselves are shared and a tap changes the caller's bean too; an empty data leaves
     * the adapter empty.
     */
    public void addAll(List<ContactListResponse.DataBean> data) {
        if (contactBeanList.size() > 0) {
            contactBeanList.clear();
        }
        contactBeanList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * position must lie between 0 and the current size inclusive, otherwise ArrayList.add throws
     * before any notification is sent.
     */
    public void add(ContactListResponse.DataBean dataBean, int position) {
        contactBeanList.add(position, dataBean);
        notifyItemInserted(position);
    }

    public void add(ContactListResponse.DataBean dataBean) {
        contactBeanList.add(dataBean);
        // After appending, the new bean sits at size - 1, e.g. a list of 3 grows to 4 and position
        // 3 is announced as inserted.
        notifyItemInserted(contactBeanList.size() - 1);
    }

    public CoachSearchAdapter(Context mContext) {
        this.mContext = mContext;
        contactBeanList = new ArrayList<>();
    }

    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // still passed so layout params from the XML apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coach_search_item_layout, parent, false);
        return new MyRecycleHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRecycleHolder holder, int position) {
        LogUtils.d("onBindViewHolder", contactBeanList.size());
        if (contactBeanList == null || contactBeanList.size() == 0)
            return;
        // Skips positions beyond the list so a bind racing a shrink does not throw.
        if (contactBeanList.size() > position) {
            final ContactListResponse.DataBean bean = contactBeanList.get(position);
            if (bean != null) {
                // Nickname and mobile are joined with two spaces into the single name line.
                holder.tv_name.setText(bean.nickname + "  " + bean.mobile);
                // nickname must be non-null here; for a non-empty name the round drawable is built
                // from its first character, e.g. "Alice" gives "A".
                if (!bean.nickname.isEmpty())
                    mDrawableBuilder.build(String.valueOf(bean.nickname.charAt(0)), mColorGenerator.getColor(bean.nickname));
                GlideHelper.with(mContext).load(bean.avatar).into(holder.iv_img);
                // Reapplied on every bind because holders are recycled; without it a reused row
                // would show the previous entry's state.
                holder.checkbox.setChecked(bean.checked);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the bean flips here; the radio button shows the new value when the
                        // row is bound again.
                        bean.checked = !bean.checked;
                        if (clickListener != null)
                            clickListener.onItemClick(bean);
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        return contactBeanList.size();
    }

    public void setOnItemClick(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(ContactListResponse.DataBean bean);
    }

    /**
     * Caches the three views looked up once per inflated row so binding does no further lookups.
     */
    public static class MyRecycleHolder extends RecyclerView.ViewHolder {
        public final TextView tv_name;
        public final ImageView iv_img;
        public final RadioButton checkbox;

        public MyRecycleHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            checkbox = view.findViewById(R.id.checkbox);
        }
    }
}
