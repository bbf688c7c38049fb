/*
 * Renders each OcrComitResponse as a ring_item_layout row with a name line. Items whose exist flag
 * is false also get a coloured, rounded tag that shows their kind.
 */
package com.beldanix.cloud.module.ocr.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.ocr.model.OcrComitResponse;

public class RingListAdapter  extends BaseQuickAdapter<OcrComitResponse, BaseViewHolder> {

	public RingListAdapter() {
		super(R.layout.ring_item_layout);
	}

	@Override
	protected void convert(BaseViewHolder   baseViewHolder, OcrComitResponse data) {
		if (null != data){

			// A null or empty gid shows the localized no-description string instead.
			baseViewHolder.setText(R.id.tv_name, TextUtils.isEmpty(data.gid)? mContext.getString(R.string.string_no_description) : data.gid);
			// Items marked exist get no tag. Only the others get the kind label on a newly built
			// background.
			if (!data.exist){
				baseViewHolder.setText(R.id.tv_tag,data.kind);
				GradientDrawable shape = new GradientDrawable();
				shape.setShape(GradientDrawable.RECTANGLE);
				try {
					// An absent or empty color, or one that parseColor rejects, falls back to gray.
					shape.setColor(TextUtils.isEmpty(data.color) ? Color.GRAY : Color.parseColor(data.color));
				} catch (IllegalArgumentException ex) {
					//颜色有误
					shape.setColor(Color.GRAY);
				}
				// The radius is in pixels, so its on-screen size depends on screen density.
				shape.setCornerRadius(20);
				baseViewHolder.getView(R.id.tv_tag).setBackground(shape);
				baseViewHolder.setVisible(R.id.tv_tag,true);
			}else {
				baseViewHolder.setVisible(R.id.tv_tag,false);
			}
		}
	}
}
