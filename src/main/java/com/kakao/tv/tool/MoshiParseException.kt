/*
 * Its message names the type whose Moshi parse result was null.
 */
package com.kakao.tv.tool

public class MoshiParseException(private val typeName: String) : Exception() {
    override val message: String
        get() = "Moshi parse result is null(type : $typeName)"
}
