/*
 * Multi-type list adapter for a character detail screen: type 7 rows are Detail7 attributes with a
 * selected key and an editable value, and type 8 rows are Detail8 titles. convert binds each row
 * by its view type and passes clicks, deletes and text edits to one OnAdapterClickListener set by
 * the host. A single CharacterTextWatcher is shared by all type 7 rows. Focus decides which row's
 * EditText it is attached to and which Detail7 it reports for, so only the focused field sends
 * edits.
 */
package com.beldanix.cloud.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.beldanix.cloud.R;
import com.beldanix.cloud.model.bean.detail.Detail7;
import com.beldanix.cloud.model.bean.detail.Detail8;
import com.beldanix.cloud.model.response.CharacterDetailResponse;
import com.beldanix.cloud.util.LogUtil;

import java.util.List;

public class CharacterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View types registered with their layouts in the constructor; each item's getItemType must
     * return one of these.
     */
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    private OnAdapterClickListener listener;

    private CharacterTextWatcher characterTextWatcher;
    public CharacterAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_7, R.layout.item_detail_character_layout);
        addItemType(TYPE_8, R.layout.item_detail_character_title);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Holds the row's view type, which selects the binding branch.
        int position = helper.getItemViewType();
        switch (position) {
            case TYPE_7:
                Detail7 data7 = (Detail7) item;

                helper.setText(R.id.tv_character, data7.description == null ? "" : data7.description);
                // When more than one selection is marked, the last one wins; when none is, key and
                // value stay empty strings.
                String key = "";
                String value = "";
                for (CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO.SelectionsDTO selectionsDTO : data7.selections) {
                    if (selectionsDTO.selected) {
                        key = selectionsDTO.key;
                        value = selectionsDTO.value;
                    }
                }
                TextView characterValue = helper.getView(R.id.tv_character_value);
                EditText etvalue = helper.getView(R.id.et_character);

                // Before the first draw after binding, the key label is left-aligned if it wraps
                // past one line and right-aligned otherwise; the listener removes itself so it
                // runs once, and returning false skips that frame so it is redrawn with the new
                // gravity.
                characterValue.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() { // 强制重新绘制并调整位置
                    @Override
                    public boolean onPreDraw() {
                        if (characterValue.getLineCount() > 1) {
                            characterValue.setGravity(Gravity.START);
                        } else {
                            characterValue.setGravity(Gravity.END);
                        }
                        characterValue.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
                characterValue.setText(key);
                // The cursor goes to the end of the restored value; a null value empties the
                // field.
                if (value != null) {
                    etvalue.setText(value);

                    etvalue.setSelection(value.length());
                } else {
                    etvalue.setText("");
                }

                helper.getView(R.id.cl_character).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onCharacterClick(data7);
                    }
                });
                helper.getView(R.id.iv_delete).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onCharacterDelete(data7);
                    }
                });
                // Created once on first bind and then shared by every type 7 row.
                if (characterTextWatcher == null){
                    characterTextWatcher = new CharacterTextWatcher();
                }

                // Gaining focus points the shared watcher at this row's Detail7 and attaches it,
                // and losing focus detaches it, so typing is reported only for the focused row.
                etvalue.setOnFocusChangeListener((v, hasFocus) -> {
                    LogUtil.d("changeCharacterValue", "hasFocus  " + hasFocus);
                    if (hasFocus){
                        characterTextWatcher.setData(data7);
                        etvalue.addTextChangedListener(characterTextWatcher);
                    } else {
                        etvalue.removeTextChangedListener(characterTextWatcher);
                    }
                });
                break;
            case TYPE_8:
                Detail8 data8 = (Detail8) item;
                helper.setText(R.id.tv_character_title, data8.description == null?"":data8.description);
                helper.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onCharacterClick(data8);
                    }
                });
                break;
        }
    }

    public void setAdapterClickListener(OnAdapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Host callbacks: a click on an attribute or title row, a delete on an attribute row, and each
     * edit of an attribute value with its full current text.
     */
    public interface OnAdapterClickListener {
        void onCharacterClick(MultiItemEntity editClick);
        void onCharacterDelete(Detail7 data7);
        void onTextChanged(Detail7 data7, String text);

    }

    /**
     * Forwards every change to the focused field as its whole current text, but only when a
     * listener and a target Detail7 are both set.
     */
    public class CharacterTextWatcher implements TextWatcher {
        private Detail7 data7;
                @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (listener != null) {
                if (s != null && data7 != null) {
                    listener.onTextChanged(data7, s.toString());
                }
            }
        }

        public void setData(Detail7 data7){
            this.data7 = data7;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
