/*
 * Lists a video's episodes as TextView rows and reports taps on them. The constructor reads the
 * play history for videoId at once, on the calling thread, to choose the highlighted row. In album
 * mode every row is an episode; the other mode may turn the last row into a "more" entry. A tap on
 * another episode sets currentPos and then calls onEpisodeClick with the position, the isCurrent
 * flag from bind time and the episode url. Changing currentPos does not redraw any row, so
 * highlight colours change only when rows are bound again.
 */
package com.sollano.main.adapter

import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sollano.common.db.AppRoomDatabase
import com.sollano.common.db.entity.PlayHistory
import com.sollano.main.R
import com.sollano.main.interfaces.OnEpisodeClickListener
import com.sollano.main.mvvm.model.EpisodesResponse

class EpisodeListAdapter(videoId: Int, private val isAlbum: Boolean, private val isShowMore: Boolean, var episodes: ArrayList<EpisodesResponse>) : RecyclerView.Adapter<EpisodeListAdapter.RecommendListViewHolder>() {
    /**
     * When this is null, a tap still moves currentPos but nobody is told.
     */
    var onEpisodeClick: OnEpisodeClickListener? = null
    var onShowMoreEpisodeListener: OnShowMoreEpisodeListener? = null
    /**
     * The index of the highlighted row, compared directly with adapter positions.
     */
    var currentPos: Int = 0

    init {
        val history: PlayHistory? = AppRoomDatabase.instance.playHistoryDao().queryHistory(videoId)
        // The stored episode is used as the position: history with episode 4 highlights row 4, and
        // no history highlights row 0.
        currentPos = if (null != history) {
            history.episode
        } else {
            0
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeListAdapter.RecommendListViewHolder {
        val mInflater = LayoutInflater.from(parent.context)
        // Both layouts need a TextView as their root, because the holder casts itemView to
        // TextView.
        if (isAlbum) {
            return RecommendListViewHolder(mInflater.inflate(R.layout.item_episode_album, parent, false))
        } else {
            return RecommendListViewHolder(mInflater.inflate(R.layout.item_episode_varify, parent, false))
        }
    }

    override fun getItemCount(): Int = episodes.size

    override fun onBindViewHolder(holder: EpisodeListAdapter.RecommendListViewHolder, position: Int) {
        if (position >= episodes.size) return
        val context = holder.tvEpisode.context
        holder.tvEpisode.text = episodes[position].title
        if (isAlbum) {
            // isCurrent is taken when the row is bound, so the flag passed on a later tap reflects
            // currentPos at that bind.
            val isCurrent: Boolean = currentPos == position
            holder.tvEpisode.setTextColor(if (isCurrent) context.resources.getColor(R.color.c4488FF) else context.resources.getColor(R.color.c333333))
            holder.tvEpisode.setOnClickListener {
                if (episodes.isNullOrEmpty() || position >= episodes.size) {
                    return@setOnClickListener
                }
                // Tapping the row that is already current does nothing; a new row updates
                // currentPos before the listener is called.
                if (currentPos != position) {
                    currentPos = position
                    onEpisodeClick?.onEpisodeClick(position, isCurrent, episodes[position].url)
                }
            }
        } else {
            // True only for the final row of a list longer than three: with 5 episodes it is
            // position 4, and with 3 or fewer no row matches.
            val isLastItem: Boolean = episodes.size > 3 && episodes.size - 1 == position
            val isCurrent = currentPos == position
            // The "more" text needs isShowMore as well; without it the last row keeps its episode
            // title.
            if (isShowMore && position > 1 && isLastItem) {
                holder.tvEpisode.text = context.getString(R.string.tv_episode_more)
                holder.tvEpisode.gravity = Gravity.CENTER
                holder.tvEpisode.setTextColor(context.resources.getColor(R.color.c9C9C9C))
            } else {
                // Gravity is set again here because holders are reused, and a view that once
                // showed "more" would otherwise stay centred.
                holder.tvEpisode.gravity = Gravity.CENTER_VERTICAL
                holder.tvEpisode.setTextColor(context.resources.getColor(R.color.c333333))
                holder.tvEpisode.setTextColor(
                        if (isCurrent) context.resources.getColor(R.color.c4488FF)
                        else context.resources.getColor(R.color.c333333))
            }
            holder.tvEpisode.setOnClickListener {
                // This tests only isLastItem, so the last row of a list over three long calls
                // onShowMoreEpisode whether or not it shows the "more" text.
                if (isLastItem) {
                    onShowMoreEpisodeListener?.onShowMoreEpisode()
                } else {
                    if (episodes.isNullOrEmpty() || position >= episodes.size) {
                        return@setOnClickListener
                    }
                    if (currentPos != position) {
                        currentPos = position
                        onEpisodeClick?.onEpisodeClick(position, isCurrent, episodes[position].url)
                    }
                }
            }
        }

    }


    class RecommendListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvEpisode: TextView

        init {
            // Throws ClassCastException if the inflated root is not a TextView.
            tvEpisode = itemView as TextView
        }
    }

    /**
     * Called when the "more" row in the non-album layout is tapped.
     */
    interface OnShowMoreEpisodeListener {
        fun onShowMoreEpisode()
    }

}
