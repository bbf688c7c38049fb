/*
 * Base class for a bottom sheet that lists items of type T in a RecyclerView, with an optional
 * title and a cancel button. Subclasses fill each row through setContentData, and the adapter here
 * handles only the row dividers and row clicks. Tapping a row closes the dialog first and then
 * reports the row's adapter position and its item to the optional listener. show() sizes the
 * window as a full-width, bottom-anchored sheet with a dimmed backdrop, after super.show() has
 * created the view.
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
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.beldanix.cloud.R
import com.beldanix.cloud.utils.DensityUtil
import com.beldanix.cloud.utils.DpUtil
import com.beldanix.cloud.widget.CommonItemDecoration

abstract class BottomListDialog<T>(
    private val mContext: Context,
    private val contents: List<T>? = null,
    private val title:String? = null,
    private val onClickListener: OnClickListener<T>? = null
) : Dialog(mContext) {

    interface OnClickListener<T>{
        fun onContentClick(position: Int?,item: T)
    }

    private lateinit var mDialogView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mDialogView = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.dialog_bottom_selector_layout, null)

        setContentView(mDialogView)
        initView()

        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun initView(){
        title?.let {
            findViewById<TextView>(R.id.titleBtn).text = it
        }
        findViewById<TextView>(R.id.cancelButton).setOnClickListener {
            this.dismiss()
        }

        // 条目较多时把列表高度限制为屏幕高度的三分之二
        findViewById<RecyclerView>(R.id.recyclerView)?.run {
            // A null list counts as zero items. With 12 or more items the height is capped, and
            // the division happens first: a 2400-pixel screen gives 800*2 = 1600, while 2000 gives
            // 666*2 = 1332.
            contents?.size.let {
                if ((it ?: 0)>=12){
                    val layoutParams = this.layoutParams
                    layoutParams.height = DensityUtil.getScreenHeight()/3*2
                    this.layoutParams = layoutParams
                }
            }
        }

        // The same view is looked up again; if it is missing, the safe call skips the setup
        // instead of throwing.
        findViewById<RecyclerView>(R.id.recyclerView)?.run {
            layoutManager = LinearLayoutManager(this@BottomListDialog.context)
            addItemDecoration(CommonItemDecoration(DpUtil.dp2px(mContext,1f).toInt()))
            adapter = object : BaseQuickAdapter<T,BaseViewHolder>(R.layout.item_bottom_select_layout,contents){
                override fun convert(helper: BaseViewHolder, item: T) {
                    setContentData(helper,item)

                    // The divider is set in both branches because recycled holders keep whatever
                    // visibility they were last given. Only the last row, at position data.size-1,
                    // hides it.
                    if (helper.adapterPosition == data.size-1){
                        helper.setVisible(R.id.bottomLine,false)
                    }else{
                        helper.setVisible(R.id.bottomLine,true)
                    }

                    helper.itemView.setOnClickListener {
                        this@BottomListDialog.dismiss()
                        // adapterPosition is read when the row is tapped rather than when it is
                        // bound, so it gives the row's current position.
                        onClickListener?.onContentClick(helper.adapterPosition,item)
                    }
                }
            }
        }
    }

    override fun show() {
        // The first call to super.show() triggers onCreate, which initializes mDialogView before
        // it is read below.
        super.show()
        val dialogWindow = window ?: return
        dialogWindow.setDimAmount(0.5f)
        val lp = mDialogView.layoutParams
        lp.width = context.resources.displayMetrics.widthPixels
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mDialogView.layoutParams = lp

        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
    }

    /**
     * Called for every bound row before the divider and click handling. Any visibility this method
     * sets on bottomLine is overwritten right after it returns.
     */
    abstract fun setContentData(helper: BaseViewHolder, item: T)
}
