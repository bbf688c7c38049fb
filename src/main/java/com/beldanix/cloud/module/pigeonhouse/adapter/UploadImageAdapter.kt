/*
 * Backs a grid of picked images in which the last entry is an add placeholder (isAdd) when the
 * adapter is built with isAdd true. New media are inserted just before that placeholder.
 * allImageString reads the URLs of every entry except the last one. Each add, removal or reset
 * compares that URL count with maxCount through checkEnableAdd. convert then shows the add cell,
 * hides it, or shows a preview with a delete button.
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

class UploadImageAdapter(
    var activity: FragmentActivity,
    var requestCode: Int = Constants.REQUEST_UPLOAD_IMG_COMMON,
    @LayoutRes layoutId: Int = R.layout.item_media_upload_layout,
    isAdd: Boolean = true,
    val maxCount: Int = 100,
    data: MutableList<Mediabean> = mutableListOf<Mediabean>().apply {
        if (isAdd) {
            add(Mediabean(isAdd = true))
        }
    }
) : BaseQuickAdapter<Mediabean, BaseViewHolder>(layoutId, data) {
    // When false, convert hides the placeholder cell so no more media can be picked; it changes
    // only through checkEnableAdd.
    private var enableAdd = true
    override fun convert(baseViewHolder: BaseViewHolder, isImage: Mediabean?) {
        val iv_img = baseViewHolder.getView<ImageView>(R.id.iv_prevideo)
        val iv_del = baseViewHolder.getView<ImageView>(R.id.iv_del)
        val layout_add = baseViewHolder.getView<LinearLayout>(R.id.addLayout)
        val preParentLayout = baseViewHolder.getView<RelativeLayout>(R.id.preParentLayout)
        // Placeholder rows show only the add layout, while media rows show only the preview, which
        // is loaded when url is non-null.
        isImage?.let { mediaBean ->
            if (mediaBean.isAdd) {
                if (enableAdd) {
                    layout_add.visibility = View.VISIBLE
                    preParentLayout.visibility = View.GONE
                    baseViewHolder.addOnClickListener(R.id.addLayout)
                } else {
                    layout_add.visibility = View.GONE
                    preParentLayout.visibility = View.GONE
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
        // Tapping the add area opens the image picker via MatisseUtil with the hosting activity;
        // this adapter does not handle the picked results.
        layout_add.setOnClickListener {
            MatisseUtil.openMatisse(activity)
        }
        // Delete taps are reported through BaseQuickAdapter's item-child click listener together
        // with this row's position.
        baseViewHolder.addOnClickListener(R.id.iv_del)
    }

    fun clearImage() {
        if (data.size < 1) {
            return
        }
        // Resets the list to a single placeholder and re-enables adding; an already empty list
        // returns early, so no placeholder is created.
        data.clear()
        data.add(Mediabean(isAdd = true))
        notifyDataSetChanged()
        checkEnableAdd(true)
    }

    /**
     * 添加条目
     */
    fun addImages(images: Mediabean?) {
        images?.let {
            if (data.size > 0) {
                // Inserting at size - 1 keeps the placeholder last; on an empty list nothing is
                // inserted, but the add check still runs.
                addData(data.size - 1, it)
            }
            // Example: with maxCount 100 and 99 images plus the placeholder, one more image gives
            // allImageString 100 entries, 100 < 100 is false, and the add cell is hidden.
            checkEnableAdd(allImageString.size < maxCount)
        }
    }

    fun addImages(images: List<Mediabean>?) {
        images?.let {
            if (!it.isNullOrEmpty() && data.size > 0) {
                it.forEach {
                    addData(data.size - 1, it)
                }
            }
            checkEnableAdd(allImageString.size < maxCount)
        }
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
            // The last index is skipped because it is taken to be the placeholder; entries with a
            // null url are also dropped, so the count can be lower than the number of media rows.
            data.forEachIndexed { index, isImage ->
                if (index < data.size - 1) {
                    isImage.url?.let { pics.add(it) }
                }
            }
            return pics
        }

    // Appends before the placeholder just as addImages does; existing entries are kept.
    fun replaceImg(images: List<Mediabean>?) {
        images?.let {
            if (!it.isNullOrEmpty() && data.size > 0) {
                it.forEach {
                    addData(data.size - 1, it)
                }
            }

            checkEnableAdd(allImageString.size < maxCount)
        }
    }

    fun checkEnableAdd(add: Boolean) {
        this.enableAdd = add
        notifyDataSetChanged()
    }

    override fun remove(position: Int) {
        super.remove(position)
        // Recomputed after a removal, so deleting below maxCount shows the add cell again.
        checkEnableAdd(allImageString.size < maxCount)
    }
}
