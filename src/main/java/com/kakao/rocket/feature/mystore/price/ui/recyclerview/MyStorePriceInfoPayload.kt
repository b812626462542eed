/*
 * Six constants, one for each row part bound separately by the menu view holder's bind methods.
 */
package com.kakao.rocket.feature.mystore.price.ui.recyclerview

enum class MyStorePriceInfoPayload {
    Recommended,
    VariablePrice,
    Image,
    Title,
    Price,
    Description;
}
