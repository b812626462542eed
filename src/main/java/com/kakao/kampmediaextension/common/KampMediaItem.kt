/*
 * Immutable description of a media request that is assembled through the nested Builder. The
 * builder takes the live flag, id and tid up front and collects optional settings through chained
 * setters. build then passes every value to the constructor in parameter order.
 */
package com.kakao.kampmediaextension.common

class KampMediaItem(
    isLive: Boolean,
    id: String,
    tid: String,
    referer: String?,
    jwt: String?,
    userAgent: String = "",
    paramAuth: Boolean,
    protocol: MediaProtocol,
    profile: MediaProfile
) {
    /**
     * Defaults used only by Builder, since the constructor itself has no protocol or profile
     * defaults.
     */
    companion object {
        private val DEFAULT_PROTOCOL = MediaProtocol.NPP
        private val DEFAULT_PROFILE = MediaProfile.AUTO
    }

    val isLive: Boolean
    val id: String
    val tid: String
    val referer: String?
    val jwt: String?
    val userAgent: String
    val paramAuth: Boolean
    val protocol: MediaProtocol
    val profile: MediaProfile

    /**
     * Copies each constructor parameter into its matching read-only property.
     */
    init {
        this.isLive = isLive
        this.id = id
        this.tid = tid
        this.referer = referer
        this.jwt = jwt
        this.userAgent = userAgent
        this.paramAuth = paramAuth
        this.protocol = protocol
        this.profile = profile
    }

    class Builder(
        private val isLive: Boolean, private val id: String, private val tid: String
    ) {
        private var referer: String? = null
        private var jwt: String? = null
        /**
         * An empty string rather than null, matching the constructor's default for userAgent.
         */
        private var userAgent: String = ""
        private var paramAuth = false
        /**
         * Live items default to NPP and non-live items to DASH, and an explicit protocol call
         * overrides either one.
         */
        private var protocol = if (isLive) DEFAULT_PROTOCOL else MediaProtocol.DASH
        private var profile = DEFAULT_PROFILE

        fun referer(referer: String): Builder {
            this.referer = referer
            return this
        }

        fun jwt(jwt: String): Builder {
            this.jwt = jwt
            return this
        }

        fun userAgent(userAgent: String): Builder {
            this.userAgent = userAgent
            return this
        }

        fun paramAuth(paramAuth: Boolean): Builder {
            this.paramAuth = paramAuth
            return this
        }

        fun protocol(protocol: MediaProtocol): Builder {
            this.protocol = protocol
            return this
        }

        fun profile(profile: MediaProfile): Builder {
            this.profile = profile
            return this
        }

        /**
         * Each call creates a new item from the builder's current values, so one builder can
         * produce several items with different settings.
         */
        fun build(): KampMediaItem {
            return KampMediaItem(isLive, id, tid, referer, jwt, userAgent, paramAuth, protocol, profile)
        }
    }
}
