/*
 * Bottom-sheet style filter dialog for pair records: three horizontal option lists (pair state,
 * eggs, ring) plus two date ranges (pair and split) are read when the confirm button is pressed.
 * The confirm handler turns the selections into a string-keyed map, checks that each date range is
 * either empty or complete and ordered, and hands the map to the listener wrapped in a PairFilter.
 * onCreate inflates the layout and calls initView, which wires the buttons and calls initRv to
 * fill the adapters; show then stretches the window to screen width at the bottom.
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
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.beldanix.cloud.R
import com.beldanix.cloud.module.main.adapter.BottomOptionAdapter
import com.beldanix.cloud.module.pigeon.model.OptionsResponse
import com.beldanix.cloud.module.search.model.PairFilter
import com.beldanix.cloud.widget.OnPickDateClickListener
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * The listener is optional; with a null click the confirm button still validates and dismisses,
 * but nothing receives the filter.
 */
class BottomPairScreenDialog (
    private val mContext: Context,
    private var click: OnClickListener? = null
) : Dialog(mContext) {
    /**
     * Called once per successful confirm, before the dialog is dismissed.
     */
    interface OnClickListener {
        fun onContentClick(event: PairFilter)
    }

    /**
     * Set in onCreate; show reads its layout params, so it must run after onCreate.
     */
    private lateinit var mDialogView: View

    /**
     * The three adapters start with null data and get their two options each in initRv; the
     * confirm handler reads their checkIntValue.
     */
    private val pairStateAdapter by lazy { BottomOptionAdapter(null) }
    private val eggsAdapter by lazy { BottomOptionAdapter(null) }
    private val ringAdapter by lazy { BottomOptionAdapter(null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null root, so the view only gets layout params once setContentView
        // attaches it.
        mDialogView = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_bottom_pair_screen_layout, null);
        setContentView(mDialogView)
        initView()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun initView() {
        // Tapping the content container closes the dialog without sending a filter.
        findViewById<RelativeLayout>(R.id.content).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.confirm_button).setOnClickListener {
            val map = HashMap<String, Any>()
            // checkIntValue 0 maps to separate=false and 1 to true; any other value leaves the key
            // out, so that criterion is not filtered.
            if (pairStateAdapter.checkIntValue == 0){
                map["separate"] = false
            }else if (pairStateAdapter.checkIntValue == 1){
                map["separate"] = true
            }
            // Same pattern as above: only 0 or 1 produce an egg_count entry.
            if (eggsAdapter.checkIntValue == 0){
                map["egg_count"] = 0
            }else if (eggsAdapter.checkIntValue == 1){
                map["egg_count"] = 1
            }
            if (ringAdapter.checkIntValue == 0){
                map["ring_count"] = 0
            }else if (ringAdapter.checkIntValue == 1){
                map["ring_count"] = 1
            }
            // Both date ranges are parsed with this pattern, matching the text the date fields are
            // expected to hold.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

            // The list is filled before validation; an incomplete range is rejected below, so a
            // one-element list never reaches the map.
            val pairListDate = ArrayList<String>()
            if (findViewById<TextInputEditText>(R.id.pairStartEdit).text.toString().isNotEmpty()){
                pairListDate.add(findViewById<TextInputEditText>(R.id.pairStartEdit).text.toString())
            }
            if (findViewById<TextInputEditText>(R.id.pairEndEdit).text.toString().isNotEmpty()){
                pairListDate.add(findViewById<TextInputEditText>(R.id.pairEndEdit).text.toString())
            }
            // Only the end date set: show a prompt and return, so no callback fires and the dialog
            // stays open.
            if (findViewById<TextInputEditText>(R.id.pairStartEdit).text.toString().isEmpty() &&
                findViewById<TextInputEditText>(R.id.pairEndEdit).text.toString().isNotEmpty()){
                Toast.makeText(mContext,"请选择配对开始日期",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Only the start date set: same early return.
            if (findViewById<TextInputEditText>(R.id.pairStartEdit).text.toString().isNotEmpty() &&
                findViewById<TextInputEditText>(R.id.pairEndEdit).text.toString().isEmpty()){
                Toast.makeText(mContext,"请选择配对结束日期",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (findViewById<TextInputEditText>(R.id.pairStartEdit).text.toString().isNotEmpty() &&
                    findViewById<TextInputEditText>(R.id.pairEndEdit).text.toString().isNotEmpty()){
                try {
                    val dateStart = simpleDateFormat.parse(findViewById<TextInputEditText>(R.id.pairStartEdit).text.toString())
                    val dateEnd = simpleDateFormat.parse(findViewById<TextInputEditText>(R.id.pairEndEdit).text.toString())
                    // Equal start and end dates pass; only an end strictly before the start shows
                    // the error and returns.
                    if (!dateEnd.before(dateStart))
                    {
                    }else{
                        Toast.makeText(mContext,"配对结束日期不能早于开始日期",Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                } catch (e: ParseException) {
                    // A date that does not match the pattern is rethrown unchecked, leaving the
                    // click handler without building a filter.
                    throw RuntimeException(e)
                }
            }
            // Reached only with both dates present and ordered, so the list holds start then end.
            if (pairListDate.isNotEmpty() && pairListDate.size == 2){
                map["pair_date"] = pairListDate
            }

            // Split range follows the same rules as the pair range: both empty or both set, end
            // not before start.
            val splitListDate = ArrayList<String>()
            if (findViewById<TextInputEditText>(R.id.splitStartEdit).text.toString().isNotEmpty()){
                splitListDate.add(findViewById<TextInputEditText>(R.id.splitStartEdit).text.toString())
            }
            if (findViewById<TextInputEditText>(R.id.splitEndEdit).text.toString().isNotEmpty()){
                splitListDate.add(findViewById<TextInputEditText>(R.id.splitEndEdit).text.toString())
            }
            if (findViewById<TextInputEditText>(R.id.splitStartEdit).text.toString().isEmpty() &&
                findViewById<TextInputEditText>(R.id.splitEndEdit).text.toString().isNotEmpty()){
                Toast.makeText(mContext,"请选择拆对开始日期",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (findViewById<TextInputEditText>(R.id.splitStartEdit).text.toString().isNotEmpty() &&
                findViewById<TextInputEditText>(R.id.splitEndEdit).text.toString().isEmpty()){
                Toast.makeText(mContext,"请选择拆对结束日期",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (findViewById<TextInputEditText>(R.id.splitStartEdit).text.toString().isNotEmpty() &&
                findViewById<TextInputEditText>(R.id.splitEndEdit).text.toString().isNotEmpty()){
                try {
                    val dateStart = simpleDateFormat.parse(findViewById<TextInputEditText>(R.id.splitStartEdit).text.toString())
                    val dateEnd = simpleDateFormat.parse(findViewById<TextInputEditText>(R.id.splitEndEdit).text.toString())
                    if (!dateEnd.before(dateStart))
                    {

                    }else{
                        Toast.makeText(mContext,"拆对结束日期不能早于开始日期",Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                } catch (e: ParseException) {
                    throw RuntimeException(e)
                }
            }
            if (splitListDate.isNotEmpty() && splitListDate.size == 2){
                map["split_date"] = splitListDate
            }


            // The map carries only the keys chosen above; with nothing selected it is empty.
            click?.run {
                onContentClick(PairFilter(map))
            }
            dismiss()
        }
        // Clears the option selections and all four date fields; the dialog stays open so the user
        // can pick again.
        findViewById<TextView>(R.id.reset_button).setOnClickListener {
            pairStateAdapter.reset()
            eggsAdapter.reset()
            ringAdapter.reset()
            findViewById<TextInputEditText>(R.id.pairStartEdit).setText("")
            findViewById<TextInputEditText>(R.id.pairEndEdit).setText("")

            findViewById<TextInputEditText>(R.id.splitStartEdit).setText("")
            findViewById<TextInputEditText>(R.id.splitEndEdit).setText("")
        }
        // Must run after the confirm listener setup only for ordering of wiring; the adapters are
        // lazily created on first access here.
        initRv()
        // Each date field gets its own OnPickDateClickListener bound to that same field.
        findViewById<TextInputEditText>(R.id.pairStartEdit).setOnClickListener(OnPickDateClickListener(mContext,findViewById<TextInputEditText>(R.id.pairStartEdit),false))
        findViewById<TextInputEditText>(R.id.pairEndEdit).setOnClickListener(OnPickDateClickListener(mContext,findViewById<TextInputEditText>(R.id.pairEndEdit),false))

        findViewById<TextInputEditText>(R.id.splitStartEdit).setOnClickListener(OnPickDateClickListener(mContext,findViewById<TextInputEditText>(R.id.splitStartEdit),false))
        findViewById<TextInputEditText>(R.id.splitEndEdit).setOnClickListener(OnPickDateClickListener(mContext,findViewById<TextInputEditText>(R.id.splitEndEdit),false))

    }

    /**
     * Each list is laid out horizontally; the safe call skips a list whose view is absent from the
     * layout.
     */
    private fun initRv() {
        findViewById<RecyclerView>(R.id.pairStateRecyclerView)?.let {
            it.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val statusList = ArrayList<OptionsResponse.BaseOptions>()
            // Pair state options carry value 0 first, then 1, matching the separate=false/true
            // mapping in the confirm handler.
            statusList.add(OptionsResponse.BaseOptions("配对中",0,false))
            statusList.add(OptionsResponse.BaseOptions("已拆对",1,false))
            it.adapter = pairStateAdapter
            pairStateAdapter.replaceData(statusList)
        }
        findViewById<RecyclerView>(R.id.eggsRecyclerView)?.let {
            it.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val statusList = ArrayList<OptionsResponse.BaseOptions>()
            // For eggs and ring the option with value 1 is listed first; the value, not the
            // position, decides egg_count and ring_count.
            statusList.add(OptionsResponse.BaseOptions("是",1,false))
            statusList.add(OptionsResponse.BaseOptions("否",0,false))
            it.adapter = eggsAdapter
            eggsAdapter.replaceData(statusList)
        }
        findViewById<RecyclerView>(R.id.ringRecyclerView)?.let {
            it.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val statusList = ArrayList<OptionsResponse.BaseOptions>()
            statusList.add(OptionsResponse.BaseOptions("是",1,false))
            statusList.add(OptionsResponse.BaseOptions("否",0,false))
            it.adapter = ringAdapter
            ringAdapter.replaceData(statusList)
        }
    }

    /**
     * super.show runs onCreate on first show, so mDialogView and its layout params exist by the
     * time the window is adjusted.
     */
    override fun show() {
        super.show()
        val dialogWindow = window
        dialogWindow?.apply {
            setDimAmount(0.5f)
            val lp = mDialogView.layoutParams as ViewGroup.LayoutParams
            // Width is the full display width in pixels; height wraps the content.
            lp.width = this@BottomPairScreenDialog.context.resources.displayMetrics.widthPixels; // 设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mDialogView.layoutParams = lp
            setGravity(Gravity.BOTTOM);
            // A transparent window background lets the layout's own background show, with the 0.5
            // dim covering the rest of the screen.
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        }
    }
}
