/*
 * Bootstraps the Android process: once Hilt has injected the fields in super.onCreate(), onCreate
 * sets the static instance, registers for EventBus subscriber errors, and initialises the Kakao,
 * video player, analytics, Remote Config and crash-reporting libraries in a fixed order. The
 * companion object and the nested AppLifecycleTracker hold process-wide state about the current
 * screen and whether the app is in the foreground. Other classes read that state through
 * getInstance(), isCurrentVisibleChatRoom, isExistWritingActivity and isSilenceInappOn.
 * clearAccountToStartLoginActivity and restartApp end by relaunching the app's launch activity in
 * a fresh task.
 */
package com.kakao.rocket.application

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.lifecycleScope
import androidx.multidex.MultiDex
import androidx.work.Configuration
import com.facebook.stetho.Stetho
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.remoteConfig
import com.jakewharton.threetenabp.AndroidThreeTen
import com.kakao.rocket.R
import com.kakao.rocket.auth.AccessToken
import com.kakao.rocket.core.Build
import com.kakao.rocket.coupon.presentation.ui.CouponWriteActivity
import com.kakao.rocket.debug.DebugPreferences
import com.kakao.rocket.debug.DockingStationHelper
import com.kakao.rocket.debug.FlipperHelper
import com.kakao.rocket.di.AppComponent
import com.kakao.rocket.di.DaggerAppComponent
import com.kakao.rocket.di.StompAccessor
import com.kakao.rocket.kakaotv.GlideImageLoaderFactory
import com.kakao.rocket.kakaotv.KampConfig
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.MenuTabManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.manager.SelectedBizSpaceRestorer
import com.kakao.rocket.model.UserSettingPreference
import com.kakao.rocket.performance.PerformanceTrace
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.preference.PfAppPreference
import com.kakao.rocket.push.PushManager
import com.kakao.rocket.push.fcm.FcmTokenManager
import com.kakao.rocket.service.BizSpaceService
import com.kakao.rocket.service.PlusFriendService
import com.kakao.rocket.tracker.OsInfoEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.tracker.ab.ABTracker
import com.kakao.rocket.ui.activity.BaseActivity
import com.kakao.rocket.ui.activity.ChatRoomActivity
import com.kakao.rocket.ui.activity.LoginActivity
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.PostWriteActivity
import com.kakao.rocket.util.CrashReporter
import com.kakao.rocket.util.CrashlyticsReporter
import com.kakao.rocket.util.Flavor
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.ScreenReceiver
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.activity.PlusFriendMaintenanceActivity
import com.kakao.rocket.v3.ui.activity.PlusFriendServiceFailureActivity
import com.kakao.sdk.auth.TokenManager
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ServerHosts
import com.kakao.sdk.partner.model.KakaoPhase
import com.kakao.sdk.partner.model.withPhase
import com.kakao.sdk.partner.share.shareCustomForPartner
import com.kakao.sdk.share.ShareClient
import com.kakao.talk.video.AndroidContext
import com.kakao.tiara.TiaraConfiguration
import com.kakao.tiara.TiaraTracker
import com.kakao.tiara.data.Deployment
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.model.KTVKakaoLinkData
import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.KakaoTVSisCallback
import com.kakao.tv.sis.KakaoTVSisDelegate
import com.kakao.tv.sis.style.StyleData
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import javax.inject.Inject
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.SubscriberExceptionEvent

@HiltAndroidApp(Application::class)
class GlobalApplication : Hilt_GlobalApplication(), Configuration.Provider, HasAndroidInjector {
    @Inject
    lateinit var accountPreference: AccountPreference
    @Inject
    lateinit var bizSpaceService: BizSpaceService
    @Inject
    lateinit var debugPreferences: DebugPreferences
    @Inject
    lateinit var fcmTokenManager: FcmTokenManager
    @Inject
    lateinit var pfAppPreference: PfAppPreference
    @Inject
    lateinit var plusfriendsService: PlusFriendService
    @Inject
    lateinit var pushManager: PushManager
    @Inject
    lateinit var userSettingPreference: UserSettingPreference
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * Registered as the activity lifecycle callback in onCreate, so its foreground status reflects
     * only screens started after that point, which is every screen of the process.
     */
    private val appLifecycleTracker = AppLifecycleTracker()
    /**
     * Filled lazily by isAppExecuting the first time it runs, and reused on later calls.
     */
    var activityManager: ActivityManager? = null
    /**
     * Holds the default EventBus, assigned in onCreate before register(this), so it is
     * uninitialised until onCreate has run.
     */
    private lateinit var bus: EventBus
    /**
     * Set only by registerReceiver; it stays null if that call threw inside onCreate's try block,
     * and onTerminate then skips unregistering.
     */
    private var screenReceiver: ScreenReceiver? = null
    /**
     * Cache for getVersionName: null means not yet read, and an empty string means the lookup
     * failed once and will not be retried.
     */
    private var versionName: String? = null
    /**
     * A negative value means not measured yet; getMaxTextureSize replaces it with the EGL-derived
     * size on first call.
     */
    @JvmField
    var maxTextureSize = -1

    /**
     * The dagger-android graph (AppComponent) beside Hilt's, for the classes that inject
     * themselves through it or ask it for objects. Built on first use, once per process.
     */
    val appComponent: AppComponent by lazy {
        DaggerAppComponent.builder().application(this).build()
    }

    /** AndroidInjection finds the injector of the screens that AppComponent binds here. */
    override fun androidInjector(): AndroidInjector<Any> = appComponent.androidInjector()

    /**
     * Static screen-tracking state shared by the whole process, written by activities through
     * setCurrentActivity and the remove calls, and read by the instance methods below.
     */
    companion object {
        // Assigned once in onCreate; reading it earlier throws
        // UninitializedPropertyAccessException. @Volatile makes the assignment visible to threads
        // that read it later.
        @Volatile
        @get:JvmName("instance")
        lateinit var instance: GlobalApplication
            private set
        // Kept until removeChatRoomActivity is called with this same instance; starting another
        // kind of screen does not clear it.
        private var currentChatRoomActivity: ChatRoomActivity? = null
        // Becomes true when a writing screen is made current and stays true until
        // removeWritingActivity, even if other screens are made current in between.
        private var isWritingActivity = false
        private var currentActivity: Activity? = null

        fun getCurrentActivity(): Activity? {
            return currentActivity
        }

        @JvmStatic
        fun getInstance(): GlobalApplication {
            return instance
        }

        // Compares by instance identity through equals, so a stale call from an older chat room
        // does not clear a newer one that replaced it.
        fun removeChatRoomActivity(activity: ChatRoomActivity) {
            if (currentChatRoomActivity == activity) {
                currentChatRoomActivity = null
            }
        }

        fun removeWritingActivity() {
            isWritingActivity = false
        }

        // Updates three fields independently: currentActivity always changes, while the chat room
        // and writing flags only change for their matching screen types.
        fun setCurrentActivity(activity: Activity) {
            currentActivity = activity
            if (activity is ChatRoomActivity) {
                currentChatRoomActivity = activity
            }
            if (activity is MessageSenderActivity || activity is PostWriteActivity || activity is CouponWriteActivity) {
                isWritingActivity = true
            }
        }
    }

    /**
     * Opens the default EGL display, asks how many configs it has, then loads them all and keeps
     * the largest EGL_MAX_PBUFFER_WIDTH. For example, configs reporting 4096 and 8192 give 8192.
     * The display is terminated before returning.
     */
    private fun getMaxGlTextureSize(): Int {
        val egl = EGLContext.getEGL() as EGL10
        val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        egl.eglInitialize(display, IntArray(2))
        val configCount = IntArray(1)
        // With a null array this call only writes the number of configs into configCount, which
        // sizes the array for the second call.
        egl.eglGetConfigs(display, null, 0, configCount)
        val configs = arrayOfNulls<EGLConfig>(configCount[0])
        egl.eglGetConfigs(display, configs, configs.size, configCount)
        val attribValue = IntArray(1)
        var max = 0
        for (i in 0 until configCount[0]) {
            egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, attribValue)
            if (max < attribValue[0]) {
                max = attribValue[0]
            }
        }
        egl.eglTerminate(display)
        // Gives a floor of 2048: if every config reports 0, or there are no configs, the result is
        // 2048 rather than 0.
        return max.coerceAtLeast(2048)
    }

    /**
     * Tears down the signed-in state in steps: in-memory channel, biz space and wallet data first,
     * then the socket account state, preferences, stored tokens, notifications and push token.
     * Finally it relaunches the app's launch activity with the task cleared, so no screen from the
     * old session stays on the back stack.
     */
    fun clearAccountToStartLoginActivity() {
        ProfileManager.clearChannelDetails()
        BizSpaceManager.clear()
        MenuTabManager.bizSpaceWallets = null
        StompAccessor.stompController.clearAccountState()
        userSettingPreference.clear()
        // Leaves a breadcrumb with the current call stack, so crash reports show which code path
        // signed the user out. A failure here is ignored so the clearing can continue.
        try {
            CrashReporter.recordTrail("clearAccountToStartLoginActivity() : " + getStackTrace())
        } catch (e: Exception) {
        }
        plusfriendsService.expireUpdateTime()
        accountPreference.clear()
        TokenManager.instance.clear()
        (getSystemService("notification") as NotificationManager).cancelAll()
        fcmTokenManager.clear()
        // Runs after AccountPreference and TokenManager have been cleared, so the tracker reads
        // the state left after sign-out.
        Tracker.updateAccessToken()
        // Broadcasts a badge count of 0 for the app's entry class so launchers that listen for
        // this action drop the unread count. Any exception from building or sending the intent is
        // swallowed.
        try {
            val badgeIntent = Intent("android.intent.action.BADGE_COUNT_UPDATE").putExtra("badge_count_package_name", packageName).putExtra("badge_count_class_name", "com.kakao.rocket.Entry")
            sendBroadcast(badgeIntent.putExtra("badge_count", 0))
        } catch (e: Exception) {
        }
        // getLaunchIntentForPackage can return null, and then no activity is started and the app
        // stays on its current screen.
        val launchIntentForPackage = packageManager.getLaunchIntentForPackage(getInstance().packageName)
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        val restartIntent = launchIntentForPackage?.addFlags(268468224)
        if (restartIntent != null) {
            startActivity(restartIntent)
        }
    }

    protected fun finalize() {
        bus.unregister(this)
    }

    /**
     * Hands WorkManager the Hilt worker factory, so workers it creates can receive injected
     * dependencies.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    /**
     * MultiDex.install runs right after the base context is attached, before onCreate touches
     * classes that may live in secondary dex files.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Returns an empty string in three cases: the package is not found, the manifest has no
     * meta-data bundle, or the key is missing or not a string.
     */
    fun getMetadata(key: String): String {
        return try {
            val packageManager = packageManager
            val packageName = packageName
            val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val bundle = applicationInfo.metaData ?: return ""
            bundle.getString(key) ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * Measures once per process and caches in maxTextureSize. Later calls return the cached value,
     * which is at least 2048.
     */
    fun getMaxTextureSize(): Int {
        if (maxTextureSize < 0) {
            maxTextureSize = getMaxGlTextureSize()
        }
        return maxTextureSize
    }

    /**
     * A null versionName from the package info leaves the cache null, so the lookup is tried again
     * on the next call.
     */
    fun getVersionName(): String? {
        if (versionName == null) {
            try {
                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.w(e)
                versionName = ""
            }
        }
        return versionName
    }

    /**
     * True only when the tracked chat room's getChatIdHashCode() equals chatId and that room is in
     * front. A room that matches but is covered, or no tracked room, gives false.
     */
    fun isCurrentVisibleChatRoom(chatId: Long): Boolean {
        val chatRoomActivity = currentChatRoomActivity
        if (chatRoomActivity != null && chatRoomActivity.getChatIdHashCode() == chatId) {
            val chatRoomActivity2 = currentChatRoomActivity
            if (chatRoomActivity2 != null && chatRoomActivity2.isInFront) {
                return true
            }
        }
        return false
    }

    /**
     * Reflects the companion flag, so it answers whether a writing screen has been opened and not
     * yet reported closed, not whether one is currently on top.
     */
    fun isExistWritingActivity(): Boolean {
        return isWritingActivity
    }

    /**
     * Uses the active network only. No active network gives false, and a network still connecting
     * counts as online.
     */
    fun isOnline(): Boolean {
        val systemService = getSystemService("connectivity")
        val networkInfo = (systemService as ConnectivityManager).activeNetworkInfo
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    /**
     * True only if the app is in the foreground according to AppLifecycleTracker and profileId is
     * in the in-app notification profile list. For example, with profiles [12, 34], profile 34
     * gives true in the foreground and false in the background. The isAppExecuting result is only
     * logged for comparison.
     */
    fun isSilenceInappOn(profileId: Int): Boolean {
        val sb = StringBuilder("check Running App: old value - ")
        sb.append(isAppExecuting())
        sb.append(", new value - ")
        sb.append(appLifecycleTracker.isForeground())
        Logger.vt("application_v", sb.toString())
        // A null profile list or a background app both end in false. The foreground check comes
        // first, so the preference is not read while in the background.
        if (!appLifecycleTracker.isForeground()) {
            return false
        }
        val inAppNotiProfiles = userSettingPreference.getInAppNotiProfiles()
        if (inAppNotiProfiles != null) {
            for (inAppNotiProfileId in inAppNotiProfiles) {
                if (inAppNotiProfileId.toInt() == profileId) {
                    return true
                }
            }
        }
        return false
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(1)
        instance = this
        CrashReporter.initializedMatrix(this)
        bus = EventBus.getDefault()
        // Subscribes onEvent, so exceptions thrown by other EventBus subscribers are logged here.
        bus.register(this)
        initKakaoSdk()
        // Installed before any Rx stream is built, so undeliverable errors from any later stream
        // reach this handler.
        setRxErrorHandler()
        // Each of the three try blocks isolates one setup step, so a failure is logged and the
        // remaining steps still run.
        try {
            registerReceiver()
            // Reading the lateinit field throws if injection did not happen, and the catch below
            // logs it instead of crashing startup.
            userSettingPreference
        } catch (e2: Exception) {
            Logger.e("initalizedApplication excpetion", e2)
        }
        try {
            ApplicationHelper.checkValidPackageName()
        } catch (e3: Exception) {
            Logger.e("initalizedApplication checkValidPackageName exception", e3)
        }
        try {
            pushManager.initNotificationChannelsCreate(applicationContext)
        } catch (e4: Exception) {
            Logger.e("initalizedApplication registerNotificationChannel exception", e4)
        }
        // Loads the native sqlcipher library into the process. Unlike the guarded steps above, a
        // failure here is not caught and stops onCreate.
        System.loadLibrary("sqlcipher")
        initKampSdk()
        initTiaraSdk()
        trackOsInfo()
        AndroidThreeTen.init(this)
        FlipperHelper.initFlipper(this)
        // Registered after instance is set, because AppLifecycleTracker.onActivityCreated reads
        // bizSpaceService through getInstance().
        registerActivityLifecycleCallbacks(appLifecycleTracker)
        AndroidContext.setContext(this)
        initRemoteConfig()
        DockingStationHelper.init(this)
        initCrashlyticsReporter()
        ABTracker.init()
    }

    /**
     * Receives the SubscriberExceptionEvent that EventBus posts when a subscriber throws, and logs
     * the event, the subscriber and the throwable.
     */
    @Subscribe
    fun onEvent(event: SubscriberExceptionEvent) {
        Logger.e(event.causingEvent.toString())
        Logger.e(event.causingSubscriber.toString())
        Logger.e(event.throwable)
    }

    /**
     * Android calls onTerminate only in emulated process environments, so on devices the screen
     * receiver lives as long as the process.
     */
    override fun onTerminate() {
        super.onTerminate()
        val screenReceiver = screenReceiver
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver)
        }
    }

    /**
     * Same relaunch as the end of clearAccountToStartLoginActivity, but without clearing any
     * account state.
     */
    fun restartApp() {
        val launchIntentForPackage = packageManager.getLaunchIntentForPackage(getInstance().packageName)
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        val restartIntent = launchIntentForPackage?.addFlags(268468224)
        if (restartIntent != null) {
            startActivity(restartIntent)
        }
    }

    /**
     * Chooses the flag key by flavor: sandbox reads the sandbox key, beta reads the beta key, and
     * every other flavor reads the prod key. The value then sets whether PerformanceTrace records
     * custom traces.
     */
    private fun applyCustomPerformanceTraceConfig(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val boolean = firebaseRemoteConfig.getBoolean(if (Flavor.isSandbox()) "custom_performance_trace_enabled_sandbox" else if (Flavor.isBeta()) "custom_performance_trace_enabled_beta" else "custom_performance_trace_enabled_prod")
        PerformanceTrace.isCustomTracingEnabled = boolean
        Logger.dt("RemoteConfig", "custom performance trace enabled=$boolean")
    }

    /**
     * Joins each frame of the calling thread's stack with the platform line separator. A frame
     * that fails to append is skipped rather than ending the dump.
     */
    private fun getStackTrace(): String {
        val sb = StringBuilder()
        val stackTrace = Thread.currentThread().stackTrace
        if (stackTrace != null) {
            for (stackTraceElement in stackTrace) {
                try {
                    sb.append(stackTraceElement)
                    sb.append(System.getProperty("line.separator"))
                } catch (e: Exception) {
                }
            }
        }
        return sb.toString()
    }

    /**
     * Gives the video SIS comment feature the client id from KampConfig and an app-token grant
     * type. initKampSdk calls it after KakaoTVSis.init.
     */
    private fun initCommentClientId() {
        KakaoTVSis.setCommentGrantType("kakao_app_token")
        KakaoTVSis.setCommentClientId(KampConfig.clientId)
    }

    private fun initCrashlyticsReporter() {
        CrashlyticsReporter.init(CrashlyticsReporter.CustomData("prod release", "(release-26.9.0/28836cf)"))
    }

    /**
     * Reads the app key from the manifest meta-data and maps the flavor to a server phase. Any
     * failure, including a missing key or an unknown flavor, is reported to CrashReporter, and the
     * SDK is then left uninitialised while startup goes on.
     */
    private fun initKakaoSdk() {
        try {
            val applicationInfo = packageManager.getApplicationInfo(this.packageName, PackageManager.GET_META_DATA)
            val metaData = applicationInfo.metaData ?: throw IllegalStateException("AppKey not found.")
            val appKey = metaData.getString("com.kakao.sdk.AppKey")
                ?: throw IllegalStateException("AppKey not found.")
            // Beta and prod both map to PRODUCTION; only sandbox uses SANDBOX.
            val phaseForFlavor = if (Flavor.isSandbox()) {
                KakaoPhase.SANDBOX
            } else if (Flavor.isBeta()) {
                KakaoPhase.PRODUCTION
            } else {
                if (!Flavor.isProd()) {
                    throw IllegalStateException("Invalid flavor type")
                }
                KakaoPhase.PRODUCTION
            }
            KakaoSdk.init(this, appKey, hosts = ServerHosts.withPhase(phaseForFlavor))
        } catch (e: Exception) {
            CrashReporter.report(e)
        }
    }

    /**
     * Sets the video player phase per flavor, with unknown flavors falling back to Real, and
     * passes the current access token. It then installs the SIS delegate, sets the SIS tokens and
     * plugs Glide in as the external image loader.
     */
    private fun initKampSdk() {
        val phase = if (Flavor.isSandbox()) KakaoTVSDK.Phase.Sandbox else if (Flavor.isBeta()) KakaoTVSDK.Phase.Beta else if (Flavor.isProd()) KakaoTVSDK.Phase.Real else KakaoTVSDK.Phase.Real
        KakaoTVSDK.init(this, "kakao_talk_channel", phase.name)
        KakaoTVSDK.authToken = AccessToken.get()
        // Most delegate actions only show the unsupported-app toast and, where a Boolean is
        // expected, return true. Only SIS open failure and message sharing do real work.
        KakaoTVSis.init(object : KakaoTVSisDelegate() {
            override fun addKakaoTalkChannel(activity: Activity, callback: KakaoTVSisCallback, id: Long, uuid: String): Boolean {
                toast(R.string.message_for_unsupported_manager_app)
                return true
            }

            override fun kakaoLogin(activity: Activity) {
                toast(R.string.message_for_unsupported_manager_app)
            }

            // Relaunches the app's launch activity in a new, cleared task with no history, so the
            // user returns to a fresh start screen. If there is no launch intent, nothing happens.
            override fun onFailedToOpenSis(activity: Activity) {
                val launchIntentForPackage = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                if (launchIntentForPackage != null) {
                    launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(launchIntentForPackage)
                }
            }

            // Always returns true, allowing the player to resume whenever it asks.
            override fun onResumeRequested(context: Context): Boolean {
                return true
            }

            override fun onShareKakaoTVVideo(activity: Activity, kakaoLinkData: KTVKakaoLinkData, linkUrl: String) {
                toast(R.string.message_for_unsupported_manager_app)
            }

            override fun openKakaoTalkChannelHome(activity: Activity, uri: Uri): Boolean {
                toast(R.string.message_for_unsupported_manager_app)
                return true
            }

            override fun openWeb(activity: Activity, url: String): Boolean {
                toast(R.string.message_for_unsupported_manager_app)
                return true
            }

            // Sharing works only from a FragmentActivity, because the request runs in that
            // activity's lifecycleScope. Other activity types do nothing.
            override fun shareKakaoTalkMessage(activity: Activity, appKey: String, templateId: String, templateArgs: Map<String, String>) {
                (activity as? FragmentActivity)?.let { fragmentActivity ->
                    fragmentActivity.lifecycleScope.launch {
                        // templateId must parse as a Long. On success the returned intent is
                        // started from the same activity, and on error a toast is shown and the
                        // throwable is logged.
                        ShareClient.instance.shareCustomForPartner(fragmentActivity, appKey, java.lang.Long.parseLong(templateId), templateArgs) { linkResult, throwable ->
                            if (throwable != null) {
                                toast("카카오톡 공유 실패")
                                Logger.e(throwable)
                            } else if (linkResult != null) {
                                fragmentActivity.startActivity(linkResult.intent)
                            }
                        }
                    }
                }
            }

            override fun startPurchase(activity: Activity, purchaseLink: String) {
                toast(R.string.message_for_unsupported_manager_app)
            }
        }, KakaoTVSis.Options(false, StyleData.DEFAULT, 1))
        KakaoTVSis.setKtvAccessToken("YOUR_KTV_ACCESS_TOKEN")
        initCommentClientId()
        KakaoTVSDK.externalImageLoaderFactory = GlideImageLoaderFactory()
    }

    /**
     * Firebase is initialised first because Remote Config needs a FirebaseApp. The trace flag is
     * then applied three times: from XML defaults, after the first fetch, and after every realtime
     * update.
     */
    private fun initRemoteConfig() {
        FirebaseApp.initializeApp(this)
        Firebase.remoteConfig.apply {
            // Applying right after the defaults land gives the flag a value even when the network
            // fetch later fails.
            setDefaultsAsync(R.xml.default_remote_configs).addOnCompleteListener {
                applyCustomPerformanceTraceConfig(this)
                // Re-applies only on success. On failure the flag keeps the value taken from the
                // defaults or from an earlier activation.
                fetchAndActivate()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            applyCustomPerformanceTraceConfig(this)
                        }
                    }
            }
            // Realtime listener: each pushed update triggers a fresh fetchAndActivate before the
            // flag is read again.
            addOnConfigUpdateListener(object : ConfigUpdateListener {
                override fun onError(error: FirebaseRemoteConfigException) {
                    Logger.et("RemoteConfig", "Error: $error")
                }

                override fun onUpdate(configUpdate: ConfigUpdate) {
                    Logger.dt("RemoteConfig", "Keys: ${configUpdate.updatedKeys}")
                    fetchAndActivate().addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // this@apply is needed because plain this here means the
                            // ConfigUpdateListener, not the FirebaseRemoteConfig.
                            applyCustomPerformanceTraceConfig(this@apply)
                        } else {
                            Logger.dt("remoteconfig", "new_chatroom_feature_flag onFailure")
                        }
                    }
                }
            })
        }
    }

    private fun initStethoInspcet() {
        Stetho.initialize(Stetho.newInitializerBuilder(this).enableDumpapp(Stetho.defaultDumperPluginsProvider(this)).enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this)).build())
    }

    /**
     * The deployment is PRODUCTION only for the prod flavor; sandbox and beta both report as DEV.
     */
    private fun initTiaraSdk() {
        TiaraTracker.initialize(this, TiaraConfiguration.Builder().deployment(if (Flavor.isProd()) Deployment.PRODUCTION else Deployment.DEV).syncTiaraUserToWebview(true).setCookieSyncAtInstanceEnabled(false).sessionTimeout(300).build())
    }

    /**
     * Finds the first process whose importance is FOREGROUND and checks whether its first package
     * name equals this app's, ignoring case. No running-process list, or no foreground process,
     * gives false.
     */
    @Deprecated("not used!! - \ub2e4\ub978 \ubc29\uc2dd\uacfc \ube44\uad50\ub97c \uc704\ud574\uc11c \ub0a8\uaca8\ub193\uc74c. : 3.14.0\uc774 \ubc30\ud3ec\ub418\uba74 \uc0ad\uc81c\ud560 \uac83.")
    private fun isAppExecuting(): Boolean {
        if (activityManager == null) {
            val systemService = applicationContext.getSystemService("activity")
            activityManager = systemService as ActivityManager
        }
        val activityManager = activityManager
        val runningAppProcesses = activityManager?.runningAppProcesses
        var foregroundPackageName: String? = null
        if (runningAppProcesses != null) {
            val iterator = runningAppProcesses.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    break
                }
                // The element is cast to RunningAppProcessInfo, the list's own element type.
                val next = iterator.next() as ActivityManager.RunningAppProcessInfo
                // Only the first foreground process is considered
                if (next.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    val pkgList = next.pkgList
                    if (pkgList.size > 0) {
                        foregroundPackageName = pkgList[0]
                    }
                    break
                }
            }
        }
        // equals with ignoreCase true on a null foregroundPackageName gives false.
        return applicationContext.packageName.equals(foregroundPackageName, true)
    }

    /**
     * Listens for screen off, screen on and user-present broadcasts through ScreenReceiver. The
     * flag passed differs on Android T and above from older versions.
     */
    private fun registerReceiver() {
        screenReceiver = ScreenReceiver(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.SCREEN_OFF")
        intentFilter.addAction("android.intent.action.SCREEN_ON")
        intentFilter.addAction("android.intent.action.USER_PRESENT")
        registerReceiver(screenReceiver, intentFilter, if (Build.isAtLeastT()) 4 else 0)
    }

    /**
     * Without a global handler, RxJava rethrows undeliverable errors, for example errors raised
     * after disposal, to the thread's uncaught-exception handler. Here they are logged as warnings
     * instead.
     */
    private fun setRxErrorHandler() {
        RxJavaPlugins.setErrorHandler { e ->
            Logger.wt("Warning", "RxJava: Undeliverable error", e)
        }
    }

    /**
     * Sends one event per process start with the system font scale, bold-text setting and display
     * scale bucket.
     */
    private fun trackOsInfo() {
        Tracker.track(OsInfoEvent(MetricsUtils.systemFontScale, MetricsUtils.isBoldTextEnabled, MetricsUtils.getDisplayScaleBucket()))
    }

    /**
     * Counts started activities to detect the moments the whole app moves between foreground and
     * background. A stop caused by a configuration change is ignored, so rotating a screen does
     * not count as leaving the app.
     */
    class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {
        private var isChangingConfiguration = false
        /**
         * None until the first activity starts. After that it only changes on real foreground and
         * background transitions.
         */
        private var status = Status.None

        /**
         * Number of activities between onStart and onStop. It is 0 exactly when no screen of the
         * app is visible.
         */
        private var startedCount = 0

        enum class Status {
            None, Foreground, Background
        }

        /**
         * A non-null savedInstanceState means the screen is being rebuilt from saved state, for
         * example after process death, so the selected biz space is restored with the injected
         * service.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (savedInstanceState != null) {
                SelectedBizSpaceRestorer.onScreenRecreated(activity, GlobalApplication.getInstance().bizSpaceService)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStarted(activity: Activity) {
            // Runs the maintenance check when the first screen starts from zero visible screens,
            // which also happens when a screen is recreated after a configuration change. Login,
            // failure and maintenance screens are excluded.
            if (activity !is LoginActivity && activity !is PlusFriendServiceFailureActivity && activity !is PlusFriendMaintenanceActivity && startedCount == 0) {
                if (activity is BaseActivity<*>) {
                    activity.getMaintenanceInfo()
                } else if (activity is PlusFriendBaseActivity) {
                    activity.getMaintenanceInfo()
                }
            }
            // Only the 0 to 1 step counts as entering the foreground, and not when it follows a
            // configuration-change stop. For example, on rotation the stop takes the count 1 to 0
            // with isChangingConfiguration true, the new start takes it 0 to 1, and status stays
            // Foreground.
            startedCount++
            if (startedCount == 1 && !isChangingConfiguration) {
                // If the first started screen is MainActivity, it is also told it came back from
                // the background.
                status = Status.Foreground
                if (activity is MainActivity) {
                    activity.toFgFromBg()
                }
            }
        }

        /**
         * isChangingConfiguration is saved for the next onActivityStarted, which uses it to skip
         * the foreground transition for a recreated screen.
         */
        override fun onActivityStopped(activity: Activity) {
            isChangingConfiguration = activity.isChangingConfigurations()
            val isAlias = isChangingConfiguration
            startedCount--
            if (startedCount == 0 && !isAlias) {
                // Background is set only when the last visible screen stops for a reason other
                // than a configuration change. MainActivity, if it was that screen, gets
                // toBgFromFg().
                status = Status.Background
                if (activity is MainActivity) {
                    activity.toBgFromFg()
                }
            }
        }

        /**
         * False both before any screen has started (None) and after the app went to the
         * background.
         */
        fun isForeground(): Boolean {
            return status == Status.Foreground
        }
    }
}
