/*
 * Shows a pigeon's four-generation pedigree: the pigeon itself, two parents, four grandparents and
 * eight great-grandparents, each in its own BloodItemContentView tile inside a ZoomLayout. The
 * pigeon id arrives in the arguments under "PIGEON_ID", as set by show, and is sent to
 * getBloodBookData. The returned nested tree is kept in dataDTO and walked node by node to fill
 * the tiles. The detail button hands that stored tree to BloodBookDataFragment. Tapping any tile
 * opens one shared BloodDetailDialog for that tile's info. A save button captures the zoom area as
 * an image and stores it in the album.
 */
package com.beldanix.cloud.mvp.fragment.pigeon;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.otaliastudios.zoom.ZoomLayout;
import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.response.BloodBookResponse;
import com.beldanix.cloud.mvp.fragment.detail.BloodItemContentView;
import com.beldanix.cloud.ui.dialog.BloodDetailDialog;
import com.beldanix.cloud.util.DensityUtil;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.SaveUtils;
import com.beldanix.cloud.util.ScreenUtils;
import com.beldanix.cloud.util.screenShot.ScreenShotUtils;
import com.beldanix.cloud.util.toast.ToastUtils;

public class BloodbookFragment extends BaseFragment {

    /**
     * Starts as empty text rather than null, so the request and the saved file name still get a
     * string when no id was passed.
     */
    private String gid = "";
    /**
     * Null until a successful, non-empty response arrives; the detail button checks it to choose
     * between opening the data page and requesting again.
     */
    private BloodBookResponse.DataDTO dataDTO;

    private TextView nameTv;

    private ConstraintLayout  constraintLayout;

    /**
     * Created on the first tile tap and reused afterwards, so this fragment holds at most one
     * detail dialog.
     */
    private BloodDetailDialog bloodDetailDialog;

    private BloodItemContentView bloodItemInfo;//当前信息
    private BloodItemContentView bloodItemFather;//父亲信息
    private BloodItemContentView bloodItemMother;//母亲信息
    private BloodItemContentView bloodItemGrandFather;//祖父信息
    private BloodItemContentView bloodItemGrandMother;//祖母信息
    private BloodItemContentView bloodItemGrandFather1;//外祖父信息
    private BloodItemContentView bloodItemGrandMother1;//外祖母信息
    private BloodItemContentView bloodItemGreatFather;//祖父的父亲信息
    private BloodItemContentView bloodItemGreatMother;//祖父的母亲信息
    private BloodItemContentView bloodItemGreatFather1;//祖母的父亲信息
    private BloodItemContentView bloodItemGreatMother1;//祖母的母亲信息
    private BloodItemContentView bloodItemGreatFather2;//外祖父的父亲信息
    private BloodItemContentView bloodItemGreatMother2;//外祖父的母亲信息
    private BloodItemContentView bloodItemGreatFather3;//外祖母的父亲信息
    private BloodItemContentView bloodItemGreatMother3;//外祖母的母亲信息

    private ZoomLayout zoomlayout;

    @Override
    protected void getExtras() {
        if (getArguments() != null && getArguments().containsKey("PIGEON_ID")) {
            gid = getArguments().getString("PIGEON_ID");
        }
    }

    @Override
    protected void onInitView(View containerView) {
        constraintLayout = containerView.findViewById(R.id.cl_content);
         zoomlayout = containerView.findViewById(R.id.zoomlayout);
        // The cast requires cl_content to sit directly in a FrameLayout in the layout; any other
        // parent type throws ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) constraintLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getHasVirtualWidth(context);
        // The height is the whole screen minus the navigation bar, the status bar and a 45dp band
        // converted by DensityUtil. For example, a 2400px screen with a 126px navigation bar, a
        // 63px status bar and 45dp at 135px gives 2076px.
        layoutParams.height = ScreenUtils.getHasVirtualHeight(context) - ScreenUtils.getNavigationBarHeight(context) - ScreenUtils.getStatusBarHeight(context)- DensityUtil.dip2px(45);
        nameTv = containerView.findViewById(R.id.name_tv);

        // Fifteen tiles, one per pedigree slot; which tree node fills each tile is fixed by the
        // walk in onLoadNetworkData.
        bloodItemInfo = containerView.findViewById(R.id.current_info);
        bloodItemFather = containerView.findViewById(R.id.father_info);
        bloodItemMother = containerView.findViewById(R.id.mother_info);
        bloodItemGrandFather = containerView.findViewById(R.id.grandfather_info);
        bloodItemGrandMother = containerView.findViewById(R.id.grandmother_info);
        bloodItemGrandFather1 = containerView.findViewById(R.id.grandfather_info1);
        bloodItemGrandMother1 = containerView.findViewById(R.id.grandmother_info1);
        bloodItemGreatFather = containerView.findViewById(R.id.greate_grandfather_info);
        bloodItemGreatMother = containerView.findViewById(R.id.greate_grandmother_info);
        bloodItemGreatFather1 = containerView.findViewById(R.id.greate_grandfather_info1);
        bloodItemGreatMother1 = containerView.findViewById(R.id.greate_grandmother_info1);
        bloodItemGreatFather2 = containerView.findViewById(R.id.greate_grandfather_info2);
        bloodItemGreatMother2 = containerView.findViewById(R.id.greate_grandmother_info2);
        bloodItemGreatFather3 = containerView.findViewById(R.id.greate_grandfather_info3);
        bloodItemGreatMother3 = containerView.findViewById(R.id.greate_grandmother_info3);
    }

    @Override
    protected void onInitListener(View containerView) {
        // Every tile reports its own InfoDTO to showDetail, so one handler serves all fifteen
        // slots.
        bloodItemInfo.setClickListner(this::showDetail);
        bloodItemFather.setClickListner(this::showDetail);
        bloodItemMother.setClickListner(this::showDetail);
        bloodItemGrandFather.setClickListner(this::showDetail);
        bloodItemGrandMother.setClickListner(this::showDetail);
        bloodItemGrandFather1.setClickListner(this::showDetail);
        bloodItemGrandMother1.setClickListner(this::showDetail);
        bloodItemGreatFather.setClickListner(this::showDetail);
        bloodItemGreatMother.setClickListner(this::showDetail);
        bloodItemGreatFather1.setClickListner(this::showDetail);
        bloodItemGreatMother1.setClickListner(this::showDetail);
        bloodItemGreatFather2.setClickListner(this::showDetail);
        bloodItemGreatMother2.setClickListner(this::showDetail);
        bloodItemGreatFather3.setClickListner(this::showDetail);
        bloodItemGreatMother3.setClickListner(this::showDetail);
        containerView.findViewById(R.id.iv_back).setOnClickListener(v -> {
            getActivity().finish();
        });
        containerView.findViewById(R.id.iv_detail).setOnClickListener(view -> {
            // Before data has loaded, a tap starts the request again instead of opening the data
            // page, and the user has to tap once more after it succeeds.
            if(dataDTO == null) {
                onLoadNetworkData();
                return;
            }
            Bundle bundle = new Bundle();
            // The whole tree is passed on as a Serializable extra under "PIGEON_DATA".
            bundle.putSerializable("PIGEON_DATA", dataDTO);
            TerminalActivity.showFragment(getContext(), BloodBookDataFragment.class, bundle);
        });
        containerView.findViewById(R.id.iv_save).setOnClickListener(view -> {
            // Zoom is reset to 1x without animation so the capture is taken at normal scale
            // straight away, not at whatever zoom or pan the user left.
            zoomlayout.zoomTo(1.0f,false);
            Bitmap bitmap = ScreenShotUtils.shotView(zoomlayout);
            if (bitmap != null) {
                // The name is the id, an underscore, then the current milliseconds, e.g. "A123_"
                // plus the time value, so repeated saves of one pigeon get distinct names. A
                // failed capture or save shows nothing; only a successful save shows a toast.
                String fileName = gid+"_"+System.currentTimeMillis()+".jpg";
                boolean saveStatus = SaveUtils.saveBitmapToAlbum(context, bitmap, fileName);
                if (saveStatus) {
                    ToastUtils.show(R.string.string_save_success);
                }
            }

        });
    }

    /**
     * The first call builds the dialog with the given info, and later calls swap the data into the
     * same instance. If the dialog is already open, it is dismissed and shown again so the new
     * data is displayed.
     */
    private void showDetail(BloodBookResponse.DataDTO.InfoDTO infoDTO) {
        if (bloodDetailDialog == null) {
            bloodDetailDialog = new BloodDetailDialog(getActivity(), infoDTO);
        } else {
            bloodDetailDialog.setData(infoDTO);
        }
        if (bloodDetailDialog.isShowing()) {
            bloodDetailDialog.dismiss();
        }
        bloodDetailDialog.show();

    }

    @Override
    protected void onLoadNetworkData() {
        // The progress dialog is hidden on both outcomes. An error or an unsuccessful response
        // leaves dataDTO and all tiles as they were.
        HttpLoader.getInstance().getBloodBookData(gid, new HttpListener<BloodBookResponse>() {
            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(BloodBookResponse bloodBookResponse) {
                hideProgressDialog();
                if (!HttpResponseUtils.isSuccess(bloodBookResponse) || bloodBookResponse.data == null) {
                    return;
                }
                // Stored before the tiles are filled, so the detail button works even when some
                // branches are missing.
                dataDTO = bloodBookResponse.data;

                // Each node holds info plus father and mother nodes, and every level is
                // null-checked. A missing node leaves its tile untouched, so a partial pedigree
                // still fills the slots it can.
                if (dataDTO.info != null) {
                    // Shows the id and name on two lines; gid "A123" and name "Blue" give
                    // "A123\nBlue".
                    nameTv.setText(String.format("%s\n%s", dataDTO.info.gid, dataDTO.info.name));
                    bloodItemInfo.setContent(dataDTO.info);
                }
                if (dataDTO.father != null && dataDTO.father.info != null) {
                    bloodItemFather.setContent(dataDTO.father.info);
                }
                if (dataDTO.mother != null && dataDTO.mother.info != null) {
                    bloodItemMother.setContent(dataDTO.mother.info);
                }

                // Paternal side: the father's father fills GrandFather, and his parents fill
                // GreatFather and GreatMother. The father's mother fills GrandMother, and her
                // parents fill GreatFather1 and GreatMother1.
                if (dataDTO.father != null) {
                    if (dataDTO.father.father != null) {
                        if (dataDTO.father.father.info != null) {
                            bloodItemGrandFather.setContent(dataDTO.father.father.info);
                        }
                        if (dataDTO.father.father.father != null && dataDTO.father.father.father.info != null) {
                            // Great-grandparent tiles use the two-argument setContent with 2,
                            // unlike the tiles of the other generations.
                            bloodItemGreatFather.setContent(dataDTO.father.father.father.info, 2);
                        }
                        if (dataDTO.father.father.mother != null && dataDTO.father.father.mother.info != null) {
                            bloodItemGreatMother.setContent(dataDTO.father.father.mother.info, 2);
                        }
                    }
                    if (dataDTO.father.mother != null) {
                        if (dataDTO.father.mother.info != null) {
                            bloodItemGrandMother.setContent(dataDTO.father.mother.info);
                        }
                        if (dataDTO.father.mother.father != null && dataDTO.father.mother.father.info != null) {
                            bloodItemGreatFather1.setContent(dataDTO.father.mother.father.info, 2);
                        }
                        if (dataDTO.father.mother.mother != null && dataDTO.father.mother.mother.info != null) {
                            bloodItemGreatMother1.setContent(dataDTO.father.mother.mother.info, 2);
                        }
                    }
                }
                // Maternal side: the mother's father fills GrandFather1, with his parents in
                // GreatFather2 and GreatMother2. The mother's mother fills GrandMother1, with her
                // parents in GreatFather3 and GreatMother3.
                if (dataDTO.mother != null) {
                    if (dataDTO.mother.father != null) {
                        if (dataDTO.mother.father.info != null) {
                            bloodItemGrandFather1.setContent(dataDTO.mother.father.info);
                        }
                        if (dataDTO.mother.father.father != null && dataDTO.mother.father.father.info != null) {
                            bloodItemGreatFather2.setContent(dataDTO.mother.father.father.info, 2);
                        }
                        if (dataDTO.mother.father.mother != null && dataDTO.mother.father.mother.info != null) {
                            bloodItemGreatMother2.setContent(dataDTO.mother.father.mother.info, 2);
                        }
                    }
                    if (dataDTO.mother.mother != null) {
                        if (dataDTO.mother.mother.info != null) {
                            bloodItemGrandMother1.setContent(dataDTO.mother.mother.info);
                        }
                        if (dataDTO.mother.mother.father != null && dataDTO.mother.mother.father.info != null) {
                            bloodItemGreatFather3.setContent(dataDTO.mother.mother.father.info, 2);
                        }
                        if (dataDTO.mother.mother.mother != null && dataDTO.mother.mother.mother.info != null) {
                            bloodItemGreatMother3.setContent(dataDTO.mother.mother.mother.info, 2);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_old_blood_book_layout;
    }

    /**
     * Opens the pedigree page. It packs the id under the same "PIGEON_ID" key that getExtras
     * reads.
     */
    public static void show(Context context, String gid) {
        Bundle bundle = new Bundle();
        bundle.putString("PIGEON_ID", gid);
        TerminalActivity.showFragment(context, BloodbookFragment.class, bundle, true);
    }

}
