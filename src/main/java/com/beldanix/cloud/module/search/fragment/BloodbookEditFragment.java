/*
 * Shows a pigeon's pedigree as up to four generations of slots, lets the user fill, replace and
 * clear ancestors, and saves the result through the presenter. mData holds the working tree as one
 * list per generation (the root, 2 parents, 4 grandparents, 8 great-grandparents), and each
 * entry's position map records its (generation, index) slot; the parents of slot (s, p) sit at
 * (s+1, 2p) and (s+1, 2p+1). loadData fetches the whole tree, and getBloodbookEditSuccess either
 * replaces it or grafts a subtree into it, then redraws every slot view. The first tree drawn is
 * deep-copied into netData so the back button can detect unsaved changes. An edited Self posted on
 * EventBus reaches receiveEditPigeonEvent, which may fetch the new pigeon's ancestors, and header
 * taps blank a slot together with every ancestor above it.
 */
package com.beldanix.cloud.module.search.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;

import com.otaliastudios.zoom.ZoomLayout;
import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.event.PigeonPhotoEvent;
import com.beldanix.basic.core.glide.GlideHelper;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.basic.core.utils.ScreenUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pigeon.model.RefreshEvent;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;
import com.beldanix.cloud.module.search.dialog.BloodDetailDialog;
import com.beldanix.cloud.module.search.model.BloodBookResponse;
import com.beldanix.cloud.module.search.presenter.BloodbookEditPresenter;
import com.beldanix.cloud.module.search.view.BloodbookEditView;
import com.beldanix.cloud.utils.DensityUtil;
import com.beldanix.cloud.utils.ImageLoader;
import com.beldanix.cloud.utils.MatisseUtil;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.BloodItemContentView;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.ActionBarEx;

public class BloodbookEditFragment extends BaseFragment<BloodbookEditPresenter> implements BloodbookEditView {
    /**
     * Each BloodItemContentView below draws one slot: current_info is generation 0, father/mother
     * are generation 1 indexes 0 and 1, the GrandFather/GrandMother pairs without suffix and with
     * suffix 1 are generation 2 indexes 0–1 and 2–3, and the Great pairs without suffix and with
     * suffixes 1, 2 and 3 are generation 3 indexes 0–1, 2–3, 4–5 and 6–7.
     */
    @BindView(R.id.abc)
    ActionBarEx actionBarEx;
    @BindView(R.id.current_info)
    BloodItemContentView bloodItemInfo;
    @BindView(R.id.father_info)
    BloodItemContentView bloodItemFather;
    @BindView(R.id.mother_info)
    BloodItemContentView bloodItemMother;
    @BindView(R.id.grandfather_info)
    BloodItemContentView bloodItemGrandFather;
    @BindView(R.id.grandmother_info)
    BloodItemContentView bloodItemGrandMother;
    @BindView(R.id.grandfather_info1)
    BloodItemContentView bloodItemGrandFather1;
    @BindView(R.id.grandmother_info1)
    BloodItemContentView bloodItemGrandMother1;
    @BindView(R.id.greate_grandfather_info)
    BloodItemContentView bloodItemGreatFather;
    @BindView(R.id.greate_grandmother_info)
    BloodItemContentView bloodItemGreatMother;
    @BindView(R.id.greate_grandfather_info1)
    BloodItemContentView bloodItemGreatFather1;
    @BindView(R.id.greate_grandmother_info1)
    BloodItemContentView bloodItemGreatMother1;
    @BindView(R.id.greate_grandfather_info2)
    BloodItemContentView bloodItemGreatFather2;
    @BindView(R.id.greate_grandmother_info2)
    BloodItemContentView bloodItemGreatMother2;
    @BindView(R.id.greate_grandfather_info3)
    BloodItemContentView bloodItemGreatFather3;
    @BindView(R.id.greate_grandmother_info3)
    BloodItemContentView bloodItemGreatMother3;
    /**
     * Shows the root's gid and name on two lines, filled in during rendering.
     */
    @BindView(R.id.name_tv)
    TextView nameTv;
    /**
     * Tapping the picture opens the Matisse picker, and the uploaded result is drawn back into
     * this view.
     */
    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    @BindView(R.id.zoomlayout)
    ZoomLayout zoomlayout;
    @BindView(R.id.cl_content)
    ConstraintLayout constraintLayout;
    /**
     * One column per generation. getBloodbookEditSuccess resets their percent widths according to
     * depth and hides the great-grandparent column when depth is 3.
     */
    @BindView(R.id.ll_current)
    LinearLayout ll_current;
    @BindView(R.id.ll_father)
    LinearLayout ll_father;
    @BindView(R.id.ll_grandfather)
    LinearLayout ll_grandfather;
    @BindView(R.id.ll_greate_grandfather)
    LinearLayout ll_greate_grandfather;

    /**
     * Root pigeon id and number of generations, both read from the arguments. Each stays 0 when
     * its key is absent, and loadData treats that as a parameter error.
     */
    private int id = 0;
    private int depth;

    /**
     * Working tree: index 0 holds the root, 1 its two parents, 2 four grandparents and 3 eight
     * great-grandparents. Entries may be null or blank placeholders. A full load replaces it
     * wholesale, and later events edit it in place.
     */
    private List<List<BloodBookResponse.Data.Self>> mData;
    /**
     * Deep copy of the first tree rendered. The back button compares mData against it with
     * List.equals.
     */
    private List<List<BloodBookResponse.Data.Self>> netData = new ArrayList<>();
    private BloodDetailDialog bloodDetailDialog;
    /**
     * Stays true until the first successful render. This means netData is captured once, and later
     * refreshes never overwrite that baseline.
     */
    boolean isNetData = true;

    /**
     * Each key is read only when present, so a missing key leaves the field at its current value.
     */
    public void getExtras() {
        if (getArguments() != null) {
            if (getArguments().containsKey("PIGEON_ID")) {
                id = getArguments().getInt("PIGEON_ID");
            }
            if (getArguments().containsKey("COMMON_DATA")) {
                depth = getArguments().getInt("COMMON_DATA");
            }
        }
    }

    /**
     * Handles picker results, acting only on events with request code 10002. Whichever path is
     * found is uploaded through the presenter, and success comes back in uploadImageSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePigeonPhotoEvent(PigeonPhotoEvent event) {
        if (event.requestCode == 10002) {
            // The camera path is tried first. When MatisseUtil returns null for this result code,
            // the album result is read instead; a null or empty album list uploads nothing, and
            // only the first album path is used.
            String path = MatisseUtil.getCameraImagePath(event.resultCode);
            if (path != null) {
                LogUtils.d("onActivityResult", "Camera path: " + path);
                presenter.uploadImage(path);
            } else {
                List<String> paths = Matisse.obtainPathResult(event.data);
                if (paths != null && !paths.isEmpty()) {
                    path = paths.get(0);
                    LogUtils.d("onActivityResult", "Album path: " + path);
                    presenter.uploadImage(path);
                }
            }
        }
    }

    /**
     * Receives an edited slot. The first entry of its position map names the generation (key) and
     * index (value) being replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEditPigeonEvent(BloodBookResponse.Data.Self beans) {
        Map.Entry<Integer, Integer> entry = beans.position.entrySet().iterator().next();
        // The old gid is read before the slot is overwritten, so a change of pigeon can still be
        // detected afterwards.
        String gid = mData.get(entry.getKey()).get(entry.getValue()).gid;
        String newGid = beans.gid;
        // The edited bean replaces the old entry in place, so the slot now carries whatever
        // position map the bean brought back.
        mData.get(entry.getKey()).set(entry.getValue(), beans);

        // Ancestors are fetched only when the new entry has a non-null, non-zero id and a
        // different gid. The requested depth shrinks by the slot's generation: depth 4 at
        // generation 1 asks for 3 generations, and the position tells getBloodbookEditSuccess
        // where to graft them. Otherwise the tree is only redrawn, and the null position makes
        // mData be reassigned to the same list.
        if (beans.id != null && beans.id != 0 && !TextUtils.equals(gid, newGid)) {
            presenter.getBloodbookEdit(beans.id, depth - entry.getKey(), beans.position);
        } else {
            getBloodbookEditSuccess(mData, null);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_blood_book_edit_layout;
    }

    @Override
    protected void initView() {
        getExtras();
        // Sizes the content to the full screen width. The height is the screen height minus the
        // navigation bar, the status bar and a further 45 dp. The cast requires the parent to
        // supply FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) constraintLayout.getLayoutParams();
        params.width = ScreenUtils.getHasVirtualWidth(getContext());
        params.height = ScreenUtils.getHasVirtualHeight(getContext())
                - ScreenUtils.getNavigationBarHeight(getContext())
                - ScreenUtils.getStatusBarHeight(getContext())
                - DensityUtil.dip2px(45);
        initClickListner();
    }

    /**
     * Every slot view sends content taps to contentClick with the bean it currently shows. Header
     * taps, which clear a slot, are wired separately during rendering and only for slots that have
     * a gid.
     */
    private void initClickListner() {
        bloodItemInfo.setContentClickListner(beans -> contentClick(beans));
        bloodItemFather.setContentClickListner(beans -> contentClick(beans));
        bloodItemMother.setContentClickListner(beans -> contentClick(beans));
        bloodItemGrandFather.setContentClickListner(beans -> contentClick(beans));
        bloodItemGrandMother.setContentClickListner(beans -> contentClick(beans));
        bloodItemGrandFather1.setContentClickListner(beans -> contentClick(beans));
        bloodItemGrandMother1.setContentClickListner(beans -> contentClick(beans));
        bloodItemGreatFather.setContentClickListner(beans -> contentClick(beans));
        bloodItemGreatMother.setContentClickListner(beans -> contentClick(beans));
        bloodItemGreatFather1.setContentClickListner(beans -> contentClick(beans));
        bloodItemGreatMother1.setContentClickListner(beans -> contentClick(beans));
        bloodItemGreatFather2.setContentClickListner(beans -> contentClick(beans));
        bloodItemGreatMother2.setContentClickListner(beans -> contentClick(beans));
        bloodItemGreatFather3.setContentClickListner(beans -> contentClick(beans));
        bloodItemGreatMother3.setContentClickListner(beans -> contentClick(beans));


        // If the working tree differs from the loaded baseline, a confirmation dialog must be
        // accepted before the activity finishes. An unchanged tree finishes at once.
        actionBarEx.findViewById(R.id.aiv_back).setOnClickListener(v -> {
            if (!netData.equals(mData)) {
                TipDialog.with(getContext())
                        .message("您未保存，是否放弃对血统书的修改？")
                        .onYes(d -> getActivity().finish())
                        .show();
            } else {
                getActivity().finish();
            }
        });

        // Sends the whole working tree with the depth. Success is reported through
        // getUpdateBloodBookSuccess.
        actionBarEx.findViewById(R.id.aiv_save).setOnClickListener(v -> {
            presenter.updateBloodBook(mData, depth);
        });

        // The picker result is not returned here; Matisse results are handled in
        // receivePigeonPhotoEvent.
        iv_picture.setOnClickListener(v -> {
            MatisseUtil.openMatisse(getActivity());
        });
    }

    /**
     * Opens the binding screen for the tapped slot, unless its child slot has no gid yet. The
     * child of generation s index p is generation s-1 index p/2: generation 3 index 5 checks
     * mData.get(2).get(2), and generation 2 index 3 checks mData.get(1).get(1). Taps on
     * generations 0 and 1 always pass, and a null child entry blocks just like an empty gid.
     */
    private void contentClick(BloodBookResponse.Data.Self beans) {
        Map.Entry<Integer, Integer> entry = beans.position.entrySet().iterator().next();
        // An ancestor can only be set once its child in the previous generation exists
        switch (entry.getKey()) {
            case 2:
                if (entry.getValue() == 0 || entry.getValue() == 1) {
                    if (mData.get(1).get(0) == null || TextUtils.isEmpty(mData.get(1).get(0).gid)) {
                        ToastMaker.showShort("请先添加子代");
                        return;
                    }
                } else if (entry.getValue() == 2 || entry.getValue() == 3) {
                    if (mData.get(1).get(1) == null || TextUtils.isEmpty(mData.get(1).get(1).gid)) {
                        ToastMaker.showShort("请先添加子代");
                        return;
                    }
                }
                break;
            case 3:
                if (entry.getValue() == 0 || entry.getValue() == 1) {
                    if (mData.get(2).get(0) == null || TextUtils.isEmpty(mData.get(2).get(0).gid)) {
                        ToastMaker.showShort("请先添加子代");
                        return;
                    }
                } else if (entry.getValue() == 2 || entry.getValue() == 3) {
                    if (mData.get(2).get(1) == null || TextUtils.isEmpty(mData.get(2).get(1).gid)) {
                        ToastMaker.showShort("请先添加子代");
                        return;
                    }
                } else if (entry.getValue() == 4 || entry.getValue() == 5) {
                    if (mData.get(2).get(2) == null || TextUtils.isEmpty(mData.get(2).get(2).gid)) {
                        ToastMaker.showShort("请先添加子代");
                        return;
                    }
                } else if (entry.getValue() == 6 || entry.getValue() == 7) {
                    if (mData.get(2).get(3) == null || TextUtils.isEmpty(mData.get(2).get(3).gid)) {
                        ToastMaker.showShort("请先添加子代");
                        return;
                    }
                }
                break;
        }
        // The tapped bean travels under PIGEON_DATA together with its position map.
        // receiveEditPigeonEvent relies on that position to know which slot to replace.
        RouterMap.BINDING_PIGEON.navigationWithBean(new BeanParam("PIGEON_DATA", beans));
    }

    /**
     * After the user confirms, replaces the tapped slot and every ancestor above it with blank
     * placeholders from createPigeon, then redraws. The ranges double per generation: clearing
     * generation 1 index 1 blanks generation 2 indexes 2–3 and generation 3 indexes 4–7. A
     * replacement is skipped when the generation list or the existing entry is null. Every entry
     * of the position map is processed, not only the first.
     */
    private void headerClick(BloodBookResponse.Data.Self beans) {
        TipDialog.with(getContext())
                .message("是否确认解绑？")
                .onYes(dialog -> {
                    for (Map.Entry<Integer, Integer> map : beans.position.entrySet()) {
                        int section = map.getKey();
                        int pos = map.getValue();
                        if (section == 1 && pos == 0) {
                            if (mData.get(1) != null && mData.get(1).get(0) != null) {
                                mData.get(1).set(0, createPigeon(1, 0));
                            }
                            if (mData.get(2) != null && mData.get(2).get(0) != null) {
                                mData.get(2).set(0, createPigeon(2, 0));
                            }
                            if (mData.get(2) != null && mData.get(2).get(1) != null) {
                                mData.get(2).set(1, createPigeon(2, 1));
                            }
                            if (mData.get(3) != null && mData.get(3).get(0) != null) {
                                mData.get(3).set(0, createPigeon(3, 0));
                            }
                            if (mData.get(3) != null && mData.get(3).get(1) != null) {
                                mData.get(3).set(1, createPigeon(3, 1));
                            }
                            if (mData.get(3) != null && mData.get(3).get(2) != null) {
                                mData.get(3).set(2, createPigeon(3, 2));
                            }
                            if (mData.get(3) != null && mData.get(3).get(3) != null) {
                                mData.get(3).set(3, createPigeon(3, 3));
                            }
                        } else if (section == 1 && pos == 1) {
                            if (mData.get(1) != null && mData.get(1).get(1) != null) {
                                mData.get(1).set(1, createPigeon(1, 1));
                            }
                            if (mData.get(2) != null && mData.get(2).get(2) != null) {
                                mData.get(2).set(2, createPigeon(2, 2));
                            }
                            if (mData.get(2) != null && mData.get(2).get(3) != null) {
                                mData.get(2).set(3, createPigeon(2, 3));
                            }
                            if (mData.get(3) != null && mData.get(3).get(4) != null) {
                                mData.get(3).set(4, createPigeon(3, 4));
                            }
                            if (mData.get(3) != null && mData.get(3).get(5) != null) {
                                mData.get(3).set(5, createPigeon(3, 5));
                            }
                            if (mData.get(3) != null && mData.get(3).get(6) != null) {
                                mData.get(3).set(6, createPigeon(3, 6));
                            }
                            if (mData.get(3) != null && mData.get(3).get(7) != null) {
                                mData.get(3).set(7, createPigeon(3, 7));
                            }
                        } else if (section == 2 && pos == 0) {
                            if (mData.get(2) != null && mData.get(2).get(0) != null) {
                                mData.get(2).set(0, createPigeon(2, 0));
                            }
                            if (mData.get(3) != null && mData.get(3).get(0) != null) {
                                mData.get(3).set(0, createPigeon(3, 0));
                            }
                            if (mData.get(3) != null && mData.get(3).get(1) != null) {
                                mData.get(3).set(1, createPigeon(3, 1));
                            }
                        } else if (section == 2 && pos == 1) {
                            if (mData.get(2) != null && mData.get(2).get(1) != null) {
                                mData.get(2).set(1, createPigeon(2, 1));
                            }
                            if (mData.get(3) != null && mData.get(3).get(2) != null) {
                                mData.get(3).set(2, createPigeon(3, 2));
                            }
                            if (mData.get(3) != null && mData.get(3).get(3) != null) {
                                mData.get(3).set(3, createPigeon(3, 3));
                            }
                        } else if (section == 2 && pos == 2) {
                            if (mData.get(2) != null && mData.get(2).get(2) != null) {
                                mData.get(2).set(2, createPigeon(2, 2));
                            }
                            if (mData.get(3) != null && mData.get(3).get(4) != null) {
                                mData.get(3).set(4, createPigeon(3, 4));
                            }
                            if (mData.get(3) != null && mData.get(3).get(5) != null) {
                                mData.get(3).set(5, createPigeon(3, 5));
                            }
                        } else if (section == 2 && pos == 3) {
                            if (mData.get(2) != null && mData.get(2).get(3) != null) {
                                mData.get(2).set(3, createPigeon(2, 3));
                            }
                            if (mData.get(3) != null && mData.get(3).get(6) != null) {
                                mData.get(3).set(6, createPigeon(3, 6));
                            }
                            if (mData.get(3) != null && mData.get(3).get(7) != null) {
                                mData.get(3).set(7, createPigeon(3, 7));
                            }
                        } else if (section == 3 && pos == 0) {
                            if (mData.get(3) != null && mData.get(3).get(0) != null) {
                                mData.get(3).set(0, createPigeon(3, 0));
                            }
                        } else if (section == 3 && pos == 1) {
                            if (mData.get(3) != null && mData.get(3).get(1) != null) {
                                mData.get(3).set(1, createPigeon(3, 1));
                            }
                        } else if (section == 3 && pos == 2) {
                            if (mData.get(3) != null && mData.get(3).get(2) != null) {
                                mData.get(3).set(2, createPigeon(3, 2));
                            }
                        } else if (section == 3 && pos == 3) {
                            if (mData.get(3) != null && mData.get(3).get(3) != null) {
                                mData.get(3).set(3, createPigeon(3, 3));
                            }
                        } else if (section == 3 && pos == 4) {
                            if (mData.get(3) != null && mData.get(3).get(4) != null) {
                                mData.get(3).set(4, createPigeon(3, 4));
                            }
                        } else if (section == 3 && pos == 5) {
                            if (mData.get(3) != null && mData.get(3).get(5) != null) {
                                mData.get(3).set(5, createPigeon(3, 5));
                            }
                        } else if (section == 3 && pos == 6) {
                            if (mData.get(3) != null && mData.get(3).get(6) != null) {
                                mData.get(3).set(6, createPigeon(3, 6));
                            }
                        } else if (section == 3 && pos == 7) {
                            if (mData.get(3) != null && mData.get(3).get(7) != null) {
                                mData.get(3).set(7, createPigeon(3, 7));
                            }
                        }
                    }
                    // A null position keeps mData as it is, so only the views are refreshed.
                    getBloodbookEditSuccess(mData, null);
                })
                .show();
    }

    /**
     * Builds an empty placeholder tagged with its slot. It relies on a new Self creating its
     * position map, because the map is written to straight away.
     */
    private BloodBookResponse.Data.Self createPigeon(int section, int pos) {
        BloodBookResponse.Data.Self data = new BloodBookResponse.Data.Self();
        data.position.put(section, pos);
        return data;
    }

    /**
     * Tags an existing entry, here one taken from a fetched subtree, with its slot in the working
     * tree, and returns that same object. put only adds or overwrites the key for this generation,
     * so entries for other generations already in the map remain.
     */
    private BloodBookResponse.Data.Self createPigeon(BloodBookResponse.Data.Self beans, int section, int pos) {
        beans.position.put(section, pos);
        return beans;
    }

    @Override
    protected BloodbookEditPresenter initPresenter() {
        return new BloodbookEditPresenter();
    }

    @Override
    protected void loadData() {
        // Both values default to 0, so a missing argument ends here and nothing is fetched.
        if (id == 0 || depth == 0) {
            ToastMaker.showShort("参数错误");
        } else {
            // A null position makes getBloodbookEditSuccess replace mData with the whole result
            // rather than graft it.
            presenter.getBloodbookEdit(id, depth, null);
        }
    }

    /**
     * Applies fetched data and then redraws every slot. With a null position, data is the whole
     * tree and becomes mData. Otherwise data is the subtree rooted at the slot given in position:
     * its parents sit at data index 1 and its grandparents at index 2. These are copied into mData
     * at the doubled indexes above that slot.
     */
    @Override
    public void getBloodbookEditSuccess(List<List<BloodBookResponse.Data.Self>> data, Map<Integer, Integer> position) {
        if (data == null) return;
        if (position == null) {
            mData = data;
        } else {
            // Only the first position entry chooses the graft point. Generation 3 matches no
            // branch, and every branch requires mData to hold more than two generations.
            Map.Entry<Integer, Integer> entry = position.entrySet().iterator().next();
            int section = entry.getKey();
            int pos = entry.getValue();
            // Generation 0 re-roots the tree, so the parent, grandparent and great-grandparent
            // slots are all overwritten from the matching data generations.
            if (section == 0 && pos == 0 && mData.size() > 2) {
                if (mData.get(1) != null) {
                    mData.get(1).set(0, createPigeon(data.get(1).get(0), 1, 0));
                    mData.get(1).set(1, createPigeon(data.get(1).get(1), 1, 1));
                }
                if (mData.get(2) != null) {
                    mData.get(2).set(0, createPigeon(data.get(2).get(0), 2, 0));
                    mData.get(2).set(1, createPigeon(data.get(2).get(1), 2, 1));
                    mData.get(2).set(2, createPigeon(data.get(2).get(2), 2, 2));
                    mData.get(2).set(3, createPigeon(data.get(2).get(3), 2, 3));
                }
                if (mData.get(3) != null) {
                    mData.get(3).set(0, createPigeon(data.get(3).get(0), 3, 0));
                    mData.get(3).set(1, createPigeon(data.get(3).get(1), 3, 1));
                    mData.get(3).set(2, createPigeon(data.get(3).get(2), 3, 2));
                    mData.get(3).set(3, createPigeon(data.get(3).get(3), 3, 3));
                    mData.get(3).set(4, createPigeon(data.get(3).get(4), 3, 4));
                    mData.get(3).set(5, createPigeon(data.get(3).get(5), 3, 5));
                    mData.get(3).set(6, createPigeon(data.get(3).get(6), 3, 6));
                    mData.get(3).set(7, createPigeon(data.get(3).get(7), 3, 7));
                }
            } else if (section == 1 && pos == 0 && mData.size() > 2) {
                if (mData.get(2) != null) {
                    mData.get(2).set(0, createPigeon(data.get(1).get(0), 2, 0));
                    mData.get(2).set(1, createPigeon(data.get(1).get(1), 2, 1));
                    if (mData.get(3)!=null) {
                        mData.get(3).set(0, createPigeon(data.get(2).get(0), 3, 0));
                        mData.get(3).set(1, createPigeon(data.get(2).get(1), 3, 1));
                        mData.get(3).set(2, createPigeon(data.get(2).get(2), 3, 2));
                        mData.get(3).set(3, createPigeon(data.get(2).get(3), 3, 3));
                    }
                }
            } else if (section == 1 && pos == 1 && mData.size() > 2) {
                if (mData.get(2) != null) {
                    mData.get(2).set(2, createPigeon(data.get(1).get(0), 2, 2));
                    mData.get(2).set(3, createPigeon(data.get(1).get(1), 2, 3));
                    if (mData.get(3) != null) {
                        mData.get(3).set(4, createPigeon(data.get(2).get(0), 3, 4));
                        mData.get(3).set(5, createPigeon(data.get(2).get(1), 3, 5));
                        mData.get(3).set(6, createPigeon(data.get(2).get(2), 3, 6));
                        mData.get(3).set(7, createPigeon(data.get(2).get(3), 3, 7));
                    }
                }
            } else if (section == 2 && pos == 0 && mData.size() > 2) {
                if (mData.get(3) != null) {
                    mData.get(3).set(0, createPigeon(data.get(1).get(0), 3, 0));
                    mData.get(3).set(1, createPigeon(data.get(1).get(1), 3, 1));
                }
            } else if (section == 2 && pos == 1 && mData.size() > 2) {
                if (mData.get(3) != null) {
                    mData.get(3).set(2, createPigeon(data.get(1).get(0), 3, 2));
                    mData.get(3).set(3, createPigeon(data.get(1).get(1), 3, 3));
                }
            } else if (section == 2 && pos == 2 && mData.size() > 2) {
                if (mData.get(3) != null) {
                    mData.get(3).set(4, createPigeon(data.get(1).get(0), 3, 4));
                    mData.get(3).set(5, createPigeon(data.get(1).get(1), 3, 5));
                }
            } else if (section == 2 && pos == 3 && mData.size() > 2) {
                if (mData.get(3) != null) {
                    mData.get(3).set(6, createPigeon(data.get(1).get(0), 3, 6));
                    mData.get(3).set(7, createPigeon(data.get(1).get(1), 3, 7));
                }
            }
        }
        // The baseline is taken from the first tree drawn, after any grafting. It is deep-copied
        // so that later in-place edits to mData's entries cannot reach it.
        if (isNetData) {
            netData = deepCopyData(mData);
            isNetData = false;
        }
        // Four generations split the width into four quarter columns. Three generations use thirds
        // and hide the great-grandparent column. Any other depth leaves the layout unchanged.
        if (depth == 4) {
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            set.constrainPercentWidth(ll_current.getId(), 0.25f);
            set.constrainPercentWidth(ll_father.getId(), 0.25f);
            set.constrainPercentWidth(ll_grandfather.getId(), 0.25f);
            set.constrainPercentWidth(ll_greate_grandfather.getId(), 0.25f);
            set.applyTo(constraintLayout);
            ll_greate_grandfather.setVisibility(View.VISIBLE);
        } else if (depth == 3) {
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            set.constrainPercentWidth(ll_current.getId(), 0.33f);
            set.constrainPercentWidth(ll_father.getId(), 0.33f);
            set.constrainPercentWidth(ll_grandfather.getId(), 0.33f);
            set.applyTo(constraintLayout);
            ll_greate_grandfather.setVisibility(View.GONE);
        }
        // The root slot gets its position tag and content but never a header listener, so it
        // cannot be cleared here. A missing gid or name prints as an empty line, and a missing
        // photo loads an empty path.
        List<BloodBookResponse.Data.Self> selfs = mData.get(0);
        if (selfs != null && selfs.size() > 0) {
            selfs.get(0).position.put(0, 0);
            bloodItemInfo.setContent(selfs.get(0));
            nameTv.setText(String.format("%s\n%s", (TextUtils.isEmpty(selfs.get(0).gid) ? "" : selfs.get(0).gid), (TextUtils.isEmpty(selfs.get(0).name) ? "" : selfs.get(0).name)));
            ImageLoader.image(iv_picture, !TextUtils.isEmpty(selfs.get(0).photo) ? selfs.get(0).photo : "");
            bloodItemInfo.setHeaderColor(R.drawable.shape_corner_5_header_red);
        }
        // For each ancestor slot, the header listener and delete icon are enabled only when the
        // entry has a gid. The position tag is rewritten so that taps report this slot. Fathers
        // get a blue header and mothers a light red one.
        List<BloodBookResponse.Data.Self> parents = mData.get(1);
        if (parents != null && parents.get(0) != null) {
            if (!TextUtils.isEmpty(parents.get(0).gid)) {
                bloodItemFather.setHeaderClickListner(beans -> headerClick(beans));
                bloodItemFather.setDelVisibility(true);
            } else {
                bloodItemFather.setDelVisibility(false);
            }
            parents.get(0).position.put(1, 0);
            bloodItemFather.setContent(parents.get(0));
            bloodItemFather.setHeaderColor(R.drawable.shape_corner_5_header_blue);
        }
        if (parents != null && parents.get(1) != null) {
            if (!TextUtils.isEmpty(parents.get(1).gid)) {
                bloodItemMother.setHeaderClickListner(beans -> headerClick(beans));
                bloodItemMother.setDelVisibility(true);
            } else {
                bloodItemMother.setDelVisibility(false);
            }
            parents.get(1).position.put(1, 1);
            bloodItemMother.setContent(parents.get(1));
            bloodItemMother.setHeaderColor(R.drawable.shape_corner_5_header_light_red);
        }
        // Grandparent slots alternate father and mother by index, from 0 to 3.
        List<BloodBookResponse.Data.Self> grandparents = mData.get(2);
        if (grandparents != null && grandparents.get(0) != null) {
            if (!TextUtils.isEmpty(grandparents.get(0).gid)) {
                bloodItemGrandFather.setHeaderClickListner(beans -> headerClick(beans));
                bloodItemGrandFather.setDelVisibility(true);
            } else {
                bloodItemGrandFather.setDelVisibility(false);
            }
            grandparents.get(0).position.put(2, 0);
            bloodItemGrandFather.setContent(grandparents.get(0));
            bloodItemGrandFather.setHeaderColor(R.drawable.shape_corner_5_header_blue);
        }
        if (grandparents != null && grandparents.get(1) != null) {
            if (!TextUtils.isEmpty(grandparents.get(1).gid)) {
                bloodItemGrandMother.setHeaderClickListner(beans -> headerClick(beans));
                bloodItemGrandMother.setDelVisibility(true);
            } else {
                bloodItemGrandMother.setDelVisibility(false);
            }
            grandparents.get(1).position.put(2, 1);
            bloodItemGrandMother.setContent(grandparents.get(1));
            bloodItemGrandMother.setHeaderColor(R.drawable.shape_corner_5_header_light_red);
        }
        if (grandparents != null && grandparents.get(2) != null) {
            if (!TextUtils.isEmpty(grandparents.get(2).gid)) {
                bloodItemGrandFather1.setHeaderClickListner(beans -> headerClick(beans));
                bloodItemGrandFather1.setDelVisibility(true);
            } else {
                bloodItemGrandFather1.setDelVisibility(false);
            }
            grandparents.get(2).position.put(2, 2);
            bloodItemGrandFather1.setContent(grandparents.get(2));
            bloodItemGrandFather1.setHeaderColor(R.drawable.shape_corner_5_header_blue);
        }
        if (grandparents != null && grandparents.get(3) != null) {
            if (!TextUtils.isEmpty(grandparents.get(3).gid)) {
                bloodItemGrandMother1.setHeaderClickListner(beans -> headerClick(beans));
                bloodItemGrandMother1.setDelVisibility(true);
            } else {
                bloodItemGrandMother1.setDelVisibility(false);
            }
            grandparents.get(3).position.put(2, 3);
            bloodItemGrandMother1.setContent(grandparents.get(3));
            bloodItemGrandMother1.setHeaderColor(R.drawable.shape_corner_5_header_light_red);
        }
        // Great-grandparent slots, indexes 0 to 7. This list is read whatever the depth.
        List<BloodBookResponse.Data.Self> greatGrandParents = mData.get(3);
        if (greatGrandParents != null && greatGrandParents.get(0) != null) {
            if (!TextUtils.isEmpty(greatGrandParents.get(0).gid)) {
                bloodItemGreatFather.setHeaderClickListner(beans -> headerClick(beans));
                bloodItemGreatFather.setDelVisibility(true);
            } else {
                bloodItemGreatFather.setDelVisibility(false);
            }
            greatGrandParents.get(0).position.put(3, 0);
            bloodItemGreatFather.setContent(greatGrandParents.get(0));
            bloodItemGreatFather.setHeaderColor(R.drawable.shape_corner_5_header_blue);
        }
        if (greatGrandParents != null && greatGrandParents.get(1) != null) {
            if (!TextUtils.isEmpty(greatGrandParents.get(1).gid)) {
                bloodItemGreatMother.setHeaderClickListner(beans -> headerClick(beans));
                bloodItemGreatMother.setDelVisibility(true);
            } else {
                bloodItemGreatMother.setDelVisibility(false);
            }
            greatGrandParents.get(1).position.put(3, 1);
            bloodItemGreatMother.setContent(greatGrandParents.get(1));
            bloodItemGreatMother.setHeaderColor(R.drawable.shape_corner_5_header_light_red);
        }
        if (greatGrandParents != null && greatGrandParents.get(2) != null) {
            if (!TextUtils.isEmpty(greatGrandParents.get(2).gid)) {
                bloodItemGreatFather1.setHeaderClickListner(beans -> headerClick(beans));
                bloodItemGreatFather1.setDelVisibility(true);
            } else {
                bloodItemGreatFather1.setDelVisibility(false);
            }
            greatGrandParents.get(2).position.put(3, 2);
            bloodItemGreatFather1.setContent(greatGrandParents.get(2));
            bloodItemGreatFather1.setHeaderColor(R.drawable.shape_corner_5_header_blue);
        }
        if (greatGrandParents != null && greatGrandParents.get(3) != null) {
            if (!TextUtils.isEmpty(greatGrandParents.get(3).gid)) {
                bloodItemGreatMother1.setHeaderClickListner(beans -> headerClick(beans));
                bloodItemGreatMother1.setDelVisibility(true);
            } else {
                bloodItemGreatMother1.setDelVisibility(false);
            }
            greatGrandParents.get(3).position.put(3, 3);
            bloodItemGreatMother1.setContent(greatGrandParents.get(3));
            bloodItemGreatMother1.setHeaderColor(R.drawable.shape_corner_5_header_light_red);
        }
        if (greatGrandParents != null && greatGrandParents.get(4) != null) {
            if (!TextUtils.isEmpty(greatGrandParents.get(4).gid)) {
                bloodItemGreatFather2.setHeaderClickListner(beans -> headerClick(beans));
                bloodItemGreatFather2.setDelVisibility(true);
            } else {
                bloodItemGreatFather2.setDelVisibility(false);
            }
            greatGrandParents.get(4).position.put(3, 4);
            bloodItemGreatFather2.setContent(greatGrandParents.get(4));
            bloodItemGreatFather2.setHeaderColor(R.drawable.shape_corner_5_header_blue);
        }
        if (greatGrandParents != null && greatGrandParents.get(5) != null) {
            if (!TextUtils.isEmpty(greatGrandParents.get(5).gid)) {
                bloodItemGreatMother2.setHeaderClickListner(beans -> headerClick(beans));
                bloodItemGreatMother2.setDelVisibility(true);
            } else {
                bloodItemGreatMother2.setDelVisibility(false);
            }
            greatGrandParents.get(5).position.put(3, 5);
            bloodItemGreatMother2.setContent(greatGrandParents.get(5));
            bloodItemGreatMother2.setHeaderColor(R.drawable.shape_corner_5_header_light_red);
        }
        if (greatGrandParents != null && greatGrandParents.get(6) != null) {
            if (!TextUtils.isEmpty(greatGrandParents.get(6).gid)) {
                bloodItemGreatFather3.setHeaderClickListner(beans -> headerClick(beans));
                bloodItemGreatFather3.setDelVisibility(true);
            } else {
                bloodItemGreatFather3.setDelVisibility(false);
            }
            greatGrandParents.get(6).position.put(3, 6);
            bloodItemGreatFather3.setContent(greatGrandParents.get(6));
            bloodItemGreatFather3.setHeaderColor(R.drawable.shape_corner_5_header_blue);
        }
        if (greatGrandParents != null && greatGrandParents.get(7) != null) {
            if (!TextUtils.isEmpty(greatGrandParents.get(7).gid)) {
                bloodItemGreatMother3.setHeaderClickListner(beans -> headerClick(beans));
                bloodItemGreatMother3.setDelVisibility(true);
            } else {
                bloodItemGreatMother3.setDelVisibility(false);
            }
            greatGrandParents.get(7).position.put(3, 7);
            bloodItemGreatMother3.setContent(greatGrandParents.get(7));
            bloodItemGreatMother3.setHeaderColor(R.drawable.shape_corner_5_header_light_red);
        }
    }

    /**
     * Copies the tree down to each entry. Null generation lists and null entries stay null, and
     * each Self is rebuilt field by field. The values themselves are assigned rather than cloned,
     * and a Self field not listed here keeps its default in the copy.
     */
    private List<List<BloodBookResponse.Data.Self>> deepCopyData(List<List<BloodBookResponse.Data.Self>> mData) {
        List<List<BloodBookResponse.Data.Self>> dest = new ArrayList<>();
        for (List<BloodBookResponse.Data.Self> data : mData) {
            if (data == null) {
                dest.add(null);
                continue;
            }
            List<BloodBookResponse.Data.Self> destData = new ArrayList<>();
            for (BloodBookResponse.Data.Self self : data) {
                if (self == null) {
                    destData.add(self);
                } else {
                    BloodBookResponse.Data.Self destSelf = new BloodBookResponse.Data.Self();
                    destSelf.id = self.id;
                    destSelf.gid = self.gid;
                    destSelf.name = self.name;
                    destSelf.feather = self.feather;
                    destSelf.feather_id = self.feather_id;
                    destSelf.eyes = self.eyes;
                    destSelf.eyes_id = self.eyes_id;
                    destSelf.blood = self.blood;
                    destSelf.blood_id = self.blood_id;
                    destSelf.intro_price = self.intro_price;
                    destSelf.blood_book_content = self.blood_book_content;
                    destSelf.blood_book_picture = self.blood_book_picture;
                    destSelf.gender = self.gender;
                    destSelf.code = self.code;
                    destSelf.photo = self.photo;
                    destSelf.relation = self.relation;
                    // The position map gets its own HashMap because rendering and grafting keep
                    // writing slot tags into mData's maps, which would otherwise change the
                    // baseline too.
                    destSelf.position = new HashMap<>(self.position);
                    destData.add(destSelf);
                }
            }
            dest.add(destData);
        }
        return dest;
    }

    /**
     * A null or empty message list shows the default saved toast; otherwise the messages are
     * joined with commas. RefreshEvent is posted before the screen closes after a 1000 ms delay,
     * run on a Handler bound to the calling thread's looper.
     */
    @Override
    public void getUpdateBloodBookSuccess(List<String> str) {
        if (str == null || str.size() == 0) {
            ToastMaker.showShort("保存成功");
        } else {
            ToastMaker.showShort(String.join(",", str));
        }
        new RefreshEvent().post();
        new Handler().postDelayed(() -> finish(), 1000);
    }

    /**
     * Failures only show the message, leaving mData and the views unchanged.
     */
    @Override
    public void getDataFailed(String str) {
        ToastMaker.showShort(str);
    }

    /**
     * Displays the uploaded image and stores its uri on the root entry, so the next save sends it
     * with mData. This requires mData to be loaded with a non-null root entry.
     */
    @Override
    public void uploadImageSuccess(UploadResponse response) {
        GlideHelper.with(getContext()).load(response.uri).into(iv_picture);
        mData.get(0).get(0).photo = response.uri;
    }
}
