/*
 * Has no message or cause; only its type signals the condition.
 */
package com.kakao.rocket.exceptions

class OAuthTokenNotExistsException : Exception()
