/*
 * Assigns users to experiment variations. activate checks the closed flag and its inputs, reads
 * the current config from the ConfigManager, asks a BucketingService for the variation, and
 * announces each assignment as a DecisionNotification. getVariation looks a variation up directly
 * by key, without bucketing or notifying. Handlers for decision and config-update notifications
 * register on the same NotificationCenter. After close, activate returns null and handler
 * registration returns -1.
 */
package com.kakao.tiara.ab

import com.kakao.tiara.ab.bucket.BucketingService
import com.kakao.tiara.ab.config.ConfigManager
import com.kakao.tiara.ab.config.Experiment
import com.kakao.tiara.ab.config.IdType
import com.kakao.tiara.ab.config.Variation
import com.kakao.tiara.ab.error.ErrorHandler
import com.kakao.tiara.ab.error.NoOpErrorHandler
import com.kakao.tiara.ab.notification.DecisionNotification
import com.kakao.tiara.ab.notification.NotificationCenter
import com.kakao.tiara.ab.notification.NotificationHandler
import com.kakao.tiara.ab.notification.UpdateConfigNotification
import com.kakao.tiara.ab.util.Log
import com.kakao.tiara.ab.util.SafetyUtil

/**
 * TiaraAB runs AB tests, assigning users to one of the variations
 * defined in an [Experiment]'s variation map.
 */
class TiaraAB(
    private val configManager: ConfigManager,
    private val notificationCenter: NotificationCenter = NotificationCenter(),
    errorHandler: ErrorHandler = NoOpErrorHandler()
) : AutoCloseable {
    /**
     * Built once from the constructor's error handler, which is not kept as a field of its own.
     */
    private val bucketingService: BucketingService = BucketingService(errorHandler)

    /**
     * Set by close and read by activate and handler registration. It is volatile so that a close
     * on one thread is seen by calls on another.
     */
    @Volatile
    private var closed = false

    /**
     * Determine and return the [Variation] the user is assigned to
     * based on [Experiment] matching the experiment key.
     *
     * @param userId            The ID of the user.
     * @param idType            Identifier type to be used for bucketing.
     * @param experimentKey     Key of the experiment the user should be bucketed into.
     *
     * @return [Variation] the user is bucketed into or null.
     */
    @Deprecated(
        message = "use activate with experimentKey, TiaraABUserAttribute",
        replaceWith = ReplaceWith("activate(experimentKey: String, tiaraABActivateConfig: TiaraABActivateConfig)")
    )
    /**
     * Wraps the id and type in a TiaraABUserAttribute with UNKNOWN gender and age and no custom
     * attributes, then delegates.
     */
    fun activate(userId: String, idType: IdType, experimentKey: String): Variation? {
        return this.activate(experimentKey, TiaraABUserAttribute(userId, idType))
    }

    /**
     * The guards run in order, so a closed instance returns null before any input is checked. Each
     * failed guard logs and returns null.
     */
    fun activate(experimentKey: String, tiaraABUserAttribute: TiaraABUserAttribute): Variation? {
        if (closed) {
            logger.warn("failed to active, already closed")
            return null
        }
        if (tiaraABUserAttribute.userId.isEmpty()) {
            logger.warn("failed to active, activateConfig is not executable")
            return null
        }
        if (experimentKey.isEmpty()) {
            logger.warn("failed to activate, experiment key is empty")
            return null
        }
        // The config is read again on every call rather than cached here.
        val config = configManager.getConfig()
        if (config == null) {
            logger.info("failed to activate, config is null")
            return null
        }
        // A null from bucketing ends the call without a notification, so handlers hear only about
        // actual assignments.
        val variation = bucketingService.getVariation(experimentKey, tiaraABUserAttribute, config)
            ?: return null
        val notification = DecisionNotification(tiaraABUserAttribute.userId, variation)
        notificationCenter.notify(notification)
        return variation
    }

    /**
     * Shared by both public register methods. It returns -1 after close and otherwise whatever id
     * the notification center hands back.
     */
    private fun <T> addNotificationHandler(clazz: Class<T>, handler: NotificationHandler<T>): Int {
        if (closed) {
            logger.warn("failed to add NotificationHandler, already closed")
            return -1
        }
        return notificationCenter.addNotificationHandler(clazz, handler)
    }

    fun addDecisionNotificationHandler(handler: NotificationHandler<DecisionNotification>): Int {
        return addNotificationHandler(DecisionNotification::class.java, handler)
    }

    fun addUpdateConfigNotificationHandler(handler: NotificationHandler<UpdateConfigNotification>): Int {
        return addNotificationHandler(UpdateConfigNotification::class.java, handler)
    }


    /**
     * The flag is set before the config manager is closed, so guarded calls from now on are
     * refused.
     */
    override fun close() {
        closed = true
        SafetyUtil.tryClose(configManager)
    }


    /**
     * Both keys must be non-empty, and both the experiment and the variation must exist in the
     * current config. A null map counts as a missing key.
     */
    fun getVariation(experimentKey: String, variationKey: String): Variation? {
        if (experimentKey.isEmpty()) {
            logger.warn("failed to get variation, experiment key is empty")
            return null
        }
        if (variationKey.isEmpty()) {
            logger.warn("failed to get variation, variation key is empty")
            return null
        }
        val config = configManager.getConfig()
        if (config == null) {
            logger.warn("failed to get variation, config is null")
            return null
        }
        val experiment: Experiment? = config.experimentMap?.get(experimentKey)
        if (experiment == null) {
            logger.warn("failed to get variation, invalid experiment key")
            return null
        }
        val targetVariation: Variation? =
            experiment.variationMap?.get(variationKey)

        if (targetVariation == null) {
            logger.warn("failed to get variation, invalid variation key")
            return null
        }
        return targetVariation
    }

    /**
     * The companion implements Log, which supplies the logger used above.
     */
    companion object : Log
}
