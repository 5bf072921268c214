/*
 * Shows the user's play history in a list with an edit mode for choosing entries, selecting them
 * all and deleting them. onCreate binds the layout, then initView builds the model, the list and
 * the adapter, initListener wires the buttons and observes the model, and initData starts the
 * fetch. Fetch and delete results arrive through the model's data and deleteHistory observers,
 * which change historyBeans in place and refresh the adapter. Selection lives in each
 * HistoryBean's isSelect flag, and the select-all and delete labels are rebuilt from those flags
 * or from the current label text.
 */
package com.sollano.me.history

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
import com.sollano.common.db.entity.HistoryBean
import com.sollano.common.tools.AlertUtils
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.SPUtils
import com.sollano.me.R
import com.sollano.me.databinding.ActivityHistoryBinding

@Route(path = "/me_activity/history")
class HistoryActivity : BaseActivity(), OnClickListener {
    /**
     * Entries chosen for the pending delete. delete() fills it, and the deleteHistory observer
     * reads it later to decide which rows to drop.
     */
    private val selectBeans = ArrayList<HistoryBean>()
    private lateinit var binding: ActivityHistoryBinding
    private lateinit var model: HistoryViewModel
    /**
     * The same list instance is handed to the adapter, so code here changes it in place and then
     * calls notifyDataSetChanged instead of passing a new list.
     */
    private lateinit var historyBeans: ArrayList<HistoryBean>
    private lateinit var adapter: HistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history)
        // initView must run first because it creates model, historyBeans and adapter, and
        // initListener and initData use these lateinit fields.
        initView()
        initListener()
        initData()
    }

    private fun initData() {
        // The offline dialog is shown only for a logged-in user. Without a login the fetch goes
        // ahead even with no connection.
        if (!AppUtils.isConnected() && SPUtils.getInstance().isLogin) {
            showError()
            return
        }

        model.fetchData()
        binding.loadingView.showLoading()

    }

    private fun showError() {
        val title = AppUtils.getLocalString(R.string.tips_title)
        val content = AppUtils.getLocalString(R.string.play_history_error)
        showDialog(
            title,
            content,
            AppUtils.getLocalString(R.string.btn_confirm),
            View.OnClickListener {
                val dialog = errorDialog
                dialog?.dismiss()

                // The confirm button closes the dialog and retries the same fetch with the loading
                // view shown.
                model.fetchData()
                binding.loadingView.showLoading()
            },
            AppUtils.getLocalString(R.string.btn_cancel), View.OnClickListener {
                val dialog = errorDialog
                dialog?.dismiss()
            }
        )
    }

    private fun initListener() {
        binding.historyBackIv.setOnClickListener(this)
        binding.historyEditTv.setOnClickListener(this)
        binding.selectAllTv.setOnClickListener(this)
        binding.deleteTv.setOnClickListener(this)

        model.data.observe(this, Observer {
            binding.loadingView.hideLoading()
            // A null emission counts as a failed fetch and opens the retry dialog.
            if (it == null) {
                showError()
                return@Observer
            }

            adapter.isEmptyShow = true
            // Items are appended to the list the adapter already holds.
            historyBeans.addAll(it)
            adapter.notifyDataSetChanged()
        })

        model.deleteHistory!!.observe(this, Observer {
            binding.loadingView.hideLoading()
            if (it == null) {
                AlertUtils.alert(getString(R.string.history_delete_failed))
                return@Observer
            }

            // Leaves edit mode and clears every isSelect flag. selectBeans still holds the chosen
            // entries, so the matching below still works.
            clickEdit()
            // An explicit iterator lets rows be removed while looping. A logged-in user's rows
            // match by id; otherwise they match by albumId. For example, a selected guest entry
            // with albumId 7 removes every row whose albumId is 7.
            val it1 = historyBeans.iterator()
            while (it1.hasNext()) {
                val historyBean = it1.next()
                val id = historyBean.id
                if (selectBeans.any {
                    if (SPUtils.getInstance().isLogin) {
                        id == it.id
                    } else {
                        historyBean.albumId == it.albumId
                    }
                })
                    it1.remove()
            }

            adapter.notifyDataSetChanged()
            AlertUtils.alert(getString(R.string.history_delete_success))
        })
    }

    private fun initView() {
        model = HistoryViewModel()
        historyBeans = ArrayList()
        binding.historyRc.layoutManager = LinearLayoutManager(this)
        adapter = HistoryAdapter(this, historyBeans)
        // The count passed in is ignored, and checkSelectState recounts from the beans' flags.
        adapter.listener = object : ISelectListener {
            override fun selectNum(num: Int) {
                checkSelectState()
            }
        }
        binding.historyRc.adapter = adapter
    }

    private fun checkSelectState() {
        var selectNum = 0
        historyBeans.forEach {
            if (it.isSelect) {
                selectNum++
            }
        }
        // For example, with 3 rows: 3 selected shows the cancel-select-all label and a red delete
        // button with 3; 1 selected shows select-all and a red delete button with 1; 0 selected
        // shows a grey plain delete. An empty list gives 0 >= 0, so it takes this first branch.
        if (selectNum >= historyBeans.size) {
            binding.selectAllTv.text = AppUtils.getLocalString(R.string.cancle_select_all)
            binding.deleteTv.text =
                    String.format(AppUtils.getLocalString(R.string.delete_num), selectNum)
            binding.deleteTv.setTextColor(AppUtils.getLocalColor(R.color.color_FF0000))
        } else {
            if (selectNum > 0) {
                binding.deleteTv.text =
                        String.format(AppUtils.getLocalString(R.string.delete_num), selectNum)
                binding.deleteTv.setTextColor(AppUtils.getLocalColor(R.color.color_FF0000))
            } else {
                binding.deleteTv.text = AppUtils.getLocalString(R.string.delete)
                binding.deleteTv.setTextColor(AppUtils.getLocalColor(R.color.color_FF9B9B9B))
            }
            binding.selectAllTv.text = AppUtils.getLocalString(R.string.select_all)
        }
    }

    override fun onNoDoubleClick(v: View?) {
        // The clicked view is compared with each view found by its id to choose the action.
        when (v!!) {
            findViewById<ImageView>(R.id.history_back_iv) -> {
                finish()
            }

            findViewById<TextView>(R.id.history_edit_tv) -> {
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

    private fun delete() {
        // The selection is rebuilt from the isSelect flags on every press, so nothing from an
        // earlier delete carries over.
        selectBeans.clear()
        historyBeans.forEach {
            if (it.isSelect) {
                selectBeans.add(it)
            }
        }
        if (selectBeans.size <= 0) return
        // Only a logged-in user needs the network to delete. A guest's delete goes to the model
        // even offline.
        if (SPUtils.getInstance().isLogin && !AppUtils.isConnected()) {
            AlertUtils.alert(AppUtils.getLocalString(R.string.no_net_error))
            return
        }
        model.deleteHistory(selectBeans)
        binding.loadingView.showLoading()
    }

    private fun selectOrCancelAll() {
        // The current label text decides the toggle. If it reads select-all, every row is selected
        // and the delete count becomes the full list size; otherwise every row is cleared.
        if (findViewById<TextView>(R.id.select_all_tv)!!.text == AppUtils.getLocalString(R.string.select_all)) {
            findViewById<TextView>(R.id.select_all_tv)!!.text = AppUtils.getLocalString(R.string.cancle_select_all)
            binding.deleteTv.text = String.format(AppUtils.getLocalString(R.string.delete_num), historyBeans.size)
            binding.deleteTv.setTextColor(AppUtils.getLocalColor(R.color.color_FF0000))
            historyBeans.forEach {
                it.isSelect = true
            }
        } else {
            binding.deleteTv.text = AppUtils.getLocalString(R.string.delete)
            binding.deleteTv.setTextColor(AppUtils.getLocalColor(R.color.color_FF9B9B9B))
            findViewById<TextView>(R.id.select_all_tv)!!.text = AppUtils.getLocalString(R.string.select_all)
            historyBeans.forEach {
                it.isSelect = false
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun clickEdit() {
        // With no rows, edit mode cannot be opened or closed.
        if (historyBeans.size == 0)
            return

        adapter.isOpen = !adapter.isOpen

        // Selections and labels are reset both when edit mode opens and when it closes.
        historyBeans.forEach {
            it.isSelect = false
        }
        findViewById<TextView>(R.id.select_all_tv)!!.text = AppUtils.getLocalString(R.string.select_all)
        findViewById<TextView>(R.id.delete_tv)!!.text = AppUtils.getLocalString(R.string.delete)
        findViewById<TextView>(R.id.delete_tv)!!.setTextColor(AppUtils.getLocalColor(R.color.color_FF9B9B9B))

        adapter.notifyDataSetChanged()

        // This expression sets the bottom bar's visibility and also returns the edit button text:
        // an open editor shows the bar and a cancel label, a closed one hides the bar and shows
        // the edit label.
        binding.historyEditTv.text = if (adapter.isOpen) {
            binding.bottomInfoLl.visibility = View.VISIBLE
            AppUtils.getLocalString(R.string.btn_cancel)
        } else {
            binding.bottomInfoLl.visibility = View.GONE
            AppUtils.getLocalString(R.string.edit)
        }
    }
}
