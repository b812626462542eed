/*
 * Shared contract for these components, each deriving isValid from its own title/description
 * fields.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

interface PlusItemValidatable {
    val isValid: Boolean
}
