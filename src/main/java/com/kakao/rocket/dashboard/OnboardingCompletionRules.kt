/*
 * Decides from the last service codes. The response is read for completion only when MYSTORE is
 * present, and judging by the response is barred when a hidden onboarding matches its code.
 */
package com.kakao.rocket.dashboard

internal object OnboardingCompletionRules {
    fun readsCompletionFromResponse(lastServiceCodes: List<String>): Boolean {
        return lastServiceCodes.contains("MYSTORE")
    }

    fun mayJudgeByResponse(
        lastServiceCodes: List<String>,
        channelOnboardingHidden: Boolean,
        storeOnboardingHidden: Boolean,
    ): Boolean {
        val channelAkcnBlocked = channelOnboardingHidden && lastServiceCodes.contains("TALK_CHANNEL")
        val storeAkcnBlocked = storeOnboardingHidden && lastServiceCodes.contains("MYSTORE")
        // Channel hidden with [TALK_CHANNEL] gives false, and channel hidden with only [MYSTORE]
        // gives true.
        return channelAkcnBlocked.not() && storeAkcnBlocked.not()
    }
}
