/*
 * Binds one BloodBookResponse.Data.Self record into an inflated row layout, showing its gid, name,
 * a scaled price, a gender icon and text built by BloodDataUtil. Callers register click listeners
 * first and then call setContent, which reads the listener fields at that moment to attach
 * handlers for the whole row, the header and the content text. The gender ImageView is created
 * lazily the first time a record carries a gender, and later calls reuse it.
 */
package com.beldanix.cloud.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.model.BloodBookResponse;
import com.beldanix.cloud.utils.BloodDataUtil;
import com.beldanix.cloud.utils.DensityUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BloodItemContentView extends RelativeLayout{
    private TextView nameText,gidText,priceText,contentText;
    private ImageView genderView,iv_del;
    private LinearLayout ll_header;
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

    public BloodItemContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        // Attaching to this view means the layout's children become children of this
        // RelativeLayout, so later lookups and addView share one parent.
        View view= LayoutInflater.from(context).inflate(R.layout.item_blood_book_content_layout,this,true);
        nameText=view.findViewById(R.id.name_tv);
        gidText=view.findViewById(R.id.id_tv);
        priceText=view.findViewById(R.id.price_tv);
        contentText=view.findViewById(R.id.content_tv);
        iv_del = view.findViewById(R.id.iv_del);
        ll_header = view.findViewById(R.id.ll_header);
    }

    public void setDelVisibility(boolean flag){
        iv_del.setVisibility(flag ? View.VISIBLE:View.GONE);
    }

    /**
     * Besides the background, the id text is forced to black, presumably so it stays readable on
     * the new header colour.
     */
    public void setHeaderColor(int resId){
        ll_header.setBackgroundResource(resId);
        gidText.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Adds an 8x10 dp icon pinned to the top-right corner with 5 dp margins. It is only called
     * once, guarded by the null check in setContent.
     */
    private void addGenderView(Context context){
        genderView=new ImageView(context);
        LayoutParams lp=new LayoutParams(DensityUtil.dip2px(8),DensityUtil.dip2px(10));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.topMargin= DensityUtil.dip2px(5);
        lp.rightMargin=DensityUtil.dip2px(5);
        addView(genderView,lp);
    }

    public void setContent(BloodBookResponse.Data.Self self) {
        // -1 means the name's max line setting is left unchanged.
        setContent(self,-1);
    }

    public void setContent(final BloodBookResponse.Data.Self self,int lineCount) {
        if(self==null)
            return;
        setText(gidText,self.gid);
        setText(nameText,self.name);
        // A lineCount of zero or less keeps whatever max lines the TextView already had.
        if (lineCount>0){nameText.setMaxLines(lineCount);};
        // The price is divided by 10000 and rounded half-up to two decimals, then stripped of
        // trailing zeros. For example, 15000 gives "1.50", which becomes "1.5", and 20000 gives
        // "2.00", which becomes "2". A zero price hides the field.
        if(self.intro_price!=0){
            BigDecimal price = new BigDecimal(self.intro_price);
            BigDecimal over = new BigDecimal(10000);
            setText(priceText,String.format (getContext ().getString (R.string.string_buy_price), noUseZero (price.divide(over,2,RoundingMode.HALF_UP).toString ())));
            priceText.setVisibility(VISIBLE);
        }else {
            priceText.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(self.gender)){
            if (genderView==null){
                addGenderView(getContext());
            }
            genderView.setVisibility(VISIBLE);
            // Only these two exact strings pick an icon. Any other non-empty value hides the icon
            // instead.
            if(TextUtils.equals(self.gender,"雄性")){
                genderView.setImageResource(R.mipmap.gender_male);
            }else if (TextUtils.equals(self.gender,"雌性")){
                genderView.setImageResource(R.mipmap.gender_female);
            }else {
                genderView.setVisibility(GONE);
            }
        }else if (genderView!=null){
            genderView.setVisibility(GONE);
        }
        setText(contentText,BloodDataUtil.getContent(self));

        // Handlers are attached only if the listener was set before this call, and they capture
        // this particular record.
        if(clickListner!=null){
            setOnClickListener(v -> clickListner.showDetail(self));
        }
        if (headerClickListner!=null)
            ll_header.setOnClickListener(v -> headerClickListner.headerClick(self));
        if (contentClickListner!=null)
            contentText.setOnClickListener(v -> contentClickListner.contentClick(self));
    }

    private String noUseZero(String message)
    {
        // Trimming runs only when a decimal point exists after the first character, so integer
        // strings such as "100" keep their zeros.
        if (message.indexOf(".") > 0){
            //正则表达
            message = message.replaceAll("0+?$", "");//去掉多余的0
            message = message.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return message;
    }


    public void setText(TextView textView,CharSequence text){
        if(textView!=null)
            textView.setText(text);
    }

    private ClickListner clickListner;
    private HeaderClickListner headerClickListner;
    private ContentClickListner contentClickListner;

    public void setClickListner(ClickListner clickListner){
        this.clickListner=clickListner;
    }

    public interface ClickListner{
        void showDetail(BloodBookResponse.Data.Self self);
    }

    public void setHeaderClickListner(HeaderClickListner headerClickListner) {
        this.headerClickListner = headerClickListner;
    }
    public interface HeaderClickListner{
        void headerClick(BloodBookResponse.Data.Self self);
    }

    public void setContentClickListner(ContentClickListner contentClickListner) {
        this.contentClickListner = contentClickListner;
    }
    public interface ContentClickListner{
        void contentClick(BloodBookResponse.Data.Self self);
    }
}
