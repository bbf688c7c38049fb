/*
 * Shows a centered, cancelable dialog that lists strings in a RecyclerView, one text row per item,
 * over a dimmed backdrop. onCreate inflates the layout and fills the list. show() then widens the
 * inflated root view to the screen width. Tapping the content container closes the dialog.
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
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.beldanix.cloud.R

class CenterListDialog(
    private val mContext: Context,
    private var mList: MutableList<String>? = null
) : Dialog(mContext) {

    private lateinit var mDialogView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDialogView =
            (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.dialog_center_list_layout,
                null
            )
        setContentView(mDialogView)
        initView()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun initView() {
        // Any tap on the content container dismisses the dialog, in addition to
        // cancel-on-outside-touch.
        findViewById<LinearLayout>(R.id.content).setOnClickListener {
            dismiss()
        }
        initRv()
    }

    private fun initRv() {
        findViewById<RecyclerView>(R.id.rv)?.run {
            layoutManager = LinearLayoutManager(mContext)
            val adapter = object :
                BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_center_list, mList) {
                override fun convert(helper: BaseViewHolder, item: String) {
                    helper.setText(R.id.nameTv, item)
                }
            }
            this.adapter = adapter
            // When mList is null, the adapter starts with no rows and this step is skipped.
            mList?.apply {
                adapter.replaceData(mList!!)
            }
        }
    }

    override fun show() {
        // On first display, super.show() runs onCreate, so mDialogView is set before the code
        // below reads it.
        super.show()
        window?.run {
            setDimAmount(0.5F)
            val params = mDialogView.layoutParams
            // Width is the full display width in pixels, for example 1080 on a 1080-pixel-wide
            // screen, while the height wraps the list.
            params.width = this@CenterListDialog.context.resources.displayMetrics.widthPixels
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mDialogView.layoutParams = params
            setGravity(Gravity.CENTER)
            // A transparent window background leaves only the inflated layout visible over the 0.5
            // dim.
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        }
    }
}
