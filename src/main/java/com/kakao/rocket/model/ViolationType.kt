/*
 * Selects a Violation field; unknown maps to no field and ends Violation's scans.
 */
package com.kakao.rocket.model

enum class ViolationType {
    typeName,
    tel,
    searchId,
    manager,
    statusMessage,
    unknown
}
