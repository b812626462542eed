/*
 * Runs action only on a PhotoPreviewItem that is multi-photo.
 */
@file:JvmName("BasePreviewItemKt")

package com.kakao.rocket.ui.preview.model

inline fun BasePreviewItem.asMultiPhoto(action: PhotoPreviewItem.() -> Unit) = (this as? PhotoPreviewItem)?.takeIf { it.isMultiPhoto }?.let(action)
