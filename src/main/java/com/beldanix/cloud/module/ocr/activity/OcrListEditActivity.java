/*
 * Lets the user check and correct OCR-recognised entries (OcrComitResponse) one at a time,
 * starting at the index passed in with the list and an image path. setUIData copies the current
 * entry into the form, and changeData copies the form back into that same entry. The next button
 * runs changeData before advancing, so edits land on the entry they were made for. Option pickers
 * and the gender dialog fill single fields, and a posted OcrComitResponse replaces the whole
 * current entry. Save and the back arrow both post the full list on EventBus and close, but only
 * save first stores the visible form.
 */
package com.beldanix.cloud.module.ocr.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.dialog.BottomListDialog;
import com.beldanix.cloud.module.main.dialog.ImagePreviewDialog;
import com.beldanix.cloud.module.ocr.model.OcrComitResponse;
import com.beldanix.cloud.module.ocr.model.OcrResultData;
import com.beldanix.cloud.module.pigeon.model.OptionSelectEvent;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.share.model.ShareCreateEvent;
import com.beldanix.cloud.module.share.presenter.PigeonCreateSharePresenter;
import com.beldanix.cloud.module.share.view.PigeonCreateShareView;
import com.beldanix.cloud.utils.ImageLoader;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.ImagePreviewView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.ActionBarEx;

/**
 * description ：OCR 识别结果逐羽编辑
 */
public class OcrListEditActivity extends BaseActivity<PigeonCreateSharePresenter> implements PigeonCreateShareView {
    @BindView(R.id.abc)
    ActionBarEx abc;
    /**
     * Not annotated for binding, so initView looks it up inside the action bar, and it must be set
     * before setUIData(true) writes the title.
     */
    TextView titleTextView;
    @BindView(R.id.next)
    TextView next;

    @BindView(R.id.ringEdit)
    TextInputEditText ringEdit;
    @BindView(R.id.nameEdit)
    TextInputEditText nameEdit;
    @BindView(R.id.bloodEdit)
    TextInputEditText bloodEdit;
    @BindView(R.id.featherEdit)
    TextInputEditText featherEdit;
    @BindView(R.id.eyeEdit)
    TextInputEditText eyeEdit;
    @BindView(R.id.shedEdit)
    TextInputEditText shedEdit;
    @BindView(R.id.sexEdit)
    TextInputEditText sexEdit;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_blood_content)
    RadioButton rb_blood_content;
    @BindView(R.id.rb_ocr_content)
    RadioButton rb_ocr_content;
    @BindView(R.id.textareaDes)
    TextInputEditText textareaDes;
    @BindView(R.id.ipvPic)
    ImagePreviewView ipvPic;


    /**
     * Entries copied from the intent's OcrResultData; each one is changed in place, and the whole
     * list is what gets posted back.
     */
    private List<OcrComitResponse> dataList = new ArrayList<>();
    private String path;
    /**
     * Index of the entry shown in the form. Every read uses dataList.get(position) with no bounds
     * check, so it must start inside the list. Only the next button moves it, one step forward.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ocr_list_edit;
    }

    @Override
    protected PigeonCreateSharePresenter initPresenter() {
        return new PigeonCreateSharePresenter();
    }

    @Override
    protected void initView() {
        // Posts dataList without calling changeData, so text typed on the current entry since it
        // was shown is not included. Entries left with the next button are already stored.
        abc.findViewById(R.id.left_img).setOnClickListener(view -> {
            EventBus.getDefault().post(dataList);
            finish();
        });
        titleTextView = abc.findViewById(R.id.title);
        // Without this extra, dataList stays empty and the first setUIData call fails on
        // dataList.get(position).
        if (getIntent().getSerializableExtra("ocrResultData") != null) {
            OcrResultData data = (OcrResultData) getIntent().getSerializableExtra("ocrResultData");
            if (data != null) {
                dataList.clear();
                dataList.addAll(data.list);
                path = data.path;
                position = data.position;
            }
        }
        if (!TextUtils.isEmpty(path)) {
            ImageLoader.image(ipvPic, path);
            ipvPic.setOnClickListener(view -> new ImagePreviewDialog(this, path).show());
        }
        // Switching source reloads the text area from the current entry and replaces whatever is
        // typed there. The blood source prefers exist_blood_book_content and falls back to
        // blood_book_content when that is empty.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_blood_content:
                    if (!TextUtils.isEmpty(dataList.get(position).exist_blood_book_content)) {
                        textareaDes.setText(dataList.get(position).exist_blood_book_content);
                    } else {
                        textareaDes.setText(dataList.get(position).blood_book_content);
                    }
                    break;
                case R.id.rb_ocr_content:
                    textareaDes.setText(dataList.get(position).ocr_blood_book_content);
                    break;
            }
        });

        setUIData(true);
        initOnclick();

    }


    private void initOnclick() {
        save.setOnClickListener(view -> save());
        next.setOnClickListener(view -> {
            // At the last index the move is refused with a toast, so position never passes
            // dataList.size() - 1; with 15 entries, index 14 stops here.
            if (position == dataList.size() - 1) {
                ToastMaker.showShort("当前是最后一羽");
                return;
            }
            // The form is stored into the current entry before position moves; in the other order,
            // this entry's edits would be written into the next one.
            changeData();
            position++;
            setUIData(true);
        });
        // Opens the ring list route; a posted OcrComitResponse is handled by
        // receiveOcrComitResponse, which replaces the whole current entry.
        ringEdit.setOnClickListener(view -> {
            RouterMap.PIGEON_RING_LIST.navigation();
        });
        // Each picker is opened with a key ("blood", "feather", "eye", "shed") that
        // receiveOptionsData switches on to pick the field for the chosen label.
        bloodEdit.setOnClickListener(view -> {
            RouterMap.OPTIONS_SELECT
                    .navigationWithBean(new BeanParam("OPTIONS_DATA", "blood"));
        });
        featherEdit.setOnClickListener(view -> {
            RouterMap.OPTIONS_SELECT
                    .navigationWithBean(new BeanParam("OPTIONS_DATA", "feather"));
        });
        eyeEdit.setOnClickListener(view -> {
            RouterMap.OPTIONS_SELECT
                    .navigationWithBean(new BeanParam("OPTIONS_DATA", "eye"));
        });
        shedEdit.setOnClickListener(view -> {
            RouterMap.OPTIONS_SELECT
                    .navigationWithBean(new BeanParam("OPTIONS_DATA", "shed"));
        });
        // The three choices are built on each tap, and the chosen label goes straight into
        // sexEdit; the entry only gets it when changeData runs.
        sexEdit.setOnClickListener(view -> {
            List<OptionsResponse.BaseOptions> gender = new ArrayList<>();
            gender.add(new OptionsResponse.BaseOptions("雄性"));
            gender.add(new OptionsResponse.BaseOptions("雌性"));
            gender.add(new OptionsResponse.BaseOptions("未知"));
            new BottomListDialog<OptionsResponse.BaseOptions>(getActivity(), gender, "请选择",
                    (popupWindow, data) -> sexEdit.setText(data.label)) {
                @Override
                public void setContentData(BaseViewHolder helper, OptionsResponse.BaseOptions item) {
                    helper.setText(R.id.btn_content, item.label);
                }
            }.show();
        });

    }

    /**
     * isNum only controls the title: initView and the next button pass true, and the ring handler
     * passes false so the title stays as it was. For index 2 with an empty gid the title is "2-2";
     * with gid "A1" it is "A1(2-2)".
     */
    private void setUIData(boolean isNum) {
        // A null entry leaves every view showing the previous entry's values.
        if (dataList.get(position) != null) {
            if (isNum) {
                titleTextView.setText(TextUtils.isEmpty(dataList.get(position).gid) ? getPositionNum(position) : dataList.get(position).gid + "(" + getPositionNum(position) + ")");
            }
            ringEdit.setText(TextUtils.isEmpty(dataList.get(position).gid) ? "" : dataList.get(position).gid);
            nameEdit.setText(TextUtils.isEmpty(dataList.get(position).name) ? "" : dataList.get(position).name);
            bloodEdit.setText(TextUtils.isEmpty(dataList.get(position).blood) ? "" : dataList.get(position).blood);
            featherEdit.setText(TextUtils.isEmpty(dataList.get(position).feather) ? "" : dataList.get(position).feather);
            eyeEdit.setText(TextUtils.isEmpty(dataList.get(position).eyes) ? "" : dataList.get(position).eyes);
            shedEdit.setText(TextUtils.isEmpty(dataList.get(position).shed) ? "" : dataList.get(position).shed);
            sexEdit.setText(TextUtils.isEmpty(dataList.get(position).gender) ? "" : dataList.get(position).gender);
            // Starts from the source that exist selects, as the radio listener would show it.
            if (!dataList.get(position).exist) {
                textareaDes.setText(dataList.get(position).ocr_blood_book_content);
            } else if (!TextUtils.isEmpty(dataList.get(position).exist_blood_book_content)) {
                textareaDes.setText(dataList.get(position).exist_blood_book_content);
            } else {
                textareaDes.setText(dataList.get(position).blood_book_content);
            }
            // Checking a button can fire the radio listener, which loads the same source again, so
            // the text area and the checked button stay in step.
            rb_blood_content.setChecked(dataList.get(position).exist);
            rb_ocr_content.setChecked(!dataList.get(position).exist);
        }
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Writes the selected label into the field named by optionsKey; keys other than the four used
     * in initOnclick are ignored. Only the view changes, and the value reaches the entry through
     * changeData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOptionsData(OptionSelectEvent data) {
        LogUtils.d(" iReasonValue  ", data.data.label + data.data.value);
        switch (data.optionsKey) {
            case "feather":
                featherEdit.setText(data.data.label);
                break;
            case "eye":
                eyeEdit.setText(data.data.label);
                break;
            case "shed":
                shedEdit.setText(data.data.label);
                break;
            case "blood":
                bloodEdit.setText(data.data.label);
                break;
            default:
                break;
        }
    }

    /**
     * The incoming object becomes the entry at the current index. An empty
     * exist_blood_book_content is first filled from blood_book_content so the blood source shows
     * text. The form is then reloaded, replacing any unsaved typing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOcrComitResponse(OcrComitResponse data) {
        if (TextUtils.isEmpty(data.exist_blood_book_content)) {
            data.exist_blood_book_content = data.blood_book_content;
        }
        dataList.remove(position);
        dataList.add(position, data);
        setUIData(false);
    }

    /**
     * Stores the visible form before posting, so unlike the back arrow the current entry's edits
     * are included.
     */
    private void save() {
        changeData();
        EventBus.getDefault().post(dataList);
        finish();
    }

    /**
     * The text area feeds only the selected source. OCR writes ocr_blood_book_content; the blood
     * source writes both blood_book_content and exist_blood_book_content. exist records which one
     * was chosen.
     */
    private void changeData() {
        dataList.get(position).gid = ringEdit.getText().toString();
        dataList.get(position).name = nameEdit.getText().toString();
        dataList.get(position).blood = bloodEdit.getText().toString();
        dataList.get(position).feather = featherEdit.getText().toString();
        dataList.get(position).eyes = eyeEdit.getText().toString();
        dataList.get(position).shed = shedEdit.getText().toString();
        dataList.get(position).gender = sexEdit.getText().toString();
        if (rb_ocr_content.isChecked()) {
            dataList.get(position).ocr_blood_book_content = textareaDes.getText().toString();
        } else {
            dataList.get(position).blood_book_content = textareaDes.getText().toString();
            dataList.get(position).exist_blood_book_content = textareaDes.getText().toString();
        }
        dataList.get(position).exist = rb_blood_content.isChecked();
    }

    /**
     * The toast, a ShareCreateEvent and a finish delayed by 1000 ms run in that order; the Handler
     * uses the calling thread's looper.
     */
    @Override
    public void getCreateSuccess(String data) {
        ToastMaker.showShort(data);
        new ShareCreateEvent().post();
        new Handler().postDelayed(() -> {
            finish();
        }, 1 * 1000);
    }

    @Override
    public void getCreateFailed(String data) {
        ToastMaker.showShort(data);
    }

    /**
     * Labels indexes 0 to 14 as two numbers. The first number counts through blocks of 1, 2, 4 and
     * 8 indexes, and the second numbers the places inside a block. So 0 is "1-1", 1 and 2 are
     * "2-1" and "2-2", 3 to 6 are "3-1" to "3-4", and 7 to 14 are "4-1" to "4-8". Any other index
     * gives an empty string.
     */
    public String getPositionNum(int position) {
        String num = "";
        switch (position) {
            case 0:
                num = "1-1";
                break;
            case 1:
                num = "2-1";
                break;
            case 2:
                num = "2-2";
                break;
            case 3:
                num = "3-1";
                break;
            case 4:
                num = "3-2";
                break;
            case 5:
                num = "3-3";
                break;
            case 6:
                num = "3-4";
                break;
            case 7:
                num = "4-1";
                break;
            case 8:
                num = "4-2";
                break;
            case 9:
                num = "4-3";
                break;
            case 10:
                num = "4-4";
                break;
            case 11:
                num = "4-5";
                break;
            case 12:
                num = "4-6";
                break;
            case 13:
                num = "4-7";
                break;
            case 14:
                num = "4-8";
                break;
        }
        return num;
    }
}
