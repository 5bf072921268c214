/*
 * Shows discovered cast devices by name and marks the ones `LelinkHelper` reports as currently
 * connected. A tap on an unconnected device goes to `iTvSelected`, and a tap on a connected one
 * shows an alert. The adapter reads the caller's list directly, so the caller must notify it after
 * changing that list.
 */
package com.sollano.main.tv

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.sollano.common.share.LelinkHelper
import com.sollano.common.tools.AlertUtils
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.LogCat
import com.sollano.main.R

class SearchTvAdapter(
    var tvInfos: List<LelinkServiceInfo>,
    var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var iTvSelected: ITvSelected? = null
    override fun onCreateViewHolder(container: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_throw_tv, container, false)
        return TvViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tvInfos.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Only `TvViewHolder` is created here, so holders from this adapter always pass this
        // check.
        if (viewHolder is TvViewHolder) {
            viewHolder.bind(tvInfos[position])
        }
    }

    inner class TvViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        private val deviceNameTv: TextView = view.findViewById(R.id.device_tv)!!

        private val showSelectedIv: ImageView = view.findViewById(R.id.show_selected_iv)!!

        fun bind(lelinkServiceInfo: LelinkServiceInfo) {
            // A device counts as connected only if an entry has the same uid and `isConnect` set.
            // For example, an entry with the same uid but `isConnect` false leaves the row
            // unmarked.
            var isThrowing: Boolean = false
            //是否投屏
            var connectInfos = LelinkHelper.getInstance().connectInfos
            if(connectInfos!=null) {
                for (element in connectInfos) {
                    if (element.isConnect && element.uid ==lelinkServiceInfo.uid) {
                        isThrowing = true
                    }
                }
            }
            if(isThrowing){
                showSelectedIv.visibility=View.VISIBLE
            }else{
                // `INVISIBLE` keeps the icon's space, so names line up whether or not a row is
                // marked.
                showSelectedIv.visibility=View.INVISIBLE
            }

            deviceNameTv.text = lelinkServiceInfo.name

            // Each bind sets a new listener, so a recycled view acts on its current device. The
            // listener uses the `isThrowing` value worked out at the last bind.
            view.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    if(isThrowing){
                        //已连接
                        AlertUtils.alert(AppUtils.getLocalString(R.string.is_throwing))
                    }else{
                        iTvSelected?.onTvSelect(lelinkServiceInfo)
                    }
                    // Both log lines run on every tap, whichever branch was taken.
                    LogCat.d("SearchTvAdapter onTvSelect,lelinkServiceInfo="+lelinkServiceInfo.toString())
                    LogCat.d("SearchTvAdapter onTvSelect,lelinkServiceInfo,isConnect="+lelinkServiceInfo.isConnect)
                }
            })
        }


    }


}
