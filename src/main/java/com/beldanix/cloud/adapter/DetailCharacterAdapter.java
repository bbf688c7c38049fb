/*
 * Shows attribute rows (Detail7) in the nested list of a characteristic card. Each row shows the
 * attribute's description and, as read-only text, the key and value of its selected selections.
 * Every selected selection writes into the same two views, so the last selected one is what
 * remains. The key's alignment is decided just before drawing, once its line count is known.
 * onBindViewSync repeats the binding without logging and without changing recyclability.
 */
package com.beldanix.cloud.adapter;

import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.model.bean.detail.Detail7;
import com.beldanix.cloud.model.response.CharacterDetailResponse;
import com.beldanix.cloud.util.LogUtil;

import java.util.List;

public class DetailCharacterAdapter extends BaseRecyclerAdapter<Detail7> {
    private String description;
    public DetailCharacterAdapter(int layoutResId, List<Detail7> data, String description) {
        super(layoutResId, data);
        this.description = description;
    }

    @Override
    protected void convert(BaseViewHolder helper, Detail7 item) {
        // Marks the holder non-recyclable, so each row gets its own holder rather than one
        // carrying gravity or text left from another row.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_character, item.description == null ? "" : item.description);
        // selections must be non-null. With selections a (selected), b and c (selected), the views
        // end up showing c.
        for (CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO.SelectionsDTO dto : item.selections) {
            if (dto.selected) {
                TextView characterValue = helper.getView(R.id.tv_character_value);
                EditText etCharacter = helper.getView(R.id.et_character);
                LogUtil.d("download ", description +"  "+  helper.getBindingAdapterPosition() +"  "+dto.key);
                // Line count is only known after layout, so alignment is set in a one-shot
                // pre-draw listener: start when the key wraps to more than one line, end
                // otherwise. The listener removes itself, and returning false cancels that frame
                // so the view redraws with the new gravity.
                characterValue.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                if (characterValue.getLineCount() > 1)
                                    characterValue.setGravity(Gravity.START);
                                else
                                    characterValue.setGravity(Gravity.END);
                                characterValue.getViewTreeObserver().removeOnPreDrawListener(this);
                                return false;
                            }
                        });
                characterValue.setText(dto.key);
                etCharacter.setText(dto.value);
                // A disabled EditText shows the value without letting it be edited.
                etCharacter.setEnabled(false);
            }
        }
    }

    /**
     * Same binding as convert, for the synchronous path.
     */
    public void onBindViewSync(final BaseViewHolder helper, final Detail7 item) {
        helper.setText(R.id.tv_character, item.description == null ? "" : item.description);
        for (CharacterDetailResponse.DataDTO.CardsDTO.AttributesDTO.SelectionsDTO dto : item.selections) {
            if (dto.selected) {
                TextView characterValue = helper.getView(R.id.tv_character_value);
                EditText etCharacter = helper.getView(R.id.et_character);
                characterValue.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                if (characterValue.getLineCount() > 1)
                                    characterValue.setGravity(Gravity.START);
                                else
                                    characterValue.setGravity(Gravity.END);
                                characterValue.getViewTreeObserver().removeOnPreDrawListener(this);
                                return false;
                            }
                        });
                characterValue.setText(dto.key);
                etCharacter.setText(dto.value);
                etCharacter.setEnabled(false);
            }
        }
    }
}
