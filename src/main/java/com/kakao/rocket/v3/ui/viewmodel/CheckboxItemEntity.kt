/*
 * Describes one checkbox row: its id, display text and checked state, which starts unchecked.
 */
package com.kakao.rocket.v3.ui.viewmodel

data class CheckboxItemEntity(val id: Int, val name: CharSequence, val isChecked: Boolean = false)
