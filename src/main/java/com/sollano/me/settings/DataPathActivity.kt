/*
 * Lets the user choose whether downloads go to the app's own external files directory ("inner") or
 * to an app directory on a separate storage volume, and saves the choice as SPUtils' downloadPath.
 * onCreate binds the layout, and initView then ticks the row matching the saved path. initClick
 * wires the rows, and initData shows capacity and free space for each storage, hiding the external
 * row when FileSizeUtil reports no volume. A row tap first checks on an IO thread whether the
 * download database holds unfinished tasks. If it does, or the query fails, a dialog is shown
 * instead of switching. Otherwise onPathChoose updates the ticks, saves the path and posts a
 * DownloadPathEvent on EventBus.
 */
package com.sollano.me.settings

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.tormeria.download.downloader.db.RXDlRoomDatabase
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.OnClickListener
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.FileSizeUtil
import com.sollano.common.tools.SPUtils
import com.sollano.me.R
import com.sollano.me.databinding.ActivityDataPathBinding
import com.sollano.me.store.DownloadPathEvent
import com.sollano.me.utils.PermissionToolsMe

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.greenrobot.eventbus.EventBus

@Route(path = "/me_activity/data_path")
class DataPathActivity : BaseActivity(), OnClickListener {

    private lateinit var binding: ActivityDataPathBinding
    /**
     * The storage the user just picked, set before the asynchronous task check so onPathChoose
     * knows which path to save. Until onPathChoose runs it can differ from the saved path.
     */
    private var isSelectedInner: Boolean = false
    /**
     * Root of the external volume from checkExternalMemory, null when there is none. onPathChoose
     * builds the external download directory under it.
     */
    private var externalPath: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_data_path)
        initView()
        initClick()
        initData()
    }

    private fun initData() {
        val totalInnerSpace = FileSizeUtil.formatFileSize(FileSizeUtil.getTotalInternalMemorySize(), true)
        val leftInnerSpace = FileSizeUtil.formatFileSize(FileSizeUtil.getAvailableInternalMemorySize(), true)
        binding.storeInfoTv.text = String.format(AppUtils.getLocalString(R.string.data_path_info), totalInnerSpace, leftInnerSpace)

        externalPath = FileSizeUtil.checkExternalMemory()
        // With no external volume but a saved path that is not the inner directory, for example
        // after that volume was removed, the path is reset to inner. initView is then run again so
        // the ticks match.
        if (externalPath == null) {
            binding.outStoreRl.visibility = View.GONE
            if (!isInnerStore()) {
                SPUtils.getInstance().downloadPath = getExternalFilesDir(null)!!.absolutePath
                initView()
            }
        } else {
            binding.outStoreRl.visibility = View.VISIBLE
            val totalOutSpace = FileSizeUtil.formatFileSize(FileSizeUtil.getTotalExternalMemorySize(externalPath), true)
            val leftOutSpace = FileSizeUtil.formatFileSize(FileSizeUtil.getAvailableExternalMemorySize(externalPath), true)
            binding.outInfoTv.text = String.format(AppUtils.getLocalString(R.string.data_path_info), totalOutSpace, leftOutSpace)
        }
    }

    private fun initClick() {
        binding.pathBackIv.setOnClickListener(this)
        binding.phoneRl.setOnClickListener(this)
        binding.outStoreRl.setOnClickListener(this)
    }

    // Initial phone_select_cb and out_select_cb view
    private fun initView() {
        // "Inner" means the saved path string equals getExternalFilesDir(null) exactly. Any other
        // saved value, null included, shows the external row as ticked.
        if (isInnerStore()) {
            isSelectedInner = true
            binding.phoneSelectCb.setBackgroundResource(R.mipmap.edit_yes)
            binding.outSelectCb.setBackgroundResource(R.mipmap.edit_no)
        } else {
            isSelectedInner = false
            binding.phoneSelectCb.setBackgroundResource(R.mipmap.edit_no)
            binding.outSelectCb.setBackgroundResource(R.mipmap.edit_yes)
        }
    }

    private fun isInnerStore(): Boolean {
        // TextUtils.equals compares the two as strings and returns true when both are null. The !!
        // throws if getExternalFilesDir(null) returns null.
        return TextUtils.equals(SPUtils.getInstance().downloadPath, getExternalFilesDir(null)!!.absolutePath)
    }


    /**
     * Called through BaseActivity's OnClickListener; v is asserted non-null.
     */
    override fun onNoDoubleClick(v: View?) {
        super.onNoDoubleClick(v)
        when (v!!.id) {
            R.id.path_back_iv -> finish()
            R.id.phone_rl -> {
                // Tapping the row that is already selected changes nothing.
                if (isInnerStore()) return
                isSelectedInner = true
                // Emits 1 when queryUnFinishedTasks returns a non-empty list and 2 otherwise,
                // without ever completing. The value of isDisposed is discarded, so the
                // subscription is not kept.
                Observable.create(ObservableOnSubscribe<Int> { subscriber ->
                    val list = RXDlRoomDatabase.getInstance().rxDownloadDao.queryUnFinishedTasks()
                    if (list != null && list.isNotEmpty()) {
                        subscriber?.onNext(1)
                    } else {
                        subscriber?.onNext(2)
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ integer ->
                            if (integer != 1) {
                                onPathChoose()
                            } else {
                                showErrorDialog()
                            }
                        }, { t ->
                            showErrorDialog()
                        }).isDisposed
            }
            R.id.out_store_rl -> {
                if (!isInnerStore()) return
                // Switching to external storage needs the permission first. isSelectedInner
                // changes only when it is granted, and a denial leaves the path and ticks as they
                // were.
                PermissionToolsMe.checkPermission(this, object : PermissionToolsMe.OnPermissionCallback {
                    override fun onPermission(granted: Boolean) {
                        if (granted) {
                            isSelectedInner = false
                            Observable.create(ObservableOnSubscribe<Int> { subscriber ->
                                val list = RXDlRoomDatabase.getInstance().rxDownloadDao.queryUnFinishedTasks()
                                if (list != null && list.isNotEmpty()) {
                                    subscriber?.onNext(1)
                                } else {
                                    subscriber?.onNext(2)
                                }
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ integer ->
                                        if (integer != 1) {
                                            onPathChoose()
                                        } else {
                                            showErrorDialog()
                                        }
                                    }, { t ->
                                        showErrorDialog()
                                    }).isDisposed
                        }
                    }
                })
            }
        }
    }

    /**
     * Both buttons only dismiss the dialog, so the saved path and the ticks stay as they were
     * before the tap.
     */
    private fun showErrorDialog() {
        showDialog(AppUtils.getLocalString(R.string.tips_title),
                AppUtils.getLocalString(R.string.switch_path_msg),
                AppUtils.getLocalString(R.string.btn_confirm),
                View.OnClickListener { v -> getErrorDialog()?.dismiss() },
                AppUtils.getLocalString(R.string.btn_cancel),
                View.OnClickListener { v -> getErrorDialog()?.dismiss() })
    }

    private fun onPathChoose() {
        // Ticks are set from the requested choice first; the external branches below may revert
        // them to inner.
        if (isSelectedInner) {
            binding.phoneSelectCb.setBackgroundResource(R.mipmap.edit_yes)
            binding.outSelectCb.setBackgroundResource(R.mipmap.edit_no)
        } else {
            binding.phoneSelectCb.setBackgroundResource(R.mipmap.edit_no)
            binding.outSelectCb.setBackgroundResource(R.mipmap.edit_yes)
        }

        if (isSelectedInner) {
            SPUtils.getInstance().downloadPath = getExternalFilesDir(null)!!.absolutePath
        } else {
            // Without an external root there is nowhere to build the directory, so the inner path
            // is saved and the inner row is ticked again.
            if (TextUtils.isEmpty(externalPath)) {
                SPUtils.getInstance().downloadPath = getExternalFilesDir(null)!!.absolutePath
                binding.phoneSelectCb.setBackgroundResource(R.mipmap.edit_yes)
                binding.outSelectCb.setBackgroundResource(R.mipmap.edit_no)
            } else {
                // For example, an externalPath of /storage/X gives /storage/X/Android/data/
                // followed by the package name.
                val path = externalPath + File.separator + "Android" + File.separator + "data" + File.separator + packageName
                val externalSdFile = File(path)
                if (!externalSdFile.exists()) {
                    externalSdFile.mkdirs()
                }
                // Existence is checked again after mkdirs because mkdirs can fail, for example on
                // a volume that is not writable. In that case the inner path is saved and ticked
                // instead.
                if (!externalSdFile.exists()) {
                    SPUtils.getInstance().downloadPath = getExternalFilesDir(null)!!.absolutePath
                    binding.phoneSelectCb.setBackgroundResource(R.mipmap.edit_yes)
                    binding.outSelectCb.setBackgroundResource(R.mipmap.edit_no)
                } else {
                    SPUtils.getInstance().downloadPath = path
                }
            }
        }
        // Posted on every branch, fallbacks included, so listeners have to reread downloadPath
        // rather than assume the requested storage was applied.
        EventBus.getDefault().post(DownloadPathEvent())
    }

    companion object {
        const val TAG = "DataPathActivity"
    }
}
