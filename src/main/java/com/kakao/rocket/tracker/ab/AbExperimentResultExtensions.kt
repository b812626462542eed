/*
 * Adds chainable branch helpers on an experiment result. Each helper runs its action with the
 * result only when the variation is of the matching ABVariation type, then returns the same result
 * so more helpers can follow. For example, result.onGroupA { showA() }.onGroupB { showB()
 * }.onNonGroup { showDefault() } on a GroupB result runs only showB.
 */
package com.kakao.rocket.tracker.ab

/**
 * Matching uses an is check, so only the variation's type counts and not any key it carries.
 */
fun AbExperimentResult.onControl(action: (AbExperimentResult) -> Unit): AbExperimentResult {
    if (variation is ABVariation.Control) {
        action(this)
    }

    // Returning the receiver unconditionally keeps the chain going whether or not the action ran.
    return this
}

fun AbExperimentResult.onGroupA(action: (AbExperimentResult) -> Unit): AbExperimentResult {
    if (variation is ABVariation.GroupA) {
        action(this)
    }

    return this
}

fun AbExperimentResult.onGroupB(action: (AbExperimentResult) -> Unit): AbExperimentResult {
    if (variation is ABVariation.GroupB) {
        action(this)
    }

    return this
}

fun AbExperimentResult.onGroupC(action: (AbExperimentResult) -> Unit): AbExperimentResult {
    if (variation is ABVariation.GroupC) {
        action(this)
    }

    return this
}

fun AbExperimentResult.onGroupD(action: (AbExperimentResult) -> Unit): AbExperimentResult {
    if (variation is ABVariation.GroupD) {
        action(this)
    }

    return this
}

fun AbExperimentResult.onGroupE(action: (AbExperimentResult) -> Unit): AbExperimentResult {
    if (variation is ABVariation.GroupE) {
        action(this)
    }

    return this
}

fun AbExperimentResult.onGroupF(action: (AbExperimentResult) -> Unit): AbExperimentResult {
    if (variation is ABVariation.GroupF) {
        action(this)
    }

    return this
}

fun AbExperimentResult.onGroupG(action: (AbExperimentResult) -> Unit): AbExperimentResult {
    if (variation is ABVariation.GroupG) {
        action(this)
    }

    return this
}

fun AbExperimentResult.onGroupH(action: (AbExperimentResult) -> Unit): AbExperimentResult {
    if (variation is ABVariation.GroupH) {
        action(this)
    }

    return this
}

fun AbExperimentResult.onGroupI(action: (AbExperimentResult) -> Unit): AbExperimentResult {
    if (variation is ABVariation.GroupI) {
        action(this)
    }

    return this
}

fun AbExperimentResult.onGroupJ(action: (AbExperimentResult) -> Unit): AbExperimentResult {
    if (variation is ABVariation.GroupJ) {
        action(this)
    }

    return this
}

/**
 * Catches results where no declared variation matched or where the library instance was missing
 * when ABTracker.activate ran.
 */
fun AbExperimentResult.onNonGroup(action: (AbExperimentResult) -> Unit): AbExperimentResult {
    if (variation is ABVariation.NonGroup) {
        action(this)
    }

    return this
}
