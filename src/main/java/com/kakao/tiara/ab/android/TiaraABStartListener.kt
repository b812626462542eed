/*
 * A single-method callback that receives the TiaraAB once the factory's asynchronous creation
 * completes.
 */
package com.kakao.tiara.ab.android

import com.kakao.tiara.ab.TiaraAB

fun interface TiaraABStartListener {
    fun onStart(tiaraAB: TiaraAB)
}
