/*
 * Groups optional store details, which all default to null except sort, as one kind of dashboard
 * content.
 */
package com.kakao.rocket.model

data class MyStoreInfoContent(
    val category: StoreCategory? = null,
    val menu: Menu? = null,
    val offerService: OfferService? = null,
    val photo: Photo? = null,
    val sort: Int = 0,
    val tag: Tag? = null,
    val displayAddress: String? = null,
    val verify: String? = null,
    val step: String? = null,
    val placeName: String? = null
) : DashBoardContent()
