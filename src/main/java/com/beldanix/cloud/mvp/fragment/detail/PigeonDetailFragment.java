/*
 * Shows one pigeon's detail as a scrolling list with a three-tab bar and a fading header, and lets
 * users with edit permission change its characteristics and videos. The pigeon id comes from the
 * fragment arguments. The presenter loads the data and returns it through onSuccess, which fills
 * the adapter and keeps the characteristics offered by the add dialog. Adapter callbacks open
 * dialogs, the characteristic editor or the camera, and results with codes 10003 and 10004 come
 * back to onActivityResult to reload the detail or upload a video. Scrolling drives the header
 * alpha and the highlighted tab, while tapping a tab scrolls the list.
 */
package com.beldanix.cloud.mvp.fragment.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.tabs.TabLayout;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.DetailAdapter;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.model.AppConstants;
import com.beldanix.cloud.model.bean.detail.Detail4;
import com.beldanix.cloud.model.response.CharacterDetailResponse;
import com.beldanix.cloud.mvp.activity.play.PlayVideoActivity;
import com.beldanix.cloud.mvp.activity.record.CameraActivity;
import com.beldanix.cloud.mvp.fragment.pigeon.ImageViewShowFragment;
import com.beldanix.cloud.ui.dialog.CharacterSelectAllDialog;
import com.beldanix.cloud.ui.dialog.CommonConfirmNotitleDialog;
import com.beldanix.cloud.ui.view.BottomSpaceItemDecoration;
import com.beldanix.cloud.ui.view.recycler.ScrollSpeedLinearLayoutManger;
import com.beldanix.cloud.upload.AliYunUploadUtil;
import com.beldanix.cloud.upload.BatchUploadUtils;
import com.beldanix.cloud.util.DensityUtil;
import com.beldanix.cloud.util.LogUtil;
import com.beldanix.cloud.util.MainHandlerUtil;
import com.beldanix.cloud.util.PermissionUtil;
import com.beldanix.cloud.util.SettingManager;
import com.beldanix.cloud.util.screenShot.ScreenShotUtils;
import com.beldanix.cloud.util.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class PigeonDetailFragment extends BaseFragment implements PigeonDetailContract.View, View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Tab index last applied from scrolling. It is capped at 2, the last of the three tabs.
     */
    int currentPosition = 0;
    private TabLayout tabLayout;
    private String pigeonId;
    private PigeonDetailPresenter mPresenter;
    private ConstraintLayout clHead;
    private DetailAdapter adapter;
    private ScrollSpeedLinearLayoutManger linearLayoutManger;
    /**
     * Distance in pixels the first list item has moved above the top of the list. It is only
     * computed while that item is the first visible one.
     */
    int scrolledDistance;
    private ImageView ivBack;
    private ImageView ivPreview;
    private Disposable mDisposable;
    long startTime;
    private CharacterSelectAllDialog characterSelectAllDialog;
    /**
     * Filled in place by onSuccess and handed to the add dialog. It stays empty until the first
     * successful load.
     */
    private List<Detail4> characterList = new ArrayList<>();
    /**
     * Read once in onPreConfigured. It decides whether the preview icons show, how the adapter is
     * built, what the presenter is given and whether the season row reacts.
     */
    private boolean editPermisson;
    private CommonConfirmNotitleDialog deleteDialog;

    @Override
    protected void getExtras() {

        // Without a PIGEON_ID argument, pigeonId stays null and onLoadNetworkData skips loading.
        if (getArguments() != null && getArguments().containsKey("PIGEON_ID")) {
            pigeonId = getArguments().getString("PIGEON_ID");
        }
    }

    @Override
    protected void onPreConfigured() {
        // onInitView builds the adapter and sets icon visibility from this flag, so it must be set
        // before the view is initialised.
        editPermisson = SettingManager.getInstance().getEditPigeonPermission();
        mPresenter = new PigeonDetailPresenter(this, editPermisson);
    }

    @Override
    protected void onInitView(View containerView) {
        recyclerView = containerView.findViewById(R.id.recyclerView);
        tabLayout = containerView.findViewById(R.id.detail_tabLayout);
        clHead = containerView.findViewById(R.id.cl_head);
        ivBack = containerView.findViewById(R.id.iv_back_white);
        ivPreview = containerView.findViewById(R.id.iv_preview_white);
        linearLayoutManger = new ScrollSpeedLinearLayoutManger(getContext());
        recyclerView.setLayoutManager(linearLayoutManger);
        recyclerView.addItemDecoration(new BottomSpaceItemDecoration(DensityUtil.dip2px(10)));
        adapter = new DetailAdapter(editPermisson, null);
        // The adapter attaches itself to the list here. The list gets its data only later, through
        // onSuccess.
        adapter.bindToRecyclerView(recyclerView, true);
        ((ImageView) containerView.findViewById(R.id.iv_preview)).setVisibility(editPermisson ? View.VISIBLE : View.GONE);
        ivPreview.setVisibility(editPermisson ? View.VISIBLE : View.GONE);
        initTabLayout();
        // The preview icon ignores taps for the first 2000 ms after the view is created. After
        // that delay it is re-enabled on the main thread.
        ivPreview.setEnabled(false);
        MainHandlerUtil.postDelayed(() -> ivPreview.setEnabled(true), 2000);
    }

    private void startTakeShot() {
        showAllScreenProgressDialog(getString(R.string.string_screen_shoting));
        // Kept in a field so onDestroy can dispose the pipeline if the fragment goes away during a
        // screenshot.
        mDisposable =
                Observable.defer(new Callable<ObservableSource<? extends Bitmap>>() {
                    @Override
                    public ObservableSource<? extends Bitmap> call() throws Exception {
                        return new ObservableSource<Bitmap>() {
                            @Override
                            public void subscribe(Observer<? super Bitmap> observer) {
                                startTime = System.currentTimeMillis();
                                // hideProgressDialog is passed to the screenshot helper as a
                                // callback. The source emits a single bitmap and never calls
                                // onComplete.
                                Bitmap bitmap = ScreenShotUtils.shotRecyclerView(recyclerView, PigeonDetailFragment.this::hideProgressDialog);
                                observer.onNext(bitmap);
                            }
                        };
                    }
                }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                // Runs on the main thread. The loading dialog is closed before
                                // saving, so it is gone whether or not the save succeeds.
                                hideLoading();
                                File file = ScreenShotUtils.savePicture(getActivity(), bitmap);
                                // A null file means the save failed. The user gets a toast and the
                                // poster screen is not opened.
                                if (file == null) {
                                    ToastUtils.show(getString(R.string.string_save_failed));
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString(AppConstants.IMG_URL, file.getAbsolutePath());
                                bundle.putString("PIGEON_ID", pigeonId);
                                // The poster screen receives the saved file's absolute path and
                                // the pigeon id.
                                TerminalActivity.showFragment(getActivity(), PosterImageFragment.class, bundle);
                            }
                        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a screenshot result from reaching a destroyed fragment.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onLoadNetworkData() {
        // Without an id there is nothing to request, so the list keeps whatever it already shows.
        if (TextUtils.isEmpty(pigeonId)) {
            return;
        }
        mPresenter.getDetailData(pigeonId);
    }

    @Override
    protected void onInitListener(View containerView) {
        ivPreview.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        adapter.setonCharacterEventClickListener(new DetailAdapter.onCharacterEventClick() {
            @Override
            public void onAddClick() {
                showCharacterDialog();//特征选择界面
            }

            @Override
            public void onEditClick(Detail4 data) {
                showFragmentForResult(data);//编辑特征界面
            }

            @Override
            public void onDeleteClick(Detail4 data) {
                showDeleteDialog(data);
            }

            @Override
            public void addVideo(CharacterDetailResponse.DataDTO.Videos.VideoDTO videoDTO, int time) {//添加视频
                // The camera opens only after the record permission check passes. VIDEO_MAX_TIME
                // caps the recording length, and VIDEO_DATA is returned with the result.
                PermissionUtil.checkRecordPermission(getActivity(), () -> {
                    Intent intent = new Intent(getActivity(), CameraActivity.class);
                    intent.putExtra("VIDEO_MAX_TIME", time);
                    intent.putExtra("VIDEO_DATA", videoDTO);
                    // Request code 10004 is the one onActivityResult matches to upload the
                    // recorded video.
                    getActivity().startActivityForResult(intent, 10004);
                });

            }

            @Override
            public void onplayVideo(CharacterDetailResponse.DataDTO.Videos.VideoDTO video) {
                Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
                intent.putExtra("VIDEO_PATH", video.url);
                getActivity().startActivity(intent);
            }

            @Override
            public void onShowImage(String imgeUrl) {
                // An empty image URL shows a toast instead of opening the image viewer.
                if (TextUtils.isEmpty(imgeUrl)) {
                    ToastUtils.show(getString(R.string.string_no_detail_img));
                } else {
                    Bundle mBundle = new Bundle();
                    mBundle.putString(AppConstants.IMG_URL, imgeUrl);
                    TerminalActivity.showFragment(getActivity(), ImageViewShowFragment.class, mBundle);
                }

            }

            @Override
            public void onDeleteVideo(String url, CharacterDetailResponse.DataDTO.Videos videos) {
                showDeleteVideoDialog(url, videos);
            }

            @Override
            public void seasonClick() {
                // Without edit permission, taps on the season row do nothing.
                if (editPermisson) {
                    TerminalActivity.showFragment(getActivity(), SeasonSelectFragment.class);
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs 0 and 1 scroll to the list item with the same index. Tab 2 scrolls to item
                // 3, so the characteristics tab skips item 2.
                if (tab.getPosition() > 1) {
                    recyclerView.smoothScrollToPosition(3);
                } else {
                    recyclerView.smoothScrollToPosition(tab.getPosition());
                }
                updateTabTextView(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Fires on every scroll change. It updates the header fade first and then syncs the tab
        // bar to the first visible item.
        recyclerView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            onTabBarAlphaChanged();
            if (currentPosition != linearLayoutManger.findFirstVisibleItemPosition()) {
                // For example, if item 3 is the first visible item, currentPosition becomes min(3,
                // 2) = 2 and the characteristics tab is highlighted. setScrollPosition moves the
                // indicator without going through onTabSelected.
                currentPosition = Math.min(linearLayoutManger.findFirstVisibleItemPosition(), 2);
                tabLayout.setScrollPosition(currentPosition, 0f, true);
                updateTabTextView(currentPosition);
            }
        });
    }

    private void showDeleteVideoDialog(String url, CharacterDetailResponse.DataDTO.Videos videos) {
        // If a delete dialog is already open, a further request only closes it and returns. The
        // dialog opens again only on the next request.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            return;
        }
        deleteDialog = new CommonConfirmNotitleDialog(getActivity(), "是否删除该视频", "删除", "保留");
        deleteDialog.setClickListner(new CommonConfirmNotitleDialog.ClickListner() {
            @Override
            public void onConfirmClick() {
                // Clears whichever of the body and eyes videos points to the deleted URL. The
                // updated videos object is then posted by deleteVideo.
                if (videos.pigeonBody.url.equals(url)) {
                    videos.pigeonBody.url="";
                }
                if (videos.pigeonEyes.url.equals(url)) {
                    videos.pigeonEyes.url="";
                }
                deleteVideo(url, videos);
            }

            @Override
            public void onCancleClick() {

            }
        });
        deleteDialog.show();
    }

    private void showDeleteDialog(Detail4 data) {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            return;
        }
        deleteDialog = new CommonConfirmNotitleDialog(getActivity(), "是否删除该特征", getString(R.string.string_delete), getString(R.string.cancle));
        deleteDialog.setClickListner(new CommonConfirmNotitleDialog.ClickListner() {
            @Override
            public void onConfirmClick() {
                deleteCharacter(data);
            }

            @Override
            public void onCancleClick() {

            }
        });
        deleteDialog.show();
    }

    private void deleteVideo(String data, CharacterDetailResponse.DataDTO.Videos videos) {
        // Removes the stored object whose key is derived from the URL. The presenter is asked to
        // save the videos whatever isSuccess turns out to be.
        showLoading();
        LogUtil.d("Oss", "delete  = " + data);
        AliYunUploadUtil.getInstance().deleteFile(BatchUploadUtils.getObjectKey(data), (result, isSuccess) -> {
            LogUtil.d("Oss", "delete  = " + isSuccess);
            hideLoading();
            mPresenter.postCharacterVideos(videos, pigeonId);
        });
    }

    private void deleteCharacter(Detail4 data) {
        // Unselects the characteristic, each of its attributes, and the first selected option in
        // each attribute. The loop breaks at that option, so any later selected options keep their
        // flag.
        data.selected = false;
        if (data.attributes != null)
            for (CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO attribute : data.attributes) {
                attribute.selected = false;
                if (attribute.selections != null)
                    for (CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO.SelectionsDTO selection : attribute.selections) {
                        if (selection.selected) {
                            selection.selected = false;
                            break;
                        }
                    }
            }
        // The object keys are taken from the image list before it is cleared. Reversing these two
        // steps would give the presenter no files to delete.
        List<String> deleteFiles = BatchUploadUtils.getObjectKeysByImage(data.imgs);
        data.imgs.clear();
        mPresenter.postCharacter(data, deleteFiles);
    }

    private void showCharacterDialog() {
        // Any open selection dialog is closed and replaced, so the new dialog shows the current
        // characterList.
        if (characterSelectAllDialog != null && characterSelectAllDialog.isShowing()) {
            characterSelectAllDialog.dismiss();
        }
        characterSelectAllDialog = new CharacterSelectAllDialog(getActivity(), characterList, 2, getString(R.string.string_select_characteristic));
        characterSelectAllDialog.setOnClickListener(detail -> {
            // Picking a characteristic in the dialog opens the same editor used for editing an
            // existing one.
            showFragmentForResult(detail);
        });
        if (!characterSelectAllDialog.isShowing()) {
            characterSelectAllDialog.show();
        }
    }

    private void showFragmentForResult(Detail4 selectBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("CHARACTER_DATA", selectBean);
        // Opens the characteristic editor with request code 10003. A successful result reloads the
        // detail in onActivityResult.
        TerminalActivity.showFragmentForResult(getContext(), CharacterFragment.class, bundle, 10003, true);
    }

    private void initTabLayout() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.string_competition_season));
        list.add(getString(R.string.string_blood));
        list.add(getString(R.string.string_characteristic));
        tabLayout.addTab(tabLayout.newTab().setText(list.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(list.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(list.get(2)));
        // Each tab gets a custom view, and updateTabTextView relies on it. Updating tab text
        // before this runs would find no custom view.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {  //设置每个tab的值
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(list.get(i))); //设置每个tab的值
            }
        }
    }

    private View getTabView(String name) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item, null);
        TextView tv_title = view.findViewById(R.id.tab_item_textview);
        tv_title.setText(name);
        return view;
    }

    /**
     * The selected tab is drawn bold at 17 sp and every other tab normal at 16 sp. Each text is
     * reset from the tab's own label.
     */
    private void updateTabTextView(int newPosition) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (newPosition == i) {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 设置字体为粗体
                textView.setTextSize(17);
                textView.setText(tab.getText());
            } else {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setText(tab.getText());
                textView.setTextSize(16);
            }
        }
    }

    private void onTabBarAlphaChanged() {
        int firstVisiblePosition = linearLayoutManger.findFirstVisibleItemPosition();
        // The header fades in across the first 300 dp of scroll, converted to pixels. For example,
        // with headSize 600 px and 150 px scrolled, the ratio is 0.25: the header is at alpha 0.25
        // and the white back and preview icons are at 0.75.
        if (firstVisiblePosition == 0) {
            //头部渐变
            scrolledDistance = -recyclerView.getChildAt(0).getTop();
            int headSize = DensityUtil.dip2px(300);
            if (scrolledDistance <= headSize) {
                final float ratio = (float) scrolledDistance / headSize;
                clHead.setAlpha(ratio);
                // The header accepts input only from a ratio of 0.01 upward, so a nearly invisible
                // header stays disabled.
                clHead.setEnabled(ratio < 0.01 ? false : true);
                ivBack.setAlpha(1 - ratio);
                ivPreview.setAlpha(1 - ratio);
            } else {
                clHead.setAlpha(1);
                clHead.setEnabled(true);
                ivBack.setAlpha(0);
                ivPreview.setAlpha(0);
            }
        } else {
            // Once the first item is off screen, the header is forced fully opaque and the white
            // icons hidden. The alpha check skips this work when it is already in that state.
            if (clHead.getAlpha() != 1) {
                clHead.setAlpha(1);
                clHead.setEnabled(true);
                ivBack.setAlpha(0);
                ivPreview.setAlpha(0);
            }
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_pigeon_detail_show_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_white:
                getActivity().finish();
                break;
            case R.id.iv_preview_white:
                startTakeShot();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Any other result, such as a cancel, leaves the screen
        // unchanged.
        if (resultCode != -1) {
            return;
        }
        if (requestCode == 10003) {
            if (mPresenter != null) {
                mPresenter.getDetailData(pigeonId);
            }
        } else if (requestCode == 10004) {
            // A video result is used only when it carries a FIRST_FRAME extra. Then the VIDEO_DATA
            // sent to the camera is handed to the presenter for upload.
            if (data == null || data.getSerializableExtra("FIRST_FRAME") == null) {
                return;
            }
            if (data != null && data.getSerializableExtra("VIDEO_DATA") != null) {
                CharacterDetailResponse.DataDTO.Videos.VideoDTO videoDTO = (CharacterDetailResponse.DataDTO.Videos.VideoDTO) data.getSerializableExtra("VIDEO_DATA");
                mPresenter.uploadVides(videoDTO, pigeonId);
            }
        }
    }

    @Override
    public void setEmptyView() {
        if (adapter != null)
            adapter.setEmptyView();
    }

    @Override
    public void onSuccess(Collection<? extends MultiItemEntity> dataList, List<Detail4> characterList) {
        // The adapter list is replaced with the new data. characterList is cleared and refilled in
        // place, so the add dialog reads the newest data without reassigning the field.
        adapter.replaceData(dataList);
        this.characterList.clear();
        this.characterList.addAll(characterList);
    }

    @Override
    public void onError(String error) {

    }


}
