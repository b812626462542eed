/*
 * Asks the user to confirm creating a wallet for the current biz space, then runs the creation
 * request through a launcher the caller supplies and reports the result. Both public createWallet
 * overloads turn a Fragment or FragmentActivity into a Context plus an isAlive check and pass them
 * to the private createWallet. On confirm, postCreateWallet reads the selected biz space and
 * channel from BizSpaceManager, calls the use case, and routes the outcome to events, a toast, a
 * dialog or the callbacks. Because the request is asynchronous, isAlive is checked again before
 * the host is touched.
 */
package com.kakao.rocket.manager

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.tracker.MenuTabWalletPopUpCloseClickEvent
import com.kakao.rocket.tracker.MenuTabWalletPopUpCreateClickEvent
import com.kakao.rocket.tracker.MessageWriteWalletCreatePopupCreateClickEvent
import com.kakao.rocket.tracker.MessageWriteWalletCreatePopupCloseClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.Strings
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v4.CommonErrorClassifier
import com.kakao.rocket.v4.CommonErrorType
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import com.kakao.rocket.wallet.domain.CreateBizSpaceWalletUseCase
import com.kakao.rocket.wallet.ui.WalletActivity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

@Singleton
class WalletManager @Inject constructor(
    private val createBizSpaceWallet: CreateBizSpaceWalletUseCase
) {

    fun createWallet(
        fragment: Fragment,
        referrer: String,
        launchRequest: (suspend CoroutineScope.() -> Unit) -> Unit,
        onSuccess: (() -> Unit)? = null,
        onError: ((PlusFriendApiResult.Error) -> Unit)? = null
    ) {
        val context = fragment.requireContext()
        // The fragment counts as alive only while it is attached and still has a view, so no
        // callback runs after its view is torn down.
        createWallet(context, launchRequest, { fragment.isAdded && fragment.view != null }, referrer, onSuccess, onError)
    }

    fun createWallet(
        activity: FragmentActivity,
        referrer: String,
        launchRequest: (suspend CoroutineScope.() -> Unit) -> Unit,
        onSuccess: (() -> Unit)? = null,
        onError: ((PlusFriendApiResult.Error) -> Unit)? = null
    ) {
        // The activity counts as alive until it starts finishing or is destroyed.
        createWallet(activity, launchRequest, { !activity.isFinishing && !activity.isDestroyed }, referrer, onSuccess, onError)
    }

    /**
     * The two branches differ only in dialog text: with an identify number, the message is
     * formatted with that number; without one, a fixed private-wallet message is shown. Confirm is
     * tracked and starts the request only if the host is alive when tapped, while cancel is always
     * tracked. The request runs inside launchRequest, so the caller's scope decides when it is
     * cancelled.
     */
    private fun createWallet(
        context: Context,
        launchRequest: (suspend CoroutineScope.() -> Unit) -> Unit,
        isAlive: () -> Boolean,
        referrer: String,
        onSuccess: (() -> Unit)?,
        onError: ((PlusFriendApiResult.Error) -> Unit)?
    ) {
        val identifyNumber = ProfileManager.identifyNumber

        if (Strings.isNotEmptyOrNull(identifyNumber)) {
            val popupTitle = context.getString(R.string.wallet_create_title)
            val message = String.format(context.getString(R.string.biz_wallet_create_msg), identifyNumber)

            RocketDialogUtils.showTwoButtonDialog(
                context,
                message = message,
                title = popupTitle,
                ok = {
                    if (isAlive()) {
                        popupButtonTrack(referrer = referrer, ok = true)
                        launchRequest { postCreateWallet(context, isAlive, onSuccess, onError) }
                    }
                },
                okTextRes = R.string.wallet_create_btn,
                false,
                negative = {
                    popupButtonTrack(referrer = referrer, ok = false)
                },
                negativeTextRes = R.string.cancel
            )
        } else {
            RocketDialogUtils.showTwoButtonDialog(
                context,
                messageRes = R.string.private_wallet_create_msg,
                titleRes = R.string.wallet_create_title,
                ok = {
                    if (isAlive()) {
                        popupButtonTrack(referrer = referrer, ok = true)
                        launchRequest { postCreateWallet(context, isAlive, onSuccess, onError) }
                    }
                },
                okTextRes = R.string.wallet_create_btn,
                false,
                negative = {
                    popupButtonTrack(referrer = referrer, ok = false)
                },
                negativeTextRes = R.string.cancel
            )
        }
    }

    /**
     * Only the message referrer and "allMenu" are tracked; any other referrer records nothing.
     */
    private fun popupButtonTrack(referrer: String, ok: Boolean) = when (referrer) {
        StringKeySet.message -> if (ok) Tracker.track(MessageWriteWalletCreatePopupCreateClickEvent) else Tracker.track(MessageWriteWalletCreatePopupCloseClickEvent)
        "allMenu" -> if (ok) Tracker.track(MenuTabWalletPopUpCreateClickEvent) else Tracker.track(MenuTabWalletPopUpCloseClickEvent)
        else -> {
        }
    }

    /**
     * Default values here are never used, because both callers pass every argument.
     */
    private suspend fun postCreateWallet(
        context: Context,
        isAlive: () -> Boolean,
        onSuccess: (() -> Unit)? = null,
        onError: ((PlusFriendApiResult.Error) -> Unit)? = null
    ) {
        val currentId = BizSpaceManager.currentBizSpaceId
        // A channel id only counts when a biz space is selected
        val currentChannelId = BizSpaceManager.currentChannelId?.takeIf { currentId > 0 }
        // A missing channel id, or a biz space id of zero or less, fails before any network call
        // with a generic UNEXPECTED error. For example, currentBizSpaceId 0 with channel id 5
        // still ends up here.
        if (currentChannelId == null) {
            onError?.invoke(unexpectedError())
            return
        }

        // An empty or null identify number is sent as null, not as an empty token.
        val useToken = ProfileManager.identifyNumber.takeIf { Strings.isNotEmptyOrNull(it) }
        val result = createBizSpaceWallet(currentId, currentChannelId.toString(), useToken)
        result
            .onSuccess {
                // Both events are posted and the toast is shown even if the host is gone; only
                // onSuccess waits on isAlive.
                EventBus.getDefault().post(WalletActivity.WalletUpdateEvent())
                EventBus.getDefault().post(MainActivity.RefreshBizSpaceAssetsEvent(false))

                val message =
                    String.format(context.getString(R.string.profile_created_wallet), BizSpaceManager.getCurrentChannelName())
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

                if (isAlive()) {
                    onSuccess?.invoke()
                }
            }
            .onFailure { error ->
                val v3Error = error.toV3()
                // NotFound failures are handled here with a dialog and never reach onError, and
                // nothing is shown if the host is gone. Every other failure goes to onError after
                // conversion to the v3 error type.
                if (CommonErrorClassifier.classify(v3Error) == CommonErrorType.NotFound) {
                    if (isAlive()) {
                        RocketDialog.with(context).apply {
                            setMessage(R.string.error_message_for_not_found_normal)
                            setPositiveButton(R.string.confirm)
                        }.show()
                    }
                } else {
                    onError?.invoke(v3Error)
                }
            }
    }

    /**
     * Uses the application instance rather than a host context, so it works even when no screen is
     * attached.
     */
    private fun unexpectedError(): PlusFriendApiResult.Error {
        return PlusFriendApiResult.Error(
            message = GlobalApplication.instance.getString(R.string.error_message_for_unknown_server_code),
            kind = PlusFriendApiResult.Error.Kind.UNEXPECTED
        )
    }

    /**
     * Answers from BizSpaceManager alone and does not depend on any wallet creation started here.
     */
    fun hasBizWallet(): Boolean {
        return BizSpaceManager.hasChannelWallet()
    }
}
