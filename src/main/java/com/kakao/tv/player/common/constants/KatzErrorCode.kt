/*
 * String error codes held in a companion object, each with a value identical to its constant name,
 * so a received code can be matched by plain string equality.
 */
package com.kakao.tv.player.common.constants

/**
 * Being open allows subclasses, but the constants are still read as KatzErrorCode.NAME, because
 * they sit in the companion.
 */
internal open class KatzErrorCode {
    companion object {
        const val FailedEncoding = "FailedEncoding"
        const val EncodingNotCompleted = "EncodingNotCompleted"
        const val CheckingSystem = "CheckingSystem"
        const val NotOpenClipOrLive = "NotOpenClipOrLive"
        const val NeedAuth18 = "NeedAuth18"
        const val NeedAuth19 = "NeedAuth19"
        const val NeedAuthLive19 = "NeedAuthLive19"
        const val AgeLimited18 = "AgeLimited18"
        const val AgeLimitedLive19 = "AgeLimitedLive19"
        const val AgeLimited19 = "AgeLimited19"
        /**
         * These two values equal KlimtErrorCode.Need19Login and KlimtErrorCode.NeedLogin, so a
         * string from either set matches both.
         */
        const val Need19Login = "Need19Login"
        const val NeedLogin = "NeedLogin"
        const val NeedPassword = "NeedPassword"
        const val PasswordIncorrect = "PasswordIncorrect"
        const val LiveFinished = "LiveFinished"
        const val VideoCopyright = "VideoCopyright"
        const val AudioCopyright = "AudioCopyright"
        const val OperationPolicy = "OperationPolicy"
        const val CleanCenterTemporaryRightViolations = "CleanCenterTemporaryRightViolations"
        const val ReservedVideo = "ReservedVideo"
        const val ReservedClip = "ReservedClip"
        const val ReservedLive = "ReservedLive"
        const val Conflict = "Conflict"
        const val ClipLinkNotFound = "ClipLinkNotFound"
        const val NoPurchased = "NoPurchased"
    }
}
