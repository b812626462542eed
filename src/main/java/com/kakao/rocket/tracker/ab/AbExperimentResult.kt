/*
 * Pairs an experiment key with the ABVariation chosen for it.
 */
package com.kakao.rocket.tracker.ab

data class AbExperimentResult(
    val experimentKey: String,
    val variation: ABVariation,
)
