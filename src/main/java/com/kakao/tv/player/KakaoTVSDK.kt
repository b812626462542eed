/*
 * Holds process-wide player settings and sets them up once at start. Either init overload first
 * stores the application context. It then resolves the service and phase from its arguments or
 * from manifest meta-data, builds the user agent and makes the Config with its PhaseData. It
 * passes hosts from that config to KampPlayerSDK, registers the app lifecycle observer, creates
 * the player pool, starts DI and ensures a kamp UUID. Later calls read or change this shared
 * state: checkInitOrThrow guards members that need the context or config, and several flags are
 * kept in Preference rather than here.
 */
package com.kakao.tv.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.Keep
import androidx.lifecycle.ProcessLifecycleOwner
import com.kakao.kampplayer.KampPlayerSDK
import com.kakao.kodi.DI
import com.kakao.kodi.extension.init
import com.kakao.shortform.di.sfNetworkModule
import com.kakao.tv.net.UserAgent
import com.kakao.tv.net.cookie.KTVCookieManager
import com.kakao.tv.player.external.ExternalImageLoader
import com.kakao.tv.player.external.ExternalTiaraTracker
import com.kakao.tv.player.lifecycle.AppLifecycleObserver
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.phase.PhaseData
import com.kakao.tv.player.player.adapter.AbstractExoPlayerAdapter
import com.kakao.tv.player.player.adapter.ExoPlayerAdapter
import com.kakao.tv.player.pool.KampPlayerPool
import com.kakao.tv.player.shared.Preference
import com.kakao.tv.player.util.KampUuidGenerator
import com.kakao.tv.player.utils.isTablet
import com.kakao.tv.tool.util.DefaultLogger
import com.kakao.tv.tool.util.L
import java.util.Locale

@SuppressLint("HardwareIds")
object KakaoTVSDK {

    /**
     * Each phase carries the lower-case code that convertPhaseString matches against; for example
     * "BETA" lowercases to "beta" and maps to Beta.
     */
    @Keep
    enum class Phase(val code: String) {
        Real("real"),
        Beta("beta"),
        Cbt("cbt"),
        Sandbox("sandbox"),
        Alpha("alpha")
    }

    /**
     * extraCode is the only mutable field; setExtraCode changes it together with the same field on
     * phaseData so the two agree.
     */
    @Keep
    data class Config(
        val service: String,
        val phase: Phase,
        val phaseData: PhaseData,
        var extraCode: Int = 1
    )

    /**
     * Player SDK에서 제공하는 Tracker 인터페이스의 구현체를 제공하는 Factory를 지정한다.
     */
    var externalTrackerFactory: ExternalTiaraTracker.Factory? = null

    /**
     * Player SDK에서 Image 로딩이 필요할 때 이 Factory를 지정한다.
     */
    var externalImageLoaderFactory: ExternalImageLoader.Factory? = null

    /**
     * Builds the ExoPlayer managers' renderers, media sources and track control. An app replaces
     * it to change any of them; the default plays MP4, HLS and DASH.
     */
    var exoPlayerAdapter: ExoPlayerAdapter = object : AbstractExoPlayerAdapter() {}

    /**
     * Throws before init because applicationContext is lateinit; after init it delegates to the
     * Context overload.
     */
    fun getAppVersionName(): String {
        checkInitOrThrow()
        return getAppVersionName(applicationContext)
    }

    /**
     * Both init overloads store context.applicationContext, so an Activity passed in is not held
     * here.
     */
    lateinit var applicationContext: Context
        private set

    /**
     * Reading this before init throws, which is why checkInitOrThrow and isConfigInitialized test
     * it first.
     */
    lateinit var config: Config
        private set

    var authToken: String? = null

    /**
     * Null until init; kampPlayerPool throws on null, while clearPool does nothing.
     */
    private var _kampPlayerPool: KampPlayerPool? = null
    /**
     * Lazy, so every init call hands the same observer instance to the process lifecycle.
     */
    private val appLifecycleOwner by lazy {
        AppLifecycleObserver()
    }

    /**
     * 서비스나 phase를 입력받지 못했을 경우 manifest의 meta-data에서 kakao tv service나 phase를 읽어오도록 내부에서만 사용하는 함수
     *
     * @param initialService SDK 초기화 시 전달된 서비스 값, null 또는 빈 문자열이면 manifest 값 사용
     * @return 최종 결정된 서비스 값 (manifest 값 또는 기본값)
     */
    fun getCorrectService(initialService: String? = null): String {
        // A non-empty argument wins; otherwise the manifest key is read, and a missing key yields
        // an empty string, which initConfig rejects.
        return if (!initialService.isNullOrEmpty()) initialService
        else getMetadata(applicationContext, "com.kakao.tv.service") ?: ""
    }

    /**
     * Takes both service and phase from manifest meta-data. Order matters: applicationContext must
     * be set before getCorrectService and initUserAgent read it, and config must exist before
     * convertConfig.
     */
    fun init(context: Context) {
        applicationContext = context.applicationContext
        val service = getCorrectService()
        initUserAgent(service)
        initConfig(service, getCorrectPhase()).also { config = it }
        // KampPlayerSDK gets the hosts and the enum name, such as "Real", not the lower-case code.
        KampPlayerSDK.init(context.applicationContext, convertConfig(config))

        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleOwner)

        _kampPlayerPool = KampPlayerPool()
        DI.init(applicationContext, sfNetworkModule)

        // Keeps an existing UUID and generates one only when the stored value is empty.
        initKampUuid()
    }

    private fun convertConfig(config: Config): com.kakao.kampplayer.Config {
        return com.kakao.kampplayer.Config(
            abrHost = config.phaseData.abrHost,
            kampHost = config.phaseData.kampHost,
            collectKampHost = config.phaseData.collectKampHost,
            phaseName = config.phase.name
        )
    }

    /**
     * Unknown or empty text falls back to Real, so a manifest without a phase key selects Real.
     */
    private fun convertPhaseString(phase: String): Phase {
        return when (phase.lowercase(Locale.getDefault())) {
            Phase.Real.code -> Phase.Real
            Phase.Cbt.code -> Phase.Cbt
            Phase.Sandbox.code -> Phase.Sandbox
            Phase.Alpha.code -> Phase.Alpha
            Phase.Beta.code -> Phase.Beta
            else -> Phase.Real
        }
    }

    /**
     * A missing package is logged and gives an empty version name.
     */
    fun getAppVersionName(context: Context): String {
        val versionName = try {
            val pInfo = getPackageInfoCompat(context.packageManager, context.packageName, 0)
            pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            L.e(e)
            ""
        }
        return versionName as String
    }

    private fun getApplicationInfoCompat(
        packageManager: PackageManager,
        packageName: String,
        flags: Int = 0
    ): ApplicationInfo {
        // API 33 added the flags-object overloads; older devices take the plain int flags.
        return if (Build.VERSION.SDK_INT >= 33) {
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.ApplicationInfoFlags.of(flags.toLong())
            )
        } else {
            packageManager.getApplicationInfo(packageName, flags)
        }
    }

    /**
     * The int-flags overload used below API 33 is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun getPackageInfoCompat(
        packageManager: PackageManager,
        packageName: String,
        flags: Int = 0
    ): PackageInfo {
        return if (Build.VERSION.SDK_INT >= 33) {
            packageManager.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(flags.toLong())
            )
        } else {
            packageManager.getPackageInfo(packageName, flags)
        }
    }

    /**
     * With no argument, as in the single-argument init, the manifest phase is read; a
     * caller-supplied non-empty string is used as given.
     */
    private fun getCorrectPhase(initialPhase: String? = null): Phase {
        // initialPhase가 null/빈 문자열이면 manifest 값을, 아니면 전달받은 값을 사용
        val chosen = if (initialPhase.isNullOrEmpty()) {
            getMetadata(applicationContext, "com.kakao.tv.phase") ?: ""
        } else {
            initialPhase
        }

        return convertPhaseString(chosen)
    }

    /**
     * Returns null when the package is not found, the application has no meta-data, or the key is
     * absent or not a string.
     */
    private fun getMetadata(context: Context, key: String): String? {
        return try {
            val appInfo = getApplicationInfoCompat(
                context.packageManager,
                context.packageName,
                PackageManager.GET_META_DATA
            )
            appInfo.metaData?.getString(key)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Same sequence as the other overload, but non-empty service and phase arguments take
     * priority; empty strings fall back to manifest values.
     */
    fun init(context: Context, service: String, phase: String) {
        applicationContext = context.applicationContext
        val correctService = getCorrectService(service)
        initUserAgent(correctService)
        initConfig(correctService, getCorrectPhase(phase)).also { config = it }
        KampPlayerSDK.init(context.applicationContext, convertConfig(config))

        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleOwner)

        _kampPlayerPool = KampPlayerPool()
        DI.init(applicationContext, sfNetworkModule)

        initKampUuid()
    }

    private fun initConfig(service: String, phase: Phase): Config {
        // Throwing here means config stays unset and the later steps of init do not run, although
        // applicationContext and the user agent are already set.
        if (service.isEmpty()) throw Exception("Service is empty")
        return Config(service, phase, PhaseData(phase, service))
    }

    private fun initKampUuid() {
        if (Preference.kampUuid.isEmpty()) {
            Preference.kampUuid = KampUuidGenerator.generate()
        }
    }

    private fun initUserAgent(service: String) {
        // Builds one global user agent from OS release, API level, device model, two project
        // entries (the SDK, then the host app version with the service), the package name and
        // whether the device is a tablet.
        UserAgent.Builder()
            .android(Build.VERSION.RELEASE)
            .api(Build.VERSION.SDK_INT)
            .model()
            .project("5.1.15", "Monet-Android")
            .project(getAppVersionName(applicationContext), service)
            .packages("kakaotv-player")
            .isTablet(applicationContext.isTablet())
            .build()
            .also { UserAgent.build(it) }
    }

    internal fun checkInitOrThrow() {
        // Both fields are tested because a failed init, for example with an empty service, leaves
        // applicationContext set but config unset.
        if (!::applicationContext.isInitialized || !::config.isInitialized) {
            throw Exception("Call KakaoTVSDK.init() first")
        }
    }

    fun clearPool() {
        _kampPlayerPool?.clear()
    }

    fun clearPreference() {
        Preference.clear()
    }

    /**
     * Throws rather than returning null, so internal callers must run after init.
     */
    internal val kampPlayerPool: KampPlayerPool
        get() = _kampPlayerPool ?: throw IllegalStateException("KakaoTVSDK not initialized")

    val kampUUID: String
        get() = Preference.kampUuid

    val UUID: String
        get() = Preference.uuid

    /**
     * Both ad fields change only together through setAdId.
     */
    internal var isLimitAdTrackingEnabled: Boolean = false
        private set
    internal var adId: String = ""
        private set

    internal var hideErrorViewRestoreButton: Boolean = false

    fun hideErrorViewRestoreButton(value: Boolean) {
        hideErrorViewRestoreButton = value
    }

    @JvmStatic
    var enableKampPlayerPool: Boolean = true

    /**
     * Read by internal code for delayed release; the default is 500 ms until setReleaseTimeoutMs
     * replaces it.
     */
    internal var releaseTimeoutMs: Long = 500
        private set

    var serverPort: Int = -1
        private set

    var lowLatency: Boolean = false
        private set

    @Deprecated(
        message = "VideoProfile은 더 이상 SDK에서 저장하지 않습니다. VideoRequest.videoProfile을 통해 외부에서 주입하세요.",
        replaceWith = ReplaceWith("VideoProfile.AUTO")
    )
    /**
     * Always returns AUTO; the profile now comes from each VideoRequest.
     */
    val videoProfile: VideoProfile
        get() = VideoProfile.AUTO

    fun initDefaultLogger(enable: Boolean) {
        // Passing false leaves any logger already set in place; it does not remove it.
        if (enable) L.setDefaultLogger(DefaultLogger())
    }

    fun setAbrEsLogEnable(enable: Boolean) {
        Preference.isAbrEsLogEnabled = enable
    }

    fun isAbrEsLogEnabled(): Boolean = Preference.isAbrEsLogEnabled

    /**
     * config 초기화 여부를 확인한다.
     * @return config가 초기화되었으면 true, 그렇지 않으면 false
     */
    fun isConfigInitialized(): Boolean = ::config.isInitialized

    fun setAdId(adId: String, isLimitAdTrackingEnabled: Boolean) {
        this.adId = adId
        this.isLimitAdTrackingEnabled = isLimitAdTrackingEnabled
    }

    fun setCookieDomain(domain: String) {
        // An empty domain still calls KTVCookieManager.init, with enable set to false.
        checkInitOrThrow()
        KTVCookieManager.init(
            enable = domain.isNotEmpty(),
            domainUrl = domain
        )
    }

    fun setExtraCode(extraCode: Int) {
        // Reads config, so calling this before init throws; both copies are updated so Config and
        // PhaseData agree.
        config.extraCode = extraCode
        config.phaseData.extraCode = extraCode
    }

    /**
     * 지연 릴리즈에 사용되는 타임아웃(MS) 설정
     *
     * @param value 타임아웃 시간(밀리초). 기본값은 500ms
     */
    fun setReleaseTimeoutMs(value: Long) {
        this.releaseTimeoutMs = value
    }

    val isKampAbr: Boolean
        get() = Preference.isKampAbr

    fun setKampAbr(isKampAbr: Boolean) {
        Preference.isKampAbr = isKampAbr
    }

    val isExoPlayer: Boolean
        get() = Preference.isExoPlayer

    fun setExoPlayer(isExoPlayer: Boolean) {
        Preference.isExoPlayer = isExoPlayer
    }
}
