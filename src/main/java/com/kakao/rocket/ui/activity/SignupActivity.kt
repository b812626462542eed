/*
 * Runs a phone-based sign-up screen where the user enters a name, picks a country calling code,
 * requests and certifies an OTP, accepts terms and passes an age check before an account is
 * created. Layout actions arrive through EventBus @Subscribe handlers, while text edits and
 * agreement toggles arrive as Rx streams wired in init(). Name, phone and OTP validity live in
 * three BehaviorSubjects that are combined with the agreement stream to enable the sign-up button.
 * Sign-up goes through an under-age check, an optional guardian web flow whose token returns
 * through onActivityResult, user validation and finally the signup call.
 */
package com.kakao.rocket.ui.activity

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiCompletable
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiMaybe
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.log.Logger
import com.kakao.rocket.log.NonCrashMatrixLogException
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.CountryCallingCode
import com.kakao.rocket.model.OtpRequest
import com.kakao.rocket.model.SignupUser
import com.kakao.rocket.model.UnderAgeResult
import com.kakao.rocket.model.UserSettingPreference
import com.kakao.rocket.model.ViolationType
import com.kakao.rocket.ui.layout.SignupLayout
import com.kakao.rocket.util.CrashReporter
import com.kakao.rocket.util.StringUtils
import com.kakao.sdk.user.UserApiClient
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Phone, OTP and agreement state is kept in fields because event handlers and Rx callbacks read it
 * later, outside the handler that wrote it.
 */
class SignupActivity: BaseActivity<SignupLayout>() {

    /**
     * Defaults to 82 until a CountrySelectEvent replaces it; getPhoneNumber prefixes every number
     * sent to the API with this value.
     */
    private var selectedCountryCallingCode: Int = 82
    private val userSettingPreference: UserSettingPreference by lazy { PreferenceAccessor.getUserSettingPreference() }

    /**
     * Holds the running OTP timer so onCertifyClicked can stop it once a certification is
     * attempted.
     */
    var countDownSubscription: Disposable? = null
    /**
     * Stays null until the first successful fetch; later country-button clicks reuse this cached
     * list instead of calling the API again.
     */
    var countryCallingCodes: ArrayList<CountryCallingCode>? = null

    /**
     * Filled by the text-change subscriptions in init() and read when an OTP is requested and when
     * the signup request is built.
     */
    var phone = AtomicReference<String>()
    var name = AtomicReference<String>()
    var otp = AtomicReference<String>()

    /**
     * These subjects start without a value, so the combineLatest in init() emits nothing until
     * each one has emitted; phoneOk and otpOk first emit only after a certification attempt, which
     * keeps sign-up disabled until then.
     */
    var nameOk: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    var phoneOk: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    var otpOk: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    /**
     * Written by the agreement-change callback in init() and copied onto the SignupUser in
     * requestSingUp just before the signup call.
     */
    var serviceAgreement = AtomicBoolean(false)
    var privacyAgreement = AtomicBoolean(false)
    var entrustmentAgreement = AtomicBoolean(false)
    var addPfFriendAgreement = AtomicBoolean(false)

    /**
     * Enabled from the start, so every system back press and toolbar home press runs
     * handleBackPressed, which logs out instead of simply closing the screen.
     */
    private val signupBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, signupBackPressedCallback)

        // Asks whether the account is a talk user to decide if the add-friend agreement row is
        // shown; init() runs on both success and error, so the screen is wired up even when this
        // call fails.
        rocketApi
                .getUserCheckTalkUser()
                .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(ApiSingle.result({ user ->
                    layout.setIsShowAddPfFriendAgreement(user.isTalkUser)
                    init()
                }, { error -> init() }))
    }

    @Subscribe
    fun onEvent(event: SignupLayout.TermServiceClicked) {
        // Each term link opens the web view with the matching Target constant; the other three
        // handlers follow the same pattern.
        startActivity(SettingCSWebViewActivity.getIntent(this, Target.SERVICE))
    }

    @Subscribe
    fun onEvent(event: SignupLayout.TermPrivacyClicked) {
        startActivity(SettingCSWebViewActivity.getIntent(this, Target.PRIVACY))
    }

    @Subscribe
    fun onEvent(event: SignupLayout.TermEntrustmentClicked) {
        startActivity(SettingCSWebViewActivity.getIntent(this, Target.ENTRUSTMENT))
    }

    @Subscribe
    fun onEvent(event: SignupLayout.TermAddPfFriendClicked) {
        startActivity(SettingCSWebViewActivity.getIntent(this, Target.ADDPFFRIEND))
    }

    @Subscribe
    fun onEvent(evnet: SignupLayout.CountryNumClicked) {
        // Shows the cached list when it has entries; otherwise getCallingCodes fetches the list
        // and opens the dialog itself once the response arrives.
        if(countryCallingCodes != null && !countryCallingCodes!!.isEmpty()) {
            layout.showCountryNumberDialog(countryCallingCodes!!)
        } else {
            getCallingCodes()
        }
    }

    @Subscribe
    fun onEvent(event: CountrySelectEvent) {
        // Only the numeric code is stored for phone formatting; the display name is what the user
        // sees on the button.
        selectedCountryCallingCode = event.countryCode.code
        layout.dismissCountryNumberDialog()
        layout.setCountryCallingCode(event.countryCode.displayName)
    }

    @Subscribe
    fun onRequestOtpClicked(event: SignupLayout.RequestOtp) {
        // With the default code 82, an input of "01012345678" becomes "+821012345678".
        val phoneNumber = getPhoneNumber(phone.get())
        val signupUser = SignupUser(tel = phoneNumber)
        val otpRequest = OtpRequest(phoneNumber)
        // andThen subscribes to postOtp only after postUserValidation completes, so a rejected
        // phone number never triggers an OTP send.
        rocketApi
                .postUserValidation(signupUser)
                .andThen(rocketApi.postOtp(otpRequest))
                .compose(RxLifecycleAndroid.bindActivity<Any>(activityEventSubject))
                .doOnSubscribe { disposable -> layout.showWaitingDialog() }
                .subscribe(ApiCompletable.result({
                    // On success the phone fields are locked and OTP entry opens, so the number
                    // cannot change while its code is being checked.
                    layout.setRequestOtpEnabled(false)
                    layout.setPhoneInputEnabled(false)
                    layout.setPhoneCodeEnable(false)
                    layout.setOtpInputEnable(true)

                    countdown()
                    layout.cancelWaitingDialog()
                }, { error ->
                    Logger.e(error)
                    // On failure the screen returns to its pre-request state so the user can edit
                    // the phone number and try again.
                    layout.setRequestOtpEnabled(true)
                    layout.setPhoneInputEnabled(true)
                    layout.setPhoneCodeEnable(true)
                    layout.setOtpInputEnable(false)
                    layout.cancelWaitingDialog()
                    // Server errors are shown against the tel field.
                    layout.processApiException(ApiException.exception(error), arrayOf(ViolationType.tel))
                }))
    }

    @Subscribe
    fun onNameInputChanged(event: SignupLayout.NameInputChanged) {
        // A blank name emits false and any other text emits true, and each keystroke updates the
        // sign-up button through combineLatest.
        name.set(event.name)
        if(StringUtils.isBlank(event.name)) {
            nameOk.onNext(false)
        } else {
            nameOk.onNext(true)
        }
    }

    @Subscribe
    fun onCertifyClicked(event: SignupLayout.CertifyClicked) {
        // The timer is stopped before the request, so neither a success nor a failure is
        // overwritten later by the expiry message.
        countDownSubscription?.let {
            if (!it.isDisposed) {
                countDownSubscription?.dispose()
            }
        }
        val phoneNumber = getPhoneNumber(phone.get())
        // The OTP is read straight from the layout rather than from the otp reference.
        val otp = layout.otpInput
        val otpRequest = OtpRequest(phoneNumber, otp)
        rocketApi
                .postOtpCert(otpRequest)
                .compose(RxLifecycleAndroid.bindActivity<Any>(activityEventSubject))
                .compose(layout.bindCompletable())
                .subscribe(ApiCompletable.result({
                    // Both subjects turn true together, which is the phone and OTP part of the
                    // sign-up condition.
                    phoneOk.onNext(true)
                    otpOk.onNext(true)

                    layout.setTimerVisibility(false)
                    layout.setOtpInputEnable(false)
                    layout.setCertifyBtnEnabled(false)
                    layout.showDialog(R.string.otp_seccuss_msg, {}, false)
                }, { error ->
                    phoneOk.onNext(false)
                    otpOk.onNext(false)

                    layout.setRequestOtpEnabled(true)
                    layout.setPhoneInputEnabled(true)
                    layout.setPhoneCodeEnable(true)
                    layout.setOtpInputEnable(true)
                    layout.clearOtpInput()
                }))
    }

    @Subscribe
    fun onSignupClicked(event: SignupLayout.SignupClicked) {
        // Only the name is set here; tel and the agreement flags are filled in by requestSingUp
        // after validation passes.
        onCheckAge(SignupUser(name = name.get()))
    }

    private fun countdown() {
        layout.setTimerVisibility(true)

        // interval emits 0, 1, 2 and so on once per second, and takeUntil completes the stream
        // after it emits 180, giving a three-minute window.
        countDownSubscription = Observable.interval(1L, TimeUnit.SECONDS, Schedulers.newThread())
                .takeUntil { t ->  t == 60 * 3L }
                .compose(RxLifecycle.bindUntilEvent(activityEventSubject, ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { time ->
                            if (time == 60 * 3L) {
                                // At 180 seconds the code has expired, so the inputs reopen and
                                // the expiry message replaces the timer.
                                layout.setRequestOtpEnabled(true)
                                layout.setPhoneInputEnabled(true)
                                layout.setPhoneCodeEnable(true)
                                layout.setOtpInputEnable(true)
                                layout.setTimer(Html.fromHtml(getString(R.string.limit_time_over_desc)))
                            } else {
                                // Remaining seconds are split into minutes and seconds; for
                                // example, time 75 gives t = 105, min = 1 and second = 45, shown
                                // as 1:45.
                                val t = 60 * 3 - time
                                val min = (t / 60).toInt()
                                val second = (t - min * 60).toInt()
                                layout.setTimer(Html.fromHtml(String.format(getString(R.string.limit_time_desc), min, second)))
                            }
                        },
                        { error -> Logger.e(error) },
                        { Logger.d("complete") }
                )
    }

    private fun getCallingCodes() {

        rocketApi
                .getCountryCallingCodes()
                .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(ApiSingle.result({ codes ->
                    countryCallingCodes?.clear()
                    countryCallingCodes = ArrayList()
                    countryCallingCodes?.addAll(codes)

                    layout.showCountryNumberDialog(countryCallingCodes!!)
                }))

    }

    /**
     * A leading 0 is dropped before the country code is added, "10..." is prefixed unchanged, and
     * blank input returns an empty string.
     */
    private fun getPhoneNumber(phone: String): String {
        return if(StringUtils.isNotBlank(phone)) {
            if(phone.startsWith("0")) {
                "+" + selectedCountryCallingCode + phone.substring(1, phone.length)
            } else {
                "+" + selectedCountryCallingCode + phone
            }
        } else {
            ""
        }
    }

    /**
     * Sets up the input streams and the sign-up gate; it is called once from onCreate after the
     * talk-user check finishes.
     */
    private fun init() {
        phone?.let {
            // The OTP request button is enabled whenever the phone text is non-blank, and the text
            // is stored in phone.
            layout.phoneChanges()
                    .compose(RxLifecycle.bindUntilEvent(activityEventSubject, ActivityEvent.DESTROY))
                    .doOnNext { text ->
                        layout.setRequestOtpEnabled(!StringUtils.isBlank(text))
                    }
                    .map { text -> text.toString() }
                    .subscribe { inputText -> it.set(inputText) }
                    .also { addToDispose(it) }
        }

        otp?.let {
            // The certify button needs both a non-blank OTP and a non-blank phone field; the text
            // is stored in otp.
            layout.otpChanges()
                    .compose(RxLifecycle.bindUntilEvent(activityEventSubject, ActivityEvent.DESTROY))
                    .doOnNext { text ->
                        layout.setCertifyBtnEnabled(!StringUtils.isBlank(text) && !StringUtils.isBlank(layout.phoneText))
                    }
                    .map { text -> text.toString() }
                    .subscribe { inputText -> it.set(inputText) }
                    .also { addToDispose(it) }
        }

        // The sign-up button is enabled only when name, phone and OTP are confirmed and the
        // agreement stream's latest value is true; the callback also records each individual
        // agreement for requestSingUp.
        Observable
                .combineLatest(
                        nameOk, phoneOk, otpOk, layout.getAgreementChanges{ privacy, service, entrustment, pfFriend ->
                                privacyAgreement.set(privacy)
                                serviceAgreement.set(service)
                                entrustmentAgreement.set(entrustment)
                                addPfFriendAgreement.set(pfFriend)},
                        Function4<Boolean, Boolean, Boolean, Boolean, Boolean> { t1, t2, t3, agreement ->
                            agreement.let {
                                t1 && /* name ok */
                                        t2 && /* phone ok */
                                        t3 && /* otp ok */
                                        it /* agreement ok */
                            }
                        })
                .compose(RxLifecycle.bindUntilEvent(activityEventSubject, ActivityEvent.DESTROY))
                .subscribe { ok ->
                    layout.setSignUpEnabled(ok)
                }
                .also { addToDispose(it) }

        // Initial state before any input: OTP entry and sign-up both stay off until the flow above
        // turns them on.
        layout.setOtpInputEnable(false)
        layout.setSignUpEnabled(false)
    }

    private fun handleBackPressed() {
        // Backing out of sign-up clears the session and returns to the login screen, and finish()
        // removes this screen from the back stack.
        logout()
        startActivity(LoginActivity.getIntent(this))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routing the toolbar home button through the dispatcher sends it through the same
            // logout path as a system back press.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun logout() {
        // Clears local account data, preferences, notifications and the FCM token so the login
        // screen starts from an empty session.
        ProfileManager.clearChannelDetails()

        // Account clear
        BizSpaceManager.clear()
        accountPreference.clear()
        // An exception from the Kakao SDK logout is reported as a non-crash log, and the remaining
        // clearing steps still run.
        try {
            UserApiClient.instance
                .logout { error ->
                    {}
                }
        } catch (e: Exception) {
            CrashReporter.report(NonCrashMatrixLogException("singActivity : application instance - ${GlobalApplication.getInstance()}", e))
        }

        userSettingPreference.clear()

        // cancel all notifications
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes every notification this app has posted.
        notificationManager.cancelAll()

        fcmTokenManager.clear()
    }

    private fun onCheckAge(signupUser: SignupUser) {
        // A verified result goes straight to sign-up; otherwise a dialog opens the guardian
        // consent web view with REQUEST_CODE_UNDER_AGE_AGREE, whose result comes back through
        // onActivityResult.
        rocketApi
                .getCheckUnderAge()
                .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .doOnSubscribe { layout.showWaitingDialog() }
                .compose(layout.bindMaybe())
                .subscribe(
                        ApiMaybe.result<UnderAgeResult>({ result : UnderAgeResult? ->
                            if(result != null && result.is_verified) {
                                requestSingUp(signupUser)
                            } else {
                                layout.showDialog(getString(R.string.under_age_agree_popup), {
                                    startActivityForResult(SignupUnderAgeWebViewActivity.getIntent(this@SignupActivity), REQUEST_CODE_UNDER_AGE_AGREE)}
                                , false)
                            }
                            layout.cancelWaitingDialog()
                        }, {
                            // On error the toast depends on connectivity: a network-unavailable
                            // message when offline, otherwise an unknown-server-code message.
                            layout.cancelWaitingDialog()
                            if(!GlobalApplication.getInstance().isOnline()) {
                                layout.showToast(R.string.error_message_for_network_is_unavailable)
                            } else {
                                layout.showToast(R.string.error_message_for_unknown_server_code)
                            }
                        }))
    }

    /**
     * Checks the guardian token returned by the consent web view; a verified result starts sign-up
     * with a fresh SignupUser carrying only the name, and any other result shows the failure
     * popup.
     */
    private fun onValidateCheckAge(token: String) {
        rocketApi
            .getValidateGuardianToken(token)
            .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
            .doOnSubscribe { layout.showWaitingDialog() }
            .compose(layout.bindMaybe())
            .subscribe(
                ApiMaybe.result<UnderAgeResult>({ result : UnderAgeResult? ->
                    if(result != null && result.is_verified) {
                        val user = SignupUser()
                        user.name = name.get()
                        requestSingUp(user)
                    } else {
                        showCheckAgreeFailPopup()
                    }
                    layout.cancelWaitingDialog()
                }, {
                    layout.cancelWaitingDialog()
                    if(!GlobalApplication.getInstance().isOnline()) {
                        layout.showToast(R.string.error_message_for_network_is_unavailable)
                    } else {
                        layout.showToast(R.string.error_message_for_unknown_server_code)
                    }
                }))
    }

    /**
     * The user is validated first with only its name set; doOnComplete then fills tel and the
     * agreement flags after validation passes and before the signup single is subscribed.
     */
    private fun requestSingUp(signupUser: SignupUser) {
        rocketApi
                .postUserValidation(signupUser)
                .compose(RxLifecycleAndroid.bindActivity<Any>(activityEventSubject))
                .doOnSubscribe { layout.showWaitingDialog() }
                .doOnComplete {
                    signupUser.tel = getPhoneNumber(phone.get())
                    signupUser.agreement = serviceAgreement.get()
                    signupUser.privacy = privacyAgreement.get()
                    signupUser.entrustment = entrustmentAgreement.get()
                    signupUser.addPfFriend = addPfFriendAgreement.get()
                }
                .andThen(rocketApi.signup(signupUser))
                .subscribe(
                        ApiSingle.result({ user ->
                            startActivity(LoginActivity.getIntent(this@SignupActivity))
                            layout.cancelWaitingDialog()
                            finish()
                        }, { error ->
                            Logger.d("result:$error")
                            layout.cancelWaitingDialog()
                            // Signup errors are shown against the typeName field.
                            layout.processApiException(ApiException.exception(error), arrayOf(ViolationType.typeName))
                        }))

    }

    /**
     * Shown both when guardian consent is cancelled and when the returned token does not verify.
     */
    private fun showCheckAgreeFailPopup() = layout.showDialog(getString(R.string.under_age_agree_fail_popup), null, false)

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the under-age request code is handled; a resultCode of 1 with a token extra leads
        // to token validation, any other result code shows the failure popup, and a missing intent
        // or token does nothing.
        if(requestCode == REQUEST_CODE_UNDER_AGE_AGREE) {
            if(resultCode == 1) {
                data?.let {intent ->
                    val token = intent.getStringExtra("token")
                    token?.let {onValidateCheckAge(it)}
                }
            } else {
                showCheckAgreeFailPopup()
            }
        }
    }

    /**
     * Event carrying the country calling code the user picked from the dialog.
     */
    class CountrySelectEvent(val countryCode: CountryCallingCode)

    companion object {
        private const val CERT_EXPIRY = 180
        /**
         * Request code matched in onActivityResult to recognise the guardian consent web view
         * result.
         */
        private const val REQUEST_CODE_UNDER_AGE_AGREE = 100

        /**
         * Builds the plain intent that other screens use to open sign-up.
         */
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, SignupActivity::class.java)
    }
}
