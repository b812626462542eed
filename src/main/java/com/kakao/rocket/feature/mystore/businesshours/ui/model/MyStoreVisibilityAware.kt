/*
 * Marker interface that declares no members for its implementers.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model

interface MyStoreVisibilityAware {
}
