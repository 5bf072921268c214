/*
 * Right-side option panel for the video player: a title and a radio group built from strings.
 * initRightController adds one radio button per option, checks the one equal to the current value,
 * and installs a listener that maps the checked id back to a child position for
 * OnItemCheckedListener. Show, hide and toggle set visibility with a matching flag, and button ids
 * come from a counter shared by every instance.
 */
package com.sollano.videoplayer

import android.content.Context
import android.databinding.DataBindingUtil
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import com.sollano.common.tools.LogCat
import com.sollano.videoplayer.databinding.VideoRightControllerBinding

class RightControllerView : LinearLayout {

    /**
     * Read by the inner checked listener when an event fires, so replacing it redirects events
     * without reattaching the group listener.
     */
    private var onItemCheckedListener: OnItemCheckedListener? = null

    private var oldX: Float = 0.toFloat()
    private var isShowRightController: Boolean = false

    private val binding: VideoRightControllerBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.video_right_controller, this, true)
        orientation = LinearLayout.HORIZONTAL
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    /**
     * Builds only when the group is empty; otherwise the old buttons stay and only the callback is
     * replaced.
     */
    fun initRightController(currentContent: String, contents: Array<String>, listener: OnItemCheckedListener) {
        onItemCheckedListener = listener
        if (binding.rg.childCount == 0) {
            contents.forEachIndexed { index, s ->
                val rb = LayoutInflater.from(context).inflate(R.layout.item_rb_video, this, false) as RadioButton
                // Adds the index, not one: from 10001, options 0, 1, 2 get ids 10001, 10002,
                // 10004, and the next call's first button repeats 10004.
                baseId += index
                LogCat.e("rb id -> $baseId")
                rb.id =  baseId
                rb.text = s
                if (currentContent == s) rb.isChecked = true
                binding.rg.addView(rb)
            }
            // Attached after the loop so the pre-checked button does not report through
            // onItemChecked while the group is filled.
            binding.rg.setOnCheckedChangeListener(OnControllerCheckedChangedListener())
        } else {
            LogCat.e("cache......")
        }
    }

    /**
     * Always rebuilds, unlike the array overload; the group listener is off while the new buttons
     * are added.
     */
    fun initRightController(currentContent: String, contents: java.util.ArrayList<String>, listener: OnItemCheckedListener) {
        clear()
        LogCat.e("initRightController -> $contents")
        binding.rg.setOnCheckedChangeListener(null)
        onItemCheckedListener = listener
        contents.forEachIndexed { index, s ->
            val rb = LayoutInflater.from(context).inflate(R.layout.item_rb_video, this, false) as RadioButton
            baseId += index
            LogCat.e("rb id -> $baseId")
            rb.id =  baseId
            rb.text = s
            if (currentContent == s) rb.isChecked = true
            binding.rg.addView(rb)
        }
        binding.rg.setOnCheckedChangeListener(OnControllerCheckedChangedListener())
    }

    /**
     * Resets the flag without changing visibility, so the next toggle calls showRightController
     * even if the panel is visible.
     */
    fun clear() {
        isShowRightController = false
        binding.rg.removeAllViews()
    }

    fun toggleRightController() {
        if (isShowRightController) {
            hideRightController()
        } else {
            showRightController()
        }
    }

    private fun showRightController() {
        visibility = View.VISIBLE
        isShowRightController = true
    }

    fun hideRightController() {
        visibility = View.GONE
        isShowRightController = false
    }

    fun isShowing(): Boolean = visibility == View.VISIBLE

    interface OnItemCheckedListener {
        fun onItemChecked(pos: Int)
    }

    inner class OnControllerCheckedChangedListener : RadioGroup.OnCheckedChangeListener {

        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            val childCount = if (group != null) group.childCount else 0
            if (childCount > 0) {
                // Reports the child position, not the id: with ids 10001, 10002, 10004, checking
                // 10004 reports 2.
                for (i in 0..childCount) {
                    val v: View? = group?.getChildAt(i)
                    if (v != null && v.id == checkedId) {
                        onItemCheckedListener?.onItemChecked(i)
                        break
                    }
                }
            }
        }
    }

    fun refreshSelect(clarityStr: String) {
        val childCount = binding.rg.childCount
        for (i in 0..childCount) {
            if (binding.rg.getChildAt(i) is RadioButton) {
                val rb = binding.rg.getChildAt(i) as RadioButton
                rb.isChecked = rb.text == clarityStr
            }
        }
    }

    companion object {

        /**
         * Shared by all instances and never reset, so ids keep rising across calls.
         */
        private var baseId: Int = 10001
    }
}
