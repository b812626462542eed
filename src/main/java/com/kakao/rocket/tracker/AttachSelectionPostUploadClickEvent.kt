package com.kakao.rocket.tracker

/**
 * Click to write a new post from the picker; no meta.
 */
data object AttachSelectionPostUploadClickEvent: Action(AttachSelectPage, "소식_올리기_클릭")
