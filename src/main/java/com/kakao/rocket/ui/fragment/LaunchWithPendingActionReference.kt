/*
 * Wraps a MainViewModel as a one-argument function reference, so invoking it with a suspend block
 * forwards that block to the view model's launchWithPendingAction.
 */
package com.kakao.rocket.ui.fragment

import com.kakao.rocket.v3.ui.viewmodel.MainViewModel
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.CoroutineScope

/**
 * Function1 reference for launchWithPendingAction
 */
internal class LaunchWithPendingActionReference(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    MainViewModel::class.java,
    "launchWithPendingAction",
    "launchWithPendingAction(Lkotlin/jvm/functions/Function2;)V",
    0,
), Function1<suspend CoroutineScope.() -> Any?, Any?> {
    /**
     * The receiver must be a MainViewModel, or the cast throws ClassCastException.
     */
    override fun invoke(block: suspend CoroutineScope.() -> Any?) {
        (receiver as MainViewModel).launchWithPendingAction(block)
    }
}
