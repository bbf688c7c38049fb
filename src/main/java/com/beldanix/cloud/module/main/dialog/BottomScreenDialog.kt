/*
 * Shows a bottom-anchored filter sheet with four horizontal option rows and a two-field price
 * range, and reports the chosen filter through OnClickListener. The stock-state and gender rows
 * get fixed options in initRv, while the band and sale-state rows come from the constructor lists.
 * onCreate, which the first show triggers, inflates the layout and wires the buttons; show then
 * stretches the view to screen width and pins the window to the bottom. Confirm validates the
 * prices, builds a ScreenEvent from the adapters, fires the callback and dismisses.
 */
package com.beldanix.cloud.module.main.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.beldanix.cloud.R
import com.beldanix.cloud.module.main.adapter.BottomOptionAdapter
import com.beldanix.cloud.module.pigeon.model.OptionsResponse
import com.beldanix.cloud.module.pigeon.model.OptionsResponse.BaseOptions
import com.beldanix.cloud.module.search.model.ScreenEvent

/**
 * A null bandList or saleStateList leaves that row empty, and a null click makes confirm just
 * close the dialog.
 */
class BottomScreenDialog(
    private val mContext: Context,
    private var bandList: List<OptionsResponse.BandBean>? = null,
    private var saleStateList: List<OptionsResponse.SaleStateBean>? = null,
    private var click: OnClickListener? = null
) : Dialog(mContext) {
    /**
     * Assigned in onCreate, so it must not be read before the dialog has been created once.
     */
    private lateinit var mDialogView: View


    /**
     * Each adapter starts with no data, is bound to its RecyclerView in initRv, and is read again
     * on confirm, so one instance serves both display and result.
     */
    private val stockAdapter: BottomOptionAdapter by lazy {
        BottomOptionAdapter(null)
    }
    private val genderAdapter: BottomOptionAdapter by lazy {
        BottomOptionAdapter(null)
    }
    private val saleStateAdapter: BottomOptionAdapter by lazy {
        BottomOptionAdapter(null)
    }
    private val bandAdapter: BottomOptionAdapter by lazy {
        BottomOptionAdapter(null)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDialogView = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.dialog_bottom_screen_layout, null)
        setContentView(mDialogView)
        initView()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun initView() {
        // A click on the content container closes the dialog without sending any event.
        findViewById<RelativeLayout>(R.id.content).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.confirm_button).setOnClickListener {
            val startPrice = findViewById<TextInputEditText>(R.id.startPriceEdit).text.toString()
            val endPrice = findViewById<TextInputEditText>(R.id.endPriceEdit).text.toString()

            // The price checks run in order, and the first failure shows a toast and keeps the
            // dialog open; together they leave both fields empty or both filled, e.g. only end
            // "50" is rejected here.
            if (TextUtils.isEmpty(startPrice) && !TextUtils.isEmpty(endPrice)){
                Toast.makeText(mContext,"请输入区间最低预售价格",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(endPrice) && !TextUtils.isEmpty(startPrice)){
                Toast.makeText(mContext,"请输入区间最高预售价格",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // toIntOrNull gives null for non-numeric or out-of-Int-range text, so "abc" or
            // "99999999999" stops here before the later toInt calls could throw.
            if (!TextUtils.isEmpty(startPrice) && (startPrice.toIntOrNull() == null || endPrice.toIntOrNull() == null)){
                Toast.makeText(mContext,"请输入有效的预售价格",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // A lowest price of zero is refused, e.g. "0" to "5" shows a toast.
            if (!TextUtils.isEmpty(startPrice) && startPrice.toInt() == 0){
                Toast.makeText(mContext,"区间最低预售价格必须大于0",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Example: "20" to "10" is rejected, while "10" to "10" passes.
            if (!TextUtils.isEmpty(startPrice) && !TextUtils.isEmpty(endPrice) && (startPrice.toInt() > endPrice.toInt())){
                Toast.makeText(mContext,"区间最低预售价格不能高于最高预售价格",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Given the checks above, this list ends up with no entries (no price filter) or
            // exactly two, start then end, e.g. [10, 50].
            var list = arrayListOf<Int>()
            if (!TextUtils.isEmpty(startPrice)){
                list.add(startPrice.toInt())
            }
            if (!TextUtils.isEmpty(endPrice)){
                list.add(endPrice.toInt())
            }
            // Sale-state and band values are read as doubles and truncated by toInt, e.g. 3.0
            // becomes 3; the dialog closes whether or not a listener is set.
            click?.onContentClick(ScreenEvent(genderAdapter.getCheckStringValue(),stockAdapter.getCheckIntValue(),saleStateAdapter.getcheckDoubleValue().toInt(),bandAdapter.getcheckDoubleValue().toInt(),list))
            dismiss()
        }
        // Reset clears all four selections and both price fields, but leaves the dialog open and
        // sends no event.
        findViewById<TextView>(R.id.reset_button).setOnClickListener {
            stockAdapter.reset()
            genderAdapter.reset()
            saleStateAdapter.reset()
            bandAdapter.reset()
            findViewById<TextInputEditText>(R.id.startPriceEdit).setText("")
            findViewById<TextInputEditText>(R.id.endPriceEdit).setText("")
        }
        initRv()
    }

    private fun initRv() {
        // In the fixed lists, the first option carries the catch-all value (-1 here, an empty
        // string for gender) and, unlike the others, is built without the false argument.
        findViewById<RecyclerView>(R.id.stockStateRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@BottomScreenDialog.context, RecyclerView.HORIZONTAL, false)
            val list = mutableListOf<BaseOptions>()
            list.add(BaseOptions("全部", -1))
            list.add(BaseOptions("在棚", 1, false))
            list.add(BaseOptions("不在棚", 0, false))
            adapter = stockAdapter
            stockAdapter.replaceData(list)
        }


        findViewById<RecyclerView>(R.id.genderRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@BottomScreenDialog.context, RecyclerView.HORIZONTAL, false)
            val list = mutableListOf<BaseOptions>()
            list.add(BaseOptions("全部", ""))
            list.add(BaseOptions("未知", "未知", false))
            list.add(BaseOptions("雌", "雌性", false))
            list.add(BaseOptions("雄", "雄性", false))
            adapter = genderAdapter
            genderAdapter.replaceData(list)

        }

        // If bandList is null, the adapter stays bound with no items, so the band row shows
        // nothing; the sale-state row below behaves the same way.
        findViewById<RecyclerView>(R.id.bandRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@BottomScreenDialog.context, RecyclerView.HORIZONTAL, false)
            adapter = bandAdapter
            bandList?.let {
                bandAdapter.replaceData(it)
            }

        }

        findViewById<RecyclerView>(R.id.saleStateRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@BottomScreenDialog.context, RecyclerView.HORIZONTAL, false)
            adapter = saleStateAdapter
            saleStateList?.let {
                saleStateAdapter.replaceData(it)
            }

        }


    }


    interface OnClickListener {
        fun onContentClick(event: ScreenEvent)
    }

    /**
     * super.show runs onCreate the first time, so mDialogView is only initialised after that call
     * and the sizing must follow it.
     */
    override fun show() {
        super.show()
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setDimAmount(0.5f) //黑暗度
            mDialogView.layoutParams = (mDialogView.layoutParams).also {
                it.width = context.resources.displayMetrics.widthPixels
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            dialogWindow.setGravity(Gravity.BOTTOM)
            // A fully transparent window background leaves only the inflated layout visible over
            // the half-dimmed screen.
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        }
    }
}
