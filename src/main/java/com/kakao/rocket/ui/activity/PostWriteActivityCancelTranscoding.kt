/*
 * Wraps a receiver as a no-argument function that calls cancelTranscoding on it. The
 * FunctionReference arguments give arity 0, the owner class, the method name and its JVM
 * signature.
 */
package com.kakao.rocket.ui.activity

import kotlin.jvm.internal.FunctionReference

// Bound reference to KampDismissDelegator.cancelTranscoding
internal class PostWriteActivityCancelTranscoding(
		receiver: Any
) : FunctionReference(0, receiver, KampDismissDelegator::class.java, "cancelTranscoding",
		"cancelTranscoding()V", 0),
		Function0<Any?> {
	/**
	 * The receiver must be a KampDismissDelegator, or this cast throws ClassCastException.
	 */
	override fun invoke() {
		(receiver as KampDismissDelegator).cancelTranscoding()
	}
}
