package com.beldanix.cloud.mvp.fragment.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.model.response.BloodBookResponse;
import com.beldanix.cloud.util.BloodDataUtil;
import com.beldanix.cloud.util.DensityUtil;

/**
 * One cell of the pedigree chart of the coach API: ring number, name, price, gender icon and the
 * BloodDataUtil text. Counterpart of widget.BloodItemContentView of the newer screens (same item
 * layout), for BloodBookResponse.DataDTO.InfoDTO.
 */
public class BloodItemContentView extends RelativeLayout {
    private TextView nameText, gidText, priceText, contentText;
    private ImageView genderView;
    private ClickListner clickListner;

    public BloodItemContentView(Context context) {
        super(context);
        initView(context);
    }

    public BloodItemContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BloodItemContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_blood_book_content_layout, this, true);
        nameText = view.findViewById(R.id.name_tv);
        gidText = view.findViewById(R.id.id_tv);
        priceText = view.findViewById(R.id.price_tv);
        contentText = view.findViewById(R.id.content_tv);
    }

    private void addGenderView(Context context) {
        genderView = new ImageView(context);
        // 8x10 dp icon in the top-right corner, 5 dp from both edges.
        LayoutParams lp = new LayoutParams(DensityUtil.dip2px(8), DensityUtil.dip2px(10));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.topMargin = DensityUtil.dip2px(5);
        lp.rightMargin = DensityUtil.dip2px(5);
        addView(genderView, lp);
    }

    public void setContent(BloodBookResponse.DataDTO.InfoDTO info) {
        // -1 leaves the name's max lines as they are.
        setContent(info, -1);
    }

    /**
     * A null entry leaves the cell as it was. A positive lineCount limits the name's lines.
     */
    public void setContent(BloodBookResponse.DataDTO.InfoDTO info, int lineCount) {
        if (info == null) {
            return;
        }
        setText(gidText, info.gid);
        setText(nameText, info.name);
        if (lineCount > 0) {
            nameText.setMaxLines(lineCount);
        }
        if (!TextUtils.isEmpty(info.buyPrice)) {
            setText(priceText, info.buyPrice);
            priceText.setVisibility(VISIBLE);
        } else {
            priceText.setVisibility(GONE);
        }
        // sex: 1 male, 0 female; anything else shows no icon.
        if (info.sex != null && (info.sex == 1 || info.sex == 0)) {
            if (genderView == null) {
                addGenderView(getContext());
            }
            genderView.setVisibility(VISIBLE);
            genderView.setImageResource(info.sex == 1 ? R.mipmap.gender_male : R.mipmap.gender_female);
        } else if (genderView != null) {
            genderView.setVisibility(GONE);
        }
        setText(contentText, BloodDataUtil.getContent(info));
        // The listener is attached here, so it must be set before setContent.
        if (clickListner != null) {
            setOnClickListener(v -> clickListner.showDetail(info));
        }
    }

    private void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setClickListner(ClickListner clickListner) {
        this.clickListner = clickListner;
    }

    public interface ClickListner {
        void showDetail(BloodBookResponse.DataDTO.InfoDTO info);
    }
}
