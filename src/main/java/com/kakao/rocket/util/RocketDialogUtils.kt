package com.kakao.rocket.util

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.TextField
import com.kakao.rocket.core.designsystem.component.dialog.DialogController
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object RocketDialogUtils {

    /**
     * 1. message 로만 확인 버튼 사용하는 다이얼로그를 표시하는 함수
     *
     * @param message 다이얼로그 메시지
     * @param ok 확인 버튼 동작, null 일 경우 아무 작업도 하지 않음
     * @param cancel 다이얼로그 종료 시 동작, null 일 경우 아무 작업도 하지 않음
     * @param onDismiss 다이얼로그 종료 버튼 동작
     * @param okTextRes 확인 버튼의 텍스트 리소스
     * @param cancelable 다이얼로그의 바깥 영역 터치 가능 여부(back 버튼으로만 종료 여부 결정)
     * @param context
     */
    fun showDialog(context: Context,
            message: CharSequence? = null,
            title: CharSequence? = null,
            ok: (() -> Unit)? = null,
            @StringRes okTextRes: Int = R.string.alert_dialog_positive,
            cancelable: Boolean = true,
            cancel: (() -> Unit)? = null,
            onDismiss: ((DialogInterface) -> Unit)? = null): RocketDialog {

        // ok is wrapped so createDialog always gets a non-null lambda that ignores the forwarded
        // value. A null ok therefore still gives a positive button that does nothing.
        val dialog = createDialog(
                context = context,
                message = message,
                title = title,
                ok = { ok?.invoke() },
                okText = context.getString(okTextRes),
                cancelable = cancelable,
                cancel = cancel,
                onDismiss = { onDismiss?.invoke(it) }
        ).create()

        // The dialog is returned already visible, so callers must not call show() again.
        dialog.show()
        return dialog
    }

    /**
     * 1. message 로만 확인/취소버튼을 사용하는 다이얼로그를 표시하는 함수
     *
     * @param message 다이얼로그 메시지
     * @param ok 확인 버튼 동작, null 일 경우 아무 작업도 하지 않음
     * @param cancel 다이얼로그 종료 시 동작, null 일 경우 아무 작업도 하지 않음
     * @param onDismiss 다이얼로그 종료 버튼 동작
     * @param okTextRes 확인 버튼의 텍스트 리소스
     * @param negative 음수 버튼 동작, null 경우 아무 작업도 하지 않음
     * @param cancelable 다이얼로그의 바깥 영역 터치 가능 여부(back 버튼으로만 종료 여부 결정)
     * @param context
     */
    fun showTwoButtonDialog(context: Context,
                      message: CharSequence? = null,
                      title: CharSequence? = null,
                      ok: (() -> Unit)? = null,
                      @StringRes okTextRes: Int = R.string.alert_dialog_positive,
                      cancelable: Boolean = true,
                      cancel: (() -> Unit)? = null,
                      @StringRes negativeTextRes: Int = R.string.alert_dialog_negative,
                      negative: (() -> Unit)? = null,
                      onDismiss: ((DialogInterface) -> Unit)? = null): RocketDialog {

        // negativeText is always non-null here, so the negative button is always present.
        // onDismiss already has the right type and is passed through unwrapped.
        val dialog = createDialog(
                context = context,
                message = message,
                title = title,
                ok = { ok?.invoke() },
                okText = context.getString(okTextRes),
                cancelable = cancelable,
                cancel = cancel,
                negativeText = context.getString(negativeTextRes),
                negative = negative,
                onDismiss = onDismiss
        ).create()

        dialog.show()
        return dialog
    }

    /**
     * 1. message 로만 확인 버튼 사용하는 다이얼로그를 표시하는 함수
     *
     * @param messageRes 다이얼로그 메시지 리소스
     * @param ok 확인 버튼 동작, null 일 경우 아무 작업도 하지 않음
     * @param cancel 다이얼로그 종료 시 동작, null 일 경우 아무 작업도 하지 않음
     * @param onDismiss 다이얼로그 종료 버튼 동작
     * @param okTextRes 확인 버튼의 텍스트 리소스
     * @param cancelable 다이얼로그의 바깥 영역 터치 가능 여부(back 버튼으로만 종료 여부 결정)
     * @param context
     * @return 다이얼로그 객체
     */
    fun showDialog(context: Context,
            @StringRes messageRes: Int = 0,
            @StringRes titleRes: Int = 0,
            ok: (() -> Unit)? = null,
            @StringRes okTextRes: Int = R.string.alert_dialog_positive,
            cancelable: Boolean = true,
            cancel: (() -> Unit)? = null,
            onDismiss: ((DialogInterface) -> Unit)? = null): RocketDialog {

        // A resource id of 0 means "not given" and becomes null. Calling getString(0) would throw
        // Resources.NotFoundException.
        return showDialog(
                context = context,
                message = if (messageRes != 0) context.getString(messageRes) else null,
                title = if (titleRes != 0) context.getString(titleRes) else null,
                ok = ok,
                okTextRes = okTextRes,
                cancelable = cancelable,
                cancel = cancel,
                onDismiss = onDismiss
        )
    }

    /**
     * 1. message 로만 확인/취소버튼을 사용하는 다이얼로그를 표시하는 함수
     *
     * @param messageRes 다이얼로그 메시지 리소스
     * @param ok 확인 버튼 동작, null 일 경우 아무 작업도 하지 않음
     * @param cancel 다이얼로그 종료 시 동작, null 일 경우 아무 작업도 하지 않음
     * @param onDismiss 다이얼로그 종료 버튼 동작
     * @param okTextRes 확인 버튼의 텍스트 리소스
     * @param negative 음수 버튼 동작, null 경우 아무 작업도 하지 않음
     * @param cancelable 다이얼로그의 바깥 영역 터치 가능 여부(back 버튼으로만 종료 여부 결정)
     * @param context
     * @return 다이얼로그 객체
     */
    fun showTwoButtonDialog(context: Context,
                      @StringRes messageRes: Int = 0,
                      @StringRes titleRes: Int = 0,
                      ok: (() -> Unit)? = null,
                      @StringRes okTextRes: Int = R.string.alert_dialog_positive,
                      cancelable: Boolean = true,
                      cancel: (() -> Unit)? = null,
                      @StringRes negativeTextRes: Int = R.string.alert_dialog_negative,
                      negative: (() -> Unit)? = null,
                      onDismiss: ((DialogInterface) -> Unit)? = null): RocketDialog {

        return showTwoButtonDialog(
                context = context,
                message = if (messageRes != 0) context.getString(messageRes) else null,
                title = if (titleRes != 0) context.getString(titleRes) else null,
                ok = ok,
                okTextRes = okTextRes,
                cancelable = cancelable,
                cancel = cancel,
                negativeTextRes = negativeTextRes,
                negative = negative,
                onDismiss = onDismiss
        )
    }

    /**
     * This returns the builder, not a dialog, so the check-box and text-field variants can add
     * their options before create().
     */
    private fun createDialog(
            context: Context,
            title: CharSequence? = null,
            message: CharSequence? = null,
            ok: ((Any?) -> Unit)? = null,
            okText: String = context.getString(R.string.alert_dialog_positive),
            cancelable: Boolean = true,
            cancel: (() -> Unit)? = null,
            negativeText: String? = null,
            negative: (() -> Unit)? = null,
            onDismiss: ((DialogInterface) -> Unit)? = null): RocketDialog.Builder {

        // The positive button forwards its listener's second argument to ok as an untyped value.
        // Each caller narrows that value itself, so ok must accept anything.
        val builder = RocketDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText) { _, which -> ok?.invoke(which) }
                .setCancelable(cancelable)

        // The negative button is added only when negativeText is non-null, which only the
        // two-button functions pass. Otherwise the unchanged builder continues the chain, so
        // one-button dialogs never get a negative button.
        return (negativeText?.let {
            // On a negative tap, negative runs first and then cancel. Cancel also runs from the
            // cancel listener on back or outside touch, so it fires on every cancelling exit, not
            // just the button.
            builder.setNegativeButton(it) { _, _ ->
                negative?.invoke()
                cancel?.invoke()
            }
        } ?: builder)
                .setOnCancelListener { cancel?.invoke() }
                .setOnDismissListener { onDismiss?.invoke(it) }
    }

    /**
     * checkBoxMessageId has no default and follows defaulted parameters, so it must be passed by
     * name when earlier ones are skipped.
     */
    fun showCheckBoxDialog(
            context: Context,
            message: String? = null,
            title: String? = null,
            ok: ((Boolean) -> Unit)? = null,
            cancel: (() -> Unit)? = null,
            cancelable: Boolean = true,
            @StringRes posBtnResId: Int = R.string.alert_dialog_positive,
            @StringRes checkBoxMessageId: Int,
            onCheckChanged: ((Boolean) -> Unit)? = null,
            onDismiss: ((DialogInterface) -> Unit)? = null): RocketDialog {

        // ok fires only when the forwarded value is a Boolean. Any other value drops the tap
        // without calling ok.
        val dialog = createDialog(
                context = context,
                title = title,
                message = message,
                ok = { if (it is Boolean) ok?.invoke(it) },
                okText = context.getString(posBtnResId),
                cancelable = cancelable,
                cancel = cancel,
                onDismiss = onDismiss
                ).setCheckBoxMessage(checkBoxMessageId)
                .setOnCheckChangedListener { isChecked: Boolean -> onCheckChanged?.invoke(isChecked) }
                .create()

        dialog.show()
        return dialog
    }

    /**
     * ok and cancelable have no defaults and must always be given.
     */
    fun showSingleLineInputDialog(context: Context,
            message: String? = null,
            title: String? = null,
            ok: ((String) -> Unit)?,
            @StringRes okTextRes: Int = R.string.alert_dialog_positive,
            cancel: (() -> Unit)? = null,
            cancelable: Boolean = true,
            onDismiss: ((DialogInterface) -> Unit)? = null,
            isNumberInput: Boolean = false) : RocketDialog {

        // The positive button forwards no text, so ok is handed the text of the dialog's own text field.
        var textField: TextField? = null
        val dialog = createDialog(
                context = context,
                title = title,
                message = message,
                ok = { ok?.invoke(textField?.text?.toString().orEmpty()) },
                okText = context.getString(okTextRes),
                cancelable = cancelable,
                cancel = cancel,
                onDismiss = onDismiss
        ).setTextFieldVisibility(true)
                .setOnTextFieldInflated { dialog: Dialog, tdTextField: TextField, _: DialogController ->
                    textField = tdTextField
                    tdTextField.setImeOptions(EditorInfo.IME_ACTION_DONE)
                    // Combined with IME_ACTION_DONE, this shows a done key instead of inserting a
                    // newline.
                    tdTextField.setSingleLine(true)
                    // A number input opens the numeric keyboard.
                    if (isNumberInput) {
                        tdTextField.setRawInputType(InputType.TYPE_CLASS_NUMBER)
                    }
                }
                .create()

        dialog.show()
        return dialog
    }

    /**
     * 확인/취소 버튼 다이얼로그를 표시하고 사용자의 선택을 기다리는 함수
     *
     * @param message 다이얼로그 메시지
     * @param title 다이얼로그 타이틀
     * @param okString 확인 버튼의 텍스트 리소스
     * @param context
     * @return 확인 버튼을 누르면 true, 취소 시 false
     */
    suspend fun showDialogAsync(context: Context,
            message: CharSequence? = null,
            title: CharSequence? = null,
            @StringRes okString: Int = R.string.alert_dialog_positive): Boolean =
        suspendCancellableCoroutine { continuation ->
            // The buttons dismiss the dialog before their listeners run, so the answer comes from
            // ok and cancel (negative button, back or outside touch), not from the dismissal.
            val dialog = showTwoButtonDialog(
                    context = context,
                    message = message,
                    title = title,
                    ok = { if (continuation.isActive) continuation.resume(true) },
                    okTextRes = okString,
                    cancel = { if (continuation.isActive) continuation.resume(false) }
            )
            continuation.invokeOnCancellation { dialog.dismiss() }
        }
}
