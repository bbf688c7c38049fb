/*
 * Shows a bottom-anchored share sheet with a close button and a share button. onCreate, which the
 * first show triggers, inflates the layout and wires the buttons; show then sizes the view to
 * screen width, dims the screen behind it by half and pins the window to the bottom. Share reports
 * through OnClickListener and closes, while close only dismisses.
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
import com.beldanix.cloud.R

class BottomShareDialog(
    private val mContext: Context,
    private val onClickListener: OnClickListener? = null
) : Dialog(mContext) {
    private lateinit var mDialogView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDialogView = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.dialog_share, null)
        setContentView(mDialogView)
        initView()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
        // Share always passes 1, even though the callback also accepts null; with no listener set,
        // the dialog just closes.
        findViewById<TextView>(R.id.tv_share).setOnClickListener {
            onClickListener?.onContentClick(1)
            dismiss()
        }
    }

    interface OnClickListener {
        fun onContentClick(position: Int?)
    }

    /**
     * super.show creates the dialog on first use, so mDialogView can only be sized after it.
     */
    override fun show() {
        super.show()
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setDimAmount(0.5f) //黑暗度
            mDialogView.layoutParams = (mDialogView.layoutParams).also {
                it.width = context.resources.displayMetrics.widthPixels  //这里可以是MATCH_PARENT 或者 具体的值
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        }
    }
}
