/*
 * Loads the address passed in the "url" extra into its WebView. start puts it under the same key.
 */
package com.renbera.zhuzhu

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.renbera.zhuzhu.base.EngineActivity
import com.renbera.zhuzhu.databinding.ActivityWebviewBinding

/**
 * Shows the page at the address it is started with.
 */
class WebViewActivity : EngineActivity<ActivityWebviewBinding>(R.layout.activity_webview) {

    companion object {
        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url))
        }
    }

    override fun initView() {
        // A plain WebViewClient keeps followed links inside this WebView instead of sending them
        // to another app.
        binding.webView.webViewClient = WebViewClient()
    }

    override fun initData() {
        // Without the extra, nothing is loaded and the page stays blank.
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }
}
