/*
 * Builds MainViewModel instances for Dagger by holding one Provider for each constructor
 * dependency and resolving them all whenever get() runs. create() wraps the twelve providers into
 * a factory. get() calls get() on each provider and passes the results, in constructor order, to
 * newInstance(), which calls the MainViewModel constructor directly. The factory keeps no state
 * besides its final provider references, so each get() yields a new MainViewModel. Whether the
 * dependencies themselves are shared between view models depends on the scopes of the providers,
 * not on this class.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.count.UnreadCountManager;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.preference.NoticePreference;
import com.kakao.rocket.preference.PfAppPreference;
import com.kakao.rocket.push.PushManager;
import com.kakao.rocket.service.BizSpaceService;
import com.kakao.rocket.service.PlusFriendService;
import com.kakao.rocket.stomp.StompController;
import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;
import com.kakao.rocket.v3.domain.repository.RocketRepository;
import com.kakao.rocket.wallet.data.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Providers are stored instead of resolved values, so no dependency is looked up until get()
   * runs, and each get() asks every provider again.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<UnreadCountManager> unreadCountManagerProvider;

  private final Provider<PlusFriendService> plusfriendServiceProvider;

  private final Provider<StompController> stompControllerProvider;

  private final Provider<AccountPreference> accountPreferenceProvider;

  private final Provider<PushManager> pushManagerProvider;

  private final Provider<PfAppPreference> pfAppPreferenceProvider;

  private final Provider<NoticePreference> noticePreferenceProvider;

  private final Provider<BizGatewayRepository> bizGatewayRepositoryProvider;

  private final Provider<BizSpaceService> bizSpaceServiceProvider;

  /**
   * The constructor is private, so instances come only through create(); it only stores the
   * references and checks none of them for null.
   */
  private MainViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<UnreadCountManager> unreadCountManagerProvider,
      Provider<PlusFriendService> plusfriendServiceProvider,
      Provider<StompController> stompControllerProvider,
      Provider<AccountPreference> accountPreferenceProvider,
      Provider<PushManager> pushManagerProvider, Provider<PfAppPreference> pfAppPreferenceProvider,
      Provider<NoticePreference> noticePreferenceProvider,
      Provider<BizGatewayRepository> bizGatewayRepositoryProvider,
      Provider<BizSpaceService> bizSpaceServiceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.unreadCountManagerProvider = unreadCountManagerProvider;
    this.plusfriendServiceProvider = plusfriendServiceProvider;
    this.stompControllerProvider = stompControllerProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.pfAppPreferenceProvider = pfAppPreferenceProvider;
    this.noticePreferenceProvider = noticePreferenceProvider;
    this.bizGatewayRepositoryProvider = bizGatewayRepositoryProvider;
    this.bizSpaceServiceProvider = bizSpaceServiceProvider;
  }

  @Override
  public MainViewModel get() {
    // The providers are queried left to right, starting with the SavedStateHandle. If any provider
    // throws, the call ends before the MainViewModel constructor runs. The argument order must
    // match newInstance's parameter list, which mirrors the constructor.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), walletRepositoryProvider.get(), unreadCountManagerProvider.get(), plusfriendServiceProvider.get(), stompControllerProvider.get(), accountPreferenceProvider.get(), pushManagerProvider.get(), pfAppPreferenceProvider.get(), noticePreferenceProvider.get(), bizGatewayRepositoryProvider.get(), bizSpaceServiceProvider.get());
  }

  /**
   * This is the static entry point the dependency graph uses. A null provider passed here is not
   * detected until get() dereferences it.
   */
  public static MainViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<UnreadCountManager> unreadCountManagerProvider,
      Provider<PlusFriendService> plusfriendServiceProvider,
      Provider<StompController> stompControllerProvider,
      Provider<AccountPreference> accountPreferenceProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<PfAppPreference> pfAppPreferenceProvider,
      Provider<NoticePreference> noticePreferenceProvider,
      Provider<BizGatewayRepository> bizGatewayRepositoryProvider,
      Provider<BizSpaceService> bizSpaceServiceProvider) {
    return new MainViewModel_Factory(savedStateHandleProvider, repositoryProvider, walletRepositoryProvider, unreadCountManagerProvider, plusfriendServiceProvider, stompControllerProvider, accountPreferenceProvider, pushManagerProvider, pfAppPreferenceProvider, noticePreferenceProvider, bizGatewayRepositoryProvider, bizSpaceServiceProvider);
  }

  /**
   * Builds a view model from dependencies that are already resolved, with no providers involved.
   * Any checking of the arguments is left to the MainViewModel constructor.
   */
  public static MainViewModel newInstance(SavedStateHandle savedStateHandle,
      RocketRepository repository, WalletRepository walletRepository,
      UnreadCountManager unreadCountManager, PlusFriendService plusfriendService,
      StompController stompController, AccountPreference accountPreference,
      PushManager pushManager, PfAppPreference pfAppPreference,
      NoticePreference noticePreference, BizGatewayRepository bizGatewayRepository,
      BizSpaceService bizSpaceService) {
    return new MainViewModel(savedStateHandle, repository, walletRepository, unreadCountManager, plusfriendService, stompController, accountPreference, pushManager, pfAppPreference, noticePreference, bizGatewayRepository, bizSpaceService);
  }
}
