/*
 * Lifecycle observer that passes every emitted value, null included, to the wrapped function.
 */
package com.kakao.tv.player.view

import androidx.lifecycle.Observer

class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }
}
