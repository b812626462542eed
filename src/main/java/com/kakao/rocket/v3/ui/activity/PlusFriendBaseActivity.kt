/*
 * Provides a shared base for these screens. onCreate injects dependencies, installs the splash
 * screen, applies edge-to-edge, registers event-bus listeners, builds the delegator around the
 * subclass's view model and starts observing it. API lifecycle callbacks (onStarted, onFinish,
 * onError) become loading indicators and error handling through the delegator. Deferred API calls
 * held during a redirection error are replayed when the redirected screen returns OK. onDestroy
 * unregisters, disposes Rx subscriptions and strips drawables and children from the view tree;
 * delegator-backed methods need onCreate to have run first.
 */
package com.kakao.rocket.v3.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.edgetoedge.EdgeToEdgeInterop
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.feature.mystore.ui.ScreenScrollController
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Maintenance
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.util.IntentUtils
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.Strings
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.base.SkipLoadingOnApiCall
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseDelegator
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel
import dagger.android.AndroidInjection
import dagger.hilt.internal.GeneratedComponentManagerHolder
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

/**
 * Subclasses supply VM, which may be null, so every view-model call here uses safe calls and does
 * nothing without a view model.
 */
abstract class PlusFriendBaseActivity : AppCompatActivity(),
    PlusFriendApiLifeCycle,
    PermissionUtils.PermissionCallbacks,
    EdgeToEdgeInterop,
    PlusViewModelReceiver {

    private lateinit var imm: InputMethodManager
    private lateinit var plusFriendDelegator: PlusFriendBaseDelegator

    /**
     * Because this is false, scroll-driven keyboard control is off unless a subclass overrides
     * isAllowControlKeyboardOnScroll.
     */
    private val allowControlKeyboardOnScroll = false
    /**
     * The lambda reads the focused view at each call, not at creation; dispatchTouchEvent also
     * touches this, so the first touch creates it even when it is never attached.
     */
    private val screenScrollController by lazy { ScreenScrollController { currentFocus } }

    /**
     * Holds the time the app-settings dialog was last shown; 0 means it has not been shown yet.
     */
    private var lastCalled = 0L

    val disposable = CompositeDisposable()
    /**
     * Set to true in onStarted and false in onFinish, so it tracks whether an API call is in
     * flight.
     */
    var isFetching: Boolean = false

    val viewModel get() = VM

    protected abstract val VM: PlusFriendBaseViewModel?

    fun showToast(res: Int) {
        showToast(getString(res))
    }

    fun showToast(message: CharSequence) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun getMaintenanceInfo(action: ((Maintenance) -> Unit)? = null) {
        // When offline, the delegator is not called and action never runs.
        if (GlobalApplication.instance.isOnline().not())
            return
        plusFriendDelegator.getMaintenanceInfo(action)
    }

    /**
     * True unless the concrete activity implements SkipLoadingOnApiCall.
     */
    private val showLoadingOnApiCall get() = this is SkipLoadingOnApiCall == false

    private fun observeViewModel() {
        // A null payload is ignored; otherwise the dialog's OK opens the market detail page and
        // finishes this screen, and the dialog is cancelable only when forceUpdate is true.
        VM?.needAppUpdate?.invoke(this) { data ->
            data?.also { (msg, forceUpdate) ->
                if (forceUpdate)
                    VM?.showNormalUpdatePopup()

                RocketDialogUtils.showDialog(this, msg,
                    ok = { startActivity(IntentUtils.getPackageMarketDetailIntent()); finish() },
                    cancelable = forceUpdate
                )
            }
        }
    }

    private fun recycleRootView() {
        recycleView(this.window.decorView)
    }

    /**
     * Recursively recycle all View objects rooted at [root]
     */
    private fun recycleView(root: View?) {
        // Children are cleared before their parent, depth first, so every descendant loses its
        // drawable callbacks.
        root ?: return
        root.background?.callback = null
        root.setBackgroundDrawable(null)
        if (root is ViewGroup) {
            (0 until root.childCount).forEach {
                recycleView(root.getChildAt(it))
            }
            // An AdapterView's children are recycled but not removed, because AdapterView rejects
            // removeAllViews.
            if (root is AdapterView<*>)
                return
            if (root.childCount > 0)
                root.removeAllViews()
        } else if (root is ImageView) {
            root.drawable?.callback = null
            root.setImageDrawable(null)
        }
    }

    /**
     * Filled through addPendingApi, replayed and emptied on RESULT_OK, and emptied without running
     * when the redirection popup is cancelled.
     */
    private val pendingApiDeferred = mutableListOf<PlusFriendApiDeffered<*>>()

    override fun addPendingApi(apiDeffered: PlusFriendApiDeffered<*>) {
        pendingApiDeferred.add(apiDeffered)
    }

    // Once the redirected screen returns OK, re-run the API calls that were put on hold
    val redirectApiErrorResult: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                lifecycleScope.launch {
                    // Copying and clearing first means any call re-queued through addPendingApi
                    // during execute lands in the now-empty list, not in the one being iterated.
                    val copyData = pendingApiDeferred.toMutableList()
                    pendingApiDeferred.clear()
                    for (deffered in copyData) {
                        deffered.execute()
                    }

                    VM?.startPendingAction()
                }
            }
        }
    }

    fun clearPendingAction() {
        VM?.clearPendingAction()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The touch reaches the normal dispatch first, and super's result is returned, so the
        // scroll controller only observes and never consumes events.
        val superRet = super.dispatchTouchEvent(ev)
        screenScrollController.onTouchEvent(ev)
        return superRet
    }

    fun hideKeyboard() {
        // With a WebView focused on a screen that is not finishing, the keyboard is left alone.
        if (currentFocus is WebView && !isFinishing) {
            return
        }
        // Failures are swallowed, including an uninitialized imm if this runs before onCreate.
        runCatching {
            val focusedView = currentFocus
            if (focusedView != null) {
                imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
            } else {
                // With nothing focused, the decor root's token is used to close the keyboard.
                imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
            }
        }
    }

    open val isAllowControlKeyboardOnScroll: Boolean
        get() = allowControlKeyboardOnScroll

    fun isShowingRedirectionErrorDialog(): Boolean {
        return plusFriendDelegator.isShowingRedirectionErrorDialog()
    }

    override fun onCancelRedirectionErrorPopup() {
        pendingApiDeferred.clear()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The picker skips the large-screen orientation policy while its edit preview is showing.
        if (this is MultiImagePickerActivity) {
            if (isShowEditPreviewFragment()) return
        }
        MetricsUtils.applyOrientationPolicyForLargeScreen(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt's screens are injected by their Hilt_ base; the others get their fields from AppComponent.
        if (this !is GeneratedComponentManagerHolder) {
            AndroidInjection.inject(this)
        }
        // The splash screen and imm are set up before super.onCreate, so they exist before any
        // fragment restoration runs.
        installSplashScreen()
        if (useEdgeToEdgeInterop) {
            applyEdgeToEdgeWithInsetsHandling()
        }

        Logger.d(false, "++ onCreate(%s) %s %s", this.taskId, javaClass.simpleName, hashCode())
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        (this as? EventBusManager.OnBusEventListener)?.run { EventBusManager.register(this) }
        super.onCreate(savedInstanceState)

        // The delegator exists only from here on; methods that use it throw
        // UninitializedPropertyAccessException if called earlier.
        plusFriendDelegator = PlusFriendBaseDelegator(this, this, VM)
        GlobalApplication.setCurrentActivity(this)

        VM?.resetDelegator(this)
        observeViewModel()

        if (isAllowControlKeyboardOnScroll) {
            screenScrollController.attach(this)
        }

    }

    override fun onDestroy() {
        (this as? EventBusManager.OnBusEventListener)?.run { EventBusManager.unregister(this) }
        // Subscriptions are disposed before super.onDestroy so no Rx callback reaches a destroyed
        // screen.
        disposable.dispose()
        // Exceptions from teardown are logged and not rethrown, so one failure does not stop view
        // recycling.
        try {
            super.onDestroy()
        } catch (e: Exception) {
            Logger.e(e)
        }
        try {
            Logger.d(false, "++ onDestroy(%s) %s %s", this.taskId, javaClass.simpleName, hashCode())
            try {
                recycleRootView()
            } catch (e: Exception) {
                Logger.w(e)
            }
            System.gc()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    override fun onError(error: PlusFriendApiResult.Error) {
        // The delegator's common handling decides whether showErrorView still shows its own
        // message.
        val isCommonErrorHandled = plusFriendDelegator.onCommonError(error)
        showErrorView(error, isCommonErrorHandled)
    }

    override fun onFinish(showLoading: Boolean) {
        isFetching = false
        // The loader is skipped only when both flags are false; a normal activity with
        // showLoading=false still hides the loader, because showLoadingOnApiCall is true.
        if (showLoading.not() && showLoadingOnApiCall.not())
            return

        plusFriendDelegator.showLoading(false)
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        if (useEdgeToEdgeInterop) {
            reapplyEdgeToEdgeAfterMultiWindowExit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        Logger.d(false, "++ onPause(%s) %s %s", this.taskId, javaClass.simpleName, hashCode())
        hideKeyboard()
    }

    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>, isPermanentlyDenied: Boolean) {
        // Denials that the helper classifies as the user-selected visual-media case never prompt
        // for settings.
        if (!PermissionUtils.checkGrantedOnlyReadMediaVisualUserSelected(deniedPermissions)) {
            val now = System.currentTimeMillis()
            // Debounces the settings dialog to one per 800 ms: a dialog at t=1000 blocks t=1500
            // (500 ≤ 800) but not t=1900.
            if (isPermanentlyDenied && (lastCalled == 0L || now - lastCalled > 800L)) {
                PermissionUtils.showAppSettingDialog(this, deniedPermissions)
                lastCalled = now
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionUtils receives this activity as the callback target, so its results arrive in
        // onPermissionsGranted and onPermissionsDenied.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // The app version check runs again on every resume, which can make needAppUpdate emit a
        // new update dialog.
        VM?.appVersionRefresh()
    }

    override fun onStarted(showLoading: Boolean) {
        isFetching = true
        if (showLoading.not() && showLoadingOnApiCall.not())
            return

        plusFriendDelegator.showLoading(true)
    }

    fun serviceErrorNotice(url: String?) {
        if (Strings.isNotEmptyOrNull(url)) {
            // The !! relies on the preceding non-empty check; a null or empty url starts nothing.
            startActivity(PlusFriendServiceFailureActivity.newIntent(this, url!!))
        }
    }

    open fun showErrorView(error: PlusFriendApiResult.Error, handledCommonError: Boolean) {
        // Subclasses can override this for custom error views; by default a message appears only
        // when common handling did not handle the error.
        if (handledCommonError.not()) {
            plusFriendDelegator.showErrorMessage(error)
        }
    }

    fun showMaintenanceDialog(maintenance: Maintenance) {
        PlusFriendMaintenanceActivity.startMaintenance(this, maintenance)
    }
}
