/*
 * Holds a placeholder-terminated media list like the image adapter, but its add cell opens the
 * video picker. Entries are inserted before the trailing placeholder, and allImageString reads the
 * URLs of all entries but the last. replaceImg recomputes enableAdd from the entry count against
 * maxCount. checkEnableAdd here only stores the flag, so the add cell reflects it when that row is
 * next bound.
 */
package com.beldanix.cloud.module.pigeonhouse.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.beldanix.cloud.R
import com.beldanix.cloud.module.pigeonhouse.model.Constants
import com.beldanix.cloud.module.pigeonhouse.model.Mediabean
import com.beldanix.cloud.utils.ImageLoader
import com.beldanix.cloud.utils.MatisseUtil

class UploadVideoAdapter(
    var activity: FragmentActivity,
    var requestCode: Int = Constants.REQUEST_UPLOAD_IMG_COMMON,
    @LayoutRes layoutId: Int = R.layout.item_media_upload_layout,
    isAdd: Boolean =true,
    val maxCount:Int =100,
    data: MutableList<Mediabean> = mutableListOf<Mediabean>().apply {
        if (isAdd) {
            add(Mediabean(isAdd = true))
        }
    }
) : BaseQuickAdapter<Mediabean, BaseViewHolder>(layoutId, data) {
    // Read in convert; false hides the placeholder row entirely.
    private var enableAdd = true
    override fun convert(baseViewHolder: BaseViewHolder, isImage: Mediabean?) {
        val iv_img = baseViewHolder.getView<ImageView>(R.id.iv_prevideo)
        val iv_del = baseViewHolder.getView<ImageView>(R.id.iv_del)
        val layout_add = baseViewHolder.getView<LinearLayout>(R.id.addLayout)
        val preParentLayout = baseViewHolder.getView<RelativeLayout>(R.id.preParentLayout)
        isImage?.let { mediaBean ->
            if (mediaBean.isAdd) {
                if (enableAdd) {
                    layout_add.visibility = View.VISIBLE
                    preParentLayout.visibility = View.GONE
                    baseViewHolder.addOnClickListener(R.id.addLayout)
                }else{
                    layout_add.visibility=View.GONE
                    preParentLayout.visibility=View.GONE
                }
            } else {
                layout_add.visibility = View.GONE
                preParentLayout.visibility = View.VISIBLE
                mediaBean.url?.let {
                    ImageLoader.image(iv_img, it)
                    preParentLayout.setOnClickListener {

                    }
                }
            }
        }
        // Opens the video picker through MatisseUtil with the hosting activity.
        layout_add.setOnClickListener {
            MatisseUtil.openMatisseForVideo(activity)
        }
        // Delete taps reach BaseQuickAdapter's item-child click listener together with the row
        // position.
        baseViewHolder.addOnClickListener(R.id.iv_del)
    }

    fun clearImage() {
        if (data.size < 1) {
            return
        }
        // Leaves exactly one placeholder and re-enables adding; an empty list returns early, so it
        // stays empty.
        data.clear()
        data.add(Mediabean(isAdd = true))
        notifyDataSetChanged()
        checkEnableAdd(true)
    }


    /**
     * 所有图片的url
     */
    val allImageString: List<String>
        get() {
            val pics = ArrayList<String>()
            if (data.size < 1) {
                return pics
            }
            // Skips the last index, taken as the placeholder, and drops null URLs.
            data.forEachIndexed { index, isImage ->
                if (index < data.size - 1) {
                    isImage.url?.let { pics.add(it) }
                }
            }
            return pics
        }

    fun replaceImg(images: List<Mediabean>?) {
        images?.let {
            if (!it.isNullOrEmpty() && data.size > 0) {
                it.forEach {
                    // Inserting at size - 1 keeps the placeholder as the final entry.
                    addData(data.size - 1, it)
                }
            }
            // Compares the total held, excluding the trailing placeholder, with maxCount.
            checkEnableAdd(data.size - 1 < maxCount)
        }
    }

    fun checkEnableAdd(add: Boolean) {
        // No notify call here; the flag takes effect when the placeholder row is next bound.
        this.enableAdd=add
    }
}
