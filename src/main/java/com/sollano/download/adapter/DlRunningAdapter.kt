/*
 * Binds a list of episode download entities to RecyclerView rows and adds one footer row after
 * them, shown or hidden according to isShowFooter. For each entity, onBindViewHolder chooses the
 * status text from the entity's RxStatus value. It then sets the progress bar through
 * initProgressBar, which branches on isM3u8Source to count either bytes or segments. In selection
 * mode (isShowCheck) a row tap flips the entity's isSelected flag and its check image. Otherwise
 * the tap pauses the download through RxDownload, hands the entity to onItemClickListener, or
 * shows an alert, depending on the network state and the mobile-download setting.
 */
package com.sollano.download.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.tormeria.download.downloader.RxDownload
import com.tormeria.download.downloader.RxStatus
import com.tormeria.download.tool.MathUtils
import com.sollano.common.db.entity.EpisodeDownloadEntity
import com.sollano.common.tools.AlertUtils
import com.sollano.common.tools.ImageUtils
import com.sollano.common.tools.NetworkUtils
import com.sollano.common.tools.SPUtils
import com.sollano.download.R
import com.sollano.download.tools.Tools

import java.text.DecimalFormat
import java.util.ArrayList

/**
 * The caller's list is held by reference in downloads, and binding reads it again for every row,
 * so later changes to it, to isShowCheck or to isShowFooter show up only after the rows are
 * rebound.
 */
class DlRunningAdapter(
    var isShowCheck: Boolean,
    var downloads: ArrayList<EpisodeDownloadEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for an entity row; TYPE_FOOTER marks the single trailing row.
     */
    private val TYPE_ITEM = 0
    private val TYPE_FOOTER = 1
    var onItemClickListener: OnItemClickListener? = null
    var isShowFooter = true
    /**
     * Created once in init with the pattern 0.00%, which multiplies a fraction by 100, so 0.25
     * formats as 25.00%.
     */
    private var decimalPercentFormat: DecimalFormat? = null

    init {
        isShowFooter = true
        if (decimalPercentFormat == null) {
            decimalPercentFormat = DecimalFormat("0.00%")
        }
    }

    /**
     * Any view type other than TYPE_ITEM gets the footer layout, which matches getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ITEM) {
            DownloadViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dl_running, parent, false))
        } else {
            FooterdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_running_footer, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions 0 to downloads.size - 1 are entity rows; with three downloads itemCount is 4,
        // and position 3 goes to the footer branch.
        if (position < itemCount - 1) {
            holder as DownloadViewHolder
            val context = holder.itemView.context
            if (context != null) {
                val entity = downloads[position]
                holder.tvName?.apply {
                    text = String.format(context.getString(R.string.dl_item_episode), entity.albumTitle, entity.title)
                }
                holder.tvSize?.text = MathUtils.getStoreSize(entity.totalLength)
                // A status value other than CANCEL, ERROR, RUNNING or READY falls to the else
                // branch and shows the waiting text, with its first four characters colored
                // through Tools.getColorSpannableString.
                when (entity.status) {
                    RxStatus.CANCEL.value -> {
                        holder.tvSpeed?.text = context.getString(R.string.dl_pause)
                        holder.tvSpeed?.setTextColor(Color.parseColor("#4488F0"))
                    }
                    RxStatus.ERROR.value -> {
                        handleErrorUI(entity, holder, context)
                        holder.tvSpeed?.setTextColor(Color.parseColor("#E00000"))
                    }
                    RxStatus.RUNNING.value -> {
                        handleRunningState(entity, holder, context)
                    }
                    RxStatus.READY.value -> {
                        // A ready task on a mobile network, with mobile downloads turned off in
                        // SPUtils, shows the no-mobile text instead of the connecting text.
                        if (NetworkUtils.isNetMobile(context) && !SPUtils.getInstance().isMobileDownload) {
                            holder.tvSpeed?.text = context.getString(R.string.dl_no_mobile_download)
                            holder.tvSpeed?.setTextColor(Color.parseColor("#E00000"))
                        } else {
                            holder.tvSpeed?.text = context.getString(R.string.dl_connecting)
                            holder.tvSpeed?.setTextColor(Color.parseColor("#4488F0"))
                        }
                    }
                    else -> {
                        holder.tvSpeed?.text = Tools.getColorSpannableString(context.getString(R.string.dl_wait_for), Color.parseColor("#4a4a4a"), 0, 4)
                        holder.tvSpeed?.setTextColor(Color.parseColor("#4488F0"))
                    }
                }
                // Runs for every status, so a reused holder's bar is reset to this entity's
                // values.
                initProgressBar(holder, entity)
                ImageUtils.loadImageCenterCrop(holder.iv!!, entity.image)

                // Both the check background and its visibility are set on every bind because
                // holders are reused across entities.
                if (entity.isSelected) {
                    holder.checkView?.setBackgroundResource(R.drawable.dl_ic_dl_checked)
                } else {
                    holder.checkView?.setBackgroundResource(R.drawable.dl_ic_dl_uncheck)
                }
                if (isShowCheck)
                    holder.checkView?.visibility = View.VISIBLE
                else
                    holder.checkView?.visibility = View.GONE

                // The listener captures this bind's entity and context, and a new one replaces the
                // old one each time the holder is rebound.
                holder.fragmentRunning?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Selection mode only changes the entity's isSelected flag and the check
                        // image; the download itself is left untouched.
                        if (isShowCheck) {
                            entity.isSelected = !entity.isSelected
                            if (entity.isSelected) {
                                entity.isSelected = true
                                (holder as DownloadViewHolder).checkView?.setBackgroundResource(R.drawable.dl_ic_dl_checked)
                            } else {
                                entity.isSelected = false
                                (holder as DownloadViewHolder).checkView?.setBackgroundResource(R.drawable.dl_ic_dl_uncheck)
                            }
                        } else {
                            // Outside selection mode, the tap pauses the task on a non-mobile
                            // connection, and on mobile only when mobile downloads are allowed.
                            // Otherwise the entity goes to onItemClickListener, and with no
                            // connection an alert is shown.
                            if (NetworkUtils.isNetworkConnected(context)) {
                                if (NetworkUtils.isNetMobile(context)) {
                                    if (SPUtils.getInstance().isMobileDownload) {
                                        RxDownload.getInstance().pause(entity.downloadId)
                                    } else {
                                        onItemClickListener?.onItemClick(entity)
                                    }
                                } else {
                                    RxDownload.getInstance().pause(entity.downloadId)
                                }
                            } else {
                                AlertUtils.alert(context.getString(R.string.service_faild))
                            }
                        }
                    }
                })
            }
        } else {
            (holder as FooterdViewHolder)
            // The footer keeps its slot in itemCount even when hidden; GONE only takes its view
            // out of the layout.
            if (isShowFooter) {
                holder.itemView.visibility = View.VISIBLE
            } else {
                holder.itemView.visibility = View.GONE
            }
        }
    }

    /**
     * An isM3u8Source value of 1 selects segment counts, and any other value is treated as a
     * byte-based source.
     */
    private fun initProgressBar(holder: DownloadViewHolder?, videoInfo: EpisodeDownloadEntity) {
        if (videoInfo.isM3u8Source == 1) {
            initProgressBarM3U8(holder, videoInfo)
        } else {
            initProgressBarMP4(holder, videoInfo)

        }
    }

    private fun initProgressBarMP4(holder: DownloadViewHolder?, videoInfo: EpisodeDownloadEntity) {
        // The bar's max and progress use the same unit as the source: bytes here (divided down
        // when the length does not fit in an Int), segments for M3U8.
        val scale = videoInfo.totalLength / Int.MAX_VALUE + 1
        // Divides both values by the same factor so that max fits in an Int. For 5,000,000,000
        // bytes the scale is 5,000,000,000 / 2,147,483,647 + 1 = 3, giving a max of 1,666,666,666.
        // Any length below Int.MAX_VALUE keeps a scale of 1.
        holder?.progress?.max = (videoInfo.totalLength / scale).toInt()
        holder?.progress?.progress = (videoInfo.totalOffset / scale).toInt()
    }

    private fun initProgressBarM3U8(holder: DownloadViewHolder?, videoInfo: EpisodeDownloadEntity) {
        // Segment counts are used directly: with 12 segments and 3 done, the bar is a quarter
        // full.
        holder?.progress?.max = videoInfo.allM3u8Size!!
        holder?.progress?.progress = videoInfo.currentM3u8Size
    }

    /**
     * Only the text is set here, and the caller applies the error color afterwards. Code -2000 for
     * M3U8 sources, or code 410 for other sources, shows the url-lost text and clears the size;
     * any other code shows the generic error text.
     */
    private fun handleErrorUI(videoInfo: EpisodeDownloadEntity, holder: DownloadViewHolder?, context: Context) {
        if (videoInfo.isM3u8Source == 1) {
            if (videoInfo.errorCode == -2000) {
                holder?.tvSpeed?.text = context.getString(R.string.dl_error_url_lost)
                holder?.tvSize?.apply { text = "" }
            } else {
                holder?.tvSpeed?.text = context.getString(R.string.dl_error_detail)
            }
        } else {
            if (videoInfo.errorCode == 410) {
                holder?.tvSpeed?.text = context.getString(R.string.dl_error_url_lost)
                holder?.tvSize?.apply { text = "" }
            } else {
                holder?.tvSpeed?.text = context.getString(R.string.dl_error_detail)
            }

        }
    }

    /**
     * Both branches first apply the mobile-network rule, then show speed and percent. The M3U8
     * branch skips the speed line while speed is 0, whereas the byte branch always writes it.
     */
    private fun handleRunningState(videoInfo: EpisodeDownloadEntity, holder: DownloadViewHolder?, context: Context) {
        var percentFormat = ""
        if (videoInfo.isM3u8Source == 1) {
            if (NetworkUtils.isNetMobile(context) && !SPUtils.getInstance().isMobileDownload) {
                holder?.tvSpeed?.text = context.getString(R.string.dl_no_mobile_download)
                holder?.tvSpeed?.setTextColor(Color.parseColor("#E00000"))
            } else {
                holder?.tvSpeed?.setTextColor(Color.parseColor("#4488F0"))
                // Float division of finished segments by all segments, e.g. 3 / 12 = 0.25,
                // formatted as 25.00%; the text stays empty if the formatter is null.
                percentFormat = decimalPercentFormat?.format(1.0f * videoInfo.currentM3u8Size / (1.0f * videoInfo.allM3u8Size!!))
                        ?: ""
                if (videoInfo.speed != 0L)
                    holder?.tvSpeed?.text = String.format("%s/s   %s", MathUtils.getStoreSize(videoInfo.speed), percentFormat)
                else {
                    // Without a speed yet, keep the current text or show "connecting" if it is blank
                    holder?.tvSpeed?.apply {
                        text = if (this?.text.toString().trim() == "")
                            context.getString(R.string.dl_connecting)
                        else holder?.tvSpeed?.text
                    }
                }
            }
        } else {
            if (NetworkUtils.isNetMobile(context) && !SPUtils.getInstance().isMobileDownload) {
                holder?.tvSpeed?.text = context.getString(R.string.dl_no_mobile_download)
                holder?.tvSpeed?.setTextColor(Color.parseColor("#E00000"))
            } else {
                holder?.tvSpeed?.setTextColor(Color.parseColor("#4488F0"))
                // Fraction of bytes written, e.g. 250 of 1000 gives 0.25, shown as 25.00%.
                val progress = videoInfo.totalOffset.toFloat() / videoInfo.totalLength
                percentFormat = decimalPercentFormat?.format(progress) ?: ""
                holder?.tvSpeed?.text = String.format("%s/s   %s", MathUtils.getStoreSize(videoInfo.speed), percentFormat)
            }
        }
    }

    // The last position is always the footer
    override fun getItemViewType(position: Int): Int {
        return if (position < itemCount - 1) TYPE_ITEM else TYPE_FOOTER
    }

    override fun getItemCount(): Int {
        // The extra row is the footer, so an empty list still reports one row.
        return downloads.size + 1
    }

    /**
     * Looks up each child view once per holder, so binding does not repeat the findViewById calls.
     */
    class DownloadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName = itemView?.findViewById<TextView>(R.id.tvDlName)
        var tvSpeed = itemView?.findViewById<TextView>(R.id.tvDlSpeed)
        var iv = itemView?.findViewById<ImageView>(R.id.iv_dl)
        var progress = itemView?.findViewById<ProgressBar>(R.id.progressBar)
        var tvSize = itemView?.findViewById<TextView>(R.id.tvDlSize)
        var checkView = itemView?.findViewById<View>(R.id.viewCheck)
        var fragmentRunning = itemView?.findViewById<View>(R.id.fragmentRunning)

    }

    class FooterdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Called with the tapped entity when, outside selection mode, the device is on a mobile
     * network and mobile downloads are turned off.
     */
    interface OnItemClickListener {
        fun onItemClick(task: EpisodeDownloadEntity)
    }

}
