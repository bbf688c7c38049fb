/*
 * Shows a full-width sheet anchored to the bottom of the screen, with a close icon and three text
 * options. Tapping an option sends a fixed code (1, 2 or 3) to the optional listener and then
 * closes the dialog. onCreate inflates the layout and wires the clicks. show() then sizes and
 * places the window, and it relies on that inflated view.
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
import android.widget.ImageView
import android.widget.TextView
import com.beldanix.cloud.R

/**
 * 底部弹出的添加选项对话框
 */
class BottomAddDialog(
    private val mContext: Context,
    private val onClickListener: OnClickListener? = null
) : Dialog(mContext) {

    /**
     * The dialog only passes 1, 2 or 3 here, never null, even though the parameter type allows
     * null.
     */
    interface OnClickListener{
        fun onContentClick(position: Int?)
    }

    private lateinit var mDialogView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mDialogView = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.dialog_add, null)

        setContentView(mDialogView)
        initView()

        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun initView(){
        this.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            this.dismiss()
        }
        this.findViewById<TextView>(R.id.tv_single).setOnClickListener {
            // The listener runs before dismiss, while the dialog is still showing; with no
            // listener, a tap only closes the dialog.
            onClickListener?.onContentClick(1)
            this.dismiss()
        }
        this.findViewById<TextView>(R.id.tv_share).setOnClickListener {
            onClickListener?.onContentClick(2)
            this.dismiss()
        }
        this.findViewById<TextView>(R.id.tv_blood).setOnClickListener {
            onClickListener?.onContentClick(3)
            this.dismiss()
        }
    }

    override fun show() {
        super.show()
        val dialogWindow = window ?: return
        dialogWindow.setDimAmount(0.5f)
        // super.show() runs onCreate on first display, so mDialogView is already initialized when
        // it is read here.
        val lp = mDialogView.layoutParams
        // Setting the width to the full display width in pixels, such as 1080 on a 1080-pixel-wide
        // screen, makes the sheet span edge to edge.
        lp.width = context.resources.displayMetrics.widthPixels
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mDialogView.layoutParams = lp

        dialogWindow.setGravity(Gravity.BOTTOM)
        // A fully transparent window background lets the layout's own background show instead of
        // the default dialog frame.
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
    }

}
