/*
 * Converts menu entries both ways between editable price-screen state and the core Menu model,
 * turning empty text into null and booleans into "Y"/"N" flags, and back again.
 */
package com.kakao.rocket.feature.mystore.price.ui.mapper

import com.kakao.rocket.extension.nullIfEmpty
import com.kakao.rocket.feature.mystore.core.model.Menu
import com.kakao.rocket.feature.mystore.price.ui.model.MyStoreMenuImage
import com.kakao.rocket.feature.mystore.price.ui.model.MyStorePriceInfoMenuInputState
import com.kakao.rocket.feature.mystore.price.ui.model.MyStorePriceInfoTextInputState
import com.kakao.rocket.feature.mystore.price.ui.model.MyStorePriceItem
import java.util.Locale

/**
 * A variable price is sent as null even if a value was typed, and an id of 0 or below, such as the
 * -1 set by mapToMenuState, is sent as null.
 */
internal fun MyStorePriceItem.Menu.mapToMenuList(): Menu {
    return Menu(
        prodId = id.takeIf { it > 0 },
        prodName = title.value.nullIfEmpty,
        price = if (isVariablePrice) null else price.rawValue,
        prodDesc = description.value.nullIfEmpty,
        prodImgUrl = image.displayPath.nullIfEmpty,
        marketPriceYn = if (isVariablePrice) "Y" else "N",
        recommendYn = if (isRecommended) "Y" else "N"
    )
}

internal fun Menu.mapToMenuState(): MyStorePriceItem.Menu {

    // A missing id becomes -1, and the price shows with US comma grouping, so 12000 displays as
    // "12,000" while a null price gives empty text.
    return MyStorePriceItem.Menu(
        id = prodId ?: -1,
        image = prodImgUrl?.let { MyStoreMenuImage.Remote(it) } ?: MyStoreMenuImage.Empty,
        title = MyStorePriceInfoTextInputState(value = prodName.orEmpty()),
        price = MyStorePriceInfoMenuInputState(
            rawValue = price,
            displayText = price?.let { "%,d".format(Locale.US, it) }.orEmpty()
        ),
        description = MyStorePriceInfoTextInputState(value = prodDesc.orEmpty()),
        isRecommended = recommendYn == "Y",
        isVariablePrice = marketPriceYn == "Y"
    )
}
