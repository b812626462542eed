/*
 * Builds MyStoreReviewViewModel from five use cases drawn from Providers plus a caller-supplied
 * myStoreId. create stores the providers, and get pulls one instance from each and hands them,
 * with the id, to newInstance, which calls the constructor. The id is the only parameter of get,
 * but it comes last in newInstance and the constructor.
 */
package com.kakao.rocket.feature.mystore.review.ui;

import com.kakao.rocket.feature.mystore.review.domain.DeleteMyStoreReviewPickUseCase;
import com.kakao.rocket.feature.mystore.review.domain.GetMyStoreReviewListUseCase;
import com.kakao.rocket.feature.mystore.review.domain.ModifyFeedBackUseCase;
import com.kakao.rocket.feature.mystore.review.domain.PostMyStoreReviewPickUseCase;
import com.kakao.rocket.feature.mystore.review.domain.PostMyStoreReviewReplyUseCase;

import dagger.internal.Provider;

public final class MyStoreReviewViewModel_Factory {
  /**
   * All five providers are assigned once in the private constructor, and create is the only way to
   * reach it.
   */
  private final Provider<GetMyStoreReviewListUseCase> getMyStoreReviewListUseCaseProvider;

  private final Provider<PostMyStoreReviewPickUseCase> postMyStoreReviewPickUseCaseProvider;

  private final Provider<DeleteMyStoreReviewPickUseCase> deleteMyStoreReviewPickUseCaseProvider;

  private final Provider<PostMyStoreReviewReplyUseCase> postMyStoreReplyUseCaseProvider;

  private final Provider<ModifyFeedBackUseCase> modifyFeedBackUseCaseProvider;

  private MyStoreReviewViewModel_Factory(
      Provider<GetMyStoreReviewListUseCase> getMyStoreReviewListUseCaseProvider,
      Provider<PostMyStoreReviewPickUseCase> postMyStoreReviewPickUseCaseProvider,
      Provider<DeleteMyStoreReviewPickUseCase> deleteMyStoreReviewPickUseCaseProvider,
      Provider<PostMyStoreReviewReplyUseCase> postMyStoreReplyUseCaseProvider,
      Provider<ModifyFeedBackUseCase> modifyFeedBackUseCaseProvider) {
    this.getMyStoreReviewListUseCaseProvider = getMyStoreReviewListUseCaseProvider;
    this.postMyStoreReviewPickUseCaseProvider = postMyStoreReviewPickUseCaseProvider;
    this.deleteMyStoreReviewPickUseCaseProvider = deleteMyStoreReviewPickUseCaseProvider;
    this.postMyStoreReplyUseCaseProvider = postMyStoreReplyUseCaseProvider;
    this.modifyFeedBackUseCaseProvider = modifyFeedBackUseCaseProvider;
  }

  public MyStoreReviewViewModel get(long myStoreId) {
    // Pulls each use case in field order and passes them by position. Example: get(42) builds a
    // ViewModel from the providers' current values with store id 42. A reordering that keeps types
    // matching would still compile, so the order must follow newInstance's parameters.
    return newInstance(getMyStoreReviewListUseCaseProvider.get(), postMyStoreReviewPickUseCaseProvider.get(), deleteMyStoreReviewPickUseCaseProvider.get(), postMyStoreReplyUseCaseProvider.get(), modifyFeedBackUseCaseProvider.get(), myStoreId);
  }

  public static MyStoreReviewViewModel_Factory create(
      Provider<GetMyStoreReviewListUseCase> getMyStoreReviewListUseCaseProvider,
      Provider<PostMyStoreReviewPickUseCase> postMyStoreReviewPickUseCaseProvider,
      Provider<DeleteMyStoreReviewPickUseCase> deleteMyStoreReviewPickUseCaseProvider,
      Provider<PostMyStoreReviewReplyUseCase> postMyStoreReplyUseCaseProvider,
      Provider<ModifyFeedBackUseCase> modifyFeedBackUseCaseProvider) {
    // Passes the providers in parameter order; nothing here checks them for null.
    return new MyStoreReviewViewModel_Factory(getMyStoreReviewListUseCaseProvider, postMyStoreReviewPickUseCaseProvider, deleteMyStoreReviewPickUseCaseProvider, postMyStoreReplyUseCaseProvider, modifyFeedBackUseCaseProvider);
  }

  /**
   * Calls the constructor directly, so callers that already hold the five use cases can skip the
   * providers.
   */
  public static MyStoreReviewViewModel newInstance(
      GetMyStoreReviewListUseCase getMyStoreReviewListUseCase,
      PostMyStoreReviewPickUseCase postMyStoreReviewPickUseCase,
      DeleteMyStoreReviewPickUseCase deleteMyStoreReviewPickUseCase,
      PostMyStoreReviewReplyUseCase postMyStoreReplyUseCase,
      ModifyFeedBackUseCase modifyFeedBackUseCase, long myStoreId) {
    return new MyStoreReviewViewModel(getMyStoreReviewListUseCase, postMyStoreReviewPickUseCase, deleteMyStoreReviewPickUseCase, postMyStoreReplyUseCase, modifyFeedBackUseCase, myStoreId);
  }
}
