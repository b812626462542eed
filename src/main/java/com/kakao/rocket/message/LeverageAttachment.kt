package com.kakao.rocket.message

/**
 * filter builds the full matching list before action runs, so action visits matches in the
 * original order.
 */
inline fun Iterable<LeverageAttachment>.forEachThumbnail(action: (LeverageAttachment) -> Unit) = filter { it.isThumbnail }.forEach(action)

inline fun Iterable<LeverageAttachment>.forEachText(action: (LeverageAttachment) -> Unit) = filter { it.isText }.forEach(action)

inline fun Iterable<LeverageAttachment>.forEachItem(action: (LeverageAttachment) -> Unit) = filter { it.isItem }.forEach(action)

inline fun Iterable<LeverageAttachment>.forEachButton(action: (LeverageAttachment) -> Unit) = filter { it.isButton }.forEach(action)
