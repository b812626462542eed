/*
 * Serializable base for filters, where each subclass decides what counts as changed.
 */
package com.kakao.rocket.model

import java.io.Serializable

abstract class Filter : Serializable {
    abstract fun isChanged(): Boolean
}
