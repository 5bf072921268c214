/*
 * Shows a web page in a WebView, opened through the /activity/webPlay route. onCreate sets the
 * data-bound layout and then reads the "webUrl" extra. Only when that extra is present does
 * initWebView configure the WebView's settings and clients and load the page. Binding must be
 * assigned before initWebView runs, because initWebView sets the clients and loads the URL through
 * binding.webView.
 */
package com.sollano.main

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.sollano.common.base.BaseActivity
import com.sollano.main.databinding.ActivityWebPlayBinding

/**
 * desc: h5能够播放的视频
 */

@Route(path = "/activity/webPlay")
class WebPlayActivity : BaseActivity() {

    private lateinit var binding: ActivityWebPlayBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_play)
        val webUrl = intent.getStringExtra("webUrl")
        // TextUtils.isEmpty is true for both null and "", so a missing extra leaves the empty
        // layout on screen and no page is loaded.
        if (TextUtils.isEmpty(webUrl)) {
            return
        }
        initWebView(webUrl!!)
    }


    /**
     * The lint warning is suppressed because javaScriptEnabled is set to true further down.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(webUrl: String) {
        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging is turned on only when the app's flags carry FLAG_DEBUGGABLE,
            // because the masked value is non-zero exactly then; before API 19 this step is
            // skipped.
            WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        }
        val webView = findViewById<View>(R.id.webView) as WebView
        val webSettings = webView.settings
        // Safe Browsing is set only from API 26 onward.
        if (Build.VERSION.SDK_INT >= 26) {
            webSettings.safeBrowsingEnabled = true
        }
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = true
        webSettings.useWideViewPort = true
        webSettings.setSupportZoom(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.setGeolocationEnabled(true)
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.useWideViewPort = true // setUseWideViewPort方法设置webview推荐使用的窗口。设置为true
        webSettings.allowFileAccess = false // 不允许读取本地文件
        webSettings.setSupportZoom(true) // 支持缩放
        webSettings.loadWithOverviewMode = true // setLoadWithOverviewMode方法是设置webview加载的页面的模式。设置为true
        webSettings.pluginState = WebSettings.PluginState.ON
        // This later assignment replaces the LOAD_DEFAULT set above, so the page is not served
        // from the cache; change this line to change caching.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // Both overrides load the requested URL into the same view and return true, so links stay
        // inside this WebView and do not go out to another app.
        binding.webView.webViewClient = object : WebViewClient() {
            //对系统访问网页进行接管
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            // On API 21 and later the framework passes a WebResourceRequest; this overload does
            // the same as the String one.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(webView: WebView, webResourceRequest: WebResourceRequest): Boolean {
                webView.loadUrl(webResourceRequest.url.toString())
                return true
            }

        }
        binding.webView.webChromeClient = WebChromeClient()
        // The page loads only after the clients are set, so even the first page's links go through
        // the overrides above.
        binding.webView.loadUrl(webUrl)
    }

}
