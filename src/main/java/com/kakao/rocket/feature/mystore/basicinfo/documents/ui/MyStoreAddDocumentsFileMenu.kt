/*
 * Choices for where an added document comes from, each with its label.
 */
package com.kakao.rocket.feature.mystore.basicinfo.documents.ui

import com.kakao.rocket.R

/**
 * title holds a string resource id, not the text itself.
 */
enum class MyStoreAddDocumentsFileMenu(val title: Int) {
   STORAGE(R.string.mystore_edit_basic_photo_storage_menu_item),
   TAKE_PICTURE(R.string.mystore_edit_basic_take_picture_menu_item),
   FILE(R.string.mystore_edit_basic_choice_file_menu_item)
}
