/*
 * Pairs an alert type with an optional message, which defaults to null.
 */
package com.kakao.tv.player.view.models

data class AlertData (val alertType : AlertType, val alertMessage : String? = null)
