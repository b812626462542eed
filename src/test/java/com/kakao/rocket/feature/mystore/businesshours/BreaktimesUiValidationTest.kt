package com.kakao.rocket.feature.mystore.businesshours

import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.BreaktimesUiValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.ValidationResult
import com.kakao.rocket.feature.mystore.core.model.Breaktime
import com.kakao.rocket.feature.mystore.core.model.OperatingHours
import org.junit.Assert.assertEquals
import org.junit.Test

/** The business-hours screen's breaktime checks and the messages they give. */
class BreaktimesUiValidationTest {
    private val hours = OperatingHours.create().copy(sHour = "09", sMinute = "00", eHour = "18", eMinute = "00")

    private fun validation(breaktimes: List<Breaktime>, edited: Breaktime = breaktimes.first()) =
        BreaktimesUiValidation(hours, breaktimes, edited)

    @Test
    fun separateBreaktimesInsideTheHoursPass() {
        val v = validation(listOf(Breaktime("12", "00", "13", "00"), Breaktime("15", "00", "15", "30")))
        assertEquals(ValidationResult.Success, v.validateBreaktimesOverlapping())
        assertEquals(ValidationResult.Success, v.validateBreaktimesWithinOperatingHours())
        assertEquals(ValidationResult.Success, v.validateBreaktimeDuplication())
    }

    @Test
    fun overlappingBreaktimesFail() {
        val v = validation(listOf(Breaktime("12", "00", "13", "00"), Breaktime("12", "30", "13", "30")))
        assertEquals(ValidationResult.Failure("휴게시간이 서로 겹침"), v.validateBreaktimesOverlapping())
    }

    @Test
    fun breaktimeOutsideTheHoursFails() {
        val v = validation(listOf(Breaktime("19", "00", "20", "00")))
        assertEquals(ValidationResult.Failure("영업시간 범위를 벗어난 휴게시간이 존재"), v.validateBreaktimesWithinOperatingHours())
    }

    @Test
    fun endAt24CountsAsMidnightSoSameStartAndEndFails() {
        val v = validation(listOf(Breaktime("00", "30", "24", "30")))
        assertEquals(ValidationResult.Failure("휴게시간의 시작, 종료 시간이 같음"), v.validateBreaktimeDuplication())
    }

    @Test
    fun incompleteBreaktimeIsNotCheckedForOverlap() {
        val v = validation(listOf(Breaktime("12", "00", "13", "00"), Breaktime("12", null, "13", "30")))
        assertEquals(ValidationResult.Success, v.validateBreaktimesOverlapping())
    }
}
