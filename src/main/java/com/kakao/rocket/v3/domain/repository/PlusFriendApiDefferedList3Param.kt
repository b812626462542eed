/*
 * Three-result version of the merge: the factory runs only if A, B and C all succeed; otherwise
 * the first Error in order A, B, C is returned recast to the merged type.
 */
package com.kakao.rocket.v3.domain.repository

class PlusFriendApiDefferedList3Param<A : Any?, B : Any?, C : Any?>
internal constructor(
    resA: PlusFriendApiResult<A>,
    resB: PlusFriendApiResult<B>,
    resC: PlusFriendApiResult<C>
) {
    val resA: PlusFriendApiResult<A>
    val resB: PlusFriendApiResult<B>
    val resC: PlusFriendApiResult<C>

    init {
        this.resA = resA
        this.resB = resB
        this.resC = resC
    }

    fun <T> mergeResult(factory: (A, B, C) -> T): PlusFriendApiResult<T> {
        // Factory exceptions are not caught here, unlike map in the single-result wrapper.
        return if (resA.isSuccess() && resB.isSuccess() && resC.isSuccess()) {
            PlusFriendApiResult.success(
                factory(resA.requireValue(), resB.requireValue(), resC.requireValue())
            )
        } else {
            if (resA is PlusFriendApiResult.Error) {
                resA as PlusFriendApiResult<T>
            } else if (resB is PlusFriendApiResult.Error) {
                resB as PlusFriendApiResult<T>
            } else if (resC is PlusFriendApiResult.Error) {
                resC as PlusFriendApiResult<T>
            } else {
                // Reached when some result fails isSuccess() yet none is an Error.
                throw IllegalStateException("Response is neither Success or Error")
            }
        }
    }
}
