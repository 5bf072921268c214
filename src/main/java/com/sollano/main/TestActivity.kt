/*
 * Sets up a data-bound screen whose recycler gets a linear layout manager and a fixed size, then
 * builds a three-item list of play-info models. performAnim2 flips show and animates the height of
 * ll between 0 and sourceLayoutHeight over one second, so each call reverses the one before.
 */
package com.sollano.main

import android.animation.ValueAnimator
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.sollano.common.base.BaseActivity
import com.sollano.main.databinding.AcitivityTestBinding
import com.sollano.main.mvvm.model.VideoDetailModel

class TestActivity : BaseActivity() {
    private lateinit var binding: AcitivityTestBinding
    private var sourceLayoutHeight: Int = 0
    var show = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //【重要】绑定根布局
        binding = DataBindingUtil.setContentView(this, R.layout.acitivity_test)

        val layoutManager = LinearLayoutManager(this)
        // Auto-measure is off, so the layout manager does not size the recycler from its children.
        layoutManager.isAutoMeasureEnabled = false
        binding.recycler.layoutManager = layoutManager
        binding.recycler.setHasFixedSize(true)


        val nearList = ArrayList<Any>()
        // 0..2 is inclusive, giving three items whose urls end in 0, 1 and 2.
        for (i in 0..2) {
            val data = VideoDetailModel.PlayInfoResponse()
            data.url = "adfadfasdfa $i"
            nearList.add(data)
        }
    }

    private fun performAnim2() {
        // Show is flipped first so its new value picks the direction: true grows from 0 and false
        // shrinks to 0.
        show = !show
        val animator: ValueAnimator
        if (show) {
            animator = ValueAnimator.ofInt(0, sourceLayoutHeight)

        } else {
            animator = ValueAnimator.ofInt(sourceLayoutHeight, 0)
        }
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val value = animator.animatedValue as Int
                binding.ll.layoutParams.height = value
                // Setting layoutParams.height alone does not resize the view; requestLayout makes
                // each frame take effect.
                binding.ll.requestLayout()
            }
        })
        animator.duration = 1000.toLong()
        animator.start()
    }


}
