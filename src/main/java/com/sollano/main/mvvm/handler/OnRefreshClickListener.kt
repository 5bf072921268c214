/*
 * Rotates one home section's items on a refresh click. The items shown in datas are swapped with
 * items queued in refreshs under the section's start position, and that range of the adapter is
 * redrawn. The queue list is changed in place, so the model keeps the new order for the next
 * click.
 */
package com.sollano.main.mvvm.handler

import com.sollano.common.tools.LogCat
import com.sollano.main.adapter.HomeTabAdapter
import com.sollano.main.mvvm.model.HomeTabAdapterModel
import com.sollano.main.mvvm.model.HomeTabAdapterModel.HomeAdapterItem

class OnRefreshClickListener(private  val adapter: HomeTabAdapter,
                             private  val homeTabModel: HomeTabAdapterModel) {

    fun onRefreshClick(item: HomeAdapterItem?) {

        val refreshList = homeTabModel.refreshs?.get(item?.notifyPosStart!!) as ArrayList<HomeAdapterItem>
        if (refreshList.isNullOrEmpty()) return

        // Template 2 sections show six items; all others show four.
        val rows =
            if (item?.template == 2) {
                6
            } else {
                4
            }
        LogCat.e("Fresh -> id -> " + item?.id + ", notifyPosStart -> " + item?.notifyPosStart
                + ", itemCount -> " + rows)

        val total = homeTabModel?.datas
        val start = item?.notifyPosStart!!
        // Swap the shown items with the queued ones, then drop the consumed ones from the queue
        for (index in start..start + rows - 1) {
            // With four rows, queue q0..q3 and shown s0..s3, each s is appended and the q at the
            // same offset replaces it, leaving datas with q0..q3 and the queue q0..q3,s0..s3.
            if (!total.isNullOrEmpty() && total.size > index) {
                refreshList.add(total[index])
                val pos = index - start
                val current = refreshList[pos]
                val direction = if (pos % 2 == 0) {
                    0
                } else{
                    1
                }
                current.direction = direction
                total[index] = current

            }
        }
        // Removing the first rows entries leaves s0..s3 queued for the next click; a queue shorter
        // than rows keeps every entry.
        if (refreshList.size >= rows) {
            refreshList.removeAll(refreshList.take(rows))
        }
        adapter.notifyItemRangeChanged(item?.notifyPosStart!!, rows)
    }
}
