/*
 * LocalPost extends Post with a media list that is kept out of kotlinx serialization by
 * @Transient. makeDecorators splits a spanned Editable into an ordered list of Decorators. It
 * sorts the spans by start and emits the plain text in the gaps as TEXT. HASHTAG spans keep their
 * type, and every other span type becomes TEXT. Any text after the last span is appended. When the
 * text has no spans, the whole trimmed text becomes a single TEXT decorator.
 */
package com.kakao.rocket.model

import android.text.Editable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.util.LinkedList

@Serializable
class LocalPost(
    @Transient
    @JvmField
    var media: List<LocalMedia>? = null
) : Post(), java.io.Serializable {

    companion object {
        @JvmStatic
        fun makeDecorators(editable: Editable): List<Decorator> {
            val spans = editable.getSpans(0, editable.length, IDecoratorType::class.java)
            val spans_list = LinkedList<IDecoratorType<*>>()
            spans_list.addAll(spans)
            // getSpans is not relied on for positional order. Gap detection below needs the spans
            // in ascending start order.
            spans_list.sortWith { s1, s2 ->
                editable.getSpanStart(s1) - editable.getSpanStart(s2)
            }

            val decorators: MutableList<Decorator> = LinkedList()
            if (spans_list.size > 0) {
                var pos = 0
                for (s in spans_list) {
                    val start = editable.getSpanStart(s)
                    val end = editable.getSpanEnd(s)
                    // For example, "hi #tag ok" with a hashtag span over 3..7 yields TEXT "hi ",
                    // HASHTAG "#tag" and TEXT " ok".
                    if (pos < start) {
                        decorators.add(Decorator(DecoratorType.TEXT, editable.subSequence(pos, start).toString()))
                    }

                    when (s.decoratorType) {
                        DecoratorType.HASHTAG -> decorators.add(Decorator(
                            DecoratorType.HASHTAG,
                            editable.subSequence(start, end).toString()
                        ))

                        else -> decorators.add(Decorator(DecoratorType.TEXT, editable.subSequence(start, end).toString()))
                    }

                    pos = end
                }

                if (pos < editable.length) {
                    decorators.add(Decorator(DecoratorType.TEXT, editable.subSequence(pos, editable.length).toString()))
                }
            }

            // This is reached only when there are no spans, because each span adds at least one
            // decorator. Whitespace-only text returns an empty list. Trimming applies only in this
            // branch; text around spans is kept verbatim.
            if (decorators.isEmpty() && editable.toString().trim { it <= ' ' }.isNotEmpty()) {
                decorators.add(
                    Decorator(
                        DecoratorType.TEXT,
                        editable.toString().trim { it <= ' ' }
                    ))
            }

            return decorators
        }
    }

}
