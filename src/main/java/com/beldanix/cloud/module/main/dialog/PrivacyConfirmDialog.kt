/*
 * Shows a bottom-anchored confirmation dialog whose description holds two blue, non-underlined
 * links that open the terms and privacy pages through UrlOpenUtils. onCreate inflates the layout
 * into mDialogView and calls initView, which builds the link text and wires both buttons. show
 * then stretches that view to the full screen width. The right button notifies the optional
 * listener and dismisses, while the left button only dismisses.
 */
package com.beldanix.cloud.module.main.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.beldanix.cloud.R
import com.beldanix.cloud.utils.UrlOpenUtils

/**
 *
 * 描述:隐私政策 dialog
 */
class PrivacyConfirmDialog(private val mContext: Context, private val onClickListener: OnClickListener? = null) :
    Dialog(mContext) {

    /**
     * Assigned in onCreate and read in show, so it must not be touched before the dialog has been
     * created.
     */
    private lateinit var mDialogView: View

    /** 点击事件监听器  */
    interface OnClickListener {
        /** 内容点击  */
        fun onContentClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDialogView = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.privacy_dialog_confirm, null)
        setContentView(mDialogView)
        initView()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun initView() {
        val content = SpannableStringBuilder()
        // The span runs from 0 to the string's full length, so the whole title is one link, and
        // the exclusive flags keep text inserted at either edge outside it.
        var userServiceSpannableString = SpannableString(mContext.getString(R.string.string_user_service_title_))
        userServiceSpannableString.apply {
            setSpan(object :  ClickableSpan() {
                override fun onClick(widget: View) {
                    UrlOpenUtils.with("https://app.example/terms")
                        .title("服务协议")
                        .open(mContext)
                }

                // Keeps the default link paint, then overrides its colour and removes the
                // underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = context.getColor(R.color.blue_1e72ef)
                    ds.isUnderlineText = false
                }
            }, 0, userServiceSpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        var privacyAgreerSpannableString = SpannableString(mContext.getString(R.string.string_privacy_agreement_title_))
        privacyAgreerSpannableString.apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    UrlOpenUtils.with("https://app.example/privacy")
                        .title("隐私政策")
                        .open(mContext)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = mContext.getColor(R.color.blue_1e72ef)
                    ds.isUnderlineText = false
                }
            }, 0, privacyAgreerSpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The two titles are joined with no separator, so any spacing or punctuation between them
        // must come from the string resources.
        content.append(userServiceSpannableString).append(privacyAgreerSpannableString)
        findViewById<TextView>(R.id.tv_common_description).text = content
        // Without LinkMovementMethod, touches never reach the ClickableSpan onClick handlers.
        findViewById<TextView>(R.id.tv_common_description).movementMethod = LinkMovementMethod.getInstance()

        findViewById<TextView>(R.id.tv_common_confirm_with_title_left).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_common_confirm_with_title_right).setOnClickListener {
            // When no listener was passed, the safe call skips notification and the dialog still
            // closes.
            onClickListener?.onContentClick()
            dismiss()
        }
    }

    override fun show() {
        // super.show() runs onCreate on the first show, which sets mDialogView, so it has to come
        // before the window setup below.
        super.show()
        window?.apply {
            setDimAmount(0.5f) // 设置背景阴影
            var params = mDialogView.layoutParams
            val metrics = this@PrivacyConfirmDialog.context.resources.displayMetrics
            // On a screen 1080 pixels wide, the content view gets a width of 1080.
            params.width = metrics.widthPixels
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mDialogView.layoutParams = params
            // 设置处于屏幕底部
            setGravity(Gravity.BOTTOM)
            // A transparent window background leaves only the layout's own background visible,
            // while the 0.5 dim still darkens what lies behind.
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        }
    }
}
