/*
 * Wraps a receiver as a no-argument function that cancels the upload. invoke casts the receiver to
 * KampDismissDelegator, so a receiver of another type fails with ClassCastException.
 */
package com.kakao.rocket.ui.activity

import kotlin.jvm.internal.FunctionReference

// Bound reference to KampDismissDelegator.cancelUpload
internal class PostWriteActivityCancelUpload(
		receiver: Any
) : FunctionReference(0, receiver, KampDismissDelegator::class.java, "cancelUpload",
		"cancelUpload()V", 0),
		Function0<Any?> {
	override fun invoke() {
		(receiver as KampDismissDelegator).cancelUpload()
	}
}
