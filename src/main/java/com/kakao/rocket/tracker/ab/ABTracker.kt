/*
 * Runs A/B experiments through the TiaraAB library and keeps each outcome for the life of the
 * process. init must run first to build the library instance from config. activate then resolves a
 * user id for the experiment's id type, asks the library for a variation key, maps that key onto
 * the experiment's declared variations and caches the result. Later activate calls and
 * getExperimentResult read only the cache, so an experiment's variation stays fixed once resolved.
 */
package com.kakao.rocket.tracker.ab

import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.util.Flavor
import com.kakao.tiara.TiaraTracker
import com.kakao.tiara.ab.TiaraAB
import com.kakao.tiara.ab.TiaraABUserAttribute
import com.kakao.tiara.ab.android.TiaraABFactory
import com.kakao.tiara.ab.android.TiaraABFactoryConfig
import com.kakao.tiara.ab.android.config.Deploy
import com.kakao.tiara.ab.config.IdType
import com.kakao.tiara.ab.error.NoOpErrorHandler

object ABTracker {
    private val serviceId = if (Flavor.isProd()) SERVICE_ID_PRODUCTION else SERVICE_ID_SANDBOX
    private val deploy = if (Flavor.isProd()) Deploy.PRODUCTION else Deploy.SANDBOX

    /**
     * This is null until init runs, and while it is null activate yields NonGroup and caches it,
     * so that outcome stays even after init.
     */
    private var tiaraAB: TiaraAB? = null

    val config = TiaraABFactoryConfig.Builder()
            .setErrorHandler(NoOpErrorHandler())
            .isRunning(true)
            .isUpdateConfigImmediately(true)
            .isOnPolling(false)
            .build(serviceId, deploy)

    private val accountPreference by lazy { GlobalApplication.getInstance().accountPreference }

    /**
     * Returns an empty string for an id of 0 or for any id type not handled here, which makes
     * activate's check throw.
     */
    private fun getUserId(idType: IdType): String {
        return when (idType) {
            IdType.APP_USER_ID -> accountPreference.getMe().id.takeIf { it != 0L }?.toString() ?: ""
            IdType.UUID -> TiaraTracker.getUuid()
            IdType.INTERNAL_USER_ID -> accountPreference.getMe().id.takeIf { it != 0L }?.toString() ?: ""
            else -> ""
        }.toString()
    }

    private val experimentCache = mutableMapOf<ABExperiment, AbExperimentResult>()

    fun activate(
            abExperiment: ABExperiment,
            targetCustom: Map<String, String> = emptyMap()
    ): AbExperimentResult {
        if (experimentCache.containsKey(abExperiment)) {
            return experimentCache.getValue(abExperiment)
        }

        val userId = getUserId(abExperiment.idType)
        // Throws IllegalStateException before anything is cached, so a later call with a usable
        // user id can still activate the experiment.
        check(userId.isNotEmpty())

        val param = TiaraABUserAttribute(
                id = userId,
                idType = abExperiment.idType,
                targetCustom = targetCustom
        )
        // If the library returns a key that matches no declared variation's variationKey, the user
        // falls into NonGroup.
        val variation = tiaraAB
                ?.activate(abExperiment.experimentKey, param)
                ?.let { result -> abExperiment.variation.find { it.variationKey == result.key } }
                ?: ABVariation.NonGroup()

        val result = AbExperimentResult(abExperiment.experimentKey, variation)
        experimentCache[abExperiment] = result
        return result
    }

    fun getExperimentResult(abExperiment: ABExperiment): AbExperimentResult? {
        // Returns null when the experiment has not been activated and never calls the library.
        return experimentCache.getOrElse(abExperiment) { null }
    }

    fun init() {
        val context = GlobalApplication.getInstance().applicationContext
        // Replacing the instance does not clear experimentCache.
        tiaraAB = TiaraABFactory.syncGetNewInstance(context, config)
    }

    private const val SERVICE_ID_SANDBOX = "9572"
    private const val SERVICE_ID_PRODUCTION = "9424"

}
