package com.kakao.rocket.widget

/**
 * This api is experimental.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ExperimentalRocketTooltipApi
