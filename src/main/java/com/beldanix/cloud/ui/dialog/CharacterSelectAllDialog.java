/*
 * Lets the user pick one Detail4 entry from a grid in a bottom sheet and confirm it. Each item
 * carries two flags: selected marks an entry as unavailable (drawn grey and disabled), and
 * isSelected marks the current choice (drawn blue). A tap clears isSelected on every item, sets it
 * on the tapped one and redraws the list. The confirm button then reads the choice back through
 * getSelected and passes it to the listener before dismissing. The back key cancels the sheet, but
 * a tap outside does not.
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
import com.beldanix.cloud.model.bean.detail.Detail4;

import java.util.ArrayList;
import java.util.List;

public class CharacterSelectAllDialog extends Dialog {
    private List<Detail4> contents;
    private String title;
    /**
     * Number of grid columns; the three-argument constructor keeps it at 1.
     */
    private int colum = 1;

    private Context mContext;
    private OnClickListener onClickListener;
    BaseRecyclerAdapter<Detail4> adapter;

    public CharacterSelectAllDialog(Context context, List<Detail4> contents, int colum, String title) {
        super(context, R.style.dialogStyle);
        init(context, contents, title ,colum);
    }

    public CharacterSelectAllDialog(Context context, List<Detail4> contents, String title) {
        super(context, R.style.dialogStyle);
        init(context, contents, title ,1);
    }

    /**
     * Only the list is copied. The Detail4 objects are shared with the caller, so the isSelected
     * flags set by taps remain on the caller's items after the dialog closes.
     */
    private void init(Context context, List<Detail4> contents,String title , int colum) {
        this.mContext = context;
        this.title = title;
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
        setCanceledOnTouchOutside(false);
    }

    private void initView(View mDialogView) {
        ViewGroup.LayoutParams layoutParams = mDialogView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialogView.setLayoutParams(layoutParams);
        mDialogView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // Confirm always dismisses; the listener is called only when some item has isSelected set.
        mDialogView.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            Detail4 selected = getSelected();
            if (onClickListener != null && selected != null) {
                onClickListener.onContentClick(selected);
            }
            dismiss();
        });
        // Without a title, the layout's own title text stays.
        if (title != null){
            ((TextView)mDialogView.findViewById(R.id.btn_title)).setText(title);
        }
        RecyclerView recyclerView = mDialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, this.colum));
        // The adapter is kept in a field so getSelected can read its data after the dialog is
        // built.
        adapter = new BaseRecyclerAdapter<Detail4>(R.layout.item_character_select_layout, contents) {
            @Override
            protected void convert(BaseViewHolder helper, Detail4 item) {
                TextView textView = helper.getView(R.id.tv_content);
                textView.setText((item.description == null ? "" : item.description));
                // Items already taken are greyed out and cannot be chosen
                if (item.selected) {
                    textView.setTextColor(CharacterSelectAllDialog.this.getContext().getColor(R.color.gray_FFBFC1C5));
                    textView.setBackground(CharacterSelectAllDialog.this.getContext().getDrawable(R.drawable.shape_white_f2f2f2_rectange_radius_4));
                    textView.setEnabled(false);
                } else {
                    textView.setEnabled(true);
                    if (item.isSelected) {
                        textView.setTextColor(CharacterSelectAllDialog.this.getContext().getColor(R.color.blue_1e72ef));
                        textView.setBackground(CharacterSelectAllDialog.this.getContext().getDrawable(R.drawable.shape_blue_b0d6fe_rectange_radius_4));
                    } else {
                        textView.setTextColor(CharacterSelectAllDialog.this.getContext().getColor(R.color.black_233a59));
                        textView.setBackground(CharacterSelectAllDialog.this.getContext().getDrawable(R.drawable.shape_white_f2f2f2_rectange_radius_4));
                    }
                }
                // Clearing every flag before setting the tapped one keeps at most one item marked.
                // notifyDataSetChanged rebinds all rows, so both the old and the new highlight
                // update.
                textView.setOnClickListener(v -> {
                    List<Detail4> datas = getData();
                    for (Detail4 d: datas){
                        if (d.isSelected){
                            d.isSelected = false;
                        }
                    }
                    item.isSelected = true;
                    notifyDataSetChanged();
                });

            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the first item with isSelected set, or null when nothing is chosen or before
     * onCreate has built the adapter. An item that arrives with the flag already set counts as
     * chosen without any tap.
     */
    public Detail4 getSelected() {
        if (adapter != null){
            List<Detail4> datas = adapter.getData();
            for (Detail4 bean: datas){
                if (bean.isSelected){
                    return bean;
                }
            }
        }
        return null;
    }

    @Override
    public void show() {
        super.show();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onContentClick(Detail4 detail);
    }
}
