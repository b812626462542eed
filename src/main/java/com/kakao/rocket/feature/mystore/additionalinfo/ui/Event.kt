/*
 * One-shot signals from the tag view model: duplicate tag rejected, or save finished.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui

sealed interface Event {
    object DuplicateTag : Event
    object Finish : Event
}
