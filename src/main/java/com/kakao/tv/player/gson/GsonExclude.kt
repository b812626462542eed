package com.kakao.tv.player.gson

/**
 * Marks a field that GsonFactory's API Gson leaves out of its JSON.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class GsonExclude
