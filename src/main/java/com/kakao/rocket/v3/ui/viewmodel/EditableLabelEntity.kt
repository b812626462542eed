/*
 * Base for label entities; isEditable is open so subclasses can override it.
 */
package com.kakao.rocket.v3.ui.viewmodel

abstract class EditableLabelEntity(open val isEditable: Boolean)
