/*
 * Hosts the business-creation wizard page given in the url extra, with the native navigation bar
 * hidden. It always passes true as the second loadUrl argument and whitelists three configured web
 * domains. reloadWithoutLauncher posts a MainActivity.RefreshBizSpaceAssetsEvent on the default
 * EventBus rather than acting on the web view.
 */
package com.kakao.rocket.feature.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.ui.activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class CreateBusinessWebViewActivity : Hilt_CreateBusinessWebViewActivity() {
    /**
     * 비즈니스 생성 위저드 WebView. 네이티브 navigation bar 는 숨긴다.
     */
    override val useNativeNavigationBar: Boolean = false

    override val whiteList = listOf(
        WhiteListUrl.TypeA(PhaseConfig.MY_STORE_WEB_DOMAIN),
        WhiteListUrl.TypeA(PhaseConfig.MY_STORE_WEB_DOMAIN_NEW),
        WhiteListUrl.TypeA(PhaseConfig.PLUSFRIEND_BUSINESS_INFO_REGISTER)
    )

    override val layoutRes: Int = R.layout.activity_web_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing url ends the activity immediately, so loadUrl is never reached.
        val uri = intent.getStringExtra("url") ?: return finish()
        loadUrl(uri, true)
    }

    override fun reloadWithoutLauncher() {
        // 비즈스페이스 정보를 다시 받아오도록 refresh 이벤트를 보낸다.
        EventBus.getDefault().post(MainActivity.RefreshBizSpaceAssetsEvent())
    }

    companion object {

        /**
         * Only the url extra is set, because this activity fixes the navigation bar and login flag
         * itself.
         */
        fun newIntent(context: Context, url: String) =
            Intent(context, CreateBusinessWebViewActivity::class.java).apply {
                putExtra("url", url)
            }
    }
}
