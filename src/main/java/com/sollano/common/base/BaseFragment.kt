/*
 * Base for this app's fragments. The view comes from createBinding's root, or from createView when
 * no binding is returned, and initViews runs on it. onActivityCreated marks the fragment ready,
 * runs lazyLoad if it is visible, then runs initData; later visibility hints run lazyLoad again.
 * Subclass hooks: inflateBinding stands in for createBinding; initView, init and the listener hooks
 * run in onViewCreated after initViews; initData(Bundle?) and initData2 run after initData; lazyLoad
 * runs loadData and delayLoad.
 * One error dialog per fragment is dismissed on stop and on view destruction, and dropped on
 * destroy.
 */
package com.sollano.common.base

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelStore
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sollano.common.dialog.CommonDialog
import com.sollano.common.tools.DialogUtils

/**
 * BaseFragment
 */
abstract class BaseFragment : Fragment() {

    protected var errorDialog: CommonDialog? = null

    @get:JvmName("title") @set:JvmName("title")
    var title: String? = null
    /**
     * True from onActivityCreated until onDestroy; it keeps visibility hints that arrive before
     * the activity is created from calling lazyLoad.
     */
    private var isRecyclerInit = false

    companion object {

        /**
         * 错误弹框的tag
         */
        const val TAG_ERROR = "tag_error"

        const val TAG_ERROR_1 = "tag_error_1"
    }

    /**
     * A non-null binding supplies the root view; otherwise createView is used, and it returns null
     * unless a subclass overrides it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return when(createBinding(inflater, container)) {
            null -> createView(inflater, container)
            else -> createBinding(inflater, container)?.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initView(view)
        initView(savedInstanceState)
        onViewCreated(view)
        init(savedInstanceState)
        // Listeners are set once per view, after the views above are set up.
        bindEvent()
        initClickListeners()
        initListener()
        initListeners()
        bindListeners()
        setListeners()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isRecyclerInit = true
        // Order matters: lazyLoad, if visible, runs before initData.
        loadDataIfVisible(savedInstanceState)
        initData()
        initData(savedInstanceState)
        initData2(savedInstanceState)
    }

    /**
     * This fires on every hint to visible, so lazyLoad can run many times; for example, swiping
     * away and back calls it again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isRecyclerInit && isFragmentActive()) {
            lazyLoad()
        }
    }

    protected open fun loadDataIfVisible(savedInstanceState: Bundle?) {
        if (userVisibleHint && isFragmentActive()) {
            lazyLoad()
        }
    }

    open fun getTitle(): String? {
        return title
    }

    open fun setTitle(name: String) {
        title = name
    }

    /**
     * Uses the fragment's own store; to share a model with the activity or sibling fragments, pass
     * the activity's store to the two-argument form.
     */
    open fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        return getViewModel(viewModelStore, modelClass)
    }

    open fun <T : ViewModel> getViewModel1(modelClass: Class<T>): T {
        return getViewModel(viewModelStore, modelClass)
    }

    open fun <T : ViewModel> getViewModel1(store: ViewModelStore, modelClass: Class<T>): T {
        return ViewModelProvider(store,
                ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.application))
                .get(modelClass)
    }

    open fun <T : ViewModel> getViewModel(store: ViewModelStore, modelClass: Class<T>): T {
        return ViewModelProvider(store,
                ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.application))
                .get(modelClass)
    }

    /**
     * The dialog is dismissed but kept, so a later showDialog re-shows it.
     */
    override fun onStop() {
        super.onStop()
        errorDialog?.let {
            it.dismiss()
        }
    }

    /**
     * Clearing the flag stops late visibility hints from calling lazyLoad; dropping the dialog
     * makes the next show build a new one.
     */
    override fun onDestroy() {
        super.onDestroy()
        isRecyclerInit = false
        errorDialog = null
    }

    protected open fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding? = inflateBinding(inflater, container)

    protected open fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding? = null

    protected open fun createView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        return null
    }

    protected open fun initData() {

    }

    protected open fun initViews(rootView: View) {

    }

    /**
     * Runs each time the fragment is shown (see setUserVisibleHint): the loadData and delayLoad
     * hooks fetch the page's data there.
     */
    protected open fun lazyLoad() {
        loadData()
        delayLoad()
    }

    protected open fun loadData() {}

    protected open fun delayLoad() {}

    protected open fun initView(rootView: View) {}

    protected open fun initView(savedInstanceState: Bundle?) {}

    protected open fun onViewCreated(rootView: View) {}

    protected open fun init(savedInstanceState: Bundle?) {}

    protected open fun initData(savedInstanceState: Bundle?) {}

    protected open fun initData2(savedInstanceState: Bundle?) {}

    protected open fun bindEvent() {}

    protected open fun initClickListeners() {}

    protected open fun initListener() {}

    protected open fun initListeners() {}

    protected open fun bindListeners() {}

    protected open fun setListeners() {}

    open fun showLoading() {}

    open fun getTabResId(): Int? {
        return null
    }

    /**
     * 判断Fragment是否存活
     */
    open fun isFragmentActive(): Boolean {
        // True only when attached to an activity that is not finishing and the fragment is added.
        if (activity != null && activity?.isFinishing?.not() == true && isAdded) {
            return true
        }
        return false
    }

    /**
     * The guard returns unless an activity is attached, before context!! is read. Like
     * BaseActivity, only the first call builds the dialog; later calls re-show it unchanged.
     */
    protected open fun showDialog(titleText: String?, msg: String, yesText: String?, yesClickListener: View.OnClickListener, noText: String?, noClickListener: View.OnClickListener) {
        if (!isFragmentActive()) {
            return
        }
        if (errorDialog == null) {
            errorDialog = DialogUtils.showCommonDialog(context!!, titleText, msg, yesText, yesClickListener, noText, noClickListener)
        } else {
            errorDialog?.show()
        }
    }

    /**
     * This shares the errorDialog field with showDialog, so whichever builds first is the one
     * later calls show.
     */
    protected open fun showConfirmDialog(titleText: String?, msg: String, yesClickListener: View.OnClickListener, noClickListener: View.OnClickListener) {
        if (!isFragmentActive()) {
            return
        }
        if (errorDialog == null) {
            errorDialog = DialogUtils.showCommonDialog(context!!, titleText, msg, yesClickListener, noClickListener)
        } else {
            errorDialog?.show()
        }
    }

    protected fun showErrorDialog(titleText: String?, msg: String, yesText: String?, yesClickListener: View.OnClickListener, noText: String?, noClickListener: View.OnClickListener) =
            showDialog(titleText, msg, yesText, yesClickListener, noText, noClickListener)

    protected fun showCommonDialog(titleText: String?, msg: String, yesClickListener: View.OnClickListener, noClickListener: View.OnClickListener) =
            showConfirmDialog(titleText, msg, yesClickListener, noClickListener)

    protected fun showDialog(titleText: String?, msg: String, onPositionClick: View.OnClickListener, onNegativeClick: View.OnClickListener) =
            showConfirmDialog(titleText, msg, onPositionClick, onNegativeClick)

    override fun onDestroyView() {
        super.onDestroyView()
        errorDialog?.let {
            it.dismiss()
        }
    }
}
