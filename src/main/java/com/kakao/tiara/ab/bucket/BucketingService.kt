/*
 * Wraps Bucketer so that an Exception from a variation lookup is logged and becomes null. Only a
 * TiaraABRuntimeException is also passed to the error handler; other exceptions are only logged.
 */
package com.kakao.tiara.ab.bucket

import com.kakao.tiara.ab.TiaraABUserAttribute
import com.kakao.tiara.ab.config.TiaraABConfig
import com.kakao.tiara.ab.config.Variation
import com.kakao.tiara.ab.error.ErrorHandler
import com.kakao.tiara.ab.error.exception.TiaraABRuntimeException
import com.kakao.tiara.ab.util.Log

internal class BucketingService(private val errorHandler: ErrorHandler) {

    internal fun getVariation(experimentKey: String,
                              tiaraABUserAttribute: TiaraABUserAttribute,
                              tiaraABConfig: TiaraABConfig): Variation? =
        try {
            bucketer.getVariation(experimentKey, tiaraABUserAttribute, tiaraABConfig)
        } catch (e: Exception) {
            logger.error(e.message)
            if (e is TiaraABRuntimeException) {
                errorHandler.handle(e)
            }
            null
        }

    /**
     * Bucketer keeps no fields, so one instance serves every call.
     */
    private val bucketer = Bucketer()

    internal companion object : Log
}
