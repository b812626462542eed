/*
 * Four-result merge: the factory combines A, B, C and D only when every one passes isSuccess();
 * otherwise the first Error found in order A, B, C, D is handed back, recast to the merged type.
 */
package com.kakao.rocket.v3.domain.repository

class PlusFriendApiDefferedList4Param<A : Any?, B : Any?, C : Any?, D : Any?>
internal constructor(
    resA: PlusFriendApiResult<A>,
    resB: PlusFriendApiResult<B>,
    resC: PlusFriendApiResult<C>,
    resD: PlusFriendApiResult<D>
) {
    val resA: PlusFriendApiResult<A>
    val resB: PlusFriendApiResult<B>
    val resC: PlusFriendApiResult<C>
    val resD: PlusFriendApiResult<D>

    init {
        this.resA = resA
        this.resB = resB
        this.resC = resC
        this.resD = resD
    }

    fun <T> mergeResult(factory: (A, B, C, D) -> T): PlusFriendApiResult<T> {
        // The && chain stops at the first non-success, and the factory runs outside any try, so a
        // throw from it reaches the caller.
        return if (resA.isSuccess() && resB.isSuccess() && resC.isSuccess() && resD.isSuccess()) {
            PlusFriendApiResult.success(
                factory(
                    resA.requireValue(),
                    resB.requireValue(),
                    resC.requireValue(),
                    resD.requireValue()
                )
            )
        } else {
            // Example: with B and D both Error and A, C successful, the caller receives B's error
            // and D's is dropped.
            if (resA is PlusFriendApiResult.Error) {
                resA as PlusFriendApiResult<T>
            } else if (resB is PlusFriendApiResult.Error) {
                resB as PlusFriendApiResult<T>
            } else if (resC is PlusFriendApiResult.Error) {
                resC as PlusFriendApiResult<T>
            } else if (resD is PlusFriendApiResult.Error) {
                resD as PlusFriendApiResult<T>
            } else {
                throw IllegalStateException("Response is neither Success or Error")
            }
        }
    }
}
