/*
 * Chooses which control a dialog list row shows: none, a checkbox or a radio button.
 */
package com.kakao.rocket.core.designsystem.component.dialog

enum class SelectionType {
    None,
    Check,
    Radio,
}
