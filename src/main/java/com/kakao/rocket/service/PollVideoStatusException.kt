/*
 * Exception subclass that carries only a message string.
 */
package com.kakao.rocket.service

class PollVideoStatusException(
    message: String
) : Exception(message)
