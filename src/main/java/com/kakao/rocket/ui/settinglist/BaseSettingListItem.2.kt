package com.kakao.rocket.ui.settinglist

fun List<BaseSettingListItem>.getIndex(id: Int): Int? {
    return this.indexOfFirst { it.id == id }.takeIf { it != -1 }
}

@Suppress("UNCHECKED_CAST")
fun <T : BaseSettingListItem> MutableList<BaseSettingListItem>.updateSettingItem(id: Int, block: (T) -> T) {
    // An unknown id, or an item whose runtime type is not T, leaves the list untouched.
    val index = this.getIndex(id) ?: return
    val item = this.getOrNull(index) as? T ?: return
    this[index] = block(item)
}
