/*
 * Shows a list of StoreBean entries fetched through StoreViewModel, with an edit mode for
 * selecting entries and deleting them in bulk. onCreate must call initView before initListener,
 * because the view model, list and adapter made there are used by the observers; initData then
 * starts the fetch. Results arrive through the model's LiveData observers, which change
 * storeBeans, the same list the adapter draws, and then refresh the adapter. Each bean's isSelect
 * flag holds the selection, and the select-all and delete labels are recomputed from those flags.
 */
package com.sollano.me.store

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.OnClickListener
import com.sollano.common.tools.AlertUtils
import com.sollano.common.tools.AppUtils
import com.sollano.me.R
import com.sollano.me.databinding.ActivityStoreBinding

@Route(path = "/me_activity/store")
class StoreActivity : BaseActivity(), OnClickListener {

    private lateinit var binding: ActivityStoreBinding


    private lateinit var model: StoreViewModel

    private lateinit var adapter: StoreAdapter
    /**
     * The adapter holds this same list instance, so it must be changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private lateinit var storeBeans: ArrayList<StoreBean>
    /**
     * Ids sent in the latest delete request, kept so the deleteStore observer can remove the same
     * ids locally once the request succeeds.
     */
    private var selects = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_store)
        initView()
        initListener()
        initData()
    }

    /**
     * Confirm retries the fetch and shows the loading view again; cancel only closes the dialog
     * and leaves the list as it is.
     */
    private fun showError() {
        showDialog(AppUtils.getLocalString(R.string.tips_title), AppUtils.getLocalString(R.string.fetch_store_error)
                , AppUtils.getLocalString(R.string.btn_confirm), View.OnClickListener {
            errorDialog?.dismiss()
            model.fetchStoreData()
            binding.loadingView.showLoading()
        }, AppUtils.getLocalString(R.string.btn_cancel), View.OnClickListener {
            errorDialog?.dismiss()
        })
    }

    private fun initData() {
        // When offline, no request is made and the retry dialog is shown at once.
        if (!AppUtils.isConnected()) {
            showError()
            return
        }
        model.fetchStoreData()
        binding.loadingView.showLoading()
    }


    private fun initListener() {
        binding.storeBackIv.setOnClickListener(this)
        binding.storeEditTv.setOnClickListener(this)
        binding.selectAllTv.setOnClickListener(this)
        binding.deleteTv.setOnClickListener(this)
        // A null result means the delete failed and the list is left unchanged. On success,
        // clickEdit runs first to leave edit mode and clear selections, and then the deleted ids
        // are dropped.
        model.deleteStore!!.observe(this, Observer {
            binding.loadingView.hideLoading()
            if (it == null) {
                AlertUtils.alert(AppUtils.getLocalString(R.string.store_delete_failed))
                return@Observer
            }
            clickEdit()
            // Drop the deleted entries from the local list
            val it1 = storeBeans.iterator()
            // Example: ids [1,2,3] with selects [2] leaves [1,3]. Removing through the iterator
            // lets the list shrink while it is being walked.
            while (it1.hasNext()) {
                val next = it1.next()
                for (select in selects) {
                    if (next.id == select) {
                        it1.remove()
                    }
                }
            }
            adapter.notifyDataSetChanged()
            AlertUtils.alert(AppUtils.getLocalString(R.string.store_delete_success))
        })
        // A null result opens the retry dialog. Otherwise the items are appended to what is
        // already in the list rather than replacing it, and the adapter's empty view is enabled.
        model.data!!
                .observe(this, Observer {
                    binding.loadingView.hideLoading()
                    if (it == null) {
                        showError()
                        return@Observer
                    }
                    adapter.isEmptyShow = true
                    storeBeans.addAll(it)
                    adapter.notifyDataSetChanged()
                })
    }

    private fun initView() {
        model = StoreViewModel()
        storeBeans = arrayListOf()
        binding.storeRc.layoutManager = LinearLayoutManager(this)
        adapter = StoreAdapter(this, storeBeans)
        adapter.listener = object : ISelectListener {
            // The count passed in is ignored; the state is rebuilt by counting isSelect flags.
            override fun selectNum(num: Int) {
                checkSelectState()
            }
        }
        binding.storeRc.adapter = adapter
    }

    private fun checkSelectState() {
        // Example: with 3 beans and 2 selected, the delete label shows 2 in red and the select-all
        // label reads select all.
        var selectNum = 0
        for (storeBean in storeBeans) {
            if (storeBean.isSelect) {
                selectNum++
            }
        }
        if (selectNum >= storeBeans.size) {
            binding.selectAllTv.text = AppUtils.getLocalString(R.string.cancle_select_all)
            binding.deleteTv.text = String.format(AppUtils.getLocalString(R.string.delete_num), selectNum)
            binding.deleteTv.setTextColor(AppUtils.getLocalColor(R.color.color_FF0000))
        } else {
            if (selectNum > 0) {
                binding.deleteTv.text = String.format(AppUtils.getLocalString(R.string.delete_num), selectNum)
                binding.deleteTv.setTextColor(AppUtils.getLocalColor(R.color.color_FF0000))
            } else {
                binding.deleteTv.text = AppUtils.getLocalString(R.string.delete)
                binding.deleteTv.setTextColor(AppUtils.getLocalColor(R.color.color_FF9B9B9B))
            }

            binding.selectAllTv.text = AppUtils.getLocalString(R.string.select_all)
        }
    }

    override fun onNoDoubleClick(v: View?) {
        // The clicked view is matched by identity against each lookup. A null view throws here.
        when (v!!) {
            findViewById<ImageView>(R.id.store_back_iv) -> {
                finish()
            }
            findViewById<TextView>(R.id.store_edit_tv) -> {
                clickEdit()
            }
            findViewById<TextView>(R.id.select_all_tv) -> {
                selectOrCancelAll()
            }
            findViewById<TextView>(R.id.delete_tv) -> {
                delete()
            }
        }
    }

    /**
     * Rebuilds selects from the current flags. If nothing is selected, it returns without a
     * request; if offline, it shows an alert and sends nothing.
     */
    private fun delete() {
        selects.clear()
        for (storeBean in storeBeans) {
            if (storeBean.isSelect) {
                selects.add(storeBean.id)
            }
        }
        if (selects.size <= 0) {
            return
        }
        if (!AppUtils.isConnected()) {
            AlertUtils.alert(AppUtils.getLocalString(R.string.no_net_error))
            return
        }

        model.deleteStore(selects)
        binding.loadingView.showLoading()


    }

    private fun selectOrCancelAll() {
        // The label's current text serves as the select-all state, so it must always be one of
        // these two strings.
        if (findViewById<TextView>(R.id.select_all_tv)!!.text == AppUtils.getLocalString(R.string.select_all)) {
            findViewById<TextView>(R.id.select_all_tv)!!.text = AppUtils.getLocalString(R.string.cancle_select_all)
            binding.deleteTv.text = String.format(AppUtils.getLocalString(R.string.delete_num), storeBeans.size)
            binding.deleteTv.setTextColor(AppUtils.getLocalColor(R.color.color_FF0000))

            for (storeBean in storeBeans) {
                storeBean.isSelect = true
            }
        } else {
            binding.deleteTv.text = AppUtils.getLocalString(R.string.delete)
            binding.deleteTv.setTextColor(AppUtils.getLocalColor(R.color.color_FF9B9B9B))

            findViewById<TextView>(R.id.select_all_tv)!!.text =
                    AppUtils.getLocalString(R.string.select_all)

            for (storeBean in storeBeans) {
                storeBean.isSelect = false
            }
        }

        adapter.notifyDataSetChanged()

    }

    /**
     * Does nothing when the list is empty. Otherwise it toggles the adapter's open state and
     * resets all selections and both labels, whichever way it toggles.
     */
    private fun clickEdit() {
        if (storeBeans.size == 0) {
            return
        }
        adapter.isOpen = !adapter.isOpen
        for (storeBean in storeBeans) {
            storeBean.isSelect = false
        }
        findViewById<TextView>(R.id.select_all_tv)!!.text =
                AppUtils.getLocalString(R.string.select_all)

        findViewById<TextView>(R.id.delete_tv)!!.text = AppUtils.getLocalString(R.string.delete)
        findViewById<TextView>(R.id.delete_tv)!!.setTextColor(AppUtils.getLocalColor(R.color.color_FF9B9B9B))
        adapter.notifyDataSetChanged()

        // The if expression both sets the bottom bar's visibility and supplies the edit label:
        // cancel while open, edit while closed.
        binding.storeEditTv.text = if (adapter.isOpen) {
            binding.bottomInfoLl.visibility = View.VISIBLE
            AppUtils.getLocalString(R.string.btn_cancel)

        } else {
            binding.bottomInfoLl.visibility = View.GONE
            AppUtils.getLocalString(R.string.edit)

        }

    }
}
