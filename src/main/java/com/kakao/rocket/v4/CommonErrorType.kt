/*
 * Categories returned by CommonErrorClassifier; NotHandled means no common category applies.
 */
package com.kakao.rocket.v4

enum class CommonErrorType {
    Unauthorized,
    Forbidden,
    ForbiddenWithRedirection,
    NotFound,
    ServiceUnavailable,
    ChannelUnavailable,
    Redirection,
    NotHandled
}
