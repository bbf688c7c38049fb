/*
 * Lets the user choose one SelectionsDTO option for a named attribute from a grid in a bottom
 * sheet. The title is the string_select_character_ resource formatted with description, and each
 * cell shows the option's key. A tap stores the option in selectBean, moves the isSelected
 * highlight to it and redraws. Confirm passes description and selectBean to the listener and
 * dismisses. Unlike CharacterSelectAllDialog, the confirmed choice comes from selectBean rather
 * than from the flags.
 */
package com.beldanix.cloud.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.KaierApplication;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.model.response.CharacterDetailResponse.DataDTO;
import com.beldanix.cloud.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class CharacterSelectDialog extends Dialog {
    private List<DataDTO.CardsDTO.AttributesDTO.SelectionsDTO> contents;
    /**
     * Grid column count; it defaults to 1 through the two-argument constructor.
     */
    private int colum = 1;
    private String description;
    /**
     * Set only by a tap inside this dialog. It stays null otherwise, even if an option arrives
     * with isSelected already true.
     */
    private DataDTO.CardsDTO.AttributesDTO.SelectionsDTO selectBean;
    private Context mContext;
    private OnClickListener onClickListener;

    public CharacterSelectDialog(Context context, List<DataDTO.CardsDTO.AttributesDTO.SelectionsDTO> contents, int colum, String description) {
        super(context, R.style.dialogStyle);
        init(context, contents, description,colum);
    }

    public CharacterSelectDialog(Context context, List<DataDTO.CardsDTO.AttributesDTO.SelectionsDTO> contents, String description) {
        super(context, R.style.dialogStyle);
        init(context, contents, description,1);
    }


    /**
     * The list is copied but the option objects are shared, so taps change isSelected on the
     * caller's objects.
     */
    private void init(Context context, List<DataDTO.CardsDTO.AttributesDTO.SelectionsDTO> contents, String describetion,int colum) {
        this.mContext = context;
        this.description = describetion;
        this.colum = colum;
        this.contents = new ArrayList<>();
        this.contents.addAll(contents);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setDimAmount(0.5f);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.popwin_anim_style);
        LayoutInflater inflater = (LayoutInflater) KaierApplication.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mDialogView = inflater.inflate(R.layout.dialog_pigeon_character_selector_layout, null);
        setContentView(mDialogView);
        initView(mDialogView);
        setCancelable(true);
        // Outside taps do not close the sheet; the back key and the close icon still do.
        setCanceledOnTouchOutside(false);
    }

    private void initView(View mDialogView) {
        ViewGroup.LayoutParams layoutParams = mDialogView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialogView.setLayoutParams(layoutParams);
        mDialogView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // Confirm always dismisses. With no tapped option or no listener, nothing is reported.
        mDialogView.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (onClickListener != null && selectBean != null){
                onClickListener.onContentClick(description,selectBean);
            }
            dismiss();
        });
        // Without a description, the layout's default title is kept.
        if (description != null){
            ((TextView)mDialogView.findViewById(R.id.btn_title)).setText(String.format(ResourceUtil.getString(R.string.string_select_character_), description));
        }
        RecyclerView recyclerView = mDialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, this.colum));
        BaseRecyclerAdapter<DataDTO.CardsDTO.AttributesDTO.SelectionsDTO> adapter = new BaseRecyclerAdapter<DataDTO.CardsDTO.AttributesDTO.SelectionsDTO>(R.layout.item_character_select_layout, contents) {
            @Override
            protected void convert(BaseViewHolder helper, DataDTO.CardsDTO.AttributesDTO.SelectionsDTO item) {
                TextView textView = helper.getView(R.id.tv_content);
                textView.setText((item.key == null ? "" : item.key));
                if (item.isSelected){
                    textView.setTextColor(CharacterSelectDialog.this.getContext().getColor(R.color.blue_1e72ef));
                    textView.setBackground(CharacterSelectDialog.this.getContext().getDrawable(R.drawable.shape_blue_b0d6fe_rectange_radius_4));
                } else {
                    textView.setTextColor(CharacterSelectDialog.this.getContext().getColor(R.color.black_233a59));
                    textView.setBackground(CharacterSelectDialog.this.getContext().getDrawable(R.drawable.shape_white_f2f2f2_rectange_radius_4));
                }
                // Tapping the option that is already highlighted keeps it chosen and simply
                // redraws.
                textView.setOnClickListener(v -> {
                    selectBean = item;
                    List<DataDTO.CardsDTO.AttributesDTO.SelectionsDTO> datas = getData();
                    // The scan stops at the first flagged option, so exactly one option stays
                    // highlighted as long as at most one was flagged before the tap. For example,
                    // with options A, B and C and only B flagged, tapping C clears B and flags C.
                    for (DataDTO.CardsDTO.AttributesDTO.SelectionsDTO d: datas){
                        if (d.isSelected){
                            d.isSelected = false;
                            break;
                        }
                    }
                    item.isSelected = true;
                    // All rows are rebound because the previous highlight can be anywhere in the
                    // list.
                    notifyDataSetChanged();
                });

            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void show() {
        super.show();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        /**
         * Receives the dialog's description together with the chosen option.
         */
        void onContentClick(String description, DataDTO.CardsDTO.AttributesDTO.SelectionsDTO contgent);
    }
}
