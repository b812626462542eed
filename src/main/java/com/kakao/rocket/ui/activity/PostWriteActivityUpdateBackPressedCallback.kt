/*
 * Packs a PostWriteActivity receiver into a Function0 whose invoke calls
 * updateBackPressedCallback. The FunctionReference arguments give arity 0 and a void JVM
 * signature.
 */
package com.kakao.rocket.ui.activity

import kotlin.jvm.internal.FunctionReference

// Bound reference to PostWriteActivity.updateBackPressedCallback
internal class PostWriteActivityUpdateBackPressedCallback(
		receiver: Any
) : FunctionReference(0, receiver, PostWriteActivity::class.java,
		"updateBackPressedCallback", "updateBackPressedCallback()V", 0),
		Function0<Any?> {
	override fun invoke() {
		(receiver as PostWriteActivity).updateBackPressedCallback()
	}
}
