/*
 * Models a history entry that Gson maps to and from JSON: a record kind, the stage it came from, a
 * cause code, a registration time string and optional detail data. The nested enums carry
 * @SerializedName wire names, so Gson reads and writes those strings instead of the constant
 * names. Constants without that annotation fall back to their own names. Every property has a
 * default, so an entry can be built empty and filled in field by field.
 */
package com.kakao.kampmediaextension.common.streamer.model

import com.google.gson.annotations.SerializedName

/**
 * @ingroup Packet
 */
data class HistoryInfo(var type : Type = Type.Unknown, var at : At = At.Unknown, var cause : Cause = Cause.UNKNOWN, var regdt : String? = null, var data : Data? = null )
{
    /**
     * Only this enum keeps its string as a property. Unknown is written as "offair" on the wire,
     * while its type property holds "unknown".
     */
    enum class Type(val type: String)
    {
        @SerializedName("offair") Unknown("unknown"),
        @SerializedName("onair") OnAir("onair"),
        @SerializedName("error") Error("error"),
        @SerializedName("notify") Notify("notify"),
        @SerializedName("cutoff") CutOff("cutoff"),
        @SerializedName("restriction") Restriction("restriction")
    }
    /**
     * The cause argument is not stored as a property, so only the constant name and any annotated
     * wire name are usable.
     */
    enum class Cause(cause: String) {
        UNKNOWN("UNKNOWN"),
        DUPLICATED_STREAM_KEY("DUPLICATED_STREAM_KEY"), // 스트림 키 중복
        ALREADY_BROADCASTING("ALREADY_BROADCASTING"),   // 이미 라이브 방송 중임
        VIDEO_COPYRIGHT("VIDEO_COPYRIGHT"),
        NOT_FOUND("NOT_FOUND"),
        WRONG_STATE("WRONG_STATE"),
        TOO_MANY_REQUEST("TOO_MANY_REQUEST"),
        REJECTED("REJECTED"),
        STREAM_LIVEFARM("STREAM_LIVEFARM"),

        /* 워치타워 응답 반환값 에러코드 */
        @SerializedName("broadcast.exist") KAMPLIVE_ALREADY_BROADCASTING("broadcast.exist"), // 이미 라이브 방송 중임
        @SerializedName("broadcast.duplicated") KAMPLIVE_DUPLICATED_STREAM_KEY("broadcast.duplicated"), // 스트림 키 중복
        @SerializedName("service.abnormal") SERVICE_ABNORMAL("service.abnormal"),   // 내부 오류
        @SerializedName("service.unauthorized") SERVICE_UNAUTHORIZED("service.unauthorized"),// 인증 실패
        @SerializedName("source.empty") SOURCE_EMPTY("source.empty"),        // 소스 없음
        @SerializedName("region.unavailable") REGION_UNAVAILABLE("region.unavailable"),
        @SerializedName("process.gen") PROCESS_GEN("process.gen"),                // 프로세스 생성 실패
        @SerializedName("process.lock") PROCESS_LOCK("process.lock"),              // 뮤텍스 실패
        @SerializedName("auth.failed") AUTH_FAILED("auth.failed"),               // 인증정보 조회 실패
        @SerializedName("config.invalid") CONFIG_INVALID("config.invalid"),             // 설정정보 무효
        @SerializedName("process.failed") PROCESS_FAILED("process.failed"),            // 실행 오류
        @SerializedName("process.notfound") PROCESS_NOT_FOUND("process.notfound"),          // 프로세스 없음
        @SerializedName("encoding.failed") ENCODING_FAILED("encoding.failed"),           // 인코딩 실패
        @SerializedName("packaging.failed") PACKAGING_FAILED("packaging.failed"),          // 패키징 실패
        @SerializedName("message.undefined") MESSAGE_UNDEFINED("message.undefined"),         // 정의되지 않은 메시지
        @SerializedName("message.malformed") MESSAGE_MALFORMED("message.malformed"),         // 잘못된 형식의 메시지
        /**
         * The wire name is "livefarm.failed", while the constructor string is "LIVEFARM_FAILED".
         */
        @SerializedName("livefarm.failed") LIVEFARM_FAILED("LIVEFARM_FAILED")

    }

    /**
     * As with Cause, the at argument is not kept, and the wire names come from the annotations.
     */
    enum class At(at: String) {
        @SerializedName("monitoring") Monitoring("monitoring"),
        @SerializedName("register") Register("register"),
        @SerializedName("update") Update("update"),
        @SerializedName("livefarm") LiveFarm("livefarm"),
        /**
         * This constant has no annotation, so Gson uses "Unknown" as its name.
         */
        Unknown("unknown");
    }

    /**
     * Both times stay raw strings under the on_time and off_time keys and are not parsed here.
     */
    data class Data (
        @SerializedName("on_time") var onTime : String? = null,
        @SerializedName("off_time") var offTime : String? = null,
        var message :String? = null)
}
