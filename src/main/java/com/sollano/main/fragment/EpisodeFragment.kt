/*
 * Lists a video's episodes from the fragment arguments in a vertical RecyclerView and relays
 * episode clicks to whoever set onEpisodeClick. init reads the name, the starting episode position
 * and a parcelable episode list, then hands the list to FragmentEpisodeListAdapter. It wraps the
 * adapter's click callback so the marked position can move before the event is forwarded. The
 * binding is created in inflateBinding before init and bindListeners run.
 */
package com.sollano.main.fragment

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.sollano.common.base.BaseFragment
import com.sollano.main.R
import com.sollano.main.adapter.FragmentEpisodeListAdapter
import com.sollano.main.databinding.FragmentEpisodeBinding
import com.sollano.main.interfaces.OnEpisodeClickListener
import com.sollano.main.mvvm.model.EpisodesResponse

@Route(path = "/fragment/episode")
class EpisodeFragment : BaseFragment() {



    private lateinit var binding: FragmentEpisodeBinding

    override fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_episode, container, false)
        return binding
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        arguments?.let { bundle ->
            val name = bundle.getString("name")
            val cid = bundle.getInt("videoId")
            // getInt returns 0 when the key is missing, so position 0 is marked current by
            // default.
            val currentPos = bundle.getInt("episode")

            binding.tvInfoTitle.text = name
            val episodeList = bundle.getParcelableArrayList<EpisodesResponse>("episodeList")

            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.recyclerEpisode.layoutManager = layoutManager
            binding.recyclerEpisode.setHasFixedSize(true)
            // The arguments must include episodeList, because a missing list throws here.
            val adapter = FragmentEpisodeListAdapter(episodeList!!)
            adapter.currentPos = currentPos
            adapter.onEpisodeClick = object : OnEpisodeClickListener{
                override fun onEpisodeClick(pos: Int, isAdded: Boolean, url: String) {
                    // Only a click whose isAdded flag is false moves currentPos and redraws the
                    // whole list. The event is forwarded in both cases.
                    if(!isAdded){
                        adapter.currentPos = pos
                        adapter.notifyDataSetChanged()
                    }
                    // The field is read at click time, so the host may assign it after init. If it
                    // is null, the click stops after the local update.
                    onEpisodeClick?.onEpisodeClick(pos, isAdded, url)
                }
            }
            binding.recyclerEpisode.adapter = adapter
        }

    }

    override fun bindListeners() {
        super.bindListeners()
        binding.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * This is the outward listener that receives every episode click the adapter reports, with its
     * position, isAdded flag and url.
     */
    var onEpisodeClick: OnEpisodeClickListener? = null




}
