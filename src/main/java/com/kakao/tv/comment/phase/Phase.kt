package com.kakao.tv.comment.phase

/**
 * 개발 단계를 의미하는 코드입니다.
 *
 * @property code 해당 코드의 실제 문자열입니다.
 */
internal enum class Phase(val code: String) {
    /**
     * code holds each phase's lowercase string form.
     */
    Real("real"),
    Beta("beta"),
    Cbt("cbt"),
    Sandbox("sandbox"),
    Alpha("alpha")
}
