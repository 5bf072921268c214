/*
 * Shows episode titles as rows in a RecyclerView, colouring the row at currentPos differently from
 * the others and passing taps to an optional listener. onCreateViewHolder inflates each row, and
 * onBindViewHolder sets its title, colour and click handler.
 */
package com.sollano.main.adapter

import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.sollano.main.R
import com.sollano.main.interfaces.OnEpisodeClickListener
import com.sollano.main.mvvm.model.EpisodesResponse

import java.util.ArrayList

class FragmentEpisodeListAdapter(var episodes: ArrayList<EpisodesResponse>) : RecyclerView.Adapter<FragmentEpisodeListAdapter.RecommendListViewHolder>() {
    /**
     * This index is read only while binding, so rows already on screen keep their old colour until
     * they are bound again.
     */
    var currentPos = 0
    var onEpisodeClick: OnEpisodeClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_episode_varify, parent, false)
        return RecommendListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return episodes.size
    }

    override fun onBindViewHolder(holder: RecommendListViewHolder, position: Int) {
        // A position at or beyond the list size leaves the row as it was.
        if (position >= episodes.size)
            return
        val context = holder.tvEpisode.context

        holder.tvEpisode.text = episodes[position].title

        val isCurrent = currentPos == position
        holder.tvEpisode.gravity = Gravity.CENTER_VERTICAL
        holder.tvEpisode.setTextColor(context.resources.getColor(R.color.c333333))
        // highlight the episode that is currently selected
        val textColor = if (isCurrent) {
            context.resources.getColor(R.color.c4488FF)
        } else {
            context.resources.getColor(R.color.c333333)
        }

        holder.tvEpisode.setTextColor(textColor)
//按钮点击事件
        holder.tvEpisode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (onEpisodeClick != null) {
                    onEpisodeClick!!.onEpisodeClick(position, isCurrent, episodes[position].url)
                }
            }
        })
    }

    class RecommendListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The root view of item_episode_varify must be a TextView, or this cast throws when the
         * holder is created.
         */
        var tvEpisode: TextView = itemView as TextView
    }
}
