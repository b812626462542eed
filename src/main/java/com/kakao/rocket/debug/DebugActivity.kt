/*
 * Builds a debug menu as a list in a RecyclerView, where each entry opens another screen, flips a
 * flag in DebugPreferences or PfAppPreference, or shows an input or confirm dialog. onCreate sets
 * the inflated layout and then calls init, which builds the whole item list once. A network
 * section is added only on the sandbox flavor, and an FCM token section is always added last.
 * Switch items read their checked state from preferences through getters, and each click writes
 * the opposite value back. Web views are opened through webViewLauncher, and the
 * HasWebViewFinishCallback reloadData override only shows a toast.
 */
package com.kakao.rocket.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.Build
import com.kakao.rocket.databinding.ActivityDebugBinding
import com.kakao.rocket.di.HostConfig
import com.kakao.rocket.feature.webview.CommonWebViewActivity
import com.kakao.rocket.feature.webview.HasWebViewFinishCallback
import com.kakao.rocket.feature.webview.MyStoreWebViewActivity
import com.kakao.rocket.feature.webview.createWebViewFinishCallback
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.preference.PfAppPreference
import com.kakao.rocket.setting.item.BaseSettingItem
import com.kakao.rocket.setting.item.DividerItem
import com.kakao.rocket.setting.item.GroupHeaderItem
import com.kakao.rocket.setting.item.NormalSettingItem
import com.kakao.rocket.setting.item.SwitchSettingItem
import com.kakao.rocket.ui.activity.RocketWebViewActivity
import com.kakao.rocket.ui.adapter.MenuTabAdapter
import com.kakao.rocket.util.Flavor
import com.kakao.rocket.util.RocketDialogUtils
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class DebugActivity : Hilt_DebugActivity(), HasWebViewFinishCallback {

    /**
     * The switch getters below read this object each time they are asked, so it is the only store
     * of each toggle's state.
     */
    @Inject lateinit var debugPreferences: DebugPreferences
    @Inject lateinit var pfAppPreference: PfAppPreference
    @Inject lateinit var accountPreference: AccountPreference

    /**
     * The binding is inflated lazily on first access, which happens at setContentView in onCreate,
     * so init can use binding.recyclerView after that.
     */
    private val binding: ActivityDebugBinding by lazy { ActivityDebugBinding.inflate(layoutInflater) }
    private val adapter: MenuTabAdapter by lazy { MenuTabAdapter() }

    /**
     * This launcher is built as a field when the activity is constructed, which is before onCreate
     * runs.
     */
    private val webViewLauncher: ActivityResultLauncher<Intent> = createWebViewFinishCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // init must run after setContentView because it attaches the adapter to the inflated
        // RecyclerView.
        init()
    }

    /**
     * The only action here is a toast, which makes it visible when a web view opened through
     * webViewLauncher sends its finish callback.
     */
    override fun reloadData() {
        Toast.makeText(this, "reloadData() 콜백 수신", Toast.LENGTH_SHORT).show()
    }

    private fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("FCM Token", text))

        // The confirmation toast appears only when Build.isAtLeastT() returns false.
        if (!Build.isAtLeastT()) {
            Toast.makeText(this, "FCM 토큰이 복사되었습니다", Toast.LENGTH_SHORT).show()
        }
    }

    private fun getFcmTokenDescription(): String {
        // There are three outcomes: an empty token gives the no-token text, a positive updatedAt
        // gives a formatted time, and a token with updatedAt of 0 or less gives the no-time-info
        // text.
        return if (accountPreference.fcmToken.isEmpty()) {
            "토큰 없음"
        } else {
            val updatedAt = accountPreference.fcmTokenUpdatedAt
            if (updatedAt > 0) {
                // The formatter is created for each call and uses the device locale and time zone.
                // For example, updatedAt 0 never reaches this line.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                "최근 변경: ${dateFormat.format(Date(updatedAt))}"
            } else {
                "변경 시간 정보 없음"
            }
        }
    }

    private fun init() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // The list is built once, so descriptions computed here (the FCM token time and the
        // sandbox host) stay as they were until the activity is recreated. The switch states are
        // re-read on each access.
        adapter.setItems(
            mutableListOf<BaseSettingItem>(
                // 검색
                GroupHeaderItem("검색"),
                NormalSettingItem("챗로그 검색 마이그레이션 테스트") {
                    startActivity(Intent(this, SearchMigrationDebugActivity::class.java))
                },
                DividerItem(),

                // SMB
                GroupHeaderItem("SMB"),
                NormalSettingItem("RangePickerCalendar 테스트") {
                    startActivity(Intent(this, DebugRangePickerCalendarActivity::class.java))
                },
                NormalSettingItem("Catalog") {
                    startActivity(Intent(this, DebugCatalogActivity::class.java))
                },
                DividerItem(),

                // 화면 테스트
                NormalSettingItem("화면 테스트") {
                    startActivity(Intent(this, DebugTestActivity::class.java))
                },
                NormalSettingItem("커스텀 웹뷰 실행") {
                    // The text entered in the dialog goes in as the "url" extra, and the launch
                    // goes through webViewLauncher rather than startActivity.
                    RocketDialogUtils.showSingleLineInputDialog(this, "웹 url을 입력해주세요.", ok = {
                        val intent = Intent(this, MyStoreWebViewActivity::class.java).apply {
                            putExtra("url", it)
                        }
                        webViewLauncher.launch(intent)
                    }, cancelable = true)
                },
                NormalSettingItem("IME 테스트 웹뷰 (EdgeToEdge)") {
                    // Builds a redirection pointing at the web login host with closing allowed,
                    // and RocketWebViewActivity.newIntent turns it into an intent.
                    val redirection = ApiException.Redirection().apply {
                        url = PhaseConfig.WEB_LOGIN_HOST
                        title = "IME 테스트"
                        enableClose = true
                    }
                    startActivity(RocketWebViewActivity.newIntent(this, redirection))
                },
                object : SwitchSettingItem("vConsole 적용") {
                    // The getter reads the preference on each access, so the switch shows the
                    // stored value rather than a cached copy.
                    override val isChecked: Boolean get() = debugPreferences.showVirtualConsole

                    override fun onClick(context: Context) {
                        // A click stores the negation of the current stored value, so repeated
                        // clicks alternate.
                        debugPreferences.showVirtualConsole = !isChecked
                    }
                },
                object : SwitchSettingItem("목 서버 사용") {
                    override val isChecked: Boolean get() = debugPreferences.useMockServer

                    override fun onClick(context: Context) {
                        debugPreferences.useMockServer = !isChecked
                        // The toast reads the preference back after the write, so it shows the
                        // value just stored.
                        Toast.makeText(context, "목 서버 사용 설정: ${debugPreferences.useMockServer}", Toast.LENGTH_SHORT).show()
                    }
                },
                object : SwitchSettingItem("Api Mocking on/off") {
                    override val isChecked: Boolean get() = debugPreferences.useApiMocking

                    override fun onClick(context: Context) {
                        // Turning this on enables DockingStationHelper and restarts the app.
                        // Turning it off only disables the helper, with no restart.
                        debugPreferences.useApiMocking = !isChecked
                        if (debugPreferences.useApiMocking) {
                            DockingStationHelper.enable(this@DebugActivity)
                            GlobalApplication.getInstance().restartApp()
                        } else {
                            DockingStationHelper.disable()
                        }
                    }
                },
                object : SwitchSettingItem("다크모드 활성화 (시스템 설정 따름)") {
                    override val isChecked: Boolean get() = debugPreferences.enableDarkMode

                    override fun onClick(context: Context) {
                        // Only the preference changes here, and the toast says it takes effect
                        // after an app restart.
                        debugPreferences.enableDarkMode = !isChecked
                        Toast.makeText(
                            context,
                            "앱 재시작 후 적용됩니다.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                object : SwitchSettingItem("기존 소식상세") {
                    override val isChecked: Boolean get() = debugPreferences.useLegacyPostDetail

                    override fun onClick(context: Context) {
                        debugPreferences.useLegacyPostDetail = !isChecked
                    }
                },
                DividerItem(),

                // 마케팅 수신 동의
                GroupHeaderItem("마케팅 수신 동의"),
                NormalSettingItem("팝업 하프뷰 닫기 이력 초기화") {
                    // Setting 0 clears the close history. The one-year switch below then reads as
                    // off, because it requires a value above 0.
                    pfAppPreference.marketingPopupClosedAt = 0L
                    Toast.makeText(this@DebugActivity, "초기화 완료! (닫기 이력 없음 = 재노출)", Toast.LENGTH_SHORT).show()
                },
                object : SwitchSettingItem(
                    title = getString(R.string.debug_marketing_popup_one_year_elapsed),
                    description = getString(R.string.debug_marketing_popup_one_year_elapsed_description)
                ) {
                    // The switch reads as on only when a close time is recorded and
                    // isMarketingPopupIntervalPassed() reports true for it.
                    override val isChecked: Boolean get() {
                        return pfAppPreference.marketingPopupClosedAt > 0 &&
                            pfAppPreference.isMarketingPopupIntervalPassed()
                    }

                    override fun onClick(context: Context) {
                        // The state is captured before the write, so both the new timestamp and
                        // the toast text follow the state before the click.
                        val isCurrentlyOn = isChecked

                        // Turning it on backdates the close time by 365 days, which is
                        // 31,536,000,000 ms before now. Turning it off records the current time
                        // instead.
                        pfAppPreference.marketingPopupClosedAt = if (!isCurrentlyOn) {
                            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(365)
                        } else {
                            System.currentTimeMillis()
                        }
                        pfAppPreference.commit()

                        Toast.makeText(
                            context,
                            if (!isCurrentlyOn) {
                                // The toast text is chosen from the old state: it was off, so the
                                // "on" string is shown, and otherwise the "off" string.
                                R.string.debug_marketing_popup_one_year_elapsed_on
                            } else {
                                R.string.debug_marketing_popup_one_year_elapsed_off
                            },
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                DividerItem(),

                // 소식 작성
                GroupHeaderItem("소식 작성"),
                NormalSettingItem("카카오맵 동시 발행 툴팁 초기화") {
                    // The reset itself happens inside PfAppPreference, and this item only confirms
                    // it with a toast.
                    pfAppPreference.resetKakaoMapDualPostTooltipDebugState()
                    Toast.makeText(this@DebugActivity, "초기화 완료!", Toast.LENGTH_SHORT).show()
                },
                DividerItem(),

                // 대시보드 통계 증감 애니메이션
                GroupHeaderItem("대시보드 통계 증감 에니메이션"),
                NormalSettingItem("대시보드 통계 증감 에니메이션 정보 초기화") {
                    // An empty string clears the stored date for the dashboard animation.
                    pfAppPreference.dashboardStaticAnimationSeenDate = ""
                    Toast.makeText(this@DebugActivity, "초기화 완료!", Toast.LENGTH_SHORT).show()
                },
                DividerItem(),

                // 공통웹뷰
                GroupHeaderItem("공통웹뷰"),
                NormalSettingItem("공통웹뷰 콜백 테스트") {
                    // Opens a fixed sandbox URL through webViewLauncher to test the common web
                    // view callback.
                    webViewLauncher.launch(CommonWebViewActivity.newIntent(this, "https://sandbox-business.example/uiop/webview"))
                },
            ).apply {
                // The host-change entry is added only when Flavor.isSandbox() is true, and its
                // description shows HostConfig.getServiceHost() as it was at build time.
                if (Flavor.isSandbox()) {
                    addAll(
                        listOf(
                            DividerItem(),
                            GroupHeaderItem("네트워크"),
                            NormalSettingItem("샌드박스 호스트 변경", HostConfig.getServiceHost()) {
                                showChangeSandboxHostDialog()
                            },
                        )
                    )
                }
                // The FCM section is added after any sandbox section, so it is always the last
                // group.
                addAll(
                    listOf(
                        DividerItem(),
                        GroupHeaderItem("기타정보"),
                        NormalSettingItem(
                            title = "FCM 토큰 (클릭하여 전체보기)",
                            description = getFcmTokenDescription(),
                        ) {
                            showFcmTokenDialog()
                        }
                    )
                )
            }
        )
    }

    private fun showChangeSandboxHostDialog() {
        // The dialog asks only for the host prefix, which is the part before the first dot of the
        // full host name.
        RocketDialogUtils.showSingleLineInputDialog(
            this,
            message = "샌드박스 호스트 prefix를 입력해주세요\nrocket-smb-api.devel.example일 경우 rocket-smb-api를 입력해주셔야합니다.",
            ok = {
                debugPreferences.infixApiHost = it

                Handler(Looper.getMainLooper()).postDelayed({
                    // This runs on the main looper 500 ms after the prefix is saved, and rebuilds
                    // the app's launcher intent for this package.
                    val packageManager = packageManager
                    val intent: Intent? = packageManager.getLaunchIntentForPackage(packageName)
                    val componentName: ComponentName? = intent?.component
                    // If the package has no launch intent or component, nothing further happens:
                    // the prefix stays saved, but there is no restart.
                    if (componentName != null) {
                        // makeRestartActivityTask starts the launcher activity as the root of a
                        // fresh task, and then exit(0) ends this process, so the next process
                        // starts with the new host prefix.
                        val restartIntent: Intent = Intent.makeRestartActivityTask(componentName)
                        startActivity(restartIntent)
                        Runtime.getRuntime().exit(0)
                    }
                }, 500)
            },
            cancelable = true
        )
    }

    private fun showFcmTokenDialog() {
        val fcmToken = accountPreference.fcmToken

        // An empty token shows a toast and returns, so no dialog appears.
        if (fcmToken.isEmpty()) {
            Toast.makeText(this, "FCM 토큰이 없습니다", Toast.LENGTH_SHORT).show()
            return
        }

        // The full token is the dialog message, and pressing the copy button passes the same token
        // to copyToClipboard.
        RocketDialogUtils.showTwoButtonDialog(
            this,
            message = fcmToken,
            title = "FCM 토큰",
            okTextRes = android.R.string.copy,
            negativeTextRes = android.R.string.cancel,
            ok = { copyToClipboard(fcmToken) },
            cancelable = true
        )
    }

}
