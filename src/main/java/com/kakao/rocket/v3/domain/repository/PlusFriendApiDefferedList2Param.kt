/*
 * Merges two PlusFriendApiResults: the factory builds a combined value only when both succeed;
 * otherwise the first Error, checked A then B, is returned recast.
 */
package com.kakao.rocket.v3.domain.repository

// ===== Two Lists =====
class PlusFriendApiDefferedList2Param<A : Any?, B : Any?>
internal constructor(resA: PlusFriendApiResult<A>, resB: PlusFriendApiResult<B>) {
    val resA: PlusFriendApiResult<A>
    val resB: PlusFriendApiResult<B>

    init {
        this.resA = resA
        this.resB = resB
    }

    fun <T> mergeResult(factory: (A, B) -> T): PlusFriendApiResult<T> {
        // The factory is not guarded, so its exceptions propagate; if both A and B failed, only
        // A's error is kept.
        return if (resA.isSuccess() && resB.isSuccess()) {
            PlusFriendApiResult.success(factory(resA.requireValue(), resB.requireValue()))
        } else {
            if (resA is PlusFriendApiResult.Error) {
                resA as PlusFriendApiResult<T>
            } else if (resB is PlusFriendApiResult.Error) {
                resB as PlusFriendApiResult<T>
            } else {
                throw IllegalStateException("Response is neither Success or Error")
            }
        }
    }
}
