/*
 * Lists playback sources for a video and marks the row at index source as checked. Tapping a row
 * selects it and reports its index to the listener, while the web button opens that source's url
 * in a web-play screen. The field source is state shared between binding and the click handlers.
 */
package com.sollano.main.adapter

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.tools.ImageUtils
import com.sollano.main.R
import com.sollano.main.databinding.ItemSourceBinding
import com.sollano.main.interfaces.OnChangeSourceListener
import com.sollano.main.mvvm.model.VideoDetailModel

class SourceListAdapter(selectPos: Int, private val sources: ArrayList<VideoDetailModel.PlayInfoResponse>): RecyclerView.Adapter<SourceListAdapter.SourceListViewHolder>() {

    var onChangeSourceListener: OnChangeSourceListener? = null
    /**
     * Index of the checked row, starting at selectPos; a value outside 0 until the list size
     * leaves every row unchecked.
     */
    var source: Int = selectPos

    class SourceListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemSourceBinding? = DataBindingUtil.bind(itemView)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SourceListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_source, parent, false)
        return SourceListViewHolder(view)
    }

    override fun getItemCount(): Int = sources.size

    override fun onBindViewHolder(holder: SourceListViewHolder, position: Int) {
        val info = sources[position]
        // If the holder has no binding, the row is left as inflated.
        with(holder.binding ?: return) {
            if (source == position) {
                sourceStatus.setBackgroundResource(R.drawable.ic_source_checked)
            } else {
                sourceStatus.setBackgroundResource(R.drawable.ic_source)
            }
            ImageUtils.loadImageNormal(ivSource, info.icon)
            tvSourceUrl.text = info.url
            btnWeb.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    ARouter.getInstance().build("/activity/webPlay").withString("webUrl", info.url).navigation()
                }

            })
            relativeSource.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Tapping the already selected row does nothing. The adapter itself rebinds no
                    // rows, so checked marks change only when rows are bound again; position is
                    // the value captured at bind time.
                    if (source == position) {
                        return
                    }
                    source = position
                    onChangeSourceListener?.onChangeSource(position)
                }

            })
        }
    }
}
