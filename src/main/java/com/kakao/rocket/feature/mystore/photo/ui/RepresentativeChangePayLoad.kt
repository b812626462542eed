/*
 * Stateless singleton with no members, so only its identity can carry meaning.
 */
package com.kakao.rocket.feature.mystore.photo.ui

object RepresentativeChangePayLoad
