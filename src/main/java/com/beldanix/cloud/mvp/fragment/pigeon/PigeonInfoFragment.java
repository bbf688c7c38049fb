/*
 * Shows one pigeon's profile, keyed by the PIGEON_ID argument that getExtras stores in pigeonId.
 * Each time the fragment starts, onStart fires two independent requests. One fills the profile
 * views and caches the record in dataDTO. The other decides whether the poster preview icon is
 * shown. Click handlers open further screens through TerminalActivity, passing either pigeonId,
 * which is known from the arguments, or fields of dataDTO, which exist only after the detail
 * request has succeeded. Text fields go through setTextWithDefault, which shows "--" for empty
 * values, or through the inherited setText.
 */
package com.beldanix.cloud.mvp.fragment.pigeon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.AppConstants;
import com.beldanix.cloud.model.response.PigeonDetailResponse;
import com.beldanix.cloud.model.response.PosterResponse;
import com.beldanix.cloud.mvp.fragment.detail.PigeonDetailFragment;
import com.beldanix.cloud.mvp.fragment.detail.PosterImageFragment;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.toast.ToastUtils;

public class PigeonInfoFragment extends BaseFragment {

    private ImageView previewImg;
    private TextView nameText;
    private TextView ringText;
    private TextView featherColorText;
    private TextView eyeText;
    private ImageView pigeonImg;
    private ImageView saleState;
    private TextView statusText;
    private TextView locationText;
    private TextView ringIdentifyText;
    private TextView rankText;
    private TextView ageText;
    private TextView categotyText;
    private TextView healthyText;
    private TextView bringUpText;
    private TextView bloodInheritText;
    private TextView presellChannel;
    private TextView presellPrice;
    private TextView presellConsultPrice;
    private TextView presellRemarks;
    private TextView useText;
    private TextView caseText;

    /**
     * Null until a detail request succeeds; the edit, detail and use handlers do nothing while it
     * is null.
     */
    private PigeonDetailResponse.DataDTO dataDTO;
    /**
     * Starts empty, so with no PIGEON_ID argument both requests in onStart return before calling
     * the server.
     */
    private String pigeonId = "";

    @Override
    protected void getExtras() {
        if (getArguments() != null) {
            if (getArguments().containsKey("PIGEON_ID")) {
                String gid = getArguments().getString("PIGEON_ID");
                pigeonId = gid;
            }
        }
    }

    @Override
    protected void onInitView(View view) {
        previewImg = view.findViewById(R.id.iv_preview);
        nameText = view.findViewById(R.id.tv_pigeon_name);
        ringText = view.findViewById(R.id.tv_ring_num);
        featherColorText = view.findViewById(R.id.tv_feather_color);
        eyeText = view.findViewById(R.id.tv_eye);
        pigeonImg = view.findViewById(R.id.iv_pigeon);
        saleState = view.findViewById(R.id.iv_state_sale);
        statusText = view.findViewById(R.id.tv_status);
        locationText = view.findViewById(R.id.tv_location);
        ringIdentifyText = view.findViewById(R.id.tv_ring_identify);
        rankText = view.findViewById(R.id.tv_rank);
        ageText = view.findViewById(R.id.tv_pigeon_age);
        categotyText = view.findViewById(R.id.tv_categoty);
        healthyText = view.findViewById(R.id.tv_healthy);
        bringUpText = view.findViewById(R.id.tv_bring_up);
        bloodInheritText = view.findViewById(R.id.tv_blood_inherit);
        presellChannel = view.findViewById(R.id.tv_presell_channel);
        presellPrice = view.findViewById(R.id.tv_presell_price);
        presellConsultPrice = view.findViewById(R.id.tv_presell_price_consult);
        presellRemarks = view.findViewById(R.id.tv_presell_remarks);
        useText = view.findViewById(R.id.tv_use);
        caseText = view.findViewById(R.id.tv_medica_record);

    }

    @Override
    protected void onInitListener(View view) {
        view.findViewById(R.id.iv_back).setOnClickListener(v -> getActivity().finish());
        // Edit receives the whole cached record as a Serializable, so the edit screen starts from
        // the values last shown here.
        view.findViewById(R.id.iv_edit).setOnClickListener(v -> {
            if (dataDTO != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("PIGEON_DATA", dataDTO);
                TerminalActivity.showFragment(getActivity(), PigeonInfoEditFragment.class, bundle);
            }
        });
        view.findViewById(R.id.iv_detail).setOnClickListener(v -> {
            if (dataDTO != null) {
                Bundle bundle = new Bundle();
                // The detail screen gets the gid from the loaded record rather than the argument
                // id.
                bundle.putSerializable("PIGEON_ID", dataDTO.gid);
                TerminalActivity.showFragment(getActivity(), PigeonDetailFragment.class, bundle);
            }
        });

        // Unlike edit and detail, booking needs no loaded record and passes the argument id, which
        // may still be empty.
        view.findViewById(R.id.iv_reservation).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("PIGEON_ID", pigeonId);
            TerminalActivity.showFragment(getActivity(), PresellBookingFragment.class, bundle);
        });

        view.findViewById(R.id.layout_blood_inherit).setOnClickListener(v -> {
            if (pigeonId != null) {
                Bundle bundle = new Bundle();
                bundle.putString("PIGEON_ID",pigeonId);
                TerminalActivity.showFragment(getActivity(), BloodInheritFragment.class,bundle);
            }
        });
        view.findViewById(R.id.layout_operate_record).setOnClickListener(v -> {
            if (pigeonId != null) {
                Bundle bundle = new Bundle();
                bundle.putString("PIGEON_ID",pigeonId);
                TerminalActivity.showFragment(getActivity(), PigeonOperateRecordsFragment.class,bundle);
            }
        });
        view.findViewById(R.id.layout_use).setOnClickListener(v -> {
            if (dataDTO == null) {
                return;
            }
            // The use screen opens only when the loaded record has non-empty game text. It
            // receives that text as PIGEON_RESULT, together with the localized use title.
            if (TextUtils.isEmpty(dataDTO.game)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("PIGEON_RESULT", dataDTO.game);
            bundle.putString("PIGEON_SCORE_TITLE",getResources().getString(R.string.string_use));
            TerminalActivity.showFragment(getActivity(), PigeonUseFragment.class,bundle);
        });
        view.findViewById(R.id.layout_result).setOnClickListener(v -> {
            if (pigeonId != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("PIGEON_ID",pigeonId);
                TerminalActivity.showFragment(getContext(),BloodBookDataFragment.class,bundle);
            }
        });
        view.findViewById(R.id.layout_blood_book).setOnClickListener(v -> {
            if (pigeonId != null) {
                BloodbookFragment.show(getContext(), pigeonId);
            }
        });
        view.findViewById(R.id.layout_medica_record).setOnClickListener(v -> {
            if (pigeonId != null) {
                Bundle bundle = new Bundle();
                bundle.putString("PIGEON_ID", pigeonId);
                TerminalActivity.showFragment(getActivity(), HealthUpdateRecordsFragment.class, bundle);
            }
        });
    }

    /**
     * Running both requests in onStart rather than once at creation reloads the profile whenever
     * the user returns from a screen opened here, such as the edit screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        getPigeonDetail();
        getPosterImg();

    }

    //获取预览图
    private void getPosterImg() {
        if (TextUtils.isEmpty(pigeonId)) {
            return;
        }
        // Errors are ignored, so a failed call leaves the preview icon as the layout or a previous
        // load left it.
        HttpLoader.getInstance().getPoster(pigeonId, new HttpListener<PosterResponse>() {
            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(PosterResponse posterResponse) {
                // Any unsuccessful, empty or poster-less response hides the icon. Only a non-empty
                // poster URL shows it, and a tap then opens that URL full-screen along with the
                // pigeon id.
                if (!HttpResponseUtils.isSuccess(posterResponse) || posterResponse.data == null || TextUtils.isEmpty(posterResponse.data.poster)) {
                    previewImg.setVisibility(View.GONE);
                } else {
                    previewImg.setVisibility(View.VISIBLE);
                    previewImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString(AppConstants.IMG_URL, posterResponse.data.poster);
                            bundle.putString("PIGEON_ID", pigeonId);
                            TerminalActivity.showFragment(getActivity(), PosterImageFragment.class, bundle);
                        }
                    });
                }
            }
        });
    }

    private void getPigeonDetail() {
        if (TextUtils.isEmpty(pigeonId)) {
            return;
        }
        // As with the poster, an error leaves every view as it was.
        HttpLoader.getInstance().getPigeonDetail(pigeonId, new HttpListener<PigeonDetailResponse>() {
            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(PigeonDetailResponse pigeonDetailResponse) {
                if (HttpResponseUtils.isSuccess(pigeonDetailResponse)) {
                    if (pigeonDetailResponse.data == null) {
                        return;
                    }
                    // Cached before binding, so the edit, detail and use handlers can use the
                    // record from this point on.
                    dataDTO = pigeonDetailResponse.data;

                    // Glide loads the placeholder drawable when there is no thumbnail, so a record
                    // without one still replaces the image with the empty-pigeon icon.
                    Glide.with(getActivity()).load(TextUtils.isEmpty(pigeonDetailResponse.data.thumbnail) ? R.mipmap.icon_file_pigeon_empty :
                            pigeonDetailResponse.data.thumbnail).into(pigeonImg);
                    // Value 0 hides the badge entirely, while 1 and 2 show their badge images. Any
                    // other value leaves the badge as it was.
                    switch (dataDTO.saleable) {
                        case 0://可预定
                            saleState.setImageResource(R.mipmap.icon_sale_state_yes);
                            saleState.setVisibility(View.GONE);
                            break;
                        case 1://未开放
                            saleState.setImageResource(R.mipmap.icon_sale_state_no_book);
                            saleState.setVisibility(View.VISIBLE);
                            break;
                        case 2://卖出
                            saleState.setImageResource(R.mipmap.icon_sale_state_sold);
                            saleState.setVisibility(View.VISIBLE);
                            break;
                    }
                    // The listener is replaced on every successful load; without a thumbnail, a
                    // tap only shows a toast.
                    pigeonImg.setOnClickListener(v -> {
                        if (TextUtils.isEmpty(pigeonDetailResponse.data.thumbnail)) {
                            ToastUtils.show(getString(R.string.string_no_detail_img));
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.IMG_URL, pigeonDetailResponse.data.thumbnail);
                        TerminalActivity.showFragment(getActivity(), ImageViewShowFragment.class, bundle);
                    });
                    setText(nameText, pigeonDetailResponse.data.name);
                    // 1 prefixes the male sign and 0 the female sign, e.g. "♂ " followed by the
                    // ring id. Any other value shows the id alone.
                    if (dataDTO.gender == 1) {
                        setText(ringText, "♂" + " " + pigeonDetailResponse.data.gid);
                    } else if (dataDTO.gender == 0) {
                        setText(ringText, "♀" + " " + pigeonDetailResponse.data.gid);
                    } else {
                        setText(ringText, pigeonDetailResponse.data.gid);
                    }
                    // The state code indexes AppConstants.states. With four entries, say, state 2
                    // shows states[2], while state 4 or more skips this line and leaves the status
                    // text unchanged.
                    if (AppConstants.states.length > pigeonDetailResponse.data.state) {
                        setTextWithDefault(statusText, AppConstants.states[pigeonDetailResponse.data.state]);
                    }
                    setTextWithDefault(locationText, pigeonDetailResponse.data.shed);
                    setTextWithDefault(rankText, pigeonDetailResponse.data.star);
                    setTextWithDefault(ageText, pigeonDetailResponse.data.age);
                    setTextWithDefault(ringIdentifyText, pigeonDetailResponse.data.gname);
                    setTextWithDefault(featherColorText, pigeonDetailResponse.data.feather);
                    setTextWithDefault(eyeText, pigeonDetailResponse.data.eye);
                    // Kind codes past the end of AppConstants.kinds become an empty string, which
                    // setTextWithDefault then shows as "--".
                    setTextWithDefault(categotyText, AppConstants.kinds.length > pigeonDetailResponse.data.kind ? AppConstants.kinds[pigeonDetailResponse.data.kind] : "");
                    setTextWithDefault(healthyText, pigeonDetailResponse.data.health);
                    setTextWithDefault(bringUpText, pigeonDetailResponse.data.fertility);
                    // These fields use the inherited setText, not the "--" fallback.
                    setText(bloodInheritText, pigeonDetailResponse.data.blood);
                    setText(presellChannel, pigeonDetailResponse.data.channel);
                    setText(presellPrice, pigeonDetailResponse.data.price);
                    setText(presellConsultPrice, pigeonDetailResponse.data.recommendPrice);
                    setText(presellRemarks, pigeonDetailResponse.data.note);
                    setText(useText, pigeonDetailResponse.data.game);
                    setText(caseText, pigeonDetailResponse.data.caseName);
                }
            }
        });
    }

    /**
     * Skips a null view. Null or empty text, such as a missing shed name, is shown as "--";
     * anything else is shown as given.
     */
    public void setTextWithDefault(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(TextUtils.isEmpty(text) ? "--" : text);
        }
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_pigeon_info_layout;
    }
}
