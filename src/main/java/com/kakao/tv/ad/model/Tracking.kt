/*
 * Models one tracking entry as a URL, an event type and an optional offset string, set via a
 * fluent Builder and fixed once built. offsetTime converts the offset into an Int through
 * toSeconds.
 */
package com.kakao.tv.ad.model

import com.kakao.tv.ad.util.toSeconds

class Tracking constructor(builder: Builder) {
    val url = builder.url
    val event = builder.event
    val offset = builder.offset

    /**
     * This value is not stored: toSeconds runs on the offset string again on every read.
     */
    val offsetTime: Int
        get() = offset.toSeconds()

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }

    class Builder {
        var url: String? = null
        var event: TrackingEventType? = null
        var offset: String? = null

        fun url(value:String?) : Builder {
            this.url = value
            return this
        }

        fun event(value:TrackingEventType?) : Builder {
            this.event = value
            return this
        }

        fun offset(value:String?) : Builder {
            this.offset = value
            return this
        }

        fun build() : Tracking {
            return Tracking(this)
        }
    }

    override fun toString(): String {
        return "Tracking [event=" + event + ", value=" + url + ", offset=" + offset + "]"
    }
}
