/*
 * Shows the business-manager web page as a modal sheet that slides up from the bottom and slides
 * down on close. newIntent stores the encoded id and any non-blank from and prompt values.
 * onCreate rejects a missing id, removes system-bar insets from the web view container, starts the
 * enter slide and loads a URL built from a format template. Every exit goes through finish(),
 * which plays the exit slide once. A delayed fallback also closes the activity if that slide never
 * reports its end. onStop and onDestroy resolve the same pending state.
 */
package com.kakao.rocket.feature.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.activity.SystemBarStyle
import androidx.core.graphics.Insets
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.edgetoedge.DefaultConfig
import com.kakao.rocket.core.edgetoedge.EdgeToEdgeInteropConfig

import dagger.hilt.android.AndroidEntryPoint

/**
 * 업무도구 웹뷰 모달.
 *
 * - 웹뷰 컨테이너에 시스템 바 인셋을 전달하지 않는다
 * - 네이티브 NavigationBar는 사용하지 않는다
 * - [from] 쿼리 파라미터로 진입 경로를 웹에 전달한다.
 */
@AndroidEntryPoint
class BusinessManagerModalWebViewActivity : Hilt_BusinessManagerModalWebViewActivity(), HideNavigationOnError {

    companion object {
        private const val EXTRA_ENCODED_ID = "encodedId"
        private const val MODAL_ENTER_ANIMATION_DURATION = 260L
        private const val MODAL_EXIT_ANIMATION_DURATION = 200L
        // Extra wait before the fallback finish, in case the exit animation end action is never delivered.
        private const val EXIT_FALLBACK_BUFFER = 300L

        /**
         * Fills the template with encodedId, then appends only non-null parameters, encoded by
         * Uri.Builder. For example, with from set and prompt null, exactly one query parameter,
         * under the key held by StringKeySet.from, is added.
         */
        private fun buildUrl(encodedId: String, from: String?, prompt: String?): String {
            val baseUrl = String.format(PhaseConfig.BUSINESS_MANAGER_URL, encodedId)
            return baseUrl.toUri().buildUpon().apply {
                from?.let { appendQueryParameter(StringKeySet.from, it) }
                prompt?.let { appendQueryParameter("prompt", it) }
            }.build().toString()
        }

        fun newIntent(
            context: Context,
            encodedId: String,
            from: String? = null,
            prompt: String? = null
        ): Intent {
            return Intent(context, BusinessManagerModalWebViewActivity::class.java).apply {
                putExtra(EXTRA_ENCODED_ID, encodedId)
                // Blank values are dropped, so the extra is present only when it carries text.
                // onCreate filters blanks again when it reads the extras.
                from?.takeIf { it.isNotBlank() }?.let { putExtra(StringKeySet.from, it) }
                prompt?.takeIf { it.isNotBlank() }?.let { putExtra("prompt", it) }
            }
        }
    }

    override val layoutRes: Int = R.layout.activity_web_view

    // 키보드/포커스 처리를 하지 않고, 상태바 스타일은 투명(0) 색상 기준의 auto 로 지정한다.
    override val edgeToEdgeInteropConfig: EdgeToEdgeInteropConfig = object : EdgeToEdgeInteropConfig by DefaultConfig {
        override val shouldHandleKeyboardAndFocus: Boolean = false
        override val statusBarColor: Int = 0
        override val statusBarStyle: SystemBarStyle = SystemBarStyle.auto(statusBarColor, statusBarColor)
    }

    override val useNativeNavigationBar: Boolean = false

    override val finishOnSchemeNavigation: Boolean = false

    /**
     * Set once the exit slide has started. Later finish calls return early, and onStop uses it to
     * finish straight away.
     */
    private var isFinishingWithAnimation: Boolean = false
    private val exitFallbackHandler = Handler(Looper.getMainLooper())
    private val exitFallbackRunnable = Runnable { finishWithoutAnimation() }

    /**
     * The listener returns the incoming insets with system-bar insets zeroed, so status-bar and
     * navigation-bar sizes are not passed on from the container. requestApplyInsets forces a new
     * pass, so insets that were already dispatched are replaced too.
     */
    private fun clearWebViewSystemBarInsets() {
        val container = webViewContainer ?: return
        ViewCompat.setOnApplyWindowInsetsListener(container) { _, insets ->
            WindowInsetsCompat.Builder(insets)
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.NONE)
                .build()
        }
        ViewCompat.requestApplyInsets(container)
    }

    private fun finishWithoutAnimation() {
        // Cancels the fallback first, so super.finish is not reached a second time after the end
        // action has already run.
        exitFallbackHandler.removeCallbacks(exitFallbackRunnable)
        super.finish()
    }

    private fun playEnterAnimation() {
        val webViewRoot = findViewById<View>(R.id.web_view_root)
        val screenHeight = resources.displayMetrics.heightPixels.toFloat()
        // Moves the root below the screen before the first layout so it is never drawn in place.
        // After layout, the post block uses the real height: a 2280 px root on a 2400 px screen
        // jumps from 2400 to 2280, then slides to 0 over 260 ms.
        webViewRoot.translationY = screenHeight
        webViewRoot.post {
            val fromY = webViewRoot.height.toFloat()
            webViewRoot.translationY = fromY
            webViewRoot.animate()
                .translationY(0f)
                .setDuration(MODAL_ENTER_ANIMATION_DURATION)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction { setContentBackgroundOpaque(true) }
                .start()
        }
    }

    /**
     * Turned white when the enter slide ends and transparent before the exit slide. Does nothing
     * if the content view is absent.
     */
    private fun setContentBackgroundOpaque(isOpaque: Boolean) {
        val content = findViewById<View>(android.R.id.content) ?: return
        content.setBackgroundResource(if (isOpaque) R.color.white100 else android.R.color.transparent)
    }

    override fun finish() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The view animation and Handler work below must run on the main thread, so calls from
            // other threads are re-posted there.
            runOnUiThread { finish() }
            return
        }

        if (isFinishingWithAnimation) return

        val webViewRoot = findViewById<View>(R.id.web_view_root)
        // A height of 0 means the root has not been laid out, so there is nothing to slide.
        if (webViewRoot == null || webViewRoot.height == 0) {
            finishWithoutAnimation()
            return
        }

        // Cancelling the enter slide also drops its end action, so it cannot make the background
        // opaque again during the exit.
        webViewRoot.animate().cancel()
        setContentBackgroundOpaque(false)

        webViewRoot.animate()
            .translationY(webViewRoot.height.toFloat())
            .setDuration(MODAL_EXIT_ANIMATION_DURATION)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction { finishWithoutAnimation() }
            .start()
        isFinishingWithAnimation = true
        exitFallbackHandler.removeCallbacks(exitFallbackRunnable)
        // The fallback fires after 200 + 300 = 500 ms. If the end action is never delivered, the
        // activity still finishes.
        exitFallbackHandler.postDelayed(exitFallbackRunnable, MODAL_EXIT_ANIMATION_DURATION + EXIT_FALLBACK_BUFFER)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val encodedId = intent.getStringExtra(EXTRA_ENCODED_ID)
            ?.takeIf { it.isNotBlank() }
            ?: run {
                // No view has been shown yet, so the activity closes without the exit slide.
                finishWithoutAnimation()
                return
            }

        val from = intent.getStringExtra(StringKeySet.from)?.takeIf { it.isNotBlank() }
        val prompt = intent.getStringExtra("prompt")?.takeIf { it.isNotBlank() }
        clearWebViewSystemBarInsets()
        playEnterAnimation()
        loadUrl(buildUrl(encodedId, from, prompt), true)
    }

    override fun onDestroy() {
        // Removes any pending fallback so it cannot run after the activity is destroyed.
        exitFallbackHandler.removeCallbacks(exitFallbackRunnable)
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // If the activity stops while the exit slide is pending, it finishes at once instead of
        // waiting for the animation or the fallback.
        if (isFinishingWithAnimation) {
            finishWithoutAnimation()
        }
    }
}
