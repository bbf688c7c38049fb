/*
 * Shows a centred, full-width dialog holding a three-column grid of options and lets the user pick
 * one. onCreate inflates the layout and calls initView, which makes the outer container dismiss on
 * tap and builds the grid adapter over mList. Tapping a cell clears every item's checked flag,
 * checks the tapped one, reports it through onClickListener, redraws and closes. The selection is
 * stored in the checked flags of the item objects themselves, so the caller's items reflect the
 * last pick.
 */
package com.beldanix.cloud.module.main.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.beldanix.cloud.R
import com.beldanix.cloud.module.pigeon.model.OptionsResponse

class CenterScreenDialog(
    private val mContext: Context,
    private var mList: List<OptionsResponse.Coach>? = null,
    private var onClickListener: OnClickListener<OptionsResponse.BaseOptions>? = null
) :
    Dialog(mContext) {
    /**
     * Root view inflated in onCreate and resized again in show.
     */
    private lateinit var mDialogView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mDialogView = mInflater.inflate(R.layout.dialog_center_screen_layout, null)
        setContentView(mDialogView)
        initView()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun initView() {
        // Tapping the content container closes the dialog without calling the listener.
        findViewById<LinearLayout>(R.id.content).setOnClickListener {
            dismiss()
        }
        initRv()
    }

    private fun initRv() {
        findViewById<RecyclerView>(R.id.rv)?.apply {
            layoutManager = GridLayoutManager(this@CenterScreenDialog.context, 3)
            val adapter = object :
                BaseQuickAdapter<OptionsResponse.BaseOptions, BaseViewHolder>(R.layout.item_option_select_gride, mList) {
                override fun convert(helper: BaseViewHolder, item: OptionsResponse.BaseOptions) {
                    helper.setText(R.id.nameTv, item.label)
                    // Both branches set the background and text colour because a recycled row
                    // would otherwise keep the previous item's styling.
                    if (item.checked) {
                        helper.setBackgroundRes(R.id.cardview, R.drawable.shape_red_rectange_stoke_radius_4_)
                        helper.setTextColor(R.id.nameTv, mContext.resources.getColor(R.color.red_F65348))
                    } else {
                        helper.setBackgroundRes(R.id.cardview, R.drawable.shape_gray2_rectange_stoke_radius_4_)
                        helper.setTextColor(R.id.nameTv, mContext.resources.getColor(R.color.gray_666))
                    }
                    helper.itemView.setOnClickListener {
                        // Clearing every flag first leaves at most one item checked. For example,
                        // picking the third cell after the first leaves only the third checked.
                        getData().forEach {
                            it.checked = false
                        }
                        item.checked = true
                        onClickListener?.onContentClick(helper.adapterPosition, item)
                        notifyDataSetChanged()
                        dismiss()
                    }
                }

            }
            this.adapter = adapter
            // If mList is null, the return leaves initRv at once because apply is inline, and the
            // adapter stays attached with no data.
            adapter.replaceData(mList ?: return)
        }
    }

    override fun show() {
        // super.show runs onCreate on first display, so mDialogView is initialised before its
        // layout params are read below.
        super.show()
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setDimAmount(0.5f)
            val lp = mDialogView.layoutParams
            lp.width = context.resources.displayMetrics.widthPixels // 宽度
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
            mDialogView.layoutParams = lp
            dialogWindow.setGravity(Gravity.CENTER)
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        }
    }

    interface OnClickListener<T> {
        fun onContentClick(position: Int?, item: OptionsResponse.BaseOptions)
    }
}
