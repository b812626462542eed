/*
 * Decides which variation of an experiment a user gets, if any, from the loaded config. A
 * whitelist entry is checked first, whatever the status. Otherwise the status picks the path:
 * running experiments check targeting and then hash-based bucketing, winner experiments hand out
 * the winning variation, and testing ones give nothing. Bucketing combines BucketNumberFactory
 * numbers with the traffic allocation. The group and deploy numbers decide whether the user takes
 * part, and the variation number picks a slot in the variation order. The class keeps no state, so
 * results depend only on the arguments.
 */
package com.kakao.tiara.ab.bucket

import com.kakao.tiara.ab.TiaraABUserAttribute
import com.kakao.tiara.ab.config.Experiment
import com.kakao.tiara.ab.config.ExperimentTarget
import com.kakao.tiara.ab.config.ExperimentTargetOperator
import com.kakao.tiara.ab.config.Status
import com.kakao.tiara.ab.config.TiaraABConfig
import com.kakao.tiara.ab.config.TrafficAllocation
import com.kakao.tiara.ab.config.Variation
import com.kakao.tiara.ab.config.WinnerType
import com.kakao.tiara.ab.util.Log

internal class Bucketer {

    internal fun getVariation(experimentKey: String,
                              tiaraABUserAttribute: TiaraABUserAttribute,
                              tiaraABConfig: TiaraABConfig): Variation? {
        // An unknown key, or a config with no experiment map, gives null rather than an error.
        val experiment = tiaraABConfig.experimentMap?.get(experimentKey) ?: return null

        return getWhitelistedVariation(experiment, tiaraABUserAttribute)
            ?: when (experiment.status) {
                Status.RUNNING -> {
                    // Only running experiments check targeting; winner experiments skip it.
                    if (notMatchTargets(experiment, tiaraABUserAttribute)) return null
                    bucket(experiment, tiaraABUserAttribute)
                }
                Status.WINNER -> getWinnerVariation(experiment, tiaraABUserAttribute)
                Status.TESTING -> null
            }
    }

    /**
     * Returns true only when targets exist and at least one fails, so every target must match;
     * having no targets lets every user through.
     */
    private fun notMatchTargets(experiment: Experiment,
                                tiaraABUserAttribute: TiaraABUserAttribute): Boolean =
        when {
            experiment.experimentTargets.isNullOrEmpty() -> false
            experiment.experimentTargets!!.all { datafileTarget ->
                matchTarget(datafileTarget, tiaraABUserAttribute)
            } -> false
            else -> true
        }

    private fun matchTarget(datafileTarget: ExperimentTarget,
                            tiaraABUserAttribute: TiaraABUserAttribute): Boolean {
        // Each built-in key demands one operator, and a target with any other operator is logged
        // and counts as a mismatch rather than throwing.
        return when (datafileTarget.key) {
            "gender" -> {
                if (datafileTarget.operator != ExperimentTargetOperator.EQ) {
                    logger.debug("datafile target is not valid")
                    return false
                }
                datafileTarget.operator(
                    tiaraABUserAttribute.targetGender.value,
                    datafileTarget.value
                )
            }
            "age" -> {
                if (datafileTarget.operator != ExperimentTargetOperator.IN) {
                    logger.debug("datafile target is not valid")
                    return false
                }
                datafileTarget.operator(
                    tiaraABUserAttribute.targetAge.value,
                    datafileTarget.value
                )
            }
            else -> {
                // For custom keys, an operator other than IN is accepted only with exactly one
                // value; IN accepts any number of values.
                if (datafileTarget.operator != ExperimentTargetOperator.IN
                    && datafileTarget.value.size != 1
                ) {
                    logger.debug("datafile target is not valid")
                    return false
                }
                // A user who lacks the custom attribute never matches.
                tiaraABUserAttribute.targetCustom[datafileTarget.key]?.let {
                    datafileTarget.operator(it, datafileTarget.value)
                } ?: false
            }
        }
    }

    private fun getWhitelistedVariation(experiment: Experiment,
                                        tiaraABUserAttribute: TiaraABUserAttribute): Variation? {
        // The whitelist applies only when the id types match, and a whitelisted key that is
        // missing from the variation map gives null.
        if (experiment.idType != tiaraABUserAttribute.idType.value) return null
        val userVariationKey = experiment.whitelist[tiaraABUserAttribute.userId] ?: return null
        return experiment.variationMap?.get(userVariationKey)
    }

    private fun getWinnerVariation(experiment: Experiment,
                                   tiaraABUserAttribute: TiaraABUserAttribute): Variation? =
        when (experiment.winnerType) {
            // NONE and an absent winner type both give no variation.
            WinnerType.NONE, null -> null
            WinnerType.ALL -> getWinnerVariationAll(experiment)
            WinnerType.EXPERIMENT -> getWinnerVariationExperiment(experiment, tiaraABUserAttribute)
        }

    /**
     * Under ALL every user gets the winner, with no id type or traffic check.
     */
    private fun getWinnerVariationAll(experiment: Experiment): Variation? =
        experiment.variationMap?.get(experiment.winner)

    private fun getWinnerVariationExperiment(experiment: Experiment,
                                             tiaraABUserAttribute: TiaraABUserAttribute): Variation? {
        if (experiment.idType != tiaraABUserAttribute.idType.value) return null
        val bucketNumber = BucketNumberFactory.createBucketNumber(
            tiaraABUserAttribute.userId,
            experiment.key
        )
        // Unlike ALL, only users who pass the id type and traffic allocation checks receive the
        // winner.
        if (!isSubject(bucketNumber, experiment.trafficAllocation)) return null
        return experiment.variationMap?.get(experiment.winner)
    }

    private fun bucket(experiment: Experiment,
                       tiaraABUserAttribute: TiaraABUserAttribute): Variation? {
        if (experiment.idType != tiaraABUserAttribute.idType.value) return null
        val bucketNumber = BucketNumberFactory.createBucketNumber(
            tiaraABUserAttribute.userId,
            experiment.key
        )
        if (!isSubject(bucketNumber, experiment.trafficAllocation)) return null
        val orderKey =
            detectVariation(bucketNumber.variationNumber, experiment.trafficAllocation.variationOrder)
        // An order key missing from the variation map is a config error: it is logged and the user
        // stays unbucketed.
        val variation = experiment.variationMap?.get(orderKey) ?: run {
            logger.error("Variation key ($orderKey) is invalid")
            return null
        }
        // A switched-off variation drops the user instead of moving them to another variation.
        if (!variation.isOn) return null
        return variation
    }

    private fun detectVariation(variationNumber: Int,
                                variationOrder: List<String>): String {
        // Divides the VARIATION_NUMBER_CEIL range into equal slots, one per entry; with three
        // entries each slot is 3333.33 wide, so variation number 5000 gives 1.5, which truncates
        // to index 1.
        return variationOrder[(variationNumber / (VARIATION_NUMBER_CEIL / variationOrder.size)).toInt()]
    }

    private fun isSubject(bucketNumber: BucketNumber,
                          trafficAllocation: TrafficAllocation): Boolean =
        isInBucketGroup(bucketNumber.groupNumber, trafficAllocation.bucketGroupSet)
                && isInDeployPercent(bucketNumber.deployNumber, trafficAllocation.deployPercent)

    private fun isInBucketGroup(groupNumber: Int,
                                groupSet: Set<Int>?): Boolean {
        // A null group set allocates no groups, so no user is a subject.
        return groupSet?.contains(groupNumber) ?: false
    }

    private fun isInDeployPercent(deployNumber: Int,
                                  deployPercent: Int): Boolean =
        deployNumber < deployPercent

    internal companion object : Log {

        /**
         * A float, so the slot width in detectVariation keeps its fraction instead of truncating.
         */
        private const val VARIATION_NUMBER_CEIL = 10000f
    }
}
