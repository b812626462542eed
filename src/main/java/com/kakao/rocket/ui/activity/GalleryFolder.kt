/*
 * Holds one gallery folder's bucket id, display name and item count.
 */
package com.kakao.rocket.ui.activity

data class GalleryFolder(
    val bucketId: Long,
    val name: String,
    val count: Int
)
