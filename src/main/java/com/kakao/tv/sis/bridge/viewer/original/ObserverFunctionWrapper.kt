/*
 * Adapts a plain function into a LiveData Observer whose identity is that of the wrapped function.
 */
package com.kakao.tv.sis.bridge.viewer.original

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 함수를 LiveData [Observer]로 감싸는 어댑터
 */
internal class ObserverFunctionWrapper(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) = function(t)
    override fun getFunctionDelegate() = function
    /**
     * Equality goes through functionDelegate, so two wrappers of the same function compare equal;
     * hashCode follows the same delegate to keep the equals/hashCode contract.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()
}
