/*
 * Drives the signup screen: it wires the agreement checkboxes, term links, OTP, certify, signup
 * and country-code buttons, and turns each tap into an event object posted to the default
 * EventBus, so a subscriber there decides what happens next. Text inputs are exposed both as
 * current-value getters and as RxBinding change streams. The four agreement streams are built once
 * in init but combined only when getAgreementChanges is subscribed, which is also what keeps the
 * all-agreement box in step. Setter methods let the subscriber enable, clear, show or hide single
 * controls, and the country dialog is kept in a field between show and dismiss.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.app.Dialog
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.SignupActivityBinding
import com.kakao.rocket.extension.show
import com.kakao.rocket.extension.isVisible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.model.CountryCallingCode
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

@LayoutId(R.layout.signup_activity)
class SignupLayout(activity: Activity) : AbsLayout<SignupActivityBinding>(activity) {

    /**
     * Event types; only NameInputChanged carries data, and the others signal a tap by their type
     * alone.
     */
    class NameInputChanged(var name: String)
    class NameInputFocusLeaved
    class TermServiceClicked
    class TermPrivacyClicked
    class TermEntrustmentClicked
    class TermAddPfFriendClicked
    class SignupClicked
    class RequestOtp
    class CertifyClicked
    class CountryNumClicked

    /**
     * Set by showCountryNumberDialog so that dismissCountryNumberDialog can close the same dialog;
     * it is reset to null on dismiss.
     */
    private var countrySelectDialog:Dialog? = null

    /**
     * RxBinding's checkedChanges emits the box's current state on subscribe and then each change,
     * so combineLatest can produce a first value as soon as it is subscribed.
     */
    private val serviceAgreementOb:Observable<Boolean>
    private val privacyAgreementOb:Observable<Boolean>
    private val entrustmentAgreementOb:Observable<Boolean>
    private val addPfFriendAgreementOb:Observable<Boolean>

    /**
     * Each getter reads the field's text at call time rather than caching it.
     */
    val name:String
        get() {
            return v.inputName.text.toString()
        }

    val phoneText:String
        get() {
            return v.etInputPhoneNumber.text.toString()
        }

    val otpInput:String
        get() {
            return v.inputOtp.text.toString()
        }

    init {
        serviceAgreementOb = RxCompoundButton.checkedChanges(v.serviceAgreementCheck)
        privacyAgreementOb = RxCompoundButton.checkedChanges(v.privacyAgreementCheck)
        entrustmentAgreementOb = RxCompoundButton.checkedChanges(v.privacyEntrustmentCheck)
        addPfFriendAgreementOb = RxCompoundButton.checkedChanges(v.addPfFriendAgreementCheck)

        // All four term labels get the same HTML-formatted string.
        v.tvTermPrivacy.text = Html.fromHtml(context.getString(R.string.label_signup_see))
        v.tvTermService.text = Html.fromHtml(context.getString(R.string.label_signup_see))
        v.tvTermEntrustment.text = Html.fromHtml(context.getString(R.string.label_signup_see))
        v.tvTermAddPfFriend.text = Html.fromHtml(context.getString(R.string.label_signup_see))

        // The boxes are set to the inverse of the all box's current state, so an unchecked all box
        // checks every row. The all box itself is not set here; it changes only through the
        // getAgreementChanges combiner.
        v.allAgreementLayout.setOnClickListener {
            val changeTo = !v.allAgreementCheck.isChecked
            v.serviceAgreementCheck.isChecked = changeTo
            v.privacyAgreementCheck.isChecked = changeTo
            v.privacyEntrustmentCheck.isChecked = changeTo
            // The add-PF-friend box changes only while its row is visible, which matches how the
            // combiner counts it.
            if (v.addPfFriendAgreementLayout.isVisible()) {
                v.addPfFriendAgreementCheck.isChecked = changeTo
            }
        }
        // A tap on a row anywhere toggles its box, and this feeds the checkedChanges streams.
        v.serviceAgreementLayout.setOnClickListener {
            v.serviceAgreementCheck.toggle()
        }
        v.privacyAgreementLayout.setOnClickListener {
            v.privacyAgreementCheck.toggle()
        }
        v.privacyEntrustmentLayout.setOnClickListener {
            v.privacyEntrustmentCheck.toggle()
        }
        v.addPfFriendAgreementLayout.setOnClickListener {
            v.addPfFriendAgreementCheck.toggle()
        }

        v.tvTermService.setOnClickListener {
            EventBus.getDefault().post(TermServiceClicked())
        }
        v.tvTermPrivacy.setOnClickListener {
            EventBus.getDefault().post(TermPrivacyClicked())
        }
        v.tvTermEntrustment.setOnClickListener {
            EventBus.getDefault().post(TermEntrustmentClicked())
        }
        v.tvTermAddPfFriend.setOnClickListener {
            EventBus.getDefault().post(TermAddPfFriendClicked())
        }

        v.requestOtp.setOnClickListener {
            EventBus.getDefault().post(RequestOtp())
        }

        v.certify.setOnClickListener {
            EventBus.getDefault().post(CertifyClicked())
        }

        v.signup.setOnClickListener {
            EventBus.getDefault().post(SignupClicked())
        }

        v.btnCountryNum.setOnClickListener {
            EventBus.getDefault().post(CountryNumClicked())
        }

        // Every text change, including the initial value emitted on subscribe, posts a
        // NameInputChanged event.
        disposable.add(RxTextView.textChanges(v.inputName).subscribe {
            EventBus.getDefault().post(NameInputChanged(it.toString()))
        })
    }

    override fun createViewBinding(content: View): SignupActivityBinding {
        return SignupActivityBinding.bind(content)
    }

    // Keeps the "agree all" box in sync and emits whether the required agreements are all checked
    fun getAgreementChanges(action:(Boolean, Boolean, Boolean, Boolean)->Unit):Observable<Boolean> {
        // The combiner runs once all four streams have emitted and then again on any change.
        // Example: with s, p and e true and pf false, a visible PF row leaves the all box
        // unchecked while a hidden row checks it; in both cases true is emitted, because pf never
        // affects the result.
        return Observable.combineLatest(serviceAgreementOb, privacyAgreementOb, entrustmentAgreementOb, addPfFriendAgreementOb){ s, p, e, pf ->
            val allAgreement = s && p && e && (if (v.addPfFriendAgreementLayout.isVisible()) pf else true)
            v.allAgreementCheck.isChecked = allAgreement
            // The raw states go to the caller's callback before the combined value is emitted.
            action(s, p, e, pf)
            s && p && e
        }
    }

    fun otpChanges(): Observable<CharSequence> {
        return RxTextView.textChanges(v.inputOtp)
    }

    fun phoneChanges(): Observable<CharSequence> {
        return RxTextView.textChanges(v.etInputPhoneNumber)
    }

    fun setSignUpEnabled(enabled:Boolean) {
        v.signup.isEnabled = enabled
    }

    fun setPhoneInputEnabled(enabled:Boolean) {
        v.etInputPhoneNumber.isEnabled = enabled
    }

    fun setOtpInputEnable(enable: Boolean){
        v.inputOtp.isEnabled = enable
    }

    fun setCertifyBtnEnabled(enabled: Boolean){
        v.certify.isEnabled = enabled
    }

    fun clearOtpInput(){
        v.inputOtp.setText("")
    }

    fun clearPhoneInput(){
        v.etInputPhoneNumber.setText("")
    }

    fun setPhoneCodeEnable(enable: Boolean){
        v.btnCountryNum.isEnabled = enable
    }

    fun setRequestOtpEnabled(enabled: Boolean){
        v.requestOtp.isEnabled = enabled
    }

    fun showCountryNumberDialog(countries: ArrayList<CountryCallingCode>) {
        // The view is inflated without a parent because Dialog.setContentView attaches it.
        val mainView = activity.layoutInflater.inflate(R.layout.dialog_list_select_layout, null)
        val builder = Dialog(activity)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.setContentView(mainView)
        builder.setCancelable(true)
        countrySelectDialog = builder

        val mTitleText = mainView.findViewById<TextView>(R.id.tv_title)
        mTitleText.setText(R.string.country_setup_sign_up_title)
        val mRecyclerView = mainView.findViewById<RecyclerView>(R.id.rv_select_list)
        // With nested scrolling off, the list does not pass its scroll on to a parent; with fixed
        // size set, adapter updates do not resize the RecyclerView.
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = SignUpCountryCallingCodeAdapter(countries)
        countrySelectDialog?.show(true)
    }

    fun dismissCountryNumberDialog(){
        countrySelectDialog?.dismiss()
        countrySelectDialog = null
    }

    fun setCountryCallingCode(code: String) {
        v.tvCountryNum.text = code
    }

    fun setTimerVisibility(visible:Boolean) {
        v.timerView.visibleOrGone(visible)
    }

    fun setTimer(time:Spanned) {
        v.timerView.text = time
    }

    /**
     * This visibility also decides whether the PF box counts toward the all-agreement state and is
     * set by the all-agreement tap.
     */
    fun setIsShowAddPfFriendAgreement(isShow:Boolean) {
        v.addPfFriendAgreementLayout.visibleOrGone(isShow)
    }
}
