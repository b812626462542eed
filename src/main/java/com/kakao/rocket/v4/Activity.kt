/*
 * Base activity that adds shared lifecycle work for every subclass: splash screen, optional
 * edge-to-edge handling, logging, and forwarding of resume, pause and destroy to a lazily built
 * ActivityDelegator. Touch events go to a ScreenScrollController after normal dispatch. Permission
 * results are routed through PermissionUtils with this activity as the callbacks object.
 */
package com.kakao.rocket.v4

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.edgetoedge.EdgeToEdgeInterop
import com.kakao.rocket.debug.FlipperHelper
import com.kakao.rocket.feature.mystore.ui.ScreenScrollController
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.PermissionUtils

/**
 * Base activity class
 */
abstract class Activity : AppCompatActivity(), PermissionUtils.PermissionCallbacks, EdgeToEdgeInterop {
    open val skipMaintenanceCheck = false
    /**
     * Time in milliseconds when the app settings dialog was last shown; zero means it has not been
     * shown yet.
     */
    private var lastCalled: Long = 0
    open val isAllowControlKeyboardOnScroll = false
    /**
     * The lambda reads currentFocus each time it is called, so the controller sees whichever view
     * has focus at that moment.
     */
    private val screenScrollController: ScreenScrollController by lazy { ScreenScrollController { currentFocus } }
    private val activityDelegator: ActivityDelegator by lazy { ActivityDelegator() }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Normal dispatch runs first and its result is returned unchanged, so the controller only
        // observes the event.
        val result = super.dispatchTouchEvent(ev)
        screenScrollController.onTouchEvent(ev)
        return result
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MetricsUtils.applyOrientationPolicyForLargeScreen(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate.
        installSplashScreen()
        if (useEdgeToEdgeInterop) applyEdgeToEdgeWithInsetsHandling()
        activityDelegator.onCreateBefore(this)
        Logger.d(false, "++ onCreate(%s) %s %s", taskId, javaClass.simpleName, hashCode())

        super.onCreate(savedInstanceState)

        with(FlipperHelper) { sendNavigation() }
        GlobalApplication.setCurrentActivity(this)
        // Only subclasses that opt in are attached, but dispatchTouchEvent forwards events
        // whatever this flag is.
        if (isAllowControlKeyboardOnScroll) screenScrollController.attach(this)
    }

    override fun onDestroy() {
        Logger.d(false, "++ onDestroy(%s) %s %s", taskId, javaClass.simpleName, hashCode())

        super.onDestroy()

        activityDelegator.onDestroy(this)
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        if (useEdgeToEdgeInterop) reapplyEdgeToEdgeAfterMultiWindowExit()
    }

    override fun onPause() {
        Logger.d(false, "++ onPause(%s) %s %s", taskId, javaClass.simpleName, hashCode())

        super.onPause()

        activityDelegator.onPause(this)
    }

    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>, isPermanentlyDenied: Boolean) {
        if (PermissionUtils.checkGrantedOnlyReadMediaVisualUserSelected(deniedPermissions)) {
            return
        }

        val cur = System.currentTimeMillis()
        // Repeated permanent denials are throttled: a second one 500 ms after a shown dialog is
        // ignored, while one 900 ms after shows it again. lastCalled changes only when the dialog
        // is shown.
        if (isPermanentlyDenied && (lastCalled == 0L || cur - lastCalled > 800)) {
            PermissionUtils.showAppSettingDialog(this, deniedPermissions)
            lastCalled = cur
        }
    }

    override fun onPermissionsGranted(requestCode: Int) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionUtils receives this activity as the callbacks object.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()

        activityDelegator.onResume(this)
    }
}
