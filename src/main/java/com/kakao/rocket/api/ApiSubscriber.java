/*
 * Adapts optional lambda callbacks to an RxJava SingleObserver for API calls. The apply overloads
 * pass null for any callback left out and all route to the four-argument apply. That version wraps
 * onError so the completion action runs after it, and wraps onCompleted so a null action does
 * nothing. onSubscribe hands the Disposable to its callback, and onSuccess passes the value to
 * onNext. onError first converts the Throwable with ApiException.exception. Exceptions thrown
 * inside the success and error callbacks are logged or printed, not rethrown.
 */
package com.kakao.rocket.api;

import com.kakao.rocket.log.Logger;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

@Deprecated
@kotlin.Deprecated(message = "Use ApiSingle instead.")
public class ApiSubscriber<T> implements SingleObserver<T> {

    private final KConsumer<T> onNext;
    private final KConsumer<ApiException> onError;
    private final KAction onCompleted;
    private final KConsumer<Disposable> onSubscriber;

    public static <T> ApiSubscriber<T> apply(KConsumer<T> onNext) {
        return apply(onNext, null, null, null);
    }

    public static <T> ApiSubscriber<T> apply(KConsumer<T> onNext, KConsumer<ApiException> onError) {
        return apply(onNext, onError, null, null);
    }

    public static <T> ApiSubscriber<T> apply(KConsumer<T> onNext, KAction onCompleted) {
        return apply(onNext, null, onCompleted, null);
    }

    public static <T> ApiSubscriber<T> apply(KConsumer<T> onNext,
                                             KConsumer<ApiException> onError,
                                             KConsumer<Disposable> onSubscriber) {
        return apply(onNext, onError, null, onSubscriber);
    }

    public static <T> ApiSubscriber<T> apply(KConsumer<T> onNext,
                                             KConsumer<ApiException> onError,
                                             KAction onCompleted,
                                             KConsumer<Disposable> onSubscriber) {
        // Instances built here always have non-null error and completion callbacks. For example,
        // apply(next) yields a subscriber whose error and completion lambdas do nothing.
        return new ApiSubscriber<T>(
                onNext,
                e -> {
                    // The caller's onError runs before onCompleted, so completion fires on both
                    // the success and the error path.
                    if (onError != null) onError.accept(e);
                    if (onCompleted != null) onCompleted.run();
                },
                () -> {
                    if (onCompleted != null) onCompleted.run();
                },
                onSubscriber);
    }

    public ApiSubscriber(KConsumer<T> onNext, KConsumer<ApiException> onError, KAction onCompleted, KConsumer<Disposable> onSubscriber) {
        this.onNext = onNext;
        this.onError = onError;
        this.onCompleted = onCompleted;
        this.onSubscriber = onSubscriber;
    }

    public static <T> ApiSubscriber<T> applyWithOnSubscriber(KConsumer<T> onNext,
                                                             KConsumer<ApiException> onError,
                                                             KAction onCompleted,
                                                             KConsumer<Disposable> onSubscriber) {
        return apply(onNext, onError, onCompleted, onSubscriber);
    }

    @Override public void onError(Throwable e) {
        Logger.d("ApiSubscriber::onError()");
        if (onError != null) {
            try {
                onError.accept(ApiException.exception(e));
            }
            catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (onSubscriber != null) {
            onSubscriber.accept(d);
        }
    }

    @Override public void onSuccess(T t) {
        Logger.d("ApiSubscriber::onNext()");
        if (onNext != null) {
            try {
                onNext.accept(t);
            }
            catch (Exception e) {
                Logger.d(e);
            }
            finally {
                // Runs after onNext even when onNext throws; it is skipped when onNext is null.
                onCompleted.run();
            }
        }
    }
}
