/*
 * Declares an empty marker interface that domain models such as BizSpace implement.
 */
package com.kakao.rocket.v4.domain.model

interface BaseModel
