/*
 * Binds each OcrComitResponse to an item_ocr_list_sort row that shows its gid, a gender icon and a
 * positional label. The binding rules are the same as in OcrListAdapter, but there is no delete
 * button and no click hookup. The label comes from the row's layout position through
 * setPositionNum, so moving an item within the list changes its label without touching its data.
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

public class OcrListSortAdapter extends BaseQuickAdapter<OcrComitResponse, BaseViewHolder> {

    public OcrListSortAdapter() {
        super(R.layout.item_ocr_list_sort);
    }

    @Override
    public void setNewData(List<OcrComitResponse> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OcrComitResponse item) {
        if (item != null) {
            // An empty gid shows blank text.
            helper.setText(R.id.tv_ring_num, TextUtils.isEmpty(item.gid)?"":item.gid);
            // The ring number and gender icon are set VISIBLE only when gid is non-empty;
            // otherwise they are set GONE.
            helper.setGone(R.id.tv_ring_num, !TextUtils.isEmpty(item.gid));
            helper.setGone(R.id.iv_pigeon_gender, !TextUtils.isEmpty(item.gid));
            TextView tvNum = helper.getView(R.id.tv_num);
            setPositionNum(helper.getLayoutPosition(), tvNum);
            ImageView imgGender = helper.getView(R.id.iv_pigeon_gender);
            // Only the two exact gender strings choose the male or female icon. Anything else,
            // including null, shows the unknown icon.
            if (!TextUtils.isEmpty(item.gender) && item.gender.equals("雄性")){
                imgGender.setImageResource(R.mipmap.gender_male);
            }else if (!TextUtils.isEmpty(item.gender) && item.gender.equals("雌性")){
                imgGender.setImageResource(R.mipmap.gender_female);
            }else {
                imgGender.setImageResource(R.mipmap.gender_unknow);
            }
        }
    }

    /**
     * Turns positions 0 to 14 into labels by row, with row sizes 1, 2, 4 and 8. For example,
     * position 4 is the second slot of row 3 (positions 3 to 6), giving "3-2". Positions past 14
     * leave the text as it was.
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
