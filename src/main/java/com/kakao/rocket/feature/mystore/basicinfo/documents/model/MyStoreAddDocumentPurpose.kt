/*
 * Marks why documents are being added: basic-info edit, re-examination, or neither.
 */
package com.kakao.rocket.feature.mystore.basicinfo.documents.model

enum class MyStoreAddDocumentPurpose {
   EDIT_BASIC_INFO,
   RE_EXAMINATION,
   NONE
}
