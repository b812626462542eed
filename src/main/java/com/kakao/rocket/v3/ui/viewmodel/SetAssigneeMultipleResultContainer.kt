/*
 * Immutable result holder in which name and email may be null.
 */
package com.kakao.rocket.v3.ui.viewmodel

class SetAssigneeMultipleResultContainer(val name: String?, val email: String?, val cnt: Int, val assigneeId: Long)
