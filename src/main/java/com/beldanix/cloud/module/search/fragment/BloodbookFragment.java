/*
 * Shows a pigeon's pedigree chart, reaching back to great-grandparents, and lets the user zoom it,
 * open details for any ancestor and save it as an image. initView reads the pigeon id and gid from
 * the fragment arguments and wires the tap and action-bar listeners. loadData asks the presenter
 * for the pedigree whenever either key is set, and also runs again on every RefreshEvent.
 * getBloodbookSuccess then fills the slots from the nested father/mother tree. It also sizes the
 * chart to its template background and picks a three- or four-column layout. The loaded tree and
 * the chosen depth are kept in fields so the edit and data screens can be opened with them.
 */
package com.beldanix.cloud.module.search.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.otaliastudios.zoom.ZoomLayout;
import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.surface.activity.SingleFragActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.ScreenUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pigeon.model.RefreshEvent;
import com.beldanix.cloud.module.search.dialog.BloodDetailDialog;
import com.beldanix.cloud.module.search.model.BloodBookResponse;
import com.beldanix.cloud.module.search.presenter.BloodbookPresenter;
import com.beldanix.cloud.module.search.view.BloodbookView;
import com.beldanix.cloud.utils.DensityUtil;
import com.beldanix.cloud.utils.ImageLoader;
import com.beldanix.cloud.utils.SaveUtils;
import com.beldanix.cloud.utils.ScreenShotUtils;
import com.beldanix.cloud.utils.UserUtils;
import com.beldanix.cloud.widget.BloodItemContentView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.ActionBarEx;

/**
 * Holds fifteen BloodItemContentView slots. Grand* without a suffix are the father's parents and
 * Grand*1 the mother's parents. Great* and Great*1 are the parents of the father's father and of
 * the father's mother. Great*2 and Great*3 are the parents of the mother's father and of the
 * mother's mother.
 */
public class BloodbookFragment extends BaseFragment<BloodbookPresenter> implements BloodbookView {


    @BindView(R.id.cl_content)
    ConstraintLayout constraintLayout;

    @BindView(R.id.iv_logo)
    ImageView iv_logo;

    @BindView(R.id.tv_pigeon_house)
    TextView tv_pigeon_house;

    @BindView(R.id.tv_copyright)
    TextView tv_copyright;

    @BindView(R.id.tv_contact)
    TextView tv_contact;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_creator)
    TextView tv_creator;

    @BindView(R.id.ll_current)
    LinearLayout ll_current;

    @BindView(R.id.current_info)
    BloodItemContentView bloodItemInfo;

    @BindView(R.id.ll_grandfather)
    LinearLayout ll_grandfather;

    @BindView(R.id.grandfather_info1)
    BloodItemContentView bloodItemGrandFather1;

    @BindView(R.id.grandmother_info1)
    BloodItemContentView bloodItemGrandMother1;

    @BindView(R.id.ll_greate_grandfather)
    LinearLayout ll_greate_grandfather;

    @BindView(R.id.greate_grandfather_info2)
    BloodItemContentView bloodItemGreatFather2;

    @BindView(R.id.greate_grandmother_info2)
    BloodItemContentView bloodItemGreatMother2;

    @BindView(R.id.greate_grandfather_info3)
    BloodItemContentView bloodItemGreatFather3;

    @BindView(R.id.greate_grandmother_info3)
    BloodItemContentView bloodItemGreatMother3;

    @BindView(R.id.ll_father)
    LinearLayout ll_father;

    @BindView(R.id.father_info)
    BloodItemContentView bloodItemFather;

    @BindView(R.id.grandfather_info)
    BloodItemContentView bloodItemGrandFather;

    @BindView(R.id.grandmother_info)
    BloodItemContentView bloodItemGrandMother;

    @BindView(R.id.greate_grandfather_info)
    BloodItemContentView bloodItemGreatFather;

    @BindView(R.id.greate_grandmother_info)
    BloodItemContentView bloodItemGreatMother;

    @BindView(R.id.greate_grandfather_info1)
    BloodItemContentView bloodItemGreatFather1;

    @BindView(R.id.greate_grandmother_info1)
    BloodItemContentView bloodItemGreatMother1;

    @BindView(R.id.abc)
    ActionBarEx actionBarEx;

    @BindView(R.id.mother_info)
    BloodItemContentView bloodItemMother;

    @BindView(R.id.zoomlayout)
    ZoomLayout zoomlayout;

    @BindView(R.id.name_tv)
    TextView nameTv;

    @BindView(R.id.tv_snare)
    TextView tv_snare;

    @BindView(R.id.tv_vaccine)
    TextView tv_vaccine;

    @BindView(R.id.iv_picture)
    ImageView iv_picture;

    /**
     * Stays 0 until a response carries template 1 (set to 4) or template 2 (set to 3); any other
     * template value leaves it unchanged. It is sent to the edit screen under COMMON_DATA.
     */
    private int depth; //0无模板

    /**
     * Created on the first tap and then reused, with only its data swapped on later taps.
     */
    private BloodDetailDialog bloodDetailDialog;

    //血统书的gid
    private String gid = "";

    /**
     * Last loaded tree, passed to the data screen; it is still null if that screen is opened
     * before any load succeeds.
     */
    private BloodBookResponse.Data mData;

    /**
     * 0 means no id was given; loadData then relies on gid alone.
     */
    private int id = 0;

    /**
     * Keeps the default values when an argument key is absent, so a missing id stays 0 and a
     * missing gid stays empty.
     */
    public void getExtras() {
        if (getArguments() != null) {
            if (getArguments().containsKey("PIGEON_ID")) {
                id = getArguments().getInt("PIGEON_ID");
            }

            if (getArguments().containsKey("PIGEON_GID")) {
                gid = getArguments().getString("PIGEON_GID");
            }
        }
    }

    @Override
    protected void initView() {
        getExtras();
        // The cast requires the chart's parent to be a FrameLayout, or it throws
        // ClassCastException. The height left for the chart is the full screen height minus the
        // navigation bar, the status bar and 45dp. For example, 2340 − 130 − 80 − 135 (45dp at
        // density 3) gives 1995.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)constraintLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getHasVirtualWidth(getContext());
        layoutParams.height = ScreenUtils.getHasVirtualHeight(getContext()) - ScreenUtils.getNavigationBarHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext()) - DensityUtil.dip2px(45);
        initClickListner();
    }

    private void initClickListner() {
        // Each slot's listener hands back the Self record shown in that slot, so one showDetail
        // serves all fifteen.
        bloodItemInfo.setClickListner(self -> showDetail(self));
        bloodItemFather.setClickListner(self -> showDetail(self));
        bloodItemMother.setClickListner(self -> showDetail(self));

        bloodItemGrandFather.setClickListner(self -> showDetail(self));
        bloodItemGrandMother.setClickListner(self -> showDetail(self));
        bloodItemGrandFather1.setClickListner(self -> showDetail(self));
        bloodItemGrandMother1.setClickListner(self -> showDetail(self));

        bloodItemGreatFather.setClickListner(self -> showDetail(self));
        bloodItemGreatMother.setClickListner(self -> showDetail(self));
        bloodItemGreatFather1.setClickListner(self -> showDetail(self));
        bloodItemGreatMother1.setClickListner(self -> showDetail(self));
        bloodItemGreatFather2.setClickListner(self -> showDetail(self));
        bloodItemGreatMother2.setClickListner(self -> showDetail(self));
        bloodItemGreatFather3.setClickListner(self -> showDetail(self));
        bloodItemGreatMother3.setClickListner(self -> showDetail(self));

        // Back closes the whole host activity, not just this fragment.
        actionBarEx.findViewById(R.id.aiv_back).setOnClickListener(v -> getActivity().finish());
        // Passes the depth known at tap time, which is 0 if no template has loaded yet.
        actionBarEx.findViewById(R.id.aiv_edit).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("PIGEON_ID", id);
            bundle.putInt("COMMON_DATA", depth);
            SingleFragActivity.start(getContext(), BloodbookEditFragment.class, bundle);
        });

        actionBarEx.findViewById(R.id.aiv_detail).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("PIGEON_ID", id);
            bundle.putString("PIGEON_GID", gid);
            bundle.putSerializable("PIGEON_DATA", mData);
            SingleFragActivity.start(getContext(), BloodBookDataFragment.class, bundle);
        });

        actionBarEx.findViewById(R.id.aiv_save).setOnClickListener(v -> {
            // Resets the zoom to scale 1 without animation before capturing, so the bitmap is
            // taken at normal scale instead of the user's current pinch zoom.
            zoomlayout.zoomTo(1,false);
            Bitmap bitmap = ScreenShotUtils.shotView(zoomlayout);
            if (null != bitmap) {
                // Names the file after the gid plus the current millisecond time, e.g. gid A12 at
                // 123456 gives A12_123456.jpg; an empty gid yields a name starting with an
                // underscore.
                String name = gid + "_" + System.currentTimeMillis() + ".jpg";
                boolean isSuccess = SaveUtils.saveBitmapToAlbum(getContext(), bitmap, name);
                // Only success is reported; a failed save or a null bitmap produces no message.
                if(isSuccess){
                    ToastMaker.showShort("保存成功");
                }
            }
        });
    }

    /**
     * Ignores taps on a slot whose record has an empty gid. A null record passes this guard and
     * still reaches the dialog. An open dialog is dismissed and shown again, so it always reopens
     * with the newly set data.
     */
    private void showDetail(BloodBookResponse.Data.Self self) {
        if (self != null && TextUtils.isEmpty(self.gid)) {
            return;
        }
        if (bloodDetailDialog == null) {
            bloodDetailDialog = new BloodDetailDialog(getActivity(),self);
        } else {
            bloodDetailDialog.setData(self);
        }
        if (bloodDetailDialog.isShowing()) {
            bloodDetailDialog.dismiss();
        }
        bloodDetailDialog.show();
    }

    @Override
    protected BloodbookPresenter initPresenter() {
        return new BloodbookPresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread because it starts a reload that ends in view updates; the
     * event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshEvent(RefreshEvent res) {
        loadData();
    }

    @Override
    protected void loadData() {
        // Skips the request entirely when neither an id nor a gid came in the arguments.
        if (id != 0 || !TextUtils.isEmpty(gid)) {
            presenter.getBloodbook(id, gid);
        }
    }

    @Override
    public void getBloodbookFailed(String error) {
        ToastMaker.showShort(error);
    }

    @Override
    public void getBloodbookSuccess(BloodBookResponse response) {
        // Without a tree nothing is updated, so views from a previous load stay as they were.
        if (response.tree == null) {
            return;
        }
        mData = response.tree;
        //展示谱码
        nameTv.setText(String.format("%s\n%s", response.tree.self == null || TextUtils.isEmpty(response.tree.self.gid) ? "" : response.tree.self.gid, response.tree.self == null || TextUtils.isEmpty(response.tree.self.name) ? "" : response.tree.self.name));
        //展示logo
        ImageLoader.image(iv_logo, response.info != null ? response.info.logo : "");
        // An empty path is passed when there is no self record, just as for the logo when info is
        // missing.
        ImageLoader.image(iv_picture, response.tree.self != null ? response.tree.self.photo : "");

        //展示模板背景
        Glide.with(getContext()).asBitmap().load(response.info != null ? response.info.background : null).into(new SimpleTarget<Bitmap>() {
            // Once the template background is decoded, forces a 1:1.42 portrait shape. Both the
            // chart and the zoom container get a height of screen width × 1.42, e.g. 1080 × 1.42 =
            // 1533.6, truncated to 1533.
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                // setBackground needs API 16, so on older devices neither the background nor the
                // new sizes are applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    //宽高 1:1.42
                    ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
                    layoutParams.width = DensityUtil.getScreenWidth();
                    layoutParams.height = (int) (DensityUtil.getScreenWidth() * 1.42);
                    constraintLayout.setLayoutParams(layoutParams);
                    constraintLayout.setBackground(bitmapDrawable);

                    ViewGroup.LayoutParams params = zoomlayout.getLayoutParams();
                    params.height = (int) (DensityUtil.getScreenWidth() * 1.42);
                    zoomlayout.setLayoutParams(params);
                }
            }
        });
        //展示鸽舍相关信息
        tv_pigeon_house.setText(UserUtils.getInstance().getPigeonry().name);
        tv_contact.setText(response.info != null ? "联系方式:" + response.info.contact : "");
        tv_address.setText(response.info != null ? "联系地址:" + response.info.address : "");

        // The creator line and the house line both come from the signed-in user's pigeonry name,
        // not from the response.
        tv_creator.setText("制作者:" + UserUtils.getInstance().getPigeonry().name);
        tv_copyright.setText(response.info != null ? response.info.copyright : "");

        // Template 1 gives four equal 25% columns and shows the great-grandparent column. Template
        // 2 gives three 33% columns and hides that column with GONE. With no info, or another
        // value, the layout is left as it was.
        if (response.info != null) {
            if (response.info.template == 1) {
                depth = 4;
                //四代
                ConstraintSet set = new ConstraintSet();
                // Cloning copies the existing constraints so only the percentage widths change
                // when applied.
                set.clone(constraintLayout);
                set.constrainPercentWidth(ll_current.getId(), 0.25f);
                set.constrainPercentWidth(ll_father.getId(), 0.25f);
                set.constrainPercentWidth(ll_grandfather.getId(), 0.25f);
                set.constrainPercentWidth(ll_greate_grandfather.getId(), 0.25f);
                set.applyTo(constraintLayout);

                ll_greate_grandfather.setVisibility(View.VISIBLE);
            } else if (response.info.template == 2) {
                depth = 3;
                //三代
                ConstraintSet set = new ConstraintSet();
                set.clone(constraintLayout);
                set.constrainPercentWidth(ll_current.getId(), 0.33f);
                set.constrainPercentWidth(ll_father.getId(), 0.33f);
                set.constrainPercentWidth(ll_grandfather.getId(), 0.33f);
                set.applyTo(constraintLayout);
                ll_greate_grandfather.setVisibility(View.GONE);
            }
        }
        //展示本鸽相关信息
        if (response.tree.self != null) {
            // Snare date and vaccine lines are shown only when present, and hidden otherwise, so
            // stale text from a previous pigeon does not linger.
            bloodItemInfo.setContent(response.tree.self);
            if (!TextUtils.isEmpty(response.tree.self.snare)) {
                tv_snare.setText("套环日期:" + response.tree.self.snare);
                tv_snare.setVisibility(View.VISIBLE);
            } else {
                tv_snare.setVisibility(View.GONE);
            }
            // Each vaccine is followed by a newline, e.g. ["A","B"] becomes the heading, then
            // "A\nB\n", leaving a trailing blank line.
            if (response.tree.self.vaccine != null && response.tree.self.vaccine.size() > 0) {
                StringBuilder vaccine = new StringBuilder();
                for (String v : response.tree.self.vaccine) {
                    vaccine.append(v).append("\n");
                }
                tv_vaccine.setText("已接种疫苗\n" + vaccine);
                tv_vaccine.setVisibility(View.VISIBLE);
            } else {
                tv_vaccine.setVisibility(View.GONE);
            }

        }
        //展示父相关信息
        if (response.tree.father != null && response.tree.father.self != null) {
            // Slots are only written when their node exists and never cleared. On a reload with a
            // smaller tree, missing ancestors keep their previous content.
            bloodItemFather.setContent(response.tree.father.self);
        }
        //展示母相关信息
        if (response.tree.mother != null && response.tree.mother.self != null) {
            bloodItemMother.setContent(response.tree.mother.self);
        }
        //展示父系祖辈相关信息

        if (response.tree.father != null) {
            // The father's father fills the grandfather slot, and his parents fill the unsuffixed
            // great slots. Every great-grandparent slot uses the two-argument setContent with 2,
            // while the nearer generations use the one-argument form.
            if (response.tree.father.father != null) {
                if (response.tree.father.father.self != null) {
                    bloodItemGrandFather.setContent(response.tree.father.father.self);
                }
                if (response.tree.father.father.father != null && response.tree.father.father.father.self != null) {
                    bloodItemGreatFather.setContent(response.tree.father.father.father.self,2);
                }
                if (response.tree.father.father.mother != null && response.tree.father.father.mother.self != null) {
                    bloodItemGreatMother.setContent(response.tree.father.father.mother.self,2);
                }
            }
            // The father's mother fills the unsuffixed grandmother slot, and her parents fill the
            // great slots with suffix 1.
            if (response.tree.father.mother != null) {
                if (response.tree.father.mother.self != null) {
                    bloodItemGrandMother.setContent(response.tree.father.mother.self);
                }
                if (response.tree.father.mother.father != null && response.tree.father.mother.father.self != null) {
                    bloodItemGreatFather1.setContent(response.tree.father.mother.father.self,2);
                }
                if (response.tree.father.mother.mother != null && response.tree.father.mother.mother.self != null) {
                    bloodItemGreatMother1.setContent(response.tree.father.mother.mother.self,2);
                }
            }

        }
        //展示母系祖辈相关信息

        if (response.tree.mother != null) {
            // On the maternal side, the grandparents go to the suffix-1 slots. The mother's
            // father's parents go to suffix 2.
            if (response.tree.mother.father != null) {
                if (response.tree.mother.father.self != null) {
                    bloodItemGrandFather1.setContent(response.tree.mother.father.self);
                }
                if (response.tree.mother.father.father != null && response.tree.mother.father.father.self != null) {
                    bloodItemGreatFather2.setContent(response.tree.mother.father.father.self,2);
                }
                if (response.tree.mother.father.mother != null && response.tree.mother.father.mother.self != null) {
                    bloodItemGreatMother2.setContent(response.tree.mother.father.mother.self,2);
                }
            }
            // The mother's mother's parents go to suffix 3, completing the eight great-grandparent
            // slots.
            if (response.tree.mother.mother != null) {
                if (response.tree.mother.mother.self != null) {
                    bloodItemGrandMother1.setContent(response.tree.mother.mother.self);
                }
                if (response.tree.mother.mother.father != null && response.tree.mother.mother.father.self != null) {
                    bloodItemGreatFather3.setContent(response.tree.mother.mother.father.self,2);
                }
                if (response.tree.mother.mother.mother != null && response.tree.mother.mother.mother.self != null) {
                    bloodItemGreatMother3.setContent(response.tree.mother.mother.mother.self,2);
                }
            }

        }


    }

    @Override
    public void getBloodbookDetailSuccess(BloodBookResponse.BloodDetail data) {

    }

    @Override
    protected int getLayoutRes() {
        // The layout must contain every view id bound above, or binding fails.
        return R.layout.fragment_blood_book_layout;
    }
}
