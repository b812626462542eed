package com.kakao.adfit.actionlog

/**
 * One kind of counted action: which action happened on which ad unit. Ids may not contain spaces
 * or line breaks, since the log file separates them with those.
 */
internal data class LogAction(val unitId: String, val actionId: String)
