package com.kakao.tiara.ab.config

/**
 * Identifier type of a user ID. The value is what an experiment's "id_type" in the datafile holds,
 * so a user is bucketed only into experiments of the same ID type.
 */
enum class IdType(val value: String) {
    UUID("uuid"),
    APP_USER_ID("app_user_id"),
    ACCOUNT_ID("account_id"),
    INTERNAL_USER_ID("internal_user_id"),
}
