/*
 * Store service options, each matched against a field id by its exact name.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui

enum class OfferService {
    PARKING, PET, FORDISABLED, NURSERY, SMOKINGROOM;

    fun isSame(fieldId: String?): Boolean {
        return fieldId == this.name
    }
}
