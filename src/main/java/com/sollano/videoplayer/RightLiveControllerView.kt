/*
 * Right-side panel for live playback: a title plus a radio group whose buttons are built from
 * strings or from LiveTvData titles. Each button's id is its list index, so the checked-change
 * listener passes the checked id straight to OnItemCheckedListener as the position. Show, hide and
 * toggle manage visibility with a flag, and removeListener detaches the callback.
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
import com.sollano.videoplayer.liveBean.LiveTvData

class RightLiveControllerView : LinearLayout {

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
     * Builds only when the group is empty; otherwise the old buttons stay and just the callback is
     * replaced.
     */
    fun initRightController(currentContent: String, contents: Array<String>, listener: OnItemCheckedListener) {
        onItemCheckedListener = listener
        if (binding.rg.childCount == 0) {
            contents.forEachIndexed { index, s ->
                val rb = LayoutInflater.from(context).inflate(R.layout.item_rb_video, this, false) as RadioButton
                // Id equals position: titles A, B, C get ids 0, 1, 2, and picking C reports 2.
                rb.id = index
                rb.text = s
                if (currentContent == s) rb.isChecked = true
                binding.rg.addView(rb)
            }
            binding.rg.setOnCheckedChangeListener(OnControllerCheckedChangedListener())
        } else {
            LogCat.e("cache......")
        }
    }

    fun initRightController(currentContent: String, contents: java.util.ArrayList<LiveTvData>, listener: OnItemCheckedListener) {
        clear()
        // Detached while buttons are added so the pre-checked current title is not reported as a
        // pick.
        binding.rg.setOnCheckedChangeListener(null)
        onItemCheckedListener = listener
        contents.forEachIndexed { index, s ->
            val rb = LayoutInflater.from(context).inflate(R.layout.item_rb_video, this, false) as RadioButton
            rb.id = index
            rb.text = s.title
            // Compared with title, so currentContent must be a title, not another LiveTvData
            // field.
            if (currentContent == s.title) rb.isChecked = true
            binding.rg.addView(rb)
        }
        binding.rg.setOnCheckedChangeListener(OnControllerCheckedChangedListener())
    }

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

    val isShowing: Boolean
        get() = visibility == View.VISIBLE

    interface OnItemCheckedListener {
        fun onItemChecked(pos: Int)
    }

    inner class OnControllerCheckedChangedListener : RadioGroup.OnCheckedChangeListener {

        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            // Forwards the id unchanged, which is the position because each button's id was set to
            // its index.
            onItemCheckedListener?.onItemChecked(checkedId)
        }
    }

    /**
     * The group listener stays attached but finds a null callback, so later checks are ignored
     * until initRightController sets a new one.
     */
    fun removeListener() {
        if (onItemCheckedListener != null) {
            onItemCheckedListener = null
        }

    }
}
