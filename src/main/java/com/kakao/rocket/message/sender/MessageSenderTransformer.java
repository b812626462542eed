/*
 * Builds RxJava transformers that wrap a message-sending request with the layout's waiting dialog
 * and shared API error handling. On subscribe the dialog is shown, and it is cancelled when the
 * stream completes or fails. On failure, an ApiException that the optional ignoreChecker does not
 * claim goes to checkApiException. That method shows a toast or dialog, or sends the user to login
 * or to the intro/main screen, and its result is stored in the exception's processed field. The
 * error itself still reaches the downstream subscriber. The Observable and Completable versions
 * take the same steps.
 */
package com.kakao.rocket.message.sender;

import com.kakao.rocket.R;
import com.kakao.rocket.api.ApiCode;
import com.kakao.rocket.api.ApiException;
import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.ui.layout.MessageSenderCommonLayout;

import io.reactivex.CompletableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.net.HttpURLConnection;

public class MessageSenderTransformer {

    public static <V> ObservableTransformer<V, V> bind(MessageSenderCommonLayout layout) {
        // Shorthand with no ignore check and hideDownBar false, so every ApiException is handled
        // here.
        return bind(layout, null, false);
    }

    public static <V> ObservableTransformer<V, V> bind(MessageSenderCommonLayout layout, Function<ApiException, Boolean> ignoreChecker, boolean hideDownBar) {
        return upstream -> upstream.doOnSubscribe(d -> layout.showWaitingDialog(hideDownBar))
                .doOnError(e -> {
                    if (e instanceof ApiException) {
                        // When ignoreChecker returns true, no UI is shown and processed is left as
                        // it was, so the subscriber can deal with that error itself.
                        boolean ignore = ignoreChecker != null && ignoreChecker.apply((ApiException) e);
                        if (!ignore) ((ApiException) e).processed = checkApiException(layout, (ApiException) e);
                    }
                })
                .doOnTerminate(layout::cancelWaitingDialog);
    }

    public static CompletableTransformer bindCompletable(MessageSenderCommonLayout layout, Function<ApiException, Boolean> ignoreChecker, boolean hideDownBar) {
        return upstream -> upstream.doOnSubscribe(d -> layout.showWaitingDialog(hideDownBar))
                .doOnError(e -> {
                    if (e instanceof ApiException) {
                        boolean ignore = ignoreChecker != null && ignoreChecker.apply((ApiException) e);
                        if (!ignore) ((ApiException) e).processed = checkApiException(layout, (ApiException) e);
                    }
                })
                .doOnTerminate(layout::cancelWaitingDialog);
    }

    /**
     * Returns true when it showed something to the user or moved the user elsewhere for the error,
     * and false when it did nothing.
     */
    private static boolean checkApiException(MessageSenderCommonLayout layout, ApiException e) {
        if (e == null) return false;

        switch (e.kind) {

            case HTTP:

                switch (e.httpErrorCode) {
                    case HttpURLConnection.HTTP_BAD_REQUEST:

                        if (ApiCode.CRUX_DSP_ACCOUNT_NOT_JOINED.equalsCode(e.code)) {
                            layout.showDialogForOneBtn(e.getMessage(), null, null, false, false);
                            return true;
                        }
                        // Any other 400 code breaks out to the generic dialog below. For example,
                        // a 400 with a different code shows e.getMessage() in a one-button dialog
                        // and returns true.
                        break;

                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        layout.showToast(R.string.message_for_logout_confirm_simple);
                        // Every 401 clears the signed-in account and goes to login.
                        GlobalApplication.getInstance().clearAccountToStartLoginActivity();
                        return true;


                    case HttpURLConnection.HTTP_FORBIDDEN:
                        layout.showToast(R.string.error_message_for_403);

                        layout.moveToIntroOrMain();
                        return true;

                    case HttpURLConnection.HTTP_NOT_FOUND:
                        layout.showDialog(R.string.error_message_for_not_found_normal, null, false);
                        return true;
                }

                // Reached by HTTP statuses without a case above and by 400s that lack the account
                // code.
                layout.showDialogForOneBtn(e.getMessage(), null, null, false, true);
                return true;

            case NETWORK:
                layout.showToast(R.string.message_payment_fail_for_network_exception);
                return true;


            case UNEXPECTED:
                layout.showToast(R.string.message_payment_fail_for_unexpected);
                return true;

        }

        // Error kinds without a case end here and are left entirely to the subscriber.
        return false;
    }
}
