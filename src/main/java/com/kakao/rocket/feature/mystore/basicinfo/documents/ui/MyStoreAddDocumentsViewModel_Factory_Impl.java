/*
 * Implements MyStoreAddDocumentsViewModel.Factory by forwarding each create call unchanged to a
 * MyStoreAddDocumentsViewModel_Factory, which adds the repository. The static methods each wrap a
 * new adapter in an InstanceFactory, so that provider returns the same adapter on every get().
 */
package com.kakao.rocket.feature.mystore.basicinfo.documents.ui;

import com.kakao.rocket.feature.mystore.basicinfo.documents.model.MyStoreAddDocumentPurpose;
import com.kakao.rocket.feature.mystore.core.model.BasicInfo;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MyStoreAddDocumentsViewModel_Factory_Impl implements MyStoreAddDocumentsViewModel.Factory {
  private final MyStoreAddDocumentsViewModel_Factory delegateFactory;

  MyStoreAddDocumentsViewModel_Factory_Impl(MyStoreAddDocumentsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MyStoreAddDocumentsViewModel create(MyStoreAddDocumentPurpose seedInput, BasicInfo home,
      BasicInfo cafe, String[] nonOptionalUrls) {
    return delegateFactory.get(seedInput, home, cafe, nonOptionalUrls);
  }

  /**
   * Returns javax.inject.Provider; createFactoryProvider below does the same work but returns
   * Dagger's own Provider type.
   */
  public static Provider<MyStoreAddDocumentsViewModel.Factory> create(
      MyStoreAddDocumentsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStoreAddDocumentsViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MyStoreAddDocumentsViewModel.Factory> createFactoryProvider(
      MyStoreAddDocumentsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStoreAddDocumentsViewModel_Factory_Impl(delegateFactory));
  }
}
