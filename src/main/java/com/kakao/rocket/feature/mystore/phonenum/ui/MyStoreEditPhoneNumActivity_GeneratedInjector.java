/*
 * Lets the activity component inject fields into a MyStoreEditPhoneNumActivity.
 */
package com.kakao.rocket.feature.mystore.phonenum.ui;

public interface MyStoreEditPhoneNumActivity_GeneratedInjector {
   void injectMyStoreEditPhoneNumActivity(MyStoreEditPhoneNumActivity unsafeCast);
}
