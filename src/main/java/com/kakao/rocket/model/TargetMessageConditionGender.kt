/*
 * Maps gender choices to string codes; all maps to null.
 */
package com.kakao.rocket.model

enum class TargetMessageConditionGender(val value: String?) {
    all(null), male("m"), female("f")
}
