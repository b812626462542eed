/*
 * Holds one page of ExpensesContent entries with its paging counters, readable by both
 * kotlinx.serialization and Java serialization; @JvmField lets Java callers read each field
 * directly instead of through getters.
 */
package com.kakao.rocket.model.cash

import java.io.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
class ProfileWalletExpenses : Serializable {

    @JvmField
    val items: List<ExpensesContent> = emptyList()

    /**
     * The serialized key is "last", while Kotlin and Java code use the name isLast.
     */
    @JvmField
    @SerialName("last")
    var isLast = false
    @JvmField
    var totalElements = 0
    @JvmField
    var totalCount = 0
    @JvmField
    var totalPages = 0
    @JvmField
    var first = false
    @JvmField
    var numberOfElements = 0
    @JvmField
    var size = 0
    @JvmField
    var number = 0

    /**
     * Whether another page of expenses follows this one.
     */
    @JvmField
    var hasNext = false

    companion object {
        private const val serialVersionUID = -9081396176497373278L
    }
}
