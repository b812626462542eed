/*
 * Hosts a statistics fragment that contains a web view, and sends the system back action into that
 * web view's history before the screen is left. A back callback starts disabled and is enabled
 * only while the fragment reports that its web view can go back. Each back press and each history
 * change reported by the fragment recompute that state. Page tracking is registered on create, and
 * the toolbar home button is tracked and then sent through the same back dispatcher. The companion
 * builds launch intents that carry the landing tab name as an extra.
 */
package com.kakao.rocket.statistics.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.kakao.rocket.databinding.ActivityStatisticsBinding
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.tracker.StatisticBackClickEvent
import com.kakao.rocket.tracker.StatisticPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.fragment.StatisticsFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StatisticsActivity : Hilt_StatisticsActivity() {
    enum class StatisticsLandingTab {
        PROFILE,
        FRIEND,
        CHAT,
    }

    override val viewModel: StatisticsViewModel by viewModels()

    private val binding: ActivityStatisticsBinding by lazy {
        ActivityStatisticsBinding.inflate(layoutInflater)
    }

    /**
     * Created disabled, so the dispatcher skips it until updateWebViewBackPressedCallback finds
     * history to walk back through.
     */
    private val webViewBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // After a successful step back, the state is checked again because the web view may
            // now be at its first page.
            if (goBack()) {
                updateWebViewBackPressedCallback()
            } else {
                // Disabling comes before re-dispatching; otherwise the dispatcher would hand the
                // press straight back to this callback instead of the next handler or the default
                // finish.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    @Suppress("UseCheckOrError")
    private fun goBack(): Boolean {
        val fragment = statisticsFragment()
        // True only when a fragment was found and its web view has history; the step back happens
        // here as a side effect.
        return if (fragment != null && fragment.isCanGoBackWebView()) {
            fragment.goBackWebView()
            true
        } else {
            false
        }
    }

    @Suppress("SwallowedException")
    private fun statisticsFragment(): StatisticsFragment? {
        return try {
            // Any exception from the lookup or the cast, such as a different fragment type,
            // becomes null, so callers treat it as no fragment.
            binding.fcvStatistics.getFragment() as StatisticsFragment?
        } catch (t: Throwable) {
            null
        }
    }

    internal fun updateWebViewBackPressedCallback() {
        // A missing fragment gives null, and null == true is false, so the callback stays off.
        webViewBackPressedCallback.isEnabled = statisticsFragment()?.isCanGoBackWebView() == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume {
            Tracker.trackWithProfileId(StatisticPage)
        }
        setContentView(binding.root)

        // Registering with this activity as owner ties the callback to the activity lifecycle.
        onBackPressedDispatcher.addCallback(this, webViewBackPressedCallback)
        // Runs after setContentView so the container exists; the hook is set only if the fragment
        // is already found at this point.
        statisticsFragment()?.onWebViewHistoryChanged = { this.updateWebViewBackPressedCallback() }
        updateWebViewBackPressedCallback()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button is tracked and then takes the same path as a system back, so web history
        // is walked first.
        if (item.itemId == android.R.id.home) {
            Tracker.track(StatisticBackClickEvent)
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val LANDING_TAB_TYPE: String = "landing_tab_type"

        /**
         * 기본 탭(PROFILE)을 선택하고 통계 화면을 시작합니다.
         */
        fun getIntent(context: Context): Intent {
            return getIntent(context, StatisticsLandingTab.PROFILE)
        }

        /**
         * 특정 탭을 선택하고 통계 화면을 시작합니다.
         *
         * @param landing 통계 화면에서 선택되어야 할 기본 탭 타입
         */
        fun getIntent(context: Context, landing: StatisticsLandingTab): Intent {
            return Intent(context, StatisticsActivity::class.java).apply {
                // Stores the enum name, for example "FRIEND", not its ordinal.
                putExtra(LANDING_TAB_TYPE, landing.name)
            }
        }
    }
}
