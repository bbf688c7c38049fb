/*
 * Shows a centred, full-width dialog with one guide text that, when tapped, notifies the optional
 * listener and then closes. onCreate inflates the layout and wires the tap. show sizes the root
 * view to the screen width, dims what lies behind by half and makes the window background
 * transparent.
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
import android.widget.TextView
import com.beldanix.cloud.R

class GuidDialog(private val mContext: Context, private var click: OnClickListener? = null) :
    Dialog(mContext) {
    private lateinit var mDialogView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mDialogView = mInflater.inflate(R.layout.dialog_guid_layout, null)
        setContentView(mDialogView)
        initView()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun initView() {
        // The listener is called before dismiss, and a null listener just closes the dialog.
        findViewById<TextView>(R.id.tvGuid).setOnClickListener {
            click?.onContentClick()
            dismiss()
        }
    }

    override fun show() {
        // This must precede the sizing code, because the first show runs onCreate, which sets
        // mDialogView.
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

    interface OnClickListener {
        fun onContentClick()
    }
}
