/*
 * Turns a ProgressDialogUtil receiver into a one-argument function that takes a ProgressState. The
 * arity 1 and the signature passed to FunctionReference match invoke, which forwards each state to
 * updateProgress.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.service.ProgressState
import com.kakao.rocket.util.ProgressDialogUtil
import kotlin.jvm.internal.FunctionReference

// Bound reference to ProgressDialogUtil.updateProgress
internal class PostWriteActivityUpdateProgress(
		receiver: Any
) : FunctionReference(1, receiver, ProgressDialogUtil::class.java,
		"updateProgress", "updateProgress(Lcom/kakao/rocket/service/ProgressState;)V", 0),
		Function1<ProgressState, Any?> {
	/**
	 * The constructor accepts Any, so a receiver of the wrong type fails only when invoke runs,
	 * not at construction.
	 */
	override fun invoke(progressState: ProgressState) {
		(receiver as ProgressDialogUtil).updateProgress(progressState)
	}
}
