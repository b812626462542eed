/*
 * Base for view models whose LiveData is created through these helpers, so each holder is recorded
 * in liveDataList. clearObservers can then detach one lifecycle owner from all of them at once.
 * The zip helpers combine sources through a MediatorLiveData that is also recorded. Subclasses
 * override clear to reset their own state.
 */
package com.kakao.tv.player.view.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

abstract class KTVViewModel {
    protected val liveDataList = mutableListOf<LiveData<*>>()

    internal fun <T> liveDataOf(): MutableLiveData<T> = MutableLiveData<T>().also { liveDataList.add(it) }

    /**
     * The initial value is set right away, so the first observer receives it at once.
     */
    internal fun <T> liveDataOf(value: T): MutableLiveData<T> = liveDataOf<T>().also { it.value = value }

    /**
     * Emits on every change of either source and passes the other source's current value, even
     * when it is null.
     */
    internal fun <T1, T2, R> LiveData<T1>.zipNullable(liveData: LiveData<T2>, transform: (T1?, T2?) -> R): MediatorLiveData<R> = MediatorLiveData<R>().also { mediator ->
        mediator.addSource(this) { t1 ->
            mediator.value = transform(t1, liveData.value)
        }

        mediator.addSource(liveData) { t2 ->
            mediator.value = transform(this.value, t2)
        }

        liveDataList.add(mediator)
    }

    /**
     * Emits only when both sources hold non-null values. If the second source is still null,
     * changes to the first are dropped until the second gets a value.
     */
    internal fun <T1, T2, R> LiveData<T1>.zip(liveData: LiveData<T2>, transform: (T1, T2) -> R): MediatorLiveData<R> = MediatorLiveData<R>().also { mediator ->
        mediator.addSource(this) { t1 ->
            val t2 = liveData.value ?: return@addSource
            mediator.value = transform(t1, t2)
        }

        mediator.addSource(liveData) { t2 ->
            val t1 = this.value ?: return@addSource
            mediator.value = transform(t1, t2)
        }

        liveDataList.add(mediator)
    }

    /**
     * Follows the same rule as the two-source zip: all three values must be non-null before
     * transform runs.
     */
    internal fun <T1, T2, T3, R> LiveData<T1>.zip(t2: LiveData<T2>, t3: LiveData<T3>, transform: (T1, T2, T3) -> R): MediatorLiveData<R> = MediatorLiveData<R>().also { mediator ->
        mediator.addSource(this) { t1 ->
            val __t2 = t2.value ?: return@addSource
            val __t3 = t3.value ?: return@addSource
            mediator.value = transform(t1, __t2, __t3)
        }

        mediator.addSource(t2) { __t2 ->
            val __t1 = this.value ?: return@addSource
            val __t3 = t3.value ?: return@addSource
            mediator.value = transform(__t1, __t2, __t3)
        }

        mediator.addSource(t3) { __t3 ->
            val __t1 = this.value ?: return@addSource
            val __t2 = t2.value ?: return@addSource
            mediator.value = transform(__t1, __t2, __t3)
        }

        liveDataList.add(mediator)
    }

    internal open fun clear() { }

    /**
     * Removes only the observers bound to this owner; the LiveData values themselves are kept.
     */
    internal fun clearObservers(lifecycleOwner: LifecycleOwner) {
        liveDataList.forEach { it.removeObservers(lifecycleOwner) }
    }
}
