/*
 * Common base type for items listed in a card's contents.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

abstract class DashBoardContent : BaseModel
