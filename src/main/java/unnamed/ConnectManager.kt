/*
 * Fetches Vimeo source data for a URL and turns each entry into a quality bean holding url and
 * height. It sorts these by height and delivers the list to an RxJava emitter. The emitter may be
 * null, and nothing is emitted to it once it is disposed. A null parse result or an empty quality
 * list is reported through onError, and success through a single onNext. This class never calls
 * onComplete.
 */
package unnamed

import com.sollano.common.share.VimeoQualityBean
import com.sollano.common.tools.LogCat
import com.sollano.main.tv.VimeoDataBean
import com.sollano.main.tv.VimeoVideoParse
import io.reactivex.ObservableEmitter
import java.io.IOException

class ConnectManager {

    companion object {
        private var cachedInstance: ConnectManager? = null
        /**
         * Created on the first read and reused for every later read.
         */
        val instance: ConnectManager
            get() {
                if (cachedInstance == null) {
                    cachedInstance = ConnectManager()
                }
                return cachedInstance!!
            }
    }

    @Throws(IOException::class)
    fun requestSourceAndParse(url: String, it: ObservableEmitter<ArrayList<VimeoQualityBean>>?) {
        val sourceData = VimeoVideoParse.parseVimeoSourceData(url)
        if (sourceData == null) {
            if (it != null && !it.isDisposed) {
                it.onError(Throwable("requestSourceAndParse sourceData 为null"))
            }
            return
        }
        val dataList = initQualityData(sourceData)
        if (dataList == null || dataList.isEmpty()) {
            if (it != null && !it.isDisposed) {
                it.onError(Throwable("requestSourceAndParse initQualityData 为null"))
            }
            return
        }
        if (it != null && !it.isDisposed) {
            it.onNext(dataList)
        }
    }

    private fun initQualityData(dataList: ArrayList<VimeoDataBean>?): ArrayList<VimeoQualityBean>? {
        if (dataList == null || dataList.isEmpty()) {
            LogCat.d("initQualityData 获取的用于投屏的dataList为空 dataList$dataList")
            return null
        }
        val resList = ArrayList<VimeoQualityBean>()
        dataList.forEach { vBean ->
            val qBean = VimeoQualityBean()
            qBean.url = vBean.url
            qBean.height = vBean.height
            resList.add(qBean)
        }
        // Sort by height, ascending
        resList.sortWith(Comparator { o1, o2 -> o1.height!! - o2.height!! })

        return resList
    }

}
