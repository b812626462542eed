/*
 * Small helpers that copy lists into ArrayLists of another element type and that test values as
 * set and matching, where an Int counts only when positive and a String only when not blank.
 */
package com.kakao.kampplayer.util

object FormatUtil {
    @Suppress("UNCHECKED_CAST")
    fun <newType, oldType: Any> castArrayList(list: ArrayList<oldType>): ArrayList<newType> {
        val newList = ArrayList<newType>()
        for (item in list) {
            newList.add(item as newType)
        }
        return newList
    }

    fun valid(value: Int): Boolean = value > 0

    /**
     * validEquals(0, 0) is false because zero fails valid.
     */
    fun validEquals(
        value1: Int,
        value2: Int,
    ): Boolean = valid(value1) && valid(value2) && (value1 == value2)

    fun valid(value: String): Boolean = value.isNotBlank()

    fun validEquals(
        value1: String,
        value2: String,
    ): Boolean = valid(value1) && valid(value2) && (value1 == value2)

    @Suppress("UNCHECKED_CAST")
    fun <newType, oldType : Any> castArrayList(list: List<oldType>):
        ArrayList<newType> =
        ArrayList<newType>().also { newList ->
            list.forEach {
                newList.add(it as newType)
            }
        }
}
