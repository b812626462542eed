/*
 * Exception with no message or cause, identified only by its type.
 */
package com.kakao.rocket.bubble

class UnsupportedVersionException : Exception()
