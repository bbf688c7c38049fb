/*
 * Binds each OcrComitResponse to an item_ocr_list row that shows the gid text, a gender icon, a
 * delete button and a positional label. convert runs for each bound row and passes the row's
 * layout position to setPositionNum, so the label follows where an item sits in the list, not its
 * data. Clicks on imgDelete go to the adapter's child-click listener, which is registered by
 * whoever owns the adapter.
 */
package com.beldanix.cloud.module.ocr.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.ocr.model.OcrComitResponse;

import java.util.List;

public class OcrListAdapter extends BaseQuickAdapter<OcrComitResponse, BaseViewHolder> {

    public OcrListAdapter() {
        super(R.layout.item_ocr_list);
    }

    @Override
    public void setNewData(List<OcrComitResponse> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OcrComitResponse item) {
        if (item != null) {

            // A null or empty gid is shown as an empty string.
            helper.setText(R.id.tv_ring_num, TextUtils.isEmpty(item.gid)?"":item.gid);
            // setGone shows the view when the flag is true and sets it to GONE otherwise. As a
            // result, the ring number, gender icon and delete button appear only for items whose
            // gid is non-empty.
            helper.setGone(R.id.tv_ring_num, !TextUtils.isEmpty(item.gid));
            helper.setGone(R.id.iv_pigeon_gender, !TextUtils.isEmpty(item.gid));
            helper.setGone(R.id.imgDelete, !TextUtils.isEmpty(item.gid));
            TextView tvNum = helper.getView(R.id.tv_num);
            setPositionNum(helper.getLayoutPosition(), tvNum);
            ImageView imgGender = helper.getView(R.id.iv_pigeon_gender);
            // An exact match on one of the two gender strings picks the male or the female icon. A
            // null, empty or any other value falls through to the unknown icon.
            if (!TextUtils.isEmpty(item.gender) && item.gender.equals("雄性")){
                imgGender.setImageResource(R.mipmap.gender_male);
            }else if (!TextUtils.isEmpty(item.gender) && item.gender.equals("雌性")){
                imgGender.setImageResource(R.mipmap.gender_female);
            }else {
                imgGender.setImageResource(R.mipmap.gender_unknow);
            }

            helper.addOnClickListener(R.id.imgDelete);
        }
    }

    /**
     * Maps a position from 0 to 14 onto a "row-slot" label, where row k holds 2^(k-1) slots: 1, 2,
     * 4, then 8. For example, position 9 is the third slot of row 4, which covers positions 7 to
     * 14, so it gets "4-3". A position outside 0 to 14 matches no case and leaves the TextView's
     * text unchanged.
     */
    public void setPositionNum(int position, TextView tvTab){


        switch (position){
            case 0:
                tvTab.setText("1-1");
                break;
            case 1:
                tvTab.setText("2-1");
                break;
            case 2:
                tvTab.setText("2-2");
                break;
            case 3:
                tvTab.setText("3-1");
                break;
            case 4:
                tvTab.setText("3-2");
                break;
            case 5:
                tvTab.setText("3-3");
                break;
            case 6:
                tvTab.setText("3-4");
                break;
            case 7:
                tvTab.setText("4-1");
                break;
            case 8:
                tvTab.setText("4-2");
                break;
            case 9:
                tvTab.setText("4-3");
                break;
            case 10:
                tvTab.setText("4-4");
                break;
            case 11:
                tvTab.setText("4-5");
                break;
            case 12:
                tvTab.setText("4-6");
                break;
            case 13:
                tvTab.setText("4-7");
                break;
            case 14:
                tvTab.setText("4-8");
                break;

        }
    }
}
