/*
 * Lets the activity component inject fields into a MyStoreEditPhotoActivity.
 */
package com.kakao.rocket.feature.mystore.photo.ui;

public interface MyStoreEditPhotoActivity_GeneratedInjector {
   void injectMyStoreEditPhotoActivity(MyStoreEditPhotoActivity unsafeCast);
}
