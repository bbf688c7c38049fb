/*
 * Edits one pigeon record passed in as a serializable intent extra and hands it back to the
 * caller. initView fills the form from that record, narrows the gender choices using the record's
 * position pair, and wires each field: blood, feather and eye open an options screen whose picks
 * come back as OptionSelectEvent, an OCR result arrives as OcrComitResponse, and speech from the
 * iFlytek recognizer is written into the description box. The record is shared state: events and
 * clear buttons write its ids, and save copies the form text into it, posts it on the default
 * EventBus and finishes. The pedigree button asks the presenter for data, which comes back through
 * getPedigreeSuccess or getDataFailed.
 */
package com.beldanix.cloud.module.search.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.permission.PermissionUtils;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.dialog.BottomListDialog;
import com.beldanix.cloud.module.ocr.model.OcrComitResponse;
import com.beldanix.cloud.module.pigeon.model.OptionSelectEvent;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.search.model.BloodBookResponse;
import com.beldanix.cloud.module.search.model.PedigreeResponse;
import com.beldanix.cloud.module.search.presenter.BindingPigeonPresenter;
import com.beldanix.cloud.module.search.view.BindingPigeonView;
import com.beldanix.cloud.utils.JsonParser;
import com.beldanix.cloud.utils.RecognizeHelper;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.anypermission.RequestListener;
import per.goweii.anypermission.RuntimeRequester;

public class BindingPigeonActivity extends BaseActivity<BindingPigeonPresenter> implements BindingPigeonView {

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.nameEdit)
    TextInputEditText nameEdit;
    @BindView(R.id.ringEdit)
    TextInputEditText ringEdit;
    @BindView(R.id.bloodEdit)
    TextInputEditText bloodEdit;
    @BindView(R.id.sexEdit)
    TextInputEditText sexEdit;
    @BindView(R.id.featherEdit)
    TextInputEditText featherEdit;
    @BindView(R.id.eyeEdit)
    TextInputEditText eyeEdit;
    @BindView(R.id.textareaDes)
    TextInputEditText textareaDes;
    @BindView(R.id.iv_audio)
    ImageView audioImage;
    @BindView(R.id.iv_big_data)
    ImageView iv_big_data;
    @BindView(R.id.blood_clean)
    ImageView blood_clean;
    @BindView(R.id.feather_clean)
    ImageView feather_clean;
    @BindView(R.id.eye_clean)
    ImageView eye_clean;
    @BindView(R.id.save)
    TextView save;
    //初始化开始页数
    private static final int PAGE_START = 1;
    SpeechRecognizer mIat;
    /**
     * The record being edited. It is set only from the intent extra, changed in place by the event
     * handlers and clear buttons, and posted as-is by save, so every write here reaches the
     * subscriber that receives it.
     */
    BloodBookResponse.Data.Self dataBean = null;
    private RuntimeRequester mRuntimeRequester;
    /**
     * Collects recognizer text across the partial results of one utterance and is emptied when the
     * last result arrives.
     */
    private StringBuffer recognizeString = new StringBuffer();

    @Override
    protected BindingPigeonPresenter initPresenter() {
        return new BindingPigeonPresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Needed so the two @Subscribe methods below receive option picks and OCR results.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOptionsData(OptionSelectEvent event) {
        LogUtils.d(" iReasonValue  ", event.data.label + event.data.value);
        // The keys match the strings that the blood, feather and eye click handlers pass to
        // OPTIONS_SELECT. Any other key is ignored. The value goes through Number, so any boxed
        // numeric type becomes an int id.
        switch (event.optionsKey) {
            case "blood":
                bloodEdit.setText(event.data.label);
                dataBean.blood_id = ((Number) event.data.value).intValue();
                break;
            case "feather":
                featherEdit.setText(event.data.label);
                dataBean.feather_id = ((Number) event.data.value).intValue();
                break;
            case "eye":
                eyeEdit.setText(event.data.label);
                dataBean.eyes_id = ((Number) event.data.value).intValue();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOcrComitResponse(OcrComitResponse response) {
        // Overwrites every field and id with the OCR result, including the gender text. It does
        // not rebuild the gender choice list, which initView builds once.
        dataBean.id = response.id;
        ringEdit.setText(response.gid);
        nameEdit.setText(response.name);
        bloodEdit.setText(response.blood);
        dataBean.blood_id = response.blood_id;
        sexEdit.setText(response.gender);
        featherEdit.setText(response.feather);
        dataBean.feather_id = response.feather_id;
        dataBean.shed_id = response.shed_id;
        eyeEdit.setText(response.eyes);
        dataBean.eyes_id = response.eyes_id;
        textareaDes.setText(response.blood_book_content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_pigeon;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // The extra is read once to test it and once to cast it. With no extra, dataBean stays
        // null.
        if (getIntent().getSerializableExtra("PIGEON_DATA") != null) {
            dataBean = (BloodBookResponse.Data.Self) getIntent().getSerializableExtra("PIGEON_DATA");
        }
        // The default gender choices are the three labels. The branches below may replace them
        // with two. The sex dialog and the ring list both read this same list object.
        List<OptionsResponse.BaseOptions> list = new ArrayList<>();
        list.add(new OptionsResponse.BaseOptions("雄性"));
        list.add(new OptionsResponse.BaseOptions("雌性"));
        list.add(new OptionsResponse.BaseOptions("未知"));

        if (dataBean != null) {
            // Only the first entry of the position map is used. Its key and value decide which
            // gender labels are offered.
            Map.Entry<Integer, Integer> entThe = dataBean.position.entrySet().iterator().next(); // 获取第一个键值对
            if (entThe.getKey() != 0 || entThe.getValue() != 0) {
                // The ring list is built when the click happens, not now. So it reflects any
                // narrowing of list that the code below applies afterwards.
                ringEdit.setOnClickListener(v -> {
                    List<String> stringList = new ArrayList<>();
                    for (OptionsResponse.BaseOptions options : list) {
                        stringList.add(options.label);
                    }
                    RouterMap.PIGEON_RING_LIST.navigationWithBean(new BeanParam("OPTIONS_DATA", (Serializable) stringList));
                });
                // When the position pair is not (0,0), a record that already has one of the first
                // two labels keeps only that label plus the third.
                if (!TextUtils.isEmpty(dataBean.gender) && TextUtils.equals(dataBean.gender, "雄性")) {
                    list.clear();
                    list.add(new OptionsResponse.BaseOptions("雄性"));
                    list.add(new OptionsResponse.BaseOptions("未知"));
                } else if (!TextUtils.isEmpty(dataBean.gender) && TextUtils.equals(dataBean.gender, "雌性")) {
                    list.clear();
                    list.add(new OptionsResponse.BaseOptions("雌性"));
                    list.add(new OptionsResponse.BaseOptions("未知"));
                }
            }
            // This test runs whatever the result above, and it can override that narrowing. For
            // example, position (3,4) matches here, so list becomes the first label plus the
            // third. (3,5) matches the next branch and gives the second plus the third. A pair in
            // neither set, such as (0,0), leaves list unchanged.
            if (entThe.getKey() == 1 && entThe.getValue() == 0 || entThe.getKey() == 2 && entThe.getValue() == 0 ||
                    entThe.getKey() == 3 && entThe.getValue() == 0 || entThe.getKey() == 2 && entThe.getValue() == 2 ||
                    entThe.getKey() == 3 && entThe.getValue() == 2 || entThe.getKey() == 3 && entThe.getValue() == 4 ||
                    entThe.getKey() == 3 && entThe.getValue() == 6
            ) {
                list.clear();
                list.add(new OptionsResponse.BaseOptions("雄性"));
                list.add(new OptionsResponse.BaseOptions("未知"));
            } else if (entThe.getKey() == 1 && entThe.getValue() == 1 || entThe.getKey() == 2 && entThe.getValue() == 1 ||
                    entThe.getKey() == 2 && entThe.getValue() == 3 || entThe.getKey() == 3 && entThe.getValue() == 1 ||
                    entThe.getKey() == 3 && entThe.getValue() == 3 || entThe.getKey() == 3 && entThe.getValue() == 5 ||
                    entThe.getKey() == 3 && entThe.getValue() == 7
            ) {
                list.clear();
                list.add(new OptionsResponse.BaseOptions("雌性"));
                list.add(new OptionsResponse.BaseOptions("未知"));
            }
            // The texts are set before the watchers below are attached, so the watchers do not
            // fire for them.
            ringEdit.setText(dataBean.gid);
            nameEdit.setText(dataBean.name);
            bloodEdit.setText(dataBean.blood);
            sexEdit.setText(dataBean.gender);
            featherEdit.setText(dataBean.feather);
            eyeEdit.setText(dataBean.eyes);
            textareaDes.setText(dataBean.blood_book_content);
        }
        // Sets the starting visibility of the pedigree and clear buttons by hand, because the text
        // watchers react only to later edits.
        iv_big_data.setVisibility(TextUtils.isEmpty(ringEdit.getText().toString()) ? View.GONE : View.VISIBLE);
        blood_clean.setVisibility(TextUtils.isEmpty(bloodEdit.getText().toString()) ? View.GONE : View.VISIBLE);
        feather_clean.setVisibility(TextUtils.isEmpty(featherEdit.getText().toString()) ? View.GONE : View.VISIBLE);
        eye_clean.setVisibility(TextUtils.isEmpty(eyeEdit.getText().toString()) ? View.GONE : View.VISIBLE);
        // Each watcher shows its icon only while its field has text. This keeps the clear buttons,
        // and the pedigree button for the ring field, in step with edits from typing, events and
        // clear clicks.
        ringEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    iv_big_data.setVisibility(View.GONE);
                } else {
                    iv_big_data.setVisibility(View.VISIBLE);
                }
            }
        });
        bloodEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    blood_clean.setVisibility(View.GONE);
                } else {
                    blood_clean.setVisibility(View.VISIBLE);
                }
            }
        });
        featherEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    feather_clean.setVisibility(View.GONE);
                } else {
                    feather_clean.setVisibility(View.VISIBLE);
                }
            }
        });
        eyeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    eye_clean.setVisibility(View.GONE);
                } else {
                    eye_clean.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each options screen gets a key naming the field. The pick comes back through
        // receiveOptionsData under that key.
        bloodEdit.setOnClickListener(v -> {
            RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "blood"));
        });
        featherEdit.setOnClickListener(v -> {
            RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "feather"));
        });
        eyeEdit.setOnClickListener(v -> {
            RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "eye"));
        });
        sexEdit.setOnClickListener(v -> {
            // The dialog only writes the label into the field. No gender id is stored, and save
            // reads the text.
            new BottomListDialog<OptionsResponse.BaseOptions>(getActivity(), list, "请选择", new BottomListDialog.OnClickListener<OptionsResponse.BaseOptions>() {
                @Override
                public void onContentClick(Integer position, OptionsResponse.BaseOptions t) {
                    sexEdit.setText(t.label);
                }
            }) {
                @Override
                public void setContentData(BaseViewHolder helper, OptionsResponse.BaseOptions t) {
                    helper.setText(R.id.btn_content, t.label);
                }
            }.show();
        });
        // The listener returns true for every touch, so it consumes them all. Only ACTION_DOWN
        // triggers the permission request, and recognition starts once the permission is granted.
        audioImage.setOnTouchListener((v, event) -> {
            // 仅在按下时请求录音权限
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return true;
            }
            mRuntimeRequester = PermissionUtils.request(new RequestListener() {
                @Override
                public void onSuccess() {
                    startAudio();
                }

                @Override
                public void onFailed() {
                    ToastMaker.showShort("请先开启录音权限");
                }
            }, getContext(), 10007, Manifest.permission.RECORD_AUDIO);
            return true;
        });
        // Clearing the text makes the watcher hide this button. Setting the id to null drops the
        // selected option from the record.
        blood_clean.setOnClickListener(v -> {
            bloodEdit.setText("");
            dataBean.blood_id = null;
        });
        feather_clean.setOnClickListener(v -> {
            featherEdit.setText("");
            dataBean.feather_id = null;
        });
        eye_clean.setOnClickListener(v -> {
            eyeEdit.setText("");
            dataBean.eyes_id = null;
        });
        iv_big_data.setOnClickListener(v -> {
            // Always asks for the first page for the ring number currently in the field.
            presenter.getPedigree(PAGE_START, ringEdit.getText().toString());
        });
        save.setOnClickListener(v -> {
            save();
        });
    }

    /**
     * Ring and gender are required; the first one that is empty shows a toast and stops the save.
     * Name, blood, feather, eyes and description may be empty strings.
     */
    private void save() {
        String ringEdit = this.ringEdit.getText().toString().trim();
        String nameEdit = this.nameEdit.getText().toString().trim();
        String bloodEdit = this.bloodEdit.getText().toString().trim();
        String sexEdit = this.sexEdit.getText().toString().trim();
        String featherEdit = this.featherEdit.getText().toString().trim();
        String eyeEdit = this.eyeEdit.getText().toString().trim();
        String textareaDes = this.textareaDes.getText().toString().trim();
        if (TextUtils.isEmpty(ringEdit)) {
            ToastMaker.showShort("请选择环号");
            return;
        }
        if (TextUtils.isEmpty(sexEdit)) {
            ToastMaker.showShort("请选择性别");
            return;
        }
        // Only text fields are copied here. The blood, feather, eye and shed ids were already set
        // on the record by events or clear buttons.
        dataBean.gid = ringEdit;
        dataBean.name = nameEdit;
        dataBean.blood = bloodEdit;
        dataBean.gender = sexEdit;
        dataBean.feather = featherEdit;
        dataBean.eyes = eyeEdit;
        dataBean.blood_book_content = textareaDes;
        // The record is handed back by posting it on the default bus instead of as an activity
        // result. finish then closes the screen.
        EventBus.getDefault().post(dataBean);
        finish();
    }

    private void insertTextAtCursor(TextInputEditText editText, String text) {
        // 获取 Editable 对象，用于操作文本
        Editable editable = editText.getText();
        if (editable != null) {
            // When focused, text goes in at the selection start. Otherwise it is appended and the
            // cursor moves to the end. For example, with "abc" and the cursor at 1 while focused,
            // inserting "X" gives "aXbc".
            int cursorPosition = editText.getSelectionStart();
            if (cursorPosition >= 0 && editText.hasFocus()) {
                editable.insert(cursorPosition, text);
            } else {
                editable.append(text);
                editText.setSelection(editable.length());
            }
        }
        // Called even when the Editable is null, so focus and keyboard handling always happen.
        scrollToCursorAndHideKeyboard(editText);
    }

    private void scrollToCursorAndHideKeyboard(TextInputEditText editText) {
        // 确保编辑框获取焦点
        editText.requestFocus();

        // 将光标移到选区末尾
        editText.setSelection(editText.getSelectionEnd());

        // 使键盘隐藏
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Every callback runs the same way for each listening session started by startAudio. Only
     * onBeginOfSpeech and onResult do anything.
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
            Toast.makeText(getContext(), R.string.string_recognized_start, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onEndOfSpeech() {
        }

        // textareaDes is null after unbind, so late results are dropped. An empty field receives
        // the whole buffer; a non-empty one gets the new text inserted at the cursor.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            if (textareaDes != null) {
                String text = JsonParser.parseIatResult(results.getResultString());
                // For example, partial results "ab" then "cd" (last) into an empty box: the first
                // call sets the box to "ab". The box is no longer empty, so the second call
                // inserts "cd" at the cursor, and the buffer is cleared.
                recognizeString.append(text);
                if (TextUtils.isEmpty(textareaDes.getText().toString())) {
                    textareaDes.setText(recognizeString.toString());
                    if (isLast) {
                        recognizeString.setLength(0);
                    }
                } else {
                    insertTextAtCursor(textareaDes, text);
                    if (isLast) {
                        recognizeString.setLength(0);
                    }
                }
            }
        }

        @Override
        public void onError(SpeechError error) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
    private boolean isCheckAudio = false;
    /**
     * Creates the recognizer on first use and reuses it for later presses. Each press starts a new
     * listening session with the same listener.
     */
    final void startAudio() {
        isCheckAudio = true;

        if (mIat == null) {
            mIat = RecognizeHelper.initSpeechRecognizer(getContext());
        }

        mIat.startListening(recognizerListener);
    }

    @Override
    protected void onDestroy() {
        // Cancels any session in progress before destroying the recognizer. Setting it to null
        // means a later startAudio would create a new one.
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
        super.onDestroy();
    }

    @Override
    public void getPedigreeSuccess(PedigreeResponse response) {
        // Null, missing or empty data shows a toast. Otherwise only the first entry is used.
        if (response == null || response.data == null || response.data.size() <= 0) {
            ToastMaker.showShort("暂无赛绩信息");
            return;
        }
        // An empty description is filled directly. Existing text is replaced only after the user
        // confirms the overwrite in the dialog.
        if (TextUtils.isEmpty(textareaDes.getText().toString())) {
            textareaDes.setText(response.data.get(0));
        } else {
            TipDialog.with(getContext())
                    .message("是否确认覆盖赛绩？")
                    .onYes(v -> {
                        textareaDes.setText(response.data.get(0));
                    })
                    .show();
        }

    }

    @Override
    public void getDataFailed(String message) {
        ToastMaker.showShort(message);
    }
}
