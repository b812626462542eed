package com.kakao.rocket.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.kakao.rocket.pf.repository.MessageSenderRepository;
import com.kakao.rocket.pf.repository.MessageSenderRepository_Factory;
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle;
import com.kakao.rocket.v3.domain.repository.RocketRepository;
import com.kakao.rocket.v3.domain.repository.RocketRepository_Factory;
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelEditActivity;
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelEditActivity_MembersInjector;
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelManageActivity;
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelManageActivity_MembersInjector;
import com.kakao.rocket.v3.ui.activity.ChatRoomRadioSelectActivity;
import com.kakao.rocket.v3.ui.activity.ChatRoomRadioSelectActivity_MembersInjector;
import com.kakao.rocket.v3.ui.activity.ChatSettingActivity;
import com.kakao.rocket.v3.ui.activity.ChatSettingActivity_MembersInjector;
import com.kakao.rocket.v3.ui.activity.ManagerInviteActivity;
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity;
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity_MembersInjector;
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity;
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity_MembersInjector;
import com.kakao.rocket.v3.ui.activity.PostWriteSettingsActivity;
import com.kakao.rocket.v3.ui.activity.PostWriteSettingsActivity_MembersInjector;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelEditViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelEditViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelManageViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelManageViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomRadioSelectViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomRadioSelectViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ChatSettingViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ChatSettingViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.ManagerInviteViewModel;
import com.kakao.rocket.v3.ui.viewmodel.ManagerInviteViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel;
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendWebViewViewModel;
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendWebViewViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.PostWriteSettingsViewModel;
import com.kakao.rocket.v3.ui.viewmodel.PostWriteSettingsViewModel_Factory;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

/**
 * Holds one subcomponent per activity type. Each is built with a single activity instance and
 * wires that activity's view model from the application-wide providers in AppComponentImpl.
 */
public final class DaggerAppComponent {

  /**
   * One instance serves exactly one ChatRoomLabelEditActivity. The providers below are scoped to
   * it, so a second activity needs a second subcomponent.
   */
  private static final class ChatRoomLabelEditActivitySubcomponentImpl implements ActivityBindingsModule_BindChatRoomLabelEditActivity.ChatRoomLabelEditActivitySubcomponent {
    private final ChatRoomLabelEditActivitySubcomponentImpl chatRoomLabelEditActivitySubcomponentImpl = this;

    /**
     * Kept so that initialize can reach the application-wide providers, such as the API, version
     * controller and account preference, through AppComponentImpl's static accessors.
     */
    private final AppComponentImpl appComponentImpl;

    private Provider<ChatRoomLabelEditActivity> activityInstanceProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<ChatRoomLabelEditViewModel> chatRoomLabelEditViewModelProvider;

    private ChatRoomLabelEditActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChatRoomLabelEditActivity chatRoomLabelEditActivity) {
      this.appComponentImpl = appComponentImpl;

      initialize(chatRoomLabelEditActivity);
    }

    /**
     * The raw Provider casts below are what need the unchecked suppression. Their types are only
     * checked when a value is used, not when the provider is built.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ChatRoomLabelEditActivity chatRoomLabelEditActivity) {
      // Order matters here. Each factory captures the provider objects it is handed when create is
      // called. Moving a line above the one that assigns its input would pass null into that
      // factory.
      this.activityInstanceProvider = InstanceFactory.create(chatRoomLabelEditActivity);
      // Binds the activity itself as the PlusFriendApiLifeCycle, so the activity must implement
      // that interface. The raw cast defers any mismatch to the first use. The instance is fixed,
      // so the DoubleCheck wrapper only memoizes it.
      this.bindApiLifecycleProvider = DoubleCheck.provider((Provider) activityInstanceProvider);
      // Not wrapped in DoubleCheck, so each get() may build a fresh RocketRepository. It is only
      // asked for when the view model is first built.
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.provideRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      this.chatRoomLabelEditViewModelProvider = ChatRoomLabelEditViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.appVersionControllerProvider(appComponentImpl), AppComponentImpl.provideAccountPreferenceProvider(appComponentImpl));
      // The scoped wrapper makes every get() within this subcomponent return the same view model.
      // Repeated view model factory requests therefore share one instance per activity.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatRoomLabelEditViewModelProvider);
    }

    @Override
    public void inject(final ChatRoomLabelEditActivity chatRoomLabelEditActivity) {
      injectChatRoomLabelEditActivity(chatRoomLabelEditActivity);
    }

    /**
     * Only the view model factory is injected. Nothing else on the activity is set here.
     */
    private ChatRoomLabelEditActivity injectChatRoomLabelEditActivity(
        final ChatRoomLabelEditActivity instance) {
      ChatRoomLabelEditActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Holds exactly one entry, keyed by this activity's own view model class.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ChatRoomLabelEditViewModel.class, (Provider) bindViewModelProvider);
    }

    /**
     * A new factory is created on each call. All factories share the scoped provider, though, so
     * they yield the same view model.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * One instance per ChatRoomLabelManageActivity. The wiring matches the label edit subcomponent,
   * with its own view model type.
   */
  private static final class ChatRoomLabelManageActivitySubcomponentImpl implements ActivityBindingsModule_BindChatRoomLabelManageActivity.ChatRoomLabelManageActivitySubcomponent {
    private final ChatRoomLabelManageActivitySubcomponentImpl chatRoomLabelManageActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<ChatRoomLabelManageActivity> activityInstanceProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<ChatRoomLabelManageViewModel> chatRoomLabelManageViewModelProvider;

    private ChatRoomLabelManageActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChatRoomLabelManageActivity chatRoomLabelManageActivity) {
      this.appComponentImpl = appComponentImpl;

      initialize(chatRoomLabelManageActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatRoomLabelManageActivity chatRoomLabelManageActivity) {
      // Assignments must stay in dependency order. Each factory keeps the provider references it
      // receives at create time.
      this.activityInstanceProvider = InstanceFactory.create(chatRoomLabelManageActivity);
      // The activity doubles as the PlusFriendApiLifeCycle through an unchecked cast, so it must
      // implement that interface.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityInstanceProvider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.provideRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      this.chatRoomLabelManageViewModelProvider = ChatRoomLabelManageViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.appVersionControllerProvider(appComponentImpl), AppComponentImpl.provideAccountPreferenceProvider(appComponentImpl));
      // Scoped, so one view model is shared by every lookup made through this subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatRoomLabelManageViewModelProvider);
    }

    @Override
    public void inject(final ChatRoomLabelManageActivity chatRoomLabelManageActivity) {
      injectChatRoomLabelManageActivity(chatRoomLabelManageActivity);
    }

    private ChatRoomLabelManageActivity injectChatRoomLabelManageActivity(
        final ChatRoomLabelManageActivity instance) {
      ChatRoomLabelManageActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Single-entry map. Only ChatRoomLabelManageViewModel is registered for this activity.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ChatRoomLabelManageViewModel.class, (Provider) bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * One instance per ChatSettingActivity. Unlike the label screens, its view model also takes the
   * plus friend service from the application component.
   */
  private static final class ChatSettingActivitySubcomponentImpl implements ActivityBindingsModule_BindChatSettingActivity.ChatSettingActivitySubcomponent {
    private final ChatSettingActivitySubcomponentImpl chatSettingActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<ChatSettingActivity> activityInstanceProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<ChatSettingViewModel> chatSettingViewModelProvider;

    private ChatSettingActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChatSettingActivity chatSettingActivity) {
      this.appComponentImpl = appComponentImpl;

      initialize(chatSettingActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatSettingActivity chatSettingActivity) {
      // Order is required. The repository needs the lifecycle provider, and the view model needs
      // the repository.
      this.activityInstanceProvider = InstanceFactory.create(chatSettingActivity);
      // The activity is exposed as its own PlusFriendApiLifeCycle via a raw cast, so it must
      // implement that interface.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityInstanceProvider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.provideRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // Argument order follows the factory signature: service, repository, version controller,
      // account preference. Swapping providers of different types would only fail at runtime
      // because of the raw casts elsewhere.
      this.chatSettingViewModelProvider = ChatSettingViewModel_Factory.create(AppComponentImpl.plusFriendServiceProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.appVersionControllerProvider(appComponentImpl), AppComponentImpl.provideAccountPreferenceProvider(appComponentImpl));
      // Memoized, so the settings view model is built once per subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatSettingViewModelProvider);
    }

    @Override
    public void inject(final ChatSettingActivity chatSettingActivity) {
      injectChatSettingActivity(chatSettingActivity);
    }

    private ChatSettingActivity injectChatSettingActivity(final ChatSettingActivity instance) {
      ChatSettingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Single-entry map keyed by ChatSettingViewModel.class.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ChatSettingViewModel.class, (Provider) bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * One instance per ManagerInviteActivity. Its providers are wired in initialize the same way as
   * the other screens.
   */
  private static final class ManagerInviteActivitySubcomponentImpl implements ActivityBindingsModule_ManagerInviteActivityInjector.ManagerInviteActivitySubcomponent {
    private final ManagerInviteActivitySubcomponentImpl managerInviteActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<ManagerInviteActivity> activityInstanceProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<ManagerInviteViewModel> managerInviteViewModelProvider;

    private ManagerInviteActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ManagerInviteActivity managerInviteActivity) {
      this.appComponentImpl = appComponentImpl;

      initialize(managerInviteActivity);
    }

    @Override
    public void inject(final ManagerInviteActivity managerInviteActivity) {
      injectManagerInviteActivity(managerInviteActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ManagerInviteActivity managerInviteActivity) {
      // Order is required. Each later factory captures the providers assigned on the lines above
      // it.
      this.activityInstanceProvider = InstanceFactory.create(managerInviteActivity);
      // The activity is cast to PlusFriendApiLifeCycle without a check, so it must implement that
      // interface.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityInstanceProvider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.provideRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      this.managerInviteViewModelProvider = ManagerInviteViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.appVersionControllerProvider(appComponentImpl), AppComponentImpl.provideAccountPreferenceProvider(appComponentImpl));
      // Scoped, so one ManagerInviteViewModel exists per subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) managerInviteViewModelProvider);
    }
  }

  /**
   * One instance per MessageSenderActivity. This is the only screen here that builds two
   * repositories.
   */
  private static final class MessageSenderActivitySubcomponentImpl implements ActivityBindingsModule_BindMessageSenderActivity.MessageSenderActivitySubcomponent {
    private final MessageSenderActivitySubcomponentImpl messageSenderActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<MessageSenderActivity> activityInstanceProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<MessageSenderRepository> messageSenderRepositoryProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<MessageSenderViewModel> messageSenderViewModelProvider;

    private MessageSenderActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageSenderActivity messageSenderActivity) {
      this.appComponentImpl = appComponentImpl;

      initialize(messageSenderActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MessageSenderActivity messageSenderActivity) {
      // Both repositories below read bindApiLifeCycleProvider, so it must be assigned before
      // either factory is created.
      this.activityInstanceProvider = InstanceFactory.create(messageSenderActivity);
      // The activity is bound as the lifecycle through a raw cast and must implement
      // PlusFriendApiLifeCycle. Being memoized, both repositories receive the same object.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityInstanceProvider);
      // Takes the rocket API, the plus friend service and the shared lifecycle, in that order.
      this.messageSenderRepositoryProvider = MessageSenderRepository_Factory.create(AppComponentImpl.provideRocketApiProvider(appComponentImpl), AppComponentImpl.plusFriendServiceProvider(appComponentImpl), bindApiLifeCycleProvider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.provideRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      // Both repository providers must already be set. Passing them before assignment would hand
      // null to the view model factory.
      this.messageSenderViewModelProvider = MessageSenderViewModel_Factory.create(messageSenderRepositoryProvider, rocketRepositoryProvider, AppComponentImpl.appVersionControllerProvider(appComponentImpl), AppComponentImpl.provideAccountPreferenceProvider(appComponentImpl));
      // Scoped, so the sender view model and the repositories it was built with live once per
      // subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) messageSenderViewModelProvider);
    }

    @Override
    public void inject(final MessageSenderActivity messageSenderActivity) {
      injectMessageSenderActivity(messageSenderActivity);
    }

    private MessageSenderActivity injectMessageSenderActivity(
        final MessageSenderActivity instance) {
      MessageSenderActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Single-entry map keyed by MessageSenderViewModel.class.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MessageSenderViewModel.class, (Provider) bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * One instance per PlusFriendWebViewActivity, wired like the label screens with its own view
   * model type.
   */
  private static final class PlusFriendWebViewActivitySubcomponentImpl implements ActivityBindingsModule_PlusFriendWebViewInjector.PlusFriendWebViewActivitySubcomponent {
    private final PlusFriendWebViewActivitySubcomponentImpl plusFriendWebViewActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<PlusFriendWebViewActivity> activityInstanceProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<PlusFriendWebViewViewModel> plusFriendWebViewViewModelProvider;

    private PlusFriendWebViewActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        PlusFriendWebViewActivity plusFriendWebViewActivity) {
      this.appComponentImpl = appComponentImpl;

      initialize(plusFriendWebViewActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PlusFriendWebViewActivity plusFriendWebViewActivity) {
      // Order is required. The lifecycle must exist before the repository, and the repository
      // before the view model.
      this.activityInstanceProvider = InstanceFactory.create(plusFriendWebViewActivity);
      // The activity serves as the PlusFriendApiLifeCycle via an unchecked cast, so it must
      // implement that interface.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityInstanceProvider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.provideRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      this.plusFriendWebViewViewModelProvider = PlusFriendWebViewViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.appVersionControllerProvider(appComponentImpl), AppComponentImpl.provideAccountPreferenceProvider(appComponentImpl));
      // Memoized, so all lookups in this subcomponent see one web view model.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) plusFriendWebViewViewModelProvider);
    }

    @Override
    public void inject(final PlusFriendWebViewActivity plusFriendWebViewActivity) {
      injectPlusFriendWebViewActivity(plusFriendWebViewActivity);
    }

    private PlusFriendWebViewActivity injectPlusFriendWebViewActivity(
        final PlusFriendWebViewActivity instance) {
      PlusFriendWebViewActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Single-entry map keyed by PlusFriendWebViewViewModel.class.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(PlusFriendWebViewViewModel.class, (Provider) bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * One instance per PostWriteSettingsActivity, wired like the label screens with its own view
   * model type.
   */
  private static final class PostWriteSettingsActivitySubcomponentImpl implements ActivityBindingsModule_PostWriteSettingsActivityInjector.PostWriteSettingsActivitySubcomponent {
    private final PostWriteSettingsActivitySubcomponentImpl postWriteSettingsActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<PostWriteSettingsActivity> activityInstanceProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<PostWriteSettingsViewModel> postWriteSettingsViewModelProvider;

    private PostWriteSettingsActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        PostWriteSettingsActivity postWriteSettingsActivity) {
      this.appComponentImpl = appComponentImpl;

      initialize(postWriteSettingsActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PostWriteSettingsActivity postWriteSettingsActivity) {
      // Assignments follow dependency order, because each factory captures its input providers at
      // create time.
      this.activityInstanceProvider = InstanceFactory.create(postWriteSettingsActivity);
      // The activity doubles as the PlusFriendApiLifeCycle through a raw cast, so it must
      // implement that interface.
      this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) activityInstanceProvider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.provideRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
      this.postWriteSettingsViewModelProvider = PostWriteSettingsViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.appVersionControllerProvider(appComponentImpl), AppComponentImpl.provideAccountPreferenceProvider(appComponentImpl));
      // Scoped, so one PostWriteSettingsViewModel is shared per subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) postWriteSettingsViewModelProvider);
    }

    @Override
    public void inject(final PostWriteSettingsActivity postWriteSettingsActivity) {
      injectPostWriteSettingsActivity(postWriteSettingsActivity);
    }

    private PostWriteSettingsActivity injectPostWriteSettingsActivity(
        final PostWriteSettingsActivity instance) {
      PostWriteSettingsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // Single-entry map keyed by PostWriteSettingsViewModel.class.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(PostWriteSettingsViewModel.class, (Provider) bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * One instance per ChatRoomRadioSelectActivity. It has no self-reference field, but the wiring
   * matches the other screens.
   */
  private static final class ChatRoomRadioSelectActivitySubcomponentImpl implements ActivityBindingsModule_BindChatRoomRadioSelectActivity.ChatRoomRadioSelectActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private Provider<ChatRoomRadioSelectActivity> activityInstanceProvider;

    private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

    private Provider<RocketRepository> rocketRepositoryProvider;

    private Provider<ViewModel> bindViewModelProvider;

    private Provider<ChatRoomRadioSelectViewModel> chatRoomRadioSelectViewModelProvider;

    private ChatRoomRadioSelectActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChatRoomRadioSelectActivity chatRoomRadioSelectActivity) {
      this.appComponentImpl = appComponentImpl;

      initialize(chatRoomRadioSelectActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatRoomRadioSelectActivity chatRoomRadioSelectActivity) {
      // Order is required. The repository reads the lifecycle provider, and the view model reads
      // the repository provider.
      this.activityInstanceProvider = InstanceFactory.create(chatRoomRadioSelectActivity);
      // The activity is bound as its own PlusFriendApiLifeCycle without a type check, so it must
      // implement that interface.
      this.bindApiLifecycleProvider = DoubleCheck.provider((Provider) activityInstanceProvider);
      this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.provideRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
      this.chatRoomRadioSelectViewModelProvider = ChatRoomRadioSelectViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.appVersionControllerProvider(appComponentImpl), AppComponentImpl.provideAccountPreferenceProvider(appComponentImpl));
      // Scoped, so one radio select view model exists per subcomponent.
      this.bindViewModelProvider = DoubleCheck.provider((Provider) chatRoomRadioSelectViewModelProvider);
    }

    @Override
    public void inject(final ChatRoomRadioSelectActivity chatRoomRadioSelectActivity) {
      injectChatRoomRadioSelectActivity(chatRoomRadioSelectActivity);
    }

    private ChatRoomRadioSelectActivity injectChatRoomRadioSelectActivity(
        final ChatRoomRadioSelectActivity instance) {
      ChatRoomRadioSelectActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // Single-entry map keyed by ChatRoomRadioSelectViewModel.class.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ChatRoomRadioSelectViewModel.class, (Provider) bindViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }
}
