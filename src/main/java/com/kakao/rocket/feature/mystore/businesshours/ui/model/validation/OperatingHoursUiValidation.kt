/*
 * Combines the operating-hours duplication check and the breaks-within-hours check in one object
 * built from the hours and their breaks.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model.validation

import com.kakao.rocket.feature.mystore.core.model.Breaktime
import com.kakao.rocket.feature.mystore.core.model.OperatingHours

internal class OperatingHoursUiValidation(
    override val operatingHours: OperatingHours,
    override val breaktimes: List<Breaktime>,
) : OperatingHoursDuplicationValidation, BreaktimesWithinOperatingHoursValidation
