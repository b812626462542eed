/*
 * Combines the containment, overlap and start-equals-end breaktime checks; the constructor values
 * supply each interface's properties, with breaktimes shared by two checks.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model.validation

import com.kakao.rocket.feature.mystore.core.model.Breaktime
import com.kakao.rocket.feature.mystore.core.model.OperatingHours

class BreaktimesUiValidation(
    override val operatingHours: OperatingHours,
    override val breaktimes: List<Breaktime>,
    override val breaktime: Breaktime,
) : BreaktimesWithinOperatingHoursValidation,
    BreaktimesOverlappingValidation,
    BreaktimeDuplicationValidation
