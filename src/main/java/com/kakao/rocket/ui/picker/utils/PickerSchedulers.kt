/*
 * Exposes the picker's IO task executor as one shared RxJava Scheduler.
 */
package com.kakao.rocket.ui.picker.utils

import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import io.reactivex.Scheduler

object PickerSchedulers {
    val io: Scheduler = IOTaskQueue.getInstance().getIoTaskExecutor().toScheduler()
}
