package com.kakao.rocket.di;

import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.kakao.rocket.ui.activity.MyStoreActivity;
import com.kakao.rocket.ui.activity.MyStoreActivity_MembersInjector;
import com.kakao.rocket.ui.activity.StoreLinkActivity;
import com.kakao.rocket.ui.activity.StoreLinkActivity_MembersInjector;
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle;
import com.kakao.rocket.v3.domain.repository.RocketRepository;
import com.kakao.rocket.v3.domain.repository.RocketRepository_Factory;
import com.kakao.rocket.v3.ui.activity.ChatGuideMessageSettingActivity;
import com.kakao.rocket.v3.ui.activity.ChatGuideMessageSettingActivity_MembersInjector;
import com.kakao.rocket.v3.ui.activity.ChatOperationTimeSettingActivity;
import com.kakao.rocket.v3.ui.activity.ChatOperationTimeSettingActivity_MembersInjector;
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToExistingGroupActivity;
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToExistingGroupActivity_MembersInjector;
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToNewGroupActivity;
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToNewGroupActivity_MembersInjector;
import com.kakao.rocket.v3.ui.activity.ChatRoomRadioSelectActivity;
import com.kakao.rocket.v3.ui.activity.ChatUnavailableGuideMessageSettingActivity;
import com.kakao.rocket.v3.ui.activity.ChatUnavailableGuideMessageSettingActivity_MembersInjector;
import com.kakao.rocket.v3.ui.viewmodel.ChatGuideMessageSettingViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatGuideMessageSettingViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ChatOperationTimeSettingViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatOperationTimeSettingViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToNewGroupViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToNewGroupViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomRadioSelectViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatUnavailableGuideMessageSettingViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatUnavailableGuideMessageSettingViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.MyStoreViewModel;
import com.kakao.rocket.v3.ui.viewmodel.MyStoreViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * These suppressions cover the raw Provider casts in every initialize method below.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  // An instance is built for one MyStoreActivity. Its providers therefore live as long as the
  // subcomponent and are not shared with other activities.
  private static final class MyStoreActivitySubcomponentImpl implements ActivityBindingsModule_MyStoreActivityInjector.MyStoreActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MyStoreActivitySubcomponentImpl myStoreActivitySubcomponentImpl = this;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<MyStoreActivity> arg0Provider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<MyStoreViewModel> myStoreViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    /**
     * initialize runs in the constructor so all providers are set before inject can be called.
     */
    private MyStoreActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        MyStoreActivity activity) {
      this.appComponentImpl = appComponentImpl;

      initialize(activity);

    }

    @Override
    public void inject(MyStoreActivity activity) {
      injectMyStoreActivity(activity);
    }

    private void initialize(final MyStoreActivity activity) {
      // Initialization order matters. Each provider captures the current value of the fields it is
      // built from. If a line is moved above the assignment it depends on, it receives an unset
      // provider. The chain runs activity, then lifecycle, then repository, then view model, then
      // cached view model.
      this.arg0Provider = InstanceFactory.create(activity);
      // The activity itself is bound as the PlusFriendApiLifeCycle handed to the repository. The
      // raw cast is needed because a Provider of the activity type is not generically a
      // Provider<PlusFriendApiLifeCycle>. DoubleCheck keeps the first value it gets, so every
      // later get within this subcomponent returns that same object.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
      // The repository factory is not cached, so each get builds a new RocketRepository. In
      // practice it is built only when the view model is, and the view model is cached below. Any
      // new consumer of rocketRepositoryProvider would get its own repository, not the one inside
      // the view model.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // The view model's dependencies mix per-activity and app-wide providers. The repository is
      // tied to this activity. The version controller and account preference providers come from
      // appComponentImpl and are shared by every subcomponent.
      this.myStoreViewModelProvider = MyStoreViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
      // Caching here is what makes every ViewModelFactory from viewModelFactory() hand out the
      // same MyStoreViewModel for this activity's subcomponent. Without DoubleCheck each factory,
      // or each request, would build a fresh view model and repository.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) myStoreViewModelProvider);
    }

    private MyStoreActivity injectMyStoreActivity(MyStoreActivity instance) {
      // The activity receives a factory, not a view model. The view model is only created when the
      // activity asks the factory for it.
      MyStoreActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The map has exactly one entry, so this factory can serve MyStoreViewModel only. Requests
      // for any other ViewModel class find no provider here.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MyStoreViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      // A new factory object is built on every call, but it wraps the same cached providers.
      // Instances it returns are therefore shared across calls.
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  // This subcomponent binds MyStoreViewModel as well, with the same dependencies as the
  // MyStoreActivity one. It still builds its own lifecycle, repository and view model instances,
  // bound to the StoreLinkActivity it was created for.
  private static final class StoreLinkActivitySubcomponentImpl implements ActivityBindingsModule_BindMyStoreLinkActivity.StoreLinkActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final StoreLinkActivitySubcomponentImpl storeLinkActivitySubcomponentImpl = this;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<StoreLinkActivity> arg0Provider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<MyStoreViewModel> myStoreViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private StoreLinkActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        StoreLinkActivity activity) {
      this.appComponentImpl = appComponentImpl;

      initialize(activity);

    }

    @Override
    public void inject(StoreLinkActivity activity) {
      injectStoreLinkActivity(activity);
    }

    private void initialize(final StoreLinkActivity activity) {
      // The same ordering rule applies as in the other subcomponents. The activity provider must
      // exist before the lifecycle, repository and view model providers that are built from it.
      this.arg0Provider = InstanceFactory.create(activity);
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      this.myStoreViewModelProvider = MyStoreViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
      this.bindViewModelProvider = DoubleCheck.provider((Provider) myStoreViewModelProvider);
    }

    private StoreLinkActivity injectStoreLinkActivity(StoreLinkActivity instance) {
      StoreLinkActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // This map is keyed by MyStoreViewModel.class, so StoreLinkActivity can only obtain that
      // view model type.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MyStoreViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  // This subcomponent serves ChatOperationTimeSettingActivity, with the activity as lifecycle and
  // one cached ChatOperationTimeSettingViewModel.
  private static final class ChatOperationTimeSettingActivitySubcomponentImpl implements ActivityBindingsModule_BindChatOperationTimeSettingActivity.ChatOperationTimeSettingActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ChatOperationTimeSettingActivitySubcomponentImpl chatOperationTimeSettingActivitySubcomponentImpl = this;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<ChatOperationTimeSettingActivity> arg0Provider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ChatOperationTimeSettingViewModel> chatOperationTimeSettingViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private ChatOperationTimeSettingActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChatOperationTimeSettingActivity activity) {
      this.appComponentImpl = appComponentImpl;

      initialize(activity);

    }

    @Override
    public void inject(ChatOperationTimeSettingActivity activity) {
      injectChatOperationTimeSettingActivity(activity);
    }

    private void initialize(final ChatOperationTimeSettingActivity activity) {
      this.arg0Provider = InstanceFactory.create(activity);
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // The arguments follow the factory's create signature: the repository first, then the
      // app-wide version controller and account preference providers.
      this.chatOperationTimeSettingViewModelProvider = ChatOperationTimeSettingViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatOperationTimeSettingViewModelProvider);
    }

    private ChatOperationTimeSettingActivity injectChatOperationTimeSettingActivity(
        ChatOperationTimeSettingActivity instance) {
      ChatOperationTimeSettingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ChatOperationTimeSettingViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  // This subcomponent serves ChatGuideMessageSettingActivity. Unlike the ones above, its view
  // model also depends on the app-wide PlusFriendService provider.
  private static final class ChatGuideMessageSettingActivitySubcomponentImpl implements ActivityBindingsModule_BindChatGuideMessageSettingActivity.ChatGuideMessageSettingActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ChatGuideMessageSettingActivitySubcomponentImpl chatGuideMessageSettingActivitySubcomponentImpl = this;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<ChatGuideMessageSettingActivity> arg0Provider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ChatGuideMessageSettingViewModel> chatGuideMessageSettingViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private ChatGuideMessageSettingActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChatGuideMessageSettingActivity activity) {
      this.appComponentImpl = appComponentImpl;

      initialize(activity);

    }

    @Override
    public void inject(ChatGuideMessageSettingActivity activity) {
      injectChatGuideMessageSettingActivity(activity);
    }

    private void initialize(final ChatGuideMessageSettingActivity activity) {
      this.arg0Provider = InstanceFactory.create(activity);
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // The PlusFriendService provider comes first, ahead of the repository. Argument order must
      // match ChatGuideMessageSettingViewModel_Factory.create.
      this.chatGuideMessageSettingViewModelProvider = ChatGuideMessageSettingViewModel_Factory.create(AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatGuideMessageSettingViewModelProvider);
    }

    private ChatGuideMessageSettingActivity injectChatGuideMessageSettingActivity(
        ChatGuideMessageSettingActivity instance) {
      ChatGuideMessageSettingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ChatGuideMessageSettingViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  // This subcomponent serves ChatUnavailableGuideMessageSettingActivity and is wired the same way
  // as the guide message subcomponent, including the PlusFriendService dependency.
  private static final class ChatUnavailableGuideMessageSettingActivitySubcomponentImpl implements ActivityBindingsModule_BindChatUnavailableGuideMessageSettingActivity.ChatUnavailableGuideMessageSettingActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ChatUnavailableGuideMessageSettingActivitySubcomponentImpl chatUnavailableGuideMessageSettingActivitySubcomponentImpl = this;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<ChatUnavailableGuideMessageSettingActivity> arg0Provider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ChatUnavailableGuideMessageSettingViewModel> chatUnavailableGuideMessageSettingViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private ChatUnavailableGuideMessageSettingActivitySubcomponentImpl(
        AppComponentImpl appComponentImpl, ChatUnavailableGuideMessageSettingActivity activity) {
      this.appComponentImpl = appComponentImpl;

      initialize(activity);

    }

    @Override
    public void inject(ChatUnavailableGuideMessageSettingActivity activity) {
      injectChatUnavailableGuideMessageSettingActivity(activity);
    }

    private void initialize(final ChatUnavailableGuideMessageSettingActivity activity) {
      this.arg0Provider = InstanceFactory.create(activity);
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // The argument order matches ChatUnavailableGuideMessageSettingViewModel_Factory.create,
      // with the service provider before the repository.
      this.chatUnavailableGuideMessageSettingViewModelProvider = ChatUnavailableGuideMessageSettingViewModel_Factory.create(AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatUnavailableGuideMessageSettingViewModelProvider);
    }

    private ChatUnavailableGuideMessageSettingActivity injectChatUnavailableGuideMessageSettingActivity(
        ChatUnavailableGuideMessageSettingActivity instance) {
      ChatUnavailableGuideMessageSettingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ChatUnavailableGuideMessageSettingViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  // This subcomponent serves ChatRoomAddToExistingGroupActivity. Here the lifecycle field is
  // spelled bindApiLifecycleProvider, and it must be referenced by that spelling.
  private static final class ChatRoomAddToExistingGroupActivitySubcomponentImpl implements ActivityBindingsModule_BindChatRoomAddToExistingGroupActivity.ChatRoomAddToExistingGroupActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ChatRoomAddToExistingGroupActivitySubcomponentImpl chatRoomAddToExistingGroupActivitySubcomponentImpl = this;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<ChatRoomAddToExistingGroupActivity> arg0Provider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ChatRoomAddToExistingGroupViewModel> chatRoomAddToExistingGroupViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private ChatRoomAddToExistingGroupActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChatRoomAddToExistingGroupActivity activity) {
      this.appComponentImpl = appComponentImpl;

      initialize(activity);

    }

    @Override
    public void inject(ChatRoomAddToExistingGroupActivity activity) {
      injectChatRoomAddToExistingGroupActivity(activity);
    }

    private void initialize(final ChatRoomAddToExistingGroupActivity activity) {
      this.arg0Provider = InstanceFactory.create(activity);
      this.bindApiLifecycleProvider = DoubleCheck.provider((Provider) arg0Provider);
      // The repository receives this activity as its lifecycle through the cached provider
      // assigned just above.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      this.chatRoomAddToExistingGroupViewModelProvider = ChatRoomAddToExistingGroupViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatRoomAddToExistingGroupViewModelProvider);
    }

    private ChatRoomAddToExistingGroupActivity injectChatRoomAddToExistingGroupActivity(
        ChatRoomAddToExistingGroupActivity instance) {
      ChatRoomAddToExistingGroupActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ChatRoomAddToExistingGroupViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  // This subcomponent serves ChatRoomAddToNewGroupActivity, with the same wiring as the
  // existing-group subcomponent.
  private static final class ChatRoomAddToNewGroupActivitySubcomponentImpl implements ActivityBindingsModule_BindChatRoomAddToNewGroupActivity.ChatRoomAddToNewGroupActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ChatRoomAddToNewGroupActivitySubcomponentImpl chatRoomAddToNewGroupActivitySubcomponentImpl = this;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<ChatRoomAddToNewGroupActivity> arg0Provider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ChatRoomAddToNewGroupViewModel> chatRoomAddToNewGroupViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private ChatRoomAddToNewGroupActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChatRoomAddToNewGroupActivity activity) {
      this.appComponentImpl = appComponentImpl;

      initialize(activity);

    }

    @Override
    public void inject(ChatRoomAddToNewGroupActivity activity) {
      injectChatRoomAddToNewGroupActivity(activity);
    }

    private void initialize(final ChatRoomAddToNewGroupActivity activity) {
      this.arg0Provider = InstanceFactory.create(activity);
      this.bindApiLifecycleProvider = DoubleCheck.provider((Provider) arg0Provider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      // The view model takes the per-activity repository plus the shared version controller and
      // account preference providers, in that order.
      this.chatRoomAddToNewGroupViewModelProvider = ChatRoomAddToNewGroupViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatRoomAddToNewGroupViewModelProvider);
    }

    private ChatRoomAddToNewGroupActivity injectChatRoomAddToNewGroupActivity(
        ChatRoomAddToNewGroupActivity instance) {
      ChatRoomAddToNewGroupActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ChatRoomAddToNewGroupViewModel.class, bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  // This subcomponent is built for ChatRoomRadioSelectActivity and declares the same provider
  // fields as the other subcomponents.
  private static final class ChatRoomRadioSelectActivitySubcomponentImpl implements ActivityBindingsModule_BindChatRoomRadioSelectActivity.ChatRoomRadioSelectActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ChatRoomRadioSelectActivitySubcomponentImpl chatRoomRadioSelectActivitySubcomponentImpl = this;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<ChatRoomRadioSelectActivity> arg0Provider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ChatRoomRadioSelectViewModel> chatRoomRadioSelectViewModelProvider;

    private Provider<ViewModel> bindViewModelProvider;

    /**
     * The constructor stores the app component before calling initialize, because initialize reads
     * appComponentImpl.
     */
    private ChatRoomRadioSelectActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChatRoomRadioSelectActivity activity) {
      this.appComponentImpl = appComponentImpl;

      initialize(activity);

    }
  }
}
