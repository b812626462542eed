/*
 * Declares an empty marker interface that has no members to implement.
 */
package com.kakao.rocket.v4.domain.model

interface BaseRequestModel
