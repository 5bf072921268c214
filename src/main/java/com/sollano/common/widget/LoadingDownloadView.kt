/*
 * Custom RelativeLayout that inflates its loading layout through data binding and switches between
 * two indicators: a normal loading view and a download block.
 */
package com.sollano.common.widget

import android.content.Context
import android.databinding.DataBindingUtil
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.sollano.common.R
import com.sollano.common.databinding.ViewDownloadLoadingBinding
import android.widget.RelativeLayout

class LoadingDownloadView(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {

    private val bindingUtil: ViewDownloadLoadingBinding

    init {
        bindingUtil =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_download_loading, this, true)
    }

    /**
     * The flag picks which indicator shows, and the other is set GONE, so only one is visible
     * after this call.
     */
    fun showLoading(isShowTips: Boolean) {
        if(isShowTips){
            bindingUtil.normalLoading.visibility= View.GONE
            bindingUtil.downloadLl.visibility= View.VISIBLE
        }else{
            bindingUtil.normalLoading.visibility= View.VISIBLE
            bindingUtil.downloadLl.visibility= View.GONE
        }
    }

    /**
     * Hides both indicators until showLoading is called again.
     */
    fun hideLoading() {
        bindingUtil.normalLoading.visibility=View.GONE
        bindingUtil.downloadLl.visibility=View.GONE
    }
}
