/*
 * Builds the screen object of type T by reflection and forwards the Android lifecycle to it. Each
 * lifecycle step is also reported to an Rx BehaviorSubject used by RxLifecycle bindings and, for
 * most steps, posted as an EventBus event. onCreate sets up the splash screen, edge-to-edge
 * insets, the coroutine job and the layout, in that order. onDestroy tears these down and then
 * strips drawables and child views from the window. A maintenance flag, set only by
 * getMaintenanceInfo, blocks option-carrying activity launches and finish, and every resume runs
 * an app version check that can send the user to the store.
 */
package com.kakao.rocket.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.edgetoedge.EdgeToEdgeInterop
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.AppVersionController
import com.kakao.rocket.model.Hardware
import com.kakao.rocket.model.Maintenance
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.push.PushManager
import com.kakao.rocket.push.fcm.FcmTokenManager
import com.kakao.rocket.service.PlusFriendService
import com.kakao.rocket.stomp.StompController
import com.kakao.rocket.ui.layout.AbsLayout
import com.kakao.rocket.util.CrashReporter
import com.kakao.rocket.util.IntentUtils
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.Strings
import com.kakao.rocket.v3.ui.activity.PlusFriendMaintenanceActivity
import com.kakao.rocket.v3.ui.activity.PlusFriendServiceFailureActivity
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.TypeVariable
import java.security.AccessController
import java.security.PrivilegedAction
import kotlin.coroutines.CoroutineContext

/**
 * T is the screen object created in createLayout, and it needs a public constructor taking an
 * Activity or layout stays unset. Coroutines launched through this class's own scope run on the
 * main thread under job.
 */
abstract class BaseActivity<T : AbsLayout<*>> :
        AppCompatActivity(), PermissionUtils.PermissionCallbacks, CoroutineScope, EdgeToEdgeInterop {

    /**
     * Posted on the default EventBus from onResume, onPause, onStart and onDestroy, each carrying
     * the activity, so other components can tell which screen is in which state.
     */
    class OnResumeActivityEvent(val activity: Activity)
    class OnPauseActivityEvent(val activity: Activity)
    class OnStartActivityEvent(val activity: Activity)
    class OnDestroyActivityEvent(val activity: Activity)

    // 비동기 작업을 수행하기 위한 JOB 객체
    lateinit var job: Job

    /**
     * Reads job on every access. Launching in this scope before onCreate assigns job fails with an
     * uninitialized-property error, and after onDestroy cancels job, new launches are cancelled at
     * once.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    lateinit var layout: T
        protected set
    protected var splashScreen: SplashScreen? = null
    /**
     * The BehaviorSubject keeps the latest lifecycle event and replays it to each new subscriber,
     * so an RxLifecycle binding made mid-lifecycle still knows which closing event to wait for.
     */
    @JvmField
    var activityEventSubject: io.reactivex.subjects.BehaviorSubject<ActivityEvent> =
        io.reactivex.subjects.BehaviorSubject.create()

    @JvmField
    protected var self: Activity = this
    /**
     * True only between onResume and onPause.
     */
    @JvmField
    var isInFront = false
    /**
     * Captured from requestedOrientation in onCreate.
     */
    var initialOrientation = 0
    protected var bus: EventBus = EventBus.getDefault()
    /**
     * Set only in getMaintenanceInfo: true when the server reports maintenance and no callback was
     * passed, false on any request error.
     */
    private var isMaintenance = false

    /**
     * MainDispatcher
     */
    val uiDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * IO Dispatcher
     */
    val bgDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * MainDispatcher Scope
     */
    val uiScope: CoroutineScope = CoroutineScope(uiDispatcher)

    /**
     * Each service below is fetched from the app-wide accessor on first use and then kept for this
     * activity's lifetime.
     */
    val rocketApi: RocketApi by lazy { AppModuleAccessor.rocketApi }
    val plusfriendService: PlusFriendService by lazy { AppModuleAccessor.plusfriendsService }
    val pushManager: PushManager by lazy { AppModuleAccessor.pushManager }
    val accountPreference: AccountPreference by lazy { PreferenceAccessor.accountPreference }
    val hardware: Hardware by lazy { AppModuleAccessor.hardware }
    val stompController: StompController by lazy { AppModuleAccessor.stompController }
    val fcmTokenManager: FcmTokenManager by lazy { AppModuleAccessor.fcmTokenManager }
    private val appVersionController: AppVersionController by lazy { AppModuleAccessor.appVersionController }

    init {
        // self is declared above this block, so it already refers to this activity when the
        // constructor log runs.
        Logger.d(false, "++ onConstructor %s %s", self.javaClass.simpleName, self.hashCode())
    }

    override fun startActivity(intent: Intent?, options: Bundle?) {
        // Only the overloads that take options check the flag; the plain overloads below log and
        // then call super.
        if (!isMaintenance) { // 점검중이면 다른 페이지 띄우지 않음
            super.startActivity(intent, options)
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        if (!isMaintenance) { // 점검중이면 다른 페이지 띄우지 않음
            super.startActivityForResult(intent, requestCode, options)
        }
    }

    override fun startActivity(intent: Intent) {
        Logger.d(false, "++ startActivity %s %s %s", self.javaClass.simpleName, self.hashCode(), intent)

        super.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        Logger.d(false, "++ startActivityForResult %s %s %s, %s",
            self.javaClass.simpleName, self.hashCode(), intent, requestCode)

        super.startActivityForResult(intent, requestCode)
    }

    /**
     * installSplashScreen and the edge-to-edge setup run before super.onCreate, as the splash
     * screen library requires. job is created before createLayout, so a layout constructor may
     * already launch coroutines, and CREATE is emitted last, once layout exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        splashScreen = installSplashScreen()
        if (useEdgeToEdgeInterop) {
            applyEdgeToEdgeWithInsetsHandling()
        }
        super.onCreate(savedInstanceState)
        job = SupervisorJob()
        Logger.d(false, "++ onCreate(%s) %s %s", self.taskId, self.javaClass.simpleName, self.hashCode())
        GlobalApplication.setCurrentActivity(this)
        initialOrientation = self.requestedOrientation
        bus.register(self)
        createLayout()
        activityEventSubject.onNext(ActivityEvent.CREATE)
    }

    /**
     * While the flag is true the call is ignored, so neither this activity nor code calling finish
     * on it can close it. Exceptions from super.finish are logged and swallowed.
     */
    override fun finish() {
        if (isMaintenance) {
            return
        }
        Logger.d(false, "-- onFinish %s %s", self.javaClass.simpleName, self.hashCode())
        try {
            super.finish()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun showMaintenanceDialog(maintenance: Maintenance) {
        // Launches the maintenance screen directly. It is not blocked by isMaintenance because
        // getMaintenanceInfo calls this before setting the flag.
        PlusFriendMaintenanceActivity.startMaintenance(self, maintenance)
    }

    /**
     * 액티비티의 레이아웃을 생성한다.
     */
    private fun createLayout() {
        // Walks up the superclass chain until it reaches BaseActivity's own parameterized form, so
        // T is found even through intermediate subclasses. If the chain ends first, no layout is
        // created and layout stays uninitialized, which is why most callbacks check
        // ::layout.isInitialized. A generic subclass between (DaggerBaseActivity<T>) hands its own
        // T on, which the class below it names.
        var type = this::class.java.genericSuperclass
        var below: ParameterizedType? = null
        while (type !is ParameterizedType || type.rawType != BaseActivity::class.java) {
            type ?: return

            if (type is ParameterizedType) {
                below = type
                type = (type.rawType as Class<*>).genericSuperclass
            } else {
                type = (type as Class<*>).genericSuperclass
            }
        }
        @Suppress("DenyList")
        try {
            var actualTypeArg = (type as ParameterizedType).actualTypeArguments[0]
            if (actualTypeArg is TypeVariable<*> && below != null) {
                // Example: Concrete extends Middle<FooLayout>, and Middle<L> extends
                // BaseActivity<L>. The loop stops on BaseActivity<L> with below set to
                // Middle<FooLayout>. L is index 0 of Middle's type parameters, so FooLayout is
                // picked.
                actualTypeArg = below.actualTypeArguments[(below.rawType as Class<*>).typeParameters.indexOf(actualTypeArg)]
            }
            // T is instantiated only when it is a concrete class with a public (Activity)
            // constructor. A type variable left unnamed is skipped and a missing constructor is
            // only logged, and both leave layout unset.
            if (actualTypeArg is Class<*>) {
                setContentView(actualTypeArg.getConstructor(Activity::class.java).newInstance(this) as T)
            }
        } catch (e: InstantiationException) {
            Logger.e(e)
        } catch (e: IllegalAccessException) {
            Logger.e(e)
        } catch (e: InvocationTargetException) {
            Logger.e(e)
        } catch (e: NoSuchMethodException) {
            Logger.e(e)
        }
    }

    /**
     * The layout is stored even if attaching its view throws, because that exception is swallowed,
     * so layout counts as initialized afterwards either way.
     */
    fun setContentView(layout: T) {
        try {
            self.setContentView(layout.view)
        } catch (ignore: Exception) {
        }
        this.layout = layout
    }

    /**
     * 사용이 끝난 시스템 자원을 직접 반환해준다.
     */
    private fun releaseSystemResource() {
        // The method is made accessible inside doPrivileged and then invoked with the class object
        // as receiver, which reflection ignores for a static method. Any failure, including a
        // missing class, is only printed.
        try {
            val clazz = Class.forName("android.text.TextLine")
            val method = clazz.getDeclaredMethod("obtain")
            AccessController.doPrivileged<Void?>(PrivilegedAction {
                method.isAccessible = true
                null
            })
            // 리플렉션으로 TextLine.obtain() 을 세 번 호출한다.
            method.invoke(clazz)
            method.invoke(clazz)
            method.invoke(clazz)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Disposables passed before layout exists are dropped, not queued, so the layout never
     * disposes them.
     */
    fun addToDispose(disposable: io.reactivex.disposables.Disposable) {
        if (::layout.isInitialized) {
            layout.disposable.add(disposable)
        }
    }

    override fun onPermissionsGranted(requestCode: Int) {
        // no-op
    }

    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>, isPermanentlyDenied: Boolean) {
        // The settings dialog opens only for a permanent denial, and only when
        // checkGrantedOnlyReadMediaVisualUserSelected returns false for the denied list.
        if (!PermissionUtils.checkGrantedOnlyReadMediaVisualUserSelected(deniedPermissions) && isPermanentlyDenied) {
            PermissionUtils.showAppSettingDialog(this, deniedPermissions)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the results to PermissionUtils with this activity as the PermissionCallbacks
        // receiver.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this@BaseActivity)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        Logger.d(false, "onCreateOptionsMenu %s, %s", self.javaClass.simpleName, self.hashCode())

        // The layout is asked first. super runs only when layout is missing or returns false, so a
        // layout that builds its own menu replaces the default.
        return (::layout.isInitialized && layout.onCreateOptionsMenu(menu, menuInflater)) || super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return (::layout.isInitialized && layout.onPrepareOptionsMenu(menu)) || super.onPrepareOptionsMenu(menu)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (::layout.isInitialized) {
            layout.onWindowFocusChanged(hasFocus)
        }
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        if (useEdgeToEdgeInterop) {
            // Called on every multi-window change, in either direction, but only for activities
            // that opt in through useEdgeToEdgeInterop.
            reapplyEdgeToEdgeAfterMultiWindowExit()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.d(false, "++ onNewIntent %s %s", self.javaClass.simpleName, self.hashCode())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        layout.onActivityResult(requestCode, resultCode, data)
        Logger.d(false, "onActivityResult %s %s", self.javaClass.simpleName, self.hashCode())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A layout that handles the item ends processing. Otherwise the home button hides the
        // keyboard first and then goes through the back dispatcher, so registered back callbacks
        // still run.
        if (::layout.isInitialized && layout.onOptionsItemSelected(item))
            return true

        when (item.itemId) {
            android.R.id.home -> {
                hideKeyboard()
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        Logger.d(false, "-- onPause %s %s", self.javaClass.simpleName, self.hashCode())

        // super.onPause runs first. PAUSE is then emitted, which disposes Rx chains bound at
        // RESUME, before the layout and EventBus listeners are told.
        super.onPause()
        activityEventSubject.onNext(ActivityEvent.PAUSE)
        isInFront = false
        if (::layout.isInitialized) {
            layout.onPause()
        }
        EventBus.getDefault().post(OnPauseActivityEvent(this))
    }

    override fun onResume() {
        super.onResume()
        // Records this class name in the CrashReporter trail before any other resume work.
        CrashReporter.recordTrail(self.javaClass.simpleName)
        Logger.d(false, "-- onResume %s %s", self.javaClass.simpleName, self.hashCode())
        // RESUME is emitted and isInFront set before layout.onResume, so the layout already sees
        // the activity as in front. The version check launched at the end runs on every resume.
        activityEventSubject.onNext(ActivityEvent.RESUME)
        isInFront = true
        if (::layout.isInitialized) {
            layout.onResume(true)
        }
        EventBus.getDefault().post(OnResumeActivityEvent(this))
        /*
         * 포그라운드 상태일 때만 버전 체크 진행
         */
        checkVersionInfo()
    }

    override fun onStart() {
        super.onStart()
        Logger.d(false, "-- onStart %s %s", self.javaClass.simpleName, self.hashCode())
        // Chains bound while START is the latest event are disposed at STOP.
        activityEventSubject.onNext(ActivityEvent.START)
        if (::layout.isInitialized) {
            layout.onStart()
        }
        EventBus.getDefault().post(OnStartActivityEvent(this))
    }

    /**
     * No EventBus event is posted here, unlike onStart, onResume, onPause and onDestroy.
     */
    override fun onStop() {
        super.onStop()
        Logger.d(false, "-- onStop %s %s", self.javaClass.simpleName, self.hashCode())
        activityEventSubject.onNext(ActivityEvent.STOP)
        if (::layout.isInitialized) {
            layout.onStop()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // On restart, the content root is asked to lay out again so that views changed while
        // stopped are measured anew.
        val root = self.findViewById<View>(android.R.id.content)
        if (root is ViewGroup) {
            root.requestLayout()
        }
        Logger.d(false, "-- onRestart %s %s", self.javaClass.simpleName, self.hashCode())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // super has already written its state, so this check sees the full bundle; a bundle that
        // is not empty is left untouched.
        if (outState.isEmpty) {
            // 번들이 비어 있으면 더미 값을 넣어 저장한다.
            outState.putBoolean("bug:fix", true)
        }
        Logger.d(false, "-- onSaveInstanceState %s %s", self.javaClass.simpleName, self.hashCode())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The large-screen orientation policy is reapplied after super on each configuration
        // change.
        MetricsUtils.applyOrientationPolicyForLargeScreen(this)
        Logger.d(false, "onConfigurationChanged %s %s %s", self.javaClass.simpleName, self.hashCode(), newConfig)
    }

    @Subscribe
    fun onEvent(event: Any) {
    }

    override fun onDestroy() {
        // Teardown order: job is cancelled and the bus unregistered first, so no new coroutine
        // work or bus event reaches a half-destroyed screen. DESTROY then disposes the remaining
        // bound Rx chains, and the layout and listeners are told before super.onDestroy.
        // super.onDestroy and view recycling are each wrapped in try, so a failure there does not
        // skip what follows.
        job.cancel()
        bus.unregister(self)
        activityEventSubject.onNext(ActivityEvent.DESTROY)
        if (::layout.isInitialized) {
            layout.onDestroy()
        }
        EventBus.getDefault().post(OnDestroyActivityEvent(this))

        releaseSystemResource() // 사용이 끝난 시스템 자원을 직접 반환해준다.
        try {
            super.onDestroy()
        } catch (e: Exception) {
            Logger.e(e)
        }

        try {
            Logger.d(false, "-- onDestroy %s %s", self.javaClass.simpleName, self.hashCode())

            // Recycle view resources.
            try {
                // Recycling runs after super.onDestroy, and its failures are only logged as
                // warnings.
                recycleRootView()
            } catch (w: Exception) {
                Logger.w(w)
            }
            System.gc()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * Gets the decor view and passes it to [recycleView].
     */
    fun recycleRootView() {
        val root = self.window.decorView
        recycleView(root)
    }

    /**
     * Clears the background and image drawables of the given view and its children,
     * and removes the children of view groups that are not adapter views.
     *
     * @param root
     */
    fun recycleView(root: View?) {
        // Example: a FrameLayout holds an ImageView and a ListView. The ImageView loses its
        // background and drawable. The ListView's rows are cleaned but kept, since it is an
        // AdapterView. Finally the FrameLayout removes both children. Callbacks are cleared before
        // the drawables are dropped, so the drawables no longer point back at the views.
        if (root == null) {
            return
        }
        if (root.background != null) {
            root.background.callback = null
        }
        root.background = null
        if (root is ViewGroup) {
            val childCount = root.childCount
            // Recursion goes depth first, so each child is cleaned before its group removes it.
            for (i in 0 until childCount) {
                val child = root.getChildAt(i)
                recycleView(child)
            }
            // AdapterView 는 removeAllViews 를 지원하지 않으므로 제외한다.
            if (root !is AdapterView<*>
                && root.childCount != 0
            ) {
                root.removeAllViews()
            }
        } else if (root is ImageView) {
            val imageView = root
            if (imageView.drawable != null) {
                imageView.drawable.callback = null
            }
            imageView.setImageDrawable(null)
        }
    }

    /**
     * Runs the action on the main thread after the delay, through the window's decor view, so it
     * runs after the frame in progress (a dialog closing, a list rebuilding) has settled.
     */
    fun postDelayed(delayMillis: Long = 100L, action: () -> Unit) {
        window.decorView.postDelayed(action, delayMillis)
    }

    fun hideKeyboard() {
        // With no focused view, the decor root's window token is used instead, and errors on that
        // path are ignored.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocusView = currentFocus
        if (currentFocusView != null) {
            imm.hideSoftInputFromWindow(currentFocusView.windowToken, 0)
        } else {
            try {
                imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * 앱 버전 상태가 ForceUpdate인 경우 안내 다이얼로그를 띄우고 업데이트 페이지로 이동
     */
    protected open fun checkVersionInfo(): Job {
        // Runs in this activity's scope, so job.cancel in onDestroy stops it. The returned Job
        // lets an override or a caller wait on it or cancel it.
        return launch {
            appVersionController.checkVersionState { state ->
                if (state == AppVersionController.VersionState.ForceUpdate) {
                    layout.showDialog(
                        getString(R.string.version_check_error_minimum_version),
                        {
                            val intent = IntentUtils.getPackageMarketDetailIntent()
                            // The store intent goes through the plain startActivity overload.
                            // finishAffinity then closes this activity and the activities below it
                            // in the task that share its affinity.
                            startActivity(intent)
                            ActivityCompat.finishAffinity(self)
                        },
                        false
                    )
                }
            }
        }
    }

    /**
     * 점검 여부 확인
     * @param action 점검 정보를 받을 콜백. 없으면 점검중일 때 점검 페이지를 띄운다.
     */
    fun getMaintenanceInfo(action: ((maintenance: Maintenance?) -> Unit)? = null) {
        // Bound to activityEventSubject, so the request is disposed at the lifecycle event paired
        // with the latest one, for example DESTROY when called from onCreate.
        rocketApi.getMaintenanceInfoBySingle()
            .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
            .subscribe(ApiSingle.result(
                { maintenanceInfo ->
                    action?.run {
                        action(maintenanceInfo)
                    } ?: run {
                        if (maintenanceInfo.isMaintenance) {
                            showMaintenanceDialog(maintenanceInfo)
                        }
                        isMaintenance = maintenanceInfo.isMaintenance
                    }
                },
                { apiException ->
                    isMaintenance = false

                    // Every error clears the flag. A service failure opens the notice page instead
                    // of calling action; any other error calls action with null, or does nothing
                    // when there is no action.
                    if (ApiException.checkServiceFailure(apiException)) {
                        serviceErrorNotice(apiException.url)
                    } else {
                        action?.invoke(null)
                    }
                }
            ))
    }

    /**
     * 서비스 이용이 불가능한 상태일 때 사용자에게 안내 페이지로 이동
     * @param url 안내 URL
     */
    fun serviceErrorNotice(url: String?) {
        // Nothing is started when url is null or empty, so the !! below only ever sees a checked
        // value.
        if (Strings.isNotEmptyOrNull(url)) {
            startActivity(
                PlusFriendServiceFailureActivity.newIntent(this, url!!)
            )
        }
    }
}
