package com.kakao.rocket.feature.mystore.photo.ui

/**
 * 드래그 비활성화를 위한 Marker interface
 */
interface NonDraggableViewHolder
