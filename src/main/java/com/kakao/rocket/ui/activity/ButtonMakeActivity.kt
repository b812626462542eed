/*
 * Lets the user edit or remove a profile's call-to-action button and save it through rocketApi.
 * onCreate reads the profile id and an optional Call2Action from the intent extras; when no action
 * is passed, it loads the current one from the server, and either way the action is handed to the
 * layout's adapter. Layout events arrive through the @Subscribe methods: a select event fetches
 * the button types the profile may use (once, then cached) and opens a dialog, and a save event
 * either deletes the button (type none) or validates and updates it. A successful write sets
 * RESULT_OK and finishes. Each request is bound to the activity lifecycle and to the layout's
 * progress display.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Patterns
import androidx.activity.OnBackPressedCallback
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiCompletable
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiMaybe
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.log.Logger
import com.kakao.rocket.log.ProfileIdNoneException
import com.kakao.rocket.model.Call2Action
import com.kakao.rocket.model.Call2ActionType
import com.kakao.rocket.ui.adapter.ButtonMakeAdapter
import com.kakao.rocket.ui.layout.AbsLayout
import com.kakao.rocket.ui.layout.ButtonMakeActivityLayout
import com.kakao.rocket.ui.layout.ButtonMakeSelecteLayout
import com.kakao.rocket.util.CrashReporter
import com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.Subscribe

class ButtonMakeActivity : BaseActivity<ButtonMakeActivityLayout>() {

    /**
     * Zero means the extra was missing; onCreate reports it and finishes.
     */
    var profileId: Long = 0
    /**
     * Null until the first connections response arrives; after that, select dialogs reuse this
     * list instead of calling the server again.
     */
    var availableButtons: ArrayList<Call2ActionType>? = null

    /**
     * Hides the keyboard before finishing so it does not stay open over the previous screen.
     */
    private val buttonMakeBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            hideKeyboard()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(this, buttonMakeBackPressedCallback)

        var parcelable: Parcelable? = null

        intent.extras?.let {
            profileId = it.getLong(EXTRA_PROFILE_ID, 0L)
            parcelable = it.getParcelable(EXTRA_CALL_2_ACTION)
        }

        // finish() does not stop onCreate, so the isFinishing check below is what keeps a zero id
        // from reaching the server.
        if (0L == this.profileId) {
            CrashReporter.report(ProfileIdNoneException("ButtonMakeActivity"))
            finish()
        }

        if (!isFinishing) {
            // A passed action is shown directly; otherwise the current action is fetched from the
            // server.
            val action = parcelable as Call2Action?
            if (action == null) {
                getCall2Action()
            } else {
                displayCall2Action(action)
            }
        }
    }

    /**
     * Reached only after a successful delete or update.
     */
    private fun call2ActionResultSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Returns the same action when every rule passes, or null after showing a dialog for the first
     * rule that fails; onSave updates only on a non-null result. The order is: web url format,
     * then web url required per type, then host and app url checks per type.
     */
    private fun checkValidation(acBtn: Call2Action): Call2Action? {
        // Without urls there is nothing to validate
        val urls = acBtn.urls ?: return acBtn

        if (StringUtils.isNotEmpty(urls.web) && !Patterns.WEB_URL.matcher(urls.web?.replace(" ", "")?.trim()).matches()) {
            layout.showDialog(R.string.noti_not_valid_url, null, true)
            return null
        }

        when (acBtn.type()) {
            Call2ActionType.more, Call2ActionType.order, Call2ActionType.store, Call2ActionType.shoppingMall -> {
                if (urls.web.isNullOrEmpty()) {
                    layout.showDialog(R.string.noti_check_weburl, null, true)
                    return null
                }
            }
            // Membership needs a web url only when neither Android nor iOS urls are enabled.
            Call2ActionType.membership -> {
                if (!urls.isEnableAndroidUrls() && !urls.isEnableIosUrls()) {
                    if (urls.web.isNullOrEmpty()) {
                        layout.showDialog(R.string.noti_check_weburl, null, true)
                        return null
                    }
                }
            }
            else -> {}
        }

        when (acBtn.type()) {
            Call2ActionType.order -> {
                // The host test ignores case; web cannot be null here, because the earlier check
                // already required it for order.
                if (urls.web?.contains("order.kakao.com", true) == false) {
                    layout.showDialog(R.string.noti_not_valid_order_url, null, true)
                    return null
                }
            }
            Call2ActionType.store -> {
                if (urls.web?.contains("store.kakao.com", true) == false) {
                    layout.showDialog(R.string.noti_not_valid_store_url, null, true)
                    return null
                }
            }
            // For each enabled platform, both urls must be present, the install url must be a web
            // url, and the execute url must match SCHEME_REGEX.
            Call2ActionType.membership -> {
                if (urls.isEnableAndroidUrls()) {
                    if (!urls.hasAndroidUrls()) {
                        layout.showDialog(R.string.profile_validate_desc, null, true)
                        return null
                    } else if (!Patterns.WEB_URL.matcher(urls.androidInstallUrl()).matches()
                            || !SCHEME_REGEX.matcher(urls.androidExecuteUrl()).matches()) {
                        layout.showDialog(R.string.noti_not_valid_install_or_execute_url, null, true)
                        return null
                    }
                }
                if (urls.isEnableIosUrls()) {
                    if (!urls.hasIosUrls()) {
                        layout.showDialog(R.string.profile_validate_desc, null, true)
                        return null
                    } else if (!(Patterns.WEB_URL.matcher(urls.iosInstallUrl()).matches()
                                    && SCHEME_REGEX.matcher(urls.iosExecuteUrl()).matches())) {
                        layout.showDialog(R.string.noti_not_valid_install_or_execute_url, null, true)
                        return null
                    }
                }
            }
            // The app type needs urls for both platforms, and all four must match their patterns.
            Call2ActionType.app -> {
                if (urls.hasAndroidUrls() && urls.hasIosUrls()) {
                    if (!(Patterns.WEB_URL.matcher(urls.androidInstallUrl()).matches()
                                    && SCHEME_REGEX.matcher(urls.androidExecuteUrl()).matches()
                                    && Patterns.WEB_URL.matcher(urls.iosInstallUrl()).matches()
                                    && SCHEME_REGEX.matcher(urls.iosExecuteUrl()).matches())) {
                        layout.showDialog(R.string.noti_not_valid_install_or_execute_url, null, true)
                        return null
                    }
                } else {
                    layout.showDialog(R.string.profile_validate_desc, null, true)
                    return null
                }
            }
            else -> {}
        }
        return acBtn
    }

    /**
     * Shows a progress dialog while the delete runs; on success it ends with RESULT_OK like an
     * update.
     */
    private fun deleteCall2Action() {
        rocketApi.deleteCall2Action(profileId)
                .compose(bindActivity<Any>(activityEventSubject))
                .compose(layout.bindCompletable(AbsLayout.ProgressType.Dialog))
                .subscribe(ApiCompletable.result { call2ActionResultSuccess() })
    }

    private fun displayCall2Action(acBtn: Call2Action) {
        layout.adapter.setCall2ActionData(acBtn)
    }

    /**
     * The Maybe may complete without a value; the adapter then keeps whatever data it already had.
     */
    private fun getCall2Action() {
        rocketApi.getCall2Action(profileId)
                .compose(bindActivity(activityEventSubject))
                .compose(layout.bindMaybe())
                .subscribe(ApiMaybe.result { it?.let { displayCall2Action(it) } })
    }

    /**
     * Builds the list once. app and more are always included, store and order only when the
     * response has a non-null store or order, and then membership, qrCode, shoppingMall and none.
     * For example, a profile with only a store gets app, more, store, membership, qrCode,
     * shoppingMall, none.
     */
    private fun getProfileConnections(consumer: (ArrayList<Call2ActionType>) -> Unit) {
        if (availableButtons != null) {
            consumer.invoke(availableButtons!!)
        } else {
            rocketApi.getConnections(profileId)
                    .compose(bindActivity(activityEventSubject))
                    .compose(layout.bind())
                    .subscribe(ApiSingle.result {
                        val buttons: ArrayList<Call2ActionType> = arrayListOf(Call2ActionType.app, Call2ActionType.more)
                        it.store?.let { buttons.add(Call2ActionType.store) }
                        it.order?.let { buttons.add(Call2ActionType.order) }
                        buttons.addAll(
                                listOf(
                                        Call2ActionType.membership, Call2ActionType.qrCode, Call2ActionType.shoppingMall,
                                        Call2ActionType.none
                                )
                        )
                        availableButtons = buttons
                        consumer.invoke(buttons)
                    })
        }
    }

    /**
     * Network errors, and errors with an empty message, get the generic text; any other error has
     * its message inserted into the reason format.
     */
    private fun showApiErrorMsg(apiException: ApiException) {
        if (apiException.kind != ApiException.Kind.NETWORK && StringUtils.isNotEmpty(apiException.message)) {
            (layout as ButtonMakeActivityLayout).showDialog(String.format(getString(R.string.button_make_apply_fail_reason), apiException.message), {}, true)
        } else {
            (layout as ButtonMakeActivityLayout).showDialog(String.format(getString(R.string.button_make_apply_fail)), {}, true)
        }
    }

    private fun updateCall2Action(acBtn: Call2Action) {
        rocketApi.updateCall2Action(profileId, acBtn)
                .compose(bindActivity<Any>(activityEventSubject))
                .compose(layout.bindCompletable(AbsLayout.ProgressType.Dialog))
                .subscribe(ApiCompletable.result { call2ActionResultSuccess() })
    }

    /**
     * The first time, the dialog opens only after the connections request succeeds; later it opens
     * at once from the cache.
     */
    @Subscribe
    fun showSelectDialog(event: ButtonMakeAdapter.ShowSelectDialogEvent) {
        getProfileConnections {
            (layout as ButtonMakeActivityLayout).showButtonSelectDialog(event.action, it)
        }
    }

    /**
     * Reads the adapter's current data and logs it as JSON; type none deletes the button without
     * validation.
     */
    @Subscribe
    fun onSave(@Suppress("UNUSED_PARAMETER") event: ButtonMakeActivityLayout.ButtonMakeSaveEvent) {
        hideKeyboard()
        val acBtn = layout.adapter.call2ActionData
        Logger.d("save : ${AppModuleAccessor.json.encodeToString(Call2Action.serializer(), acBtn)}")
        when (acBtn.type()) {
            Call2ActionType.none -> deleteCall2Action()
            else -> checkValidation(acBtn)?.let { updateCall2Action(it) }
        }
    }

    /**
     * Closes the selection dialog by its tag before applying the chosen type to the layout.
     */
    @Subscribe
    fun onSelectedActionItemFromDialog(event: ButtonMakeSelecteLayout.ActionButtonSelectedEvent) {
        layout.closeDialog("buttonSelectDlg")
        layout.changeActionType(event.call2ActionType)
    }

    companion object {
        private const val EXTRA_CALL_2_ACTION = "extra.call.2.action"
        private const val EXTRA_PROFILE_ID = "extra.profile.id"
        val SCHEME_REGEX = "([a-zA-Z]{2,20}):\\/\\/([\\w_-]+(?:(?:\\.[\\w_-]+)?))([\\w.,@?^=%&:/~+#-]*[\\w@?^=%&/~+#-])?".toPattern()
        /**
         * call2Action may be null; onCreate then fetches the current action from the server.
         */
        fun getIntent(context: Context?, profileId: Long, call2Action: Call2Action?): Intent =
                Intent(context, ButtonMakeActivity::class.java)
                        .putExtra(EXTRA_PROFILE_ID, profileId)
                        .putExtra(EXTRA_CALL_2_ACTION, call2Action)
    }
}
