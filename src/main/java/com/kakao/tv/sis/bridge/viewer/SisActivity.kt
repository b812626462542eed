/*
 * Hosts the viewer fragment without transition animations and passes every touch event to
 * registered listeners before normal dispatch. It runs an orientation manager that is enabled
 * between resume and pause and dropped on destroy, after which rotation requests do nothing. The
 * bridge's featured-viewer flag is cleared when a finishing activity stops and again on destroy.
 */
package com.kakao.tv.sis.bridge.viewer

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.R
import com.kakao.tv.sis.bridge.SisBridge
import com.kakao.tv.sis.bridge.viewer.kamp.KampFragment
import com.kakao.tv.sis.databinding.KtvSisActivityBinding
import com.kakao.tv.sis.utils.isFocusableWindowMode
import com.kakao.tv.sis.view.ORIENTATION
import com.kakao.tv.sis.view.SisOrientationManager

internal class SisActivity : FragmentActivity(), SisActivityController {
    private lateinit var binding: KtvSisActivityBinding
    private var orientationManager: SisOrientationManager? = null

    private val onTouchListeners: MutableList<OnTouchListener> = mutableListOf()

    /**
     * Listeners only observe and cannot consume the event, which always reaches the normal
     * dispatch afterwards.
     */
    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        onTouchListeners.forEach { it.onTouch(e) }
        return super.dispatchTouchEvent(e)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero resource ids turn off the opening animation.
        overridePendingTransition(0, 0)

        binding = KtvSisActivityBinding.inflate(layoutInflater)
        // pad the root view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, windowInset: WindowInsetsCompat ->
            val system = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(system.left, system.top, system.right, system.bottom)
            // Consuming the insets keeps them from reaching child views, since the root padding
            // already accounts for them.
            WindowInsetsCompat.CONSUMED
        }
        setContentView(binding.root)

        // bind constrollers & listeners
        orientationManager = SisOrientationManager(this)

        val transaction = supportFragmentManager.beginTransaction()
        // This runs on every creation, including recreation, so whatever fragment is in the
        // container is replaced by a new viewer built from the intent extras.
        transaction.replace(
            R.id.container_fragment,
            KampFragment.newInstance(intent?.extras),
            "viewer"
        )
        transaction.commit()
    }

    override fun onDestroy() {
        orientationManager = null
        hideFeaturedViewer()
        super.onDestroy()
    }

    override fun onPause() {
        orientationManager?.disable()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        KakaoTVSis.delegate.onLockActivity(this)
        orientationManager?.enable()
    }

    override fun onStop() {
        // Listeners and the flag are cleared only when finishing, so they survive stops caused by
        // backgrounding.
        if (isFinishing) {
            onTouchListeners.clear()
            hideFeaturedViewer()
        }
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Fragments are told of focus changes only when isFocusableWindowMode holds for this
        // activity.
        if (!isFocusableWindowMode(this)) return
        supportFragmentManager.fragments.filterIsInstance<KampFragment>().forEach { kampFragment ->
            kampFragment.onWindowFocusChanged(hasFocus)
        }
    }

    /**
     * Duplicates are allowed, so a listener registered twice is called twice per event, and each
     * remove drops one entry.
     */
    override fun registerOnTouchListener(listener: OnTouchListener) {
        onTouchListeners.add(listener)
    }

    override fun requestLandscape() {
        orientationManager?.requestOrientation(ORIENTATION.LANDSCAPE)
    }

    override fun requestPortrait() {
        orientationManager?.requestOrientation(ORIENTATION.PORTRAIT)
    }

    override fun unregisterOnTouchListener(listener: OnTouchListener) {
        onTouchListeners.remove(listener)
    }

    interface OnTouchListener {
        fun onTouch(e: MotionEvent)
    }

    private fun hideFeaturedViewer() {
        SisBridge.isFeaturedViewerShowing = false
    }
}
