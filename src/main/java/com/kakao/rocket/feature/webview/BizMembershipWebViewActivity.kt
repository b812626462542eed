package com.kakao.rocket.feature.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.net.toUri

import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R

import dagger.hilt.android.AndroidEntryPoint

/**
 * 비즈멤버십 웹뷰.
 *
 * [buildUrl] 의 bizSpaceId 값에 따라 `/m/space/{id}/membership` 또는 `/m/onboarding/membership` 으로
 * 이동한다. 비즈멤버십 웹 도메인의 scheme + authority 만 whitelist (TypeB) 로 등록한다.
 *
 * 네이티브 NavigationBar 는 사용하지 않는다.
 */
@AndroidEntryPoint
class BizMembershipWebViewActivity : Hilt_BizMembershipWebViewActivity() {

    companion object {
        private const val ONBOARDING_PATH = "onboarding"
        private const val SPACE_PATH = "space"
        private const val MEMBERSHIP_PATH = "membership"

        /**
         * @param bizSpaceId biz space long id. 0 이하이면 onboarding path 를 사용한다.
         * @return 로드할 웹뷰 URL.
         */
        fun buildUrl(bizSpaceId: Long): String {
            // Ids of zero or below fall back to onboarding. For example, 42 gives
            // {domain}/m/space/42/membership, while 0 or -1 gives
            // {domain}/m/onboarding/membership.
            val prefix = if (bizSpaceId > 0L) "$SPACE_PATH/$bizSpaceId" else ONBOARDING_PATH
            return "${PhaseConfig.BIZ_MEMBERSHIP_WEB_DOMAIN}/m/$prefix/$MEMBERSHIP_PATH"
        }

        fun newIntent(context: Context, url: String): Intent {
            return Intent(context, BizMembershipWebViewActivity::class.java).apply {
                putExtra("url", url)
            }
        }
    }

    override val layoutRes: Int
        get() = R.layout.activity_web_view

    /**
     * Only the scheme and authority of the domain are kept, so any path in the configured domain
     * does not narrow the whitelist entry.
     */
    override val whiteList: List<WhiteListUrl> = listOf(PhaseConfig.BIZ_MEMBERSHIP_WEB_DOMAIN)
        .map { url ->
            val uri = url.toUri()
            val schemeAndAuthority = Uri.Builder()
                .scheme(uri.scheme)
                .authority(uri.authority)
                .build()
                .toString()
            WhiteListUrl.TypeB(schemeAndAuthority)
        }

    override val useNativeNavigationBar: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no url extra there is nothing to load, so the activity closes before loadUrl.
        val url = intent.getStringExtra("url") ?: run {
            finish()
            return
        }
        loadUrl(url, true)
    }
}
