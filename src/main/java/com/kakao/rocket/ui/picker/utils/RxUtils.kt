/*
 * Collects RxJava helpers for scheduling and disposal, so callers can dispose nullable handles
 * without checks and wrap executors as schedulers.
 */
@file:JvmName("RxUtils")

package com.kakao.rocket.ui.picker.utils

import android.os.Looper
import io.reactivex.disposables.Disposable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

/**
 * Passing true makes the scheduler post asynchronous messages, so its work is not held back behind
 * the main looper's sync barriers.
 */
fun asyncMainThread(): Scheduler = AndroidSchedulers.from(Looper.getMainLooper(), true)

inline fun Disposable?.disposeIfNeeded() {
    if (this != null && !this.isDisposed) {
        this.dispose()
    }
}

inline fun dispose(disposable: Disposable?) = disposable.disposeIfNeeded()

/**
 * Takes a handle and does nothing with it.
 */
@Suppress("UNUSED_PARAMETER") fun Disposable?.forget() {}

fun Executor.toScheduler(): Scheduler = Schedulers.from(this)
