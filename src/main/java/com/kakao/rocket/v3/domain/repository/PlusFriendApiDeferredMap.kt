/*
 * Holds one PlusFriendApiResult and maps its success value to another type, letting non-success
 * results pass through.
 */
package com.kakao.rocket.v3.domain.repository

class PlusFriendApiDeferredMap<A : Any?>
internal constructor(resA: PlusFriendApiResult<A>) {
    val resA: PlusFriendApiResult<A>

    init {
        this.resA = resA
    }

    fun <T> map(factory: (A) -> T): PlusFriendApiResult<T> {
        if (resA.isSuccess()) {
            // A throwing factory yields an error result instead of propagating; requireValue is
            // reached only after isSuccess() held.
            val oParamNonNull = try {
                factory(resA.requireValue())
            } catch (e: Exception) {
                return PlusFriendApiResult.error(e)
            }

            return PlusFriendApiResult.success(oParamNonNull)
        } else {
            return resA as PlusFriendApiResult<T>
        }
    }
}
