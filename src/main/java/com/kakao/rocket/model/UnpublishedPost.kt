/*
 * Declares a serializable post that is not yet published, holding a nullable media list, a
 * publishAt time written as milliseconds, and an unlisted flag. Each medium goes through
 * MediumSerializer. getType builds on the inherited type t.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.data.serializer.JavaDateAsMillisSerializer
import com.kakao.rocket.v4.data.serializer.MediumSerializer
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
open class UnpublishedPost(
    @JvmField
    var media: List<
        @Serializable(with = MediumSerializer::class)
        Medium?
    >? = null
): Post() {
    @JvmField
    @Serializable(with = JavaDateAsMillisSerializer::class)
    var publishAt: Date? = null

    // A card post that holds any medium this client cannot read is reported as unknown
    override fun getType(): Post.Type
        {
            // A missing t reports unknown before any media check.
            val type = t ?: return Post.Type.unknown
            if ("card".equals(type.name, ignoreCase = true)) {
                val list = media
                if (list != null) {
                    val iterator: Iterator<*> = list.iterator()
                    while (iterator.hasNext()) {
                        // One UnknownMedia entry is enough; null entries never match.
                        if (iterator.next() is UnknownMedia) return Post.Type.unknown
                    }
                }
            }
            return type
        }

    @JvmField
    var unlisted = false

}
