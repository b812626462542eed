/*
 * Validates lazily and once: the first getExceptionList or isValid call stores a new empty list,
 * and checkToAddException fills it; later calls reuse that cached result.
 */
package com.kakao.rocket.chat.attachment

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
open class DataValidCheck {
    /**
     * Transient, so it is not serialized; null means not yet validated.
     */
    @Transient
    internal var exceptionList: MutableList<DataInvalidException>? = null

    private fun initExceptionList() : MutableList<DataInvalidException> {
        // Stores the list before returning it, so what subclasses add lands in the cache.
        return kotlin.collections.ArrayList<DataInvalidException>().also {
            exceptionList = it
        }
    }

    protected open fun checkToAddException(exceptions: MutableList<DataInvalidException>?) {
    }

    fun getExceptionList(): List<DataInvalidException>? {
        if(exceptionList == null) {
            checkToAddException(initExceptionList())
        }
        return exceptionList
    }

    fun isValid(): Boolean {
        if(exceptionList == null) {
            checkToAddException(initExceptionList())
        }
        // Non-null here because the branch above sets it.
        return exceptionList!!.isEmpty()
    }
}
