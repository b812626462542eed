/*
 * Method that the activity component implements to fill the activity's injected fields.
 */
package com.kakao.rocket.feature.mystore.basicinfo.documents.ui;

public interface MyStoreAddDocumentsActivity_GeneratedInjector {
  void injectMyStoreAddDocumentsActivity(MyStoreAddDocumentsActivity myStoreAddDocumentsActivity);
}
