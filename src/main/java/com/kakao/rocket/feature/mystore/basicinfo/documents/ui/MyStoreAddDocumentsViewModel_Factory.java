/*
 * Builds MyStoreAddDocumentsViewModel from one injected repository and four values the caller
 * passes in. create() stores the repository Provider. get() pulls a repository from it and passes
 * it, along with the purpose, the two BasicInfo values and the URL array, unchanged to
 * newInstance(). MyStoreAddDocumentsViewModel_Factory_Impl calls get() here.
 */
package com.kakao.rocket.feature.mystore.basicinfo.documents.ui;

import com.kakao.rocket.feature.mystore.basicinfo.documents.model.MyStoreAddDocumentPurpose;
import com.kakao.rocket.feature.mystore.core.model.BasicInfo;
import com.kakao.rocket.feature.mystore.data.MyStoreRepository;

import dagger.internal.Provider;

public final class MyStoreAddDocumentsViewModel_Factory {
  private final Provider<MyStoreRepository> myStoreRepositoryProvider;

  private MyStoreAddDocumentsViewModel_Factory(
      Provider<MyStoreRepository> myStoreRepositoryProvider) {
    this.myStoreRepositoryProvider = myStoreRepositoryProvider;
  }

  /**
   * Pulls the repository on every call, so whether ViewModels share one depends on the provider's
   * scope.
   */
  public MyStoreAddDocumentsViewModel get(MyStoreAddDocumentPurpose seedInput, BasicInfo home,
      BasicInfo cafe, String[] nonOptionalUrls) {
    return newInstance(myStoreRepositoryProvider.get(), seedInput, home, cafe, nonOptionalUrls);
  }

  public static MyStoreAddDocumentsViewModel_Factory create(
      Provider<MyStoreRepository> myStoreRepositoryProvider) {
    return new MyStoreAddDocumentsViewModel_Factory(myStoreRepositoryProvider);
  }

  /**
   * Static, so code that already holds a repository can build the ViewModel without a factory
   * instance.
   */
  public static MyStoreAddDocumentsViewModel newInstance(MyStoreRepository myStoreRepository,
      MyStoreAddDocumentPurpose seedInput, BasicInfo home, BasicInfo cafe,
      String[] nonOptionalUrls) {
    return new MyStoreAddDocumentsViewModel(myStoreRepository, seedInput, home, cafe, nonOptionalUrls);
  }
}
