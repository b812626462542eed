/*
 * Onboarding progress states. OnboardingStatus.toDTO sends their constant names as strings.
 */
package com.kakao.rocket.model

enum class OnboardingStatusType {
    IN_PROGRESS,
    COMPLETED,
    CLOSED
}
