/*
 * Presents a share panel in which every share target and close control is a click source that
 * forwards the tap to an OnPlayerShareLayoutListener. Each target has an icon and a text label.
 * Both ids route through the single onClick to one private forwarder that only calls the listener,
 * so no sharing is done here and taps do nothing until setOnPlayerShareLayoutListener is called.
 * The companion object holds share endpoint constants and a check of the installed talk app's
 * version code against a minimum.
 */
package com.kakao.tv.player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.kakao.tv.player.R
import com.kakao.tv.player.listener.OnScreenSizeListener
import com.kakao.tv.player.utils.AccessibilityUtils
import com.kakao.tv.player.utils.IntentUtil

class PlayerShareLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int, @LayoutRes layoutId: Int? = null
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, OnScreenSizeListener {

    constructor(context: Context, @LayoutRes layoutId: Int? = null) : this(context, null, 0, layoutId)

    constructor(context: Context, attrs: AttributeSet?, @LayoutRes layoutId: Int? = null) : this(context, attrs, 0, layoutId)

    private lateinit var imageClose: ImageView
    private lateinit var layoutWrapper: View

    /**
     * Stays null until setOnPlayerShareLayoutListener is called. Every forwarder uses a safe call,
     * so taps made before then are dropped.
     */
    private var listener: OnPlayerShareLayoutListener? = null

    init {
        init(context, layoutId)
    }

    private fun init(context: Context, @LayoutRes layoutId: Int?) {
        val resId = layoutId ?: R.layout.ktv_player_share_layout
        View.inflate(context, resId, this)
        // This registration is replaced at the end of init by a lambda, so a click on the root
        // view itself does not reach onClick.
        setOnClickListener(this)

        imageClose = findViewById(R.id.ktv_image_close)
        imageClose.setOnClickListener(this)

        // Taps on this wrapper close the panel, the same as the close icon; both ids lead to
        // hideShareLayout in onClick.
        layoutWrapper = findViewById(R.id.layout_setting_wrapper)
        layoutWrapper.setOnClickListener(this)

        findViewById<View>(R.id.text_kakao_talk).setOnClickListener(this)
        // Only the icon views get an accessibility button description; the matching text views
        // share only the click handling.
        findViewById<View>(R.id.image_kakao_talk).apply {
            setOnClickListener(this@PlayerShareLayout)
            contentDescription = AccessibilityUtils.getAccessibilityButtonDescription(context, R.string.kakaotv_share_kakaotalk)
        }
        findViewById<View>(R.id.text_kakao_story).setOnClickListener(this)
        findViewById<View>(R.id.image_kakao_story).apply {
            setOnClickListener(this@PlayerShareLayout)
            contentDescription = AccessibilityUtils.getAccessibilityButtonDescription(context, R.string.kakaotv_share_kakaostory)
        }
        findViewById<View>(R.id.text_facebook).setOnClickListener(this)
        findViewById<View>(R.id.image_facebook).apply {
            setOnClickListener(this@PlayerShareLayout)
            contentDescription = AccessibilityUtils.getAccessibilityButtonDescription(context, R.string.kakaotv_share_facebook)
        }
        findViewById<View>(R.id.text_copy_url).setOnClickListener(this)
        findViewById<View>(R.id.image_copy_url).apply {
            setOnClickListener(this@PlayerShareLayout)
            contentDescription = AccessibilityUtils.getAccessibilityButtonDescription(context, R.string.kakaotv_share_url)
        }
        // No-op listener: the layout itself swallows clicks
        setOnClickListener { false }
        // Moves accessibility focus to the first share target's label once every view has been
        // found and wired.
        AccessibilityUtils.focusAccessibility(findViewById<View>(R.id.text_kakao_talk))
    }

    override fun onClick(v: View) {
        // The icon id and text id of each target map to the same action. Any other id, such as the
        // root view's, matches no branch and has no effect.
        when (v.id) {
            R.id.image_kakao_talk, R.id.text_kakao_talk -> shareToKakaoTalk()
            R.id.image_kakao_story, R.id.text_kakao_story -> shareToKakaoStory()
            R.id.image_facebook, R.id.text_facebook -> shareToFacebook()
            R.id.image_copy_url, R.id.text_copy_url -> copyUrlAndShowToast()
            R.id.ktv_image_close, R.id.layout_setting_wrapper -> hideShareLayout()
        }
    }

    private fun shareToKakaoTalk() {
        listener?.onShareToTalk()
    }

    private fun shareToKakaoStory() {
        listener?.onShareToKakaoStory()
    }

    private fun shareToFacebook() {
        listener?.onShareToFacebook()
    }

    private fun copyUrlAndShowToast() {
        listener?.onCopyUrlAndShowToast()
    }

    private fun hideShareLayout() {
        listener?.onHideShareLayout()
    }

    fun setOnPlayerShareLayoutListener(listener: OnPlayerShareLayoutListener) {
        this.listener = listener
    }

    /**
     * All three screen-size callbacks are empty, so switching screen modes leaves this panel
     * unchanged.
     */
    override fun fullScreen() {}
    override fun minimalize() {}
    override fun normalize() {}

    interface OnPlayerShareLayoutListener {
        fun onShareToTalk()
        fun onShareToKakaoStory()
        fun onShareToFacebook()
        fun onCopyUrlAndShowToast()
        fun onHideShareLayout()
    }

    companion object {
        const val KAKAOSTORY_WEB_SHARE_URL = "https://story.kakao.com/share"
        const val FACEBOOK_WEB_SHARE_URL = "https://www.facebook.com/dialog/share"
        const val KAKAOTV_FACEBOOK_APPID = "YOUR_FACEBOOK_APP_ID"

        private const val TALK_MIN_VERSION_SUPPORT_LINK_40 = 1400255

        /**
         * IntentUtil supplies the installed version code for the talk app package. The result is
         * true when that code is below TALK_MIN_VERSION_SUPPORT_LINK_40, a plain integer
         * less-than, so a version exactly equal to the constant counts as supported.
         */
        fun hasLowKakaoLinkVersion(context: Context): Boolean {
            val version = IntentUtil.getVersionCode(context, "com.kakao.talk")
            return version < TALK_MIN_VERSION_SUPPORT_LINK_40
        }
    }
}
