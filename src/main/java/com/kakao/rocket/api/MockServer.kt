package com.kakao.rocket.api

/**
 * 목 서버 응답 대상이 되는 API 함수에 붙이는 표시입니다.
 */
@Target(AnnotationTarget.FUNCTION)
annotation class MockServer
