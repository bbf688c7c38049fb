/*
 * Shows the basic-information tab of a pigeon's detail page. The pigeon id is stored in the
 * arguments under "PIGEON_ID" and read back in initView. loadData then asks PigeonDetailPresenter
 * for the "base" section. getPigeonistSuccess passes the response to setData and posts the base
 * bean on the default EventBus. setData fills every label, builds the photo banner and installs
 * handlers that open the fitness, poster, pedigree and inheritance screens, while prices stay
 * masked until the eye checkbox is checked.
 */
package com.beldanix.cloud.module.search.fragment;

import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.surface.activity.SingleFragActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.imageshow.model.ImageData;
import com.beldanix.cloud.module.search.adapter.PigeonImageAdapter;
import com.beldanix.cloud.module.search.model.PigeonDetailLog;
import com.beldanix.cloud.module.search.model.PigeonDetailResponse;
import com.beldanix.cloud.module.search.presenter.PigeonDetailPresenter;
import com.beldanix.cloud.module.search.view.PigeonDetailView;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseInfoFragment extends BaseFragment<PigeonDetailPresenter> implements PigeonDetailView {
    @BindView(R.id.tv_ring_identify)
    TextView tv_ring_identify;
    @BindView(R.id.tv_kind)
    TextView tv_kind;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.tv_pigeon_age)
    TextView tv_pigeon_age;
    @BindView(R.id.tv_shed)
    TextView tv_shed;
    @BindView(R.id.tv_ring_reapet)
    TextView tv_ring_reapet;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.disseaLayout)
    RelativeLayout disseaLayout;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_pigeon_remark)
    TextView tv_pigeon_remark;
    @BindView(R.id.tv_use)
    TextView tv_use;
    @BindView(R.id.tv_test_tag)
    TextView tv_test_tag;
    @BindView(R.id.tv_test_remark)
    TextView tv_test_remark;
    @BindView(R.id.tv_state_sale)
    TextView tv_state_sale;
    @BindView(R.id.tv_pair)
    TextView tv_pair;
    @BindView(R.id.iv_pigeon_gender)
    ImageView iv_pigeon_gender;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.defualt_img)
    ImageView imageView;
    @BindView(R.id.indicator)
    TextView indicator;

    @BindView(R.id.posterLayout)
    RelativeLayout posterLayout;
    @BindView(R.id.tvToBottom)
    TextView tvToBottom;

    @BindView(R.id.tv_blood)
    TextView tv_blood;
    @BindView(R.id.tv_deputy)
    TextView tv_deputy;
    @BindView(R.id.tv_feather_color)
    TextView tv_feather_color;
    @BindView(R.id.tv_fertility_status)
    TextView tv_fertility_status;
    @BindView(R.id.tv_eye)
    TextView tv_eye;
    @BindView(R.id.tv_health)
    TextView tv_health;



    @BindView(R.id.tv_introduce_price)
    TextView tv_introduce_price;

    @BindView(R.id.tv_recommend_price)
    TextView tv_recommend_price;


    @BindView(R.id.tv_prew_price)
    TextView tv_prew_price;


    @BindView(R.id.tv_real_price)
    TextView tv_real_price;

    @BindView(R.id.bloodbook)
    RelativeLayout bloodbook;

    @BindView(R.id.bloodInherit)
    RelativeLayout bloodInherit;

    @BindView(R.id.cb_eyes)
    CheckBox cb_eyes;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;


    @BindView(R.id.banner)
    Banner banner;

    /**
     * Pigeon id sent with the detail request; initView refreshes it from the arguments before
     * loadData uses it.
     */
    int id;

    public BaseInfoFragment() {
        // The framework re-creates a page through this one; initView reads the id back.
    }
    /**
     * Stores the id in the arguments as well as the field, because only the arguments come back
     * when the framework re-creates the page through the no-argument constructor.
     */
    public BaseInfoFragment(int id) {
        this.id = id;
        Bundle bundle = new Bundle();
        bundle.putInt("PIGEON_ID", id);
        setArguments(bundle);
    }

    /**
     * Kept so that showPrice can read the prices when the checkbox is toggled after setData has
     * returned.
     */
    PigeonDetailResponse.BaseBean baseData;
    /**
     * Each call rewrites the views and replaces every click listener; the listeners capture this
     * call's data and poster.
     */
    public void setData(PigeonDetailResponse.BaseBean data, String poster, String pedigree){
        baseData = data;
        setTextView(tv_blood, data.bloodName);
        setTextView(tv_deputy, data.deputy);
        setTextView(tv_feather_color,data.featherName);
        setTextView(tv_eye, data.eyesName);
        setTextView(tv_ring_identify, data.bandName);
        setTextView(tv_kind,data.kind);
        setTextView(tv_source, data.origin);
        setTextView(tv_health, data.health);
        setTextView(tv_fertility_status, data.fertility);
        setTextView(tv_pigeon_age, data.age);
        setTextView(tv_shed, data.shedName);
        // Concatenating with an empty string turns rering into text whatever its type, e.g. 2
        // becomes "2".
        setTextView(tv_ring_reapet, data.rering + "");
        setTextView(tv_reason, data.ireasonName);
        setTextView(tv_ring_date, data.snare);
        // Prices are masked with "****" on every setData, and showPrice replaces them only when
        // cb_eyes is checked.
        hidePrice();

        setTextView(tv_remark, data.comment);
        setTextView(tv_pigeon_remark, data.pigeon_comment);
        setTextView(tv_use, data.usageName);
        // List.toString yields "[a, b]", so stripping both brackets leaves "a, b". With no tags,
        // tv_test_tag keeps the text it already had.
        if (data.review_tags != null && data.review_tags.size() > 0) {
            setTextView(tv_test_tag, data.review_tags.toString().replace("[", "").replace("]", ""));
        }

        setTextView(tv_test_remark, data.review_comment);

        tv_state_sale.setText(data.saleStateName);
        // Null is mapped to an empty string so the String switch cannot throw. "可售" gets the green
        // shape, "已售" the red one, and anything else the orange one.
        switch (data.saleStateName == null ? "" : data.saleStateName) {
            case "可售": {
                tv_state_sale.setBackground(getResources().getDrawable(R.drawable.shape_lefttop_rightbottom_radius_green));
                break;
            }
            case "已售": {
                tv_state_sale.setBackground(getResources().getDrawable(R.drawable.shape_lefttop_rightbottom_radius_red));
                break;
            }
            default: {
                tv_state_sale.setBackground(getResources().getDrawable(R.drawable.shape_lefttop_rightbottom_radius_orange));
                break;
            }
        }

        setTextView(tv_pair, data.pair);
        // Only the exact value "配对中" recolours the pair label green; other values keep the styling
        // the label already has.
        if (TextUtils.equals(data.pair, "配对中")) {
            tv_pair.setTextColor(getResources().getColor(R.color.green_4F9D00));
            tv_pair.setBackground(getResources().getDrawable(R.drawable.shape_light_green_rectange_radius_2));
        }

        if ("雄性".equals(data.gender)) {
            iv_pigeon_gender.setImageResource(R.mipmap.gender_male);
        } else if ("雌性".equals(data.gender)) {
            iv_pigeon_gender.setImageResource(R.mipmap.gender_female);
        } else {
            iv_pigeon_gender.setImageResource(R.mipmap.gender_unknow);
        }

        setTextView(tv_num, data.gid);
        setTextView(tv_name, data.name);

        // Non-empty photo1 to photo4 are collected in that order, so the banner has between zero
        // and four pages.
        List<String> imageList = new ArrayList<>();

        if (!TextUtils.isEmpty(data.photo1)) {
            imageList.add(data.photo1);
        }
        if (!TextUtils.isEmpty(data.photo2)) {
            imageList.add(data.photo2);
        }
        if (!TextUtils.isEmpty(data.photo3)) {
            imageList.add(data.photo3);
        }
        if (!TextUtils.isEmpty(data.photo4)) {
            imageList.add(data.photo4);
        }
        // With no photos, the rounded default image is shown, and the banner and counter are made
        // INVISIBLE, so they still take up their space.
        if (imageList.isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.INVISIBLE);
            banner.setVisibility(View.INVISIBLE);

        } else {
            imageView.setVisibility(View.GONE);
            // The counter starts on the first page, so three photos give "1/3".
            indicator.setText("1/" + imageList.size());

            // Auto looping is switched off, and the page-change listener keeps the counter text
            // matched to the selected page.
            banner.isAutoLoop(false).setAdapter(new PigeonImageAdapter(imageList, getContext()), false).addOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {
                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Page positions start at zero, so position 1 of three photos shows
                            // "2/3".
                            indicator.setText((i + 1) + "/" + imageList.size());
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {
                        }
                    });
        }

        disseaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes to the fitness screen, passing this pigeon's id under "PIGEON_ID".
                RouterMap.FIT_NESS.navigationWithBean(new BeanParam("PIGEON_ID",data.id));
            }
        });

        posterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty poster URL only shows a toast; otherwise the URL opens in the image
                // preview with the "详情海报" title.
                if (TextUtils.isEmpty(poster)) {
                    ToastMaker.showShort("暂无详情海报");
                }
                else{
                    RouterMap.IMAGE_PREVIEW.navigationWithBean(new BeanParam("COMMON_DATA",new ImageData(poster,"详情海报",true)));
                }
            }
        });

        bloodbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same rule as the search list: the pedigree screen is skipped only when the ring
                // number is empty and the id is 0; otherwise both are passed on.
                if (TextUtils.isEmpty(data.gid) && data.id == 0) {
                    ToastMaker.showShort("暂无血统书");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("PIGEON_ID", data.id);
                bundle.putString("PIGEON_GID", data.gid);
                SingleFragActivity.start(getContext(), BloodbookFragment.class, bundle);
            }
        });

        bloodInherit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterMap.BLOOD_INHERIT.navigationWithBean(new BeanParam("PIGEON_ID",data.id));
            }
        });

        // Checking shows the four prices with a "￥" prefix; unchecking masks them again with
        // "****".
        cb_eyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if (isChecked){
                   showPrice();
               }
               else{
                   hidePrice();
               }
            }
        });

        tvToBottom.setOnClickListener(v->{
            // Targets the content's height. smoothScrollTo clamps to the scroll range, so this
            // ends at the end of the content.
            scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight());
        });
    }

    @BindView(R.id.tv_ring_date)
    TextView tv_ring_date;


    private void hidePrice(){
        setTextView(tv_introduce_price, "****");
        setTextView(tv_recommend_price, "****");
        setTextView(tv_prew_price, "****");
        setTextView(tv_real_price, "****");
    }

    private void showPrice(){
        // Only reached from the checkbox listener that setData installs, so baseData is already
        // assigned when this runs.
        setTextView(tv_introduce_price, "￥" + baseData.introPrice);
        setTextView(tv_recommend_price, "￥" + baseData.recommendPrice);
        setTextView(tv_prew_price, "￥" + baseData.presellPrice);
        setTextView(tv_real_price, "￥" + baseData.transPrice);
    }

    @Override
    public void getPigeonLogSuccess(PigeonDetailLog result) {

    }

    @Override
    protected PigeonDetailPresenter initPresenter() {
        return new PigeonDetailPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_base_info;
    }

    @Override
    protected void initView() {
        // The id comes from the arguments rather than the field, because the field is lost when
        // the framework re-creates the fragment.
        id = getArguments().getInt("PIGEON_ID");
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Clips the default image to its current bounds with rounded corners of 24 pixels.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 24);
            }
        });
        imageView.setClipToOutline(true);
    }

    @Override
    protected void loadData() {
        // Requests only the "base" section; the reply arrives in getPigeonistSuccess.
        presenter.getSearchDetail(id,"base");
    }

    @Override
    public void getPigeonistSuccess(PigeonDetailResponse result) {
        // A null result is ignored, so the views keep whatever they showed before.
        if (result != null) {
            setData(result.base, result.poster, result.pedigree);
            // Posts the base bean so that any subscriber on the default EventBus receives the same
            // data that was just displayed.
            EventBus.getDefault().post(result.base);

        }

    }

    @Override
    public void getPigeonListFailed(String msgError) {

    }
}
