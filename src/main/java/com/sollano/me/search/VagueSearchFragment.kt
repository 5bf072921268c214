/*
 * Lists the suggestions passed in its arguments and relays a tapped suggestion to the host
 * activity when that activity implements IVagueClickListener. getFragment stores the list in a
 * Bundle under "search_vague". init reads it back, builds the adapter over that list, and attaches
 * it to the RecyclerView. refreshResult later replaces the list's contents in place and notifies
 * the adapter, so the adapter keeps reading the same list object.
 */
package com.sollano.me.search

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.sollano.me.R
import com.sollano.me.category.DataBean
import com.sollano.me.databinding.FragmentVagueSearchBinding

import java.io.Serializable

import kotlin.TypeCastException

/**
 * Registers the fragment with ARouter under this path, so it can be looked up by route.
 */
@Route(path = "/me_fragment/vague_search")
class VagueSearchFragment : Fragment() {

    private lateinit var binding : FragmentVagueSearchBinding
    private var adapter: VagueSearchAdapter? = null
    private var dataBeanList: ArrayList<DataBean>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater,R.layout.fragment_vague_search, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(savedInstanceState)
    }

    fun init(savedInstanceState: Bundle?) {
        val serializable: Serializable? = arguments?.getSerializable("search_vague")
        // Missing arguments throw here, so the fragment must be created through getFragment or
        // given a list under the same key.
        if(serializable ==null)throw TypeCastException("null cannot be cast to non-null type kotlin.collections.ArrayList<com.sollano.me.category.DataBean> /* = java.util.ArrayList<com.sollano.me.category.DataBean> */")
        dataBeanList = serializable as ArrayList<DataBean>?
        adapter = VagueSearchAdapter(context, dataBeanList!!)
        binding.vagueRc.layoutManager = LinearLayoutManager(context)
        binding.vagueRc.adapter = adapter
        adapter?.listener = object :IVagueClickListener{
            override fun vagueItemClick(dataBean: DataBean) {
                // If the host activity does not implement the interface, the tap is dropped
                // without any effect.
                if(activity !=null && activity is IVagueClickListener) {
                    (activity as IVagueClickListener).vagueItemClick(dataBean)
                }
            }
        }
    }

    object tag{
        const val TAG = "VagueSearchFragment"
    }

    companion object {
        fun getFragment(dataBeans:ArrayList<DataBean>): VagueSearchFragment{
            val args = Bundle()
            args.putSerializable("search_vague", dataBeans)
            val fragment = VagueSearchFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun refreshResult(dataBeans:ArrayList<DataBean>){
        // Before init has run, this only fills a fresh list; adapter is still null then, so no
        // redraw happens.
        if(dataBeanList == null)dataBeanList = ArrayList()
        dataBeanList!!.run {
            clear()
            addAll(dataBeans)
        }
        adapter?.notifyDataSetChanged()
    }
}
