package com.kakao.rocket.di;
import com.google.common.collect.ImmutableMap;
import com.kakao.rocket.pf.ui.fragment.MessageSenderPaymentFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderSendTimeFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderTargetFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderWriteFragment;
import com.kakao.rocket.ui.data.AiRepository;
import com.kakao.rocket.ui.domain.ChatRoomAiTimeSettingUseCase;
import com.kakao.rocket.ui.fragment.AbstractMessageListFragment_MembersInjector;
import com.kakao.rocket.ui.fragment.ChatRoomListFragment;
import com.kakao.rocket.ui.fragment.IntroFragment;
import com.kakao.rocket.ui.fragment.IntroFragment_MembersInjector;
import com.kakao.rocket.ui.fragment.MainTabFragment;
import com.kakao.rocket.ui.fragment.MessageHomeFragment;
import com.kakao.rocket.ui.fragment.MessageListFragment;
import com.kakao.rocket.ui.fragment.MessageMainFragment;
import com.kakao.rocket.ui.fragment.PostListFragment;
import com.kakao.rocket.ui.fragment.PostListFragment_MembersInjector;
import com.kakao.rocket.ui.fragment.ProfileCreatedFragment;
import com.kakao.rocket.ui.fragment.ProfileCreatedFragment_MembersInjector;
import com.kakao.rocket.ui.fragment.ProfileStatisticsFragment;
import com.kakao.rocket.ui.fragment.StoreDetailInfoFragment;
import com.kakao.rocket.ui.fragment.StoreIntroFragment;
import com.kakao.rocket.ui.fragment.TemplateMessageListFragment;
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle;
import com.kakao.rocket.v3.domain.repository.RocketRepository;
import com.kakao.rocket.v3.domain.repository.RocketRepository_Factory;
import com.kakao.rocket.v3.ui.fragment.FreeCashReadyFragment;
import com.kakao.rocket.v3.ui.viewmodel.IntroViewModel;
import com.kakao.rocket.v3.ui.viewmodel.IntroViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.MessageListViewModel;
import com.kakao.rocket.v3.ui.viewmodel.MessageListViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.PostViewModel;
import com.kakao.rocket.v3.ui.viewmodel.PostViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ProfileCreatedViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ProfileCreatedViewModel_Factory;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds one nested subcomponent per fragment type. Each keeps the shared AppComponentImpl and
 * takes its app-wide providers through AppComponentImpl's static getters rather than building its
 * own.
 */
public final class DaggerAppComponent {
  /**
   * The view-model graph is fixed at construction from the fragment passed to the constructor.
   * Later inject calls reuse those providers and do not rebuild them.
   */
  private static final class ProfileCreatedFragmentSubcomponentImpl implements FragmentBindingModule_ProfileCreatedFragmentInjector.ProfileCreatedFragmentSubcomponent {
    private Provider<ProfileCreatedFragment> arg0Provider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ProfileCreatedViewModel> profileCreatedViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    /**
     * Every app-wide binding in initialize comes from this reference, so it must be assigned
     * before initialize runs.
     */
    private final AppComponentImpl appComponentImpl;

    private ProfileCreatedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ProfileCreatedFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      // Must come after appComponentImpl is assigned, because initialize reads it through the
      // static getters.
      initialize(fragment);

    }

    /**
     * The fragment passed here only receives the factory. The repository and view model use the
     * fragment given to the constructor, so calling this with a different instance does not rebind
     * the lifecycle.
     */
    @Override
    public void inject(ProfileCreatedFragment fragment) {
      injectProfileCreatedFragment(fragment);
    }

    /**
     * Order matters: each line reads the field set by the line before it, from arg0Provider up to
     * bindViewModelProvider. Moving a line up hands a null provider to the next factory.
     */
    private void initialize(final ProfileCreatedFragment fragment) {
      this.arg0Provider = n8.d_2.create(fragment);
      this.bindApiLifecycleProvider = n8.b_2.provider(arg0Provider);
      // The API provider is app-wide, but the lifecycle binding belongs to this subcomponent. Each
      // fragment subcomponent therefore builds its own repository provider, and they are not
      // shared across fragments.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      // Arguments are positional and match ProfileCreatedViewModel_Factory.create. The same four
      // app-wide providers appear in the same order in the Intro, Post and MessageList view-model
      // factories, so a signature change there must be mirrored in every subcomponent.
      this.profileCreatedViewModelProvider = ProfileCreatedViewModel_Factory.create(AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
      this.bindViewModelProvider = n8.b_2.provider(profileCreatedViewModelProvider);
    }

    private ProfileCreatedFragment injectProfileCreatedFragment(ProfileCreatedFragment instance) {
      // A new ViewModelFactory is built on every inject call. It still wraps the same
      // bindViewModelProvider, so injections into the same subcomponent share one provider.
      ProfileCreatedFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Returns a one-entry map. The factory built from it knows only ProfileCreatedViewModel, so
     * another view model needed by this fragment has to be added here.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Guava's ImmutableMap rejects null keys and values. This relies on initialize having set
      // bindViewModelProvider, which the constructor guarantees.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ProfileCreatedViewModel.class, bindViewModelProvider);
    }

    /**
     * Not cached: each call allocates a fresh map and factory.
     */
    private ViewModelFactory viewModelFactory(
        ) {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * No members are injected into this fragment. The constructor does not keep the fragment, and no
   * providers are built.
   */
  private static final class FreeCashReadyFragmentSubcomponentImpl implements FragmentBindingModule_FreeCashReadyFragmentInjector.FreeCashReadyFragmentSubcomponent {
    private final FreeCashReadyFragmentSubcomponentImpl freeCashReadyFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private FreeCashReadyFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FreeCashReadyFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    /**
     * Intentionally empty. The interface requires the method, but this fragment has no injected
     * members.
     */
    @Override
    public void inject(FreeCashReadyFragment fragment) {
    }
  }

  /**
   * Same shape as the ProfileCreated subcomponent, but it binds IntroViewModel. The repository is
   * tied to the IntroFragment given to the constructor.
   */
  private static final class IntroFragmentSubcomponentImpl implements FragmentBindingModule_IntroFragmentInjector.IntroFragmentSubcomponent {
    private final IntroFragmentSubcomponentImpl introFragmentSubcomponentImpl = this;

    private Provider<IntroFragment> arg0Provider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<IntroViewModel> introViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private final AppComponentImpl appComponentImpl;

    private IntroFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, IntroFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      initialize(fragment);

    }

    @Override
    public void inject(IntroFragment fragment) {
      injectIntroFragment(fragment);
    }

    /**
     * Same dependency chain and order rule as the other initialize methods: fragment, then
     * lifecycle, then repository, then view model, then ViewModel binding.
     */
    private void initialize(final IntroFragment fragment) {
      this.arg0Provider = n8.d_2.create(fragment);
      this.bindApiLifecycleProvider = n8.b_2.provider(arg0Provider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      this.introViewModelProvider = IntroViewModel_Factory.create(AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
      this.bindViewModelProvider = n8.b_2.provider(introViewModelProvider);
    }

    private IntroFragment injectIntroFragment(IntroFragment instance) {
      // Injection goes through IntroFragment's own members injector, so the factory lands only in
      // fields that injector covers.
      IntroFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Only IntroViewModel is registered for this fragment.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(IntroViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory(
        ) {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Registered through FragmentBindingModule_HomeFragmentInjector, but it targets PostListFragment
   * and binds PostViewModel.
   */
  private static final class PostListFragmentSubcomponentImpl implements FragmentBindingModule_HomeFragmentInjector.PostListFragmentSubcomponent {
    private final PostListFragmentSubcomponentImpl postListFragmentSubcomponentImpl = this;

    private Provider<PostListFragment> arg0Provider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<PostViewModel> postViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private final AppComponentImpl appComponentImpl;

    private PostListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, PostListFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      initialize(fragment);

    }

    @Override
    public void inject(PostListFragment fragment) {
      injectPostListFragment(fragment);
    }

    private void initialize(final PostListFragment fragment) {
      this.arg0Provider = n8.d_2.create(fragment);
      this.bindApiLifecycleProvider = n8.b_2.provider(arg0Provider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      this.postViewModelProvider = PostViewModel_Factory.create(AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
      this.bindViewModelProvider = n8.b_2.provider(postViewModelProvider);
    }

    private PostListFragment injectPostListFragment(PostListFragment instance) {
      PostListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Only PostViewModel is registered. A fragment of this type that asks for another view-model
      // class cannot get it from this factory.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(PostViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory(
        ) {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Like the other empty subcomponents, it keeps only the app component, and inject leaves the
   * fragment untouched.
   */
  private static final class ChatRoomListFragmentSubcomponentImpl implements FragmentBindingModule_ChatRoomListFragmentInjector.ChatRoomListFragmentSubcomponent {
    private final ChatRoomListFragmentSubcomponentImpl chatRoomListFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private ChatRoomListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ChatRoomListFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(ChatRoomListFragment fragment) {
    }
  }

  /**
   * Shares MessageListViewModel with the MessageList subcomponent. The two still hold separate
   * providers, because each repository is bound to its own fragment's lifecycle.
   */
  private static final class TemplateMessageListFragmentSubcomponentImpl implements FragmentBindingModule_TemplateMessageListFragmentInjector.TemplateMessageListFragmentSubcomponent {
    private final TemplateMessageListFragmentSubcomponentImpl templateMessageListFragmentSubcomponentImpl = this;

    private Provider<TemplateMessageListFragment> arg0Provider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<MessageListViewModel> messageListViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private final AppComponentImpl appComponentImpl;

    private TemplateMessageListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        TemplateMessageListFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      initialize(fragment);

    }

    @Override
    public void inject(TemplateMessageListFragment fragment) {
      injectTemplateMessageListFragment(fragment);
    }

    private void initialize(final TemplateMessageListFragment fragment) {
      this.arg0Provider = n8.d_2.create(fragment);
      this.bindApiLifecycleProvider = n8.b_2.provider(arg0Provider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      this.messageListViewModelProvider = MessageListViewModel_Factory.create(AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
      this.bindViewModelProvider = n8.b_2.provider(messageListViewModelProvider);
    }

    private TemplateMessageListFragment injectTemplateMessageListFragment(
        TemplateMessageListFragment instance) {
      // Injects through the AbstractMessageListFragment injector, so only fields declared on that
      // base type receive the factory. Fields declared on TemplateMessageListFragment itself are
      // not set here.
      AbstractMessageListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The key is MessageListViewModel.class, the same key used by the MessageList subcomponent.
      // Each subcomponent's map is built separately, so the keys do not collide.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MessageListViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory(
        ) {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  private static final class MessageHomeFragmentSubcomponentImpl implements FragmentBindingModule_MessageHomeFragmentInjector.MessageHomeFragmentSubcomponent {
    private final MessageHomeFragmentSubcomponentImpl messageHomeFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageHomeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MessageHomeFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(MessageHomeFragment fragment) {
    }
  }

  /**
   * Mirrors the TemplateMessageList subcomponent. Only the fragment type captured by the lifecycle
   * binding differs.
   */
  private static final class MessageListFragmentSubcomponentImpl implements FragmentBindingModule_MessageListFragmentInjector.MessageListFragmentSubcomponent {
    private final MessageListFragmentSubcomponentImpl messageListFragmentSubcomponentImpl = this;

    private Provider<MessageListFragment> arg0Provider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<MessageListViewModel> messageListViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private final AppComponentImpl appComponentImpl;

    private MessageListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MessageListFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      initialize(fragment);

    }

    @Override
    public void inject(MessageListFragment fragment) {
      injectMessageListFragment(fragment);
    }

    private void initialize(final MessageListFragment fragment) {
      this.arg0Provider = n8.d_2.create(fragment);
      this.bindApiLifecycleProvider = n8.b_2.provider(arg0Provider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      this.messageListViewModelProvider = MessageListViewModel_Factory.create(AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
      this.bindViewModelProvider = n8.b_2.provider(messageListViewModelProvider);
    }

    private MessageListFragment injectMessageListFragment(MessageListFragment instance) {
      // Uses the same base-class injector as the TemplateMessageList subcomponent. A field added
      // only to MessageListFragment would not be filled by this call.
      AbstractMessageListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MessageListViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory(
        ) {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  private static final class MessageMainFragmentSubcomponentImpl implements FragmentBindingModule_MessageMainFragmentInjector.MessageMainFragmentSubcomponent {
    private final MessageMainFragmentSubcomponentImpl messageMainFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageMainFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MessageMainFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(MessageMainFragment fragment) {
    }
  }

  private static final class ProfileStatisticsFragmentSubcomponentImpl implements FragmentBindingModule_ProfileStatisticsFragmentInjector.ProfileStatisticsFragmentSubcomponent {
    private final ProfileStatisticsFragmentSubcomponentImpl profileStatisticsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private ProfileStatisticsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ProfileStatisticsFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(ProfileStatisticsFragment fragment) {
    }
  }

  private static final class MainTabFragmentSubcomponentImpl implements FragmentBindingModule_MainTabFragmentInjector.MainTabFragmentSubcomponent {
    private final MainTabFragmentSubcomponentImpl mainTabFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MainTabFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainTabFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(MainTabFragment fragment) {
    }
  }

  private static final class StoreDetailInfoFragmentSubcomponentImpl implements FragmentBindingModule_StoreDetailInfoFragmentInjector.StoreDetailInfoFragmentSubcomponent {
    private final StoreDetailInfoFragmentSubcomponentImpl storeDetailInfoFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private StoreDetailInfoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        StoreDetailInfoFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(StoreDetailInfoFragment fragment) {
    }
  }

  private static final class StoreIntroFragmentSubcomponentImpl implements FragmentBindingModule_StoreIntroFragmentInjector.StoreIntroFragmentSubcomponent {
    private final StoreIntroFragmentSubcomponentImpl storeIntroFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private StoreIntroFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, StoreIntroFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(StoreIntroFragment fragment) {
    }
  }

  /**
   * The four MessageSender subcomponents are registered under modules named after the fragment
   * class itself rather than an Injector suffix. All four inject nothing.
   */
  private static final class MessageSenderPaymentFragmentSubcomponentImpl implements FragmentBindingModule_MessageSenderPaymentFragment.MessageSenderPaymentFragmentSubcomponent {
    private final MessageSenderPaymentFragmentSubcomponentImpl messageSenderPaymentFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageSenderPaymentFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageSenderPaymentFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(MessageSenderPaymentFragment fragment) {
    }
  }

  private static final class MessageSenderSendTimeFragmentSubcomponentImpl implements FragmentBindingModule_MessageSenderSendTimeFragment.MessageSenderSendTimeFragmentSubcomponent {
    private final MessageSenderSendTimeFragmentSubcomponentImpl messageSenderSendTimeFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageSenderSendTimeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageSenderSendTimeFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(MessageSenderSendTimeFragment fragment) {
    }
  }

  private static final class MessageSenderTargetFragmentSubcomponentImpl implements FragmentBindingModule_MessageSenderTargetFragment.MessageSenderTargetFragmentSubcomponent {
    private final MessageSenderTargetFragmentSubcomponentImpl messageSenderTargetFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageSenderTargetFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageSenderTargetFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(MessageSenderTargetFragment fragment) {
    }
  }

  private static final class MessageSenderWriteFragmentSubcomponentImpl implements FragmentBindingModule_MessageSenderWriteFragment.MessageSenderWriteFragmentSubcomponent {
    private final MessageSenderWriteFragmentSubcomponentImpl messageSenderWriteFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MessageSenderWriteFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageSenderWriteFragment fragment) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(MessageSenderWriteFragment fragment) {
    }
  }

  /**
   * Declares providers for the repository and use case, but nothing shown here constructs them.
   */
  private static final class ChatRoomAiTimeSettingActivitySubcomponentImpl implements ActivityBindingsModule_BindChatRoomAiTimeSettingActivity.ChatRoomAiTimeSettingActivitySubcomponent {
    private Provider<AiRepository> aiRepositoryProvider;

    private Provider<ChatRoomAiTimeSettingUseCase> chatRoomAiTimeSettingUseCaseProvider;
  }
}
