package com.kakao.rocket.di;

import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.kakao.rocket.pf.repository.MessageSenderRepository;
import com.kakao.rocket.pf.repository.MessageSenderRepository_Factory;
import com.kakao.rocket.push.PushManager;
import com.kakao.rocket.search.migration.SearchMigrationActivity;
import com.kakao.rocket.search.migration.SearchMigrationActivity_MembersInjector;
import com.kakao.rocket.search.presentation.GlobalSearchActivity;
import com.kakao.rocket.search.presentation.GlobalSearchActivity_MembersInjector;
import com.kakao.rocket.ui.activity.MainActivity;
import com.kakao.rocket.ui.activity.MainActivity_MembersInjector;
import com.kakao.rocket.ui.activity.MessageActivity;
import com.kakao.rocket.ui.activity.MessageActivity_MembersInjector;
import com.kakao.rocket.ui.preview.PreviewActivity;
import com.kakao.rocket.ui.preview.PreviewActivity_MembersInjector;
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle;
import com.kakao.rocket.v3.domain.repository.RocketRepository;
import com.kakao.rocket.v3.domain.repository.RocketRepository_Factory;
import com.kakao.rocket.v3.ui.activity.FreeCashActivity;
import com.kakao.rocket.v3.ui.activity.FreeCashActivity_MembersInjector;
import com.kakao.rocket.v3.ui.activity.MessageTemplateImagePickerActivity;
import com.kakao.rocket.v3.ui.activity.MessageTemplateImagePickerActivity_MembersInjector;
import com.kakao.rocket.v3.ui.activity.PlusFriendServiceFailureActivity;
import com.kakao.rocket.v3.ui.activity.PlusFriendServiceFailureActivity_MembersInjector;
import com.kakao.rocket.v3.ui.viewmodel.FreeCashViewModel;
import com.kakao.rocket.v3.ui.viewmodel.FreeCashViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel;
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateImagePickerViewModel;
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateImagePickerViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel;
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendNoticeWebViewViewModel;
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendNoticeWebViewViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.PreviewViewModel;
import com.kakao.rocket.v3.ui.viewmodel.PreviewViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.SearchMigrationViewModel;
import com.kakao.rocket.v3.ui.viewmodel.SearchMigrationViewModel_Factory;
import com.kakao.rocket.v3.ui.viewmodel.SearchViewModel;
import com.kakao.rocket.v3.ui.viewmodel.SearchViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

// Activity subcomponent implementations: each wires its activity's view model and injects the activity.
public final class DaggerAppComponent {

  /**
   * Wires one PlusFriendServiceFailureActivity. The activity itself is bound as the
   * PlusFriendApiLifeCycle handed to the repository, so each instance of this class serves exactly
   * one activity instance.
   */
  private static final class PlusFriendServiceFailureActivitySubcomponentImpl implements ActivityBindingsModule_BindPlusFriendNoticeWebViewActivity.PlusFriendServiceFailureActivitySubcomponent {


      private Provider<PlusFriendServiceFailureActivity> arg0Provider;

      private Provider<RocketRepository> rocketRepositoryProvider;

      private Provider<PlusFriendNoticeWebViewViewModel> plusFriendNoticeWebViewViewModelProvider;

      private Provider<ViewModel> bindViewModelProvider;

      private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

      private final AppComponentImpl appComponentImpl;

      private PlusFriendServiceFailureActivitySubcomponentImpl(AppComponentImpl appComponentImpl, PlusFriendServiceFailureActivity activity) {
          // This must be assigned before initialize runs, because every AppComponentImpl accessor
          // called there is passed this field. Swapping the two lines would hand them null.
          this.appComponentImpl = appComponentImpl;
          initialize(activity);
      }

      private void initialize(final PlusFriendServiceFailureActivity activity) {
          // InstanceFactory keeps a strong reference to the activity for as long as this
          // subcomponent is reachable.
          this.arg0Provider = InstanceFactory.create(activity);
          // The raw cast retypes the activity as PlusFriendApiLifeCycle with no check at this
          // point. The activity class must implement that interface. Otherwise the
          // ClassCastException appears only when the repository first reads the provider.
          this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
          // Factories capture the provider objects passed at this moment, so
          // bindApiLifeCycleProvider has to be assigned on the line above. The repository factory
          // is unscoped: each get builds a new RocketRepository.
          this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
          // This depends on rocketRepositoryProvider from the previous line. Version controller
          // and account preference come from the app component, so they are not tied to this
          // activity.
          this.plusFriendNoticeWebViewViewModelProvider = PlusFriendNoticeWebViewViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
          // DoubleCheck memoizes the first view model built. Every ViewModelFactory made here
          // therefore yields the same instance, and the unscoped repository beneath it is built
          // only once per subcomponent.
          this.bindViewModelProvider = DoubleCheck.provider((Provider) plusFriendNoticeWebViewViewModelProvider);
      }

      @Override
      public void inject(PlusFriendServiceFailureActivity plusFriendServiceFailureActivity) {
          injectPlusFriendServiceFailureActivity(plusFriendServiceFailureActivity);
      }

      private PlusFriendServiceFailureActivity injectPlusFriendServiceFailureActivity(PlusFriendServiceFailureActivity instance) {
          // A new ViewModelFactory is created on each injection. Its single map entry wraps the
          // shared memoized provider, so repeated injections still share one view model.
          PlusFriendServiceFailureActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
          return instance;
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          // The map has exactly one entry, keyed by the view model class the activity's factory
          // will be asked for.
          return ImmutableMap.of(PlusFriendNoticeWebViewViewModel.class, bindViewModelProvider);
      }

      private ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

  }

  /**
   * Same wiring for SearchMigrationActivity, with SearchMigrationViewModel as its only registered
   * view model.
   */
  private static final class SearchMigrationActivitySubcomponentImpl implements ActivityBindingsModule_BindSearchMigrationActivityModule.SearchMigrationActivitySubcomponent {


      private Provider<SearchMigrationActivity> arg0Provider;

      private Provider<RocketRepository> rocketRepositoryProvider;

      private Provider<SearchMigrationViewModel> searchMigrationViewModelProvider;

      private Provider<ViewModel> bindViewModelProvider;

      private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

      private final SearchMigrationActivitySubcomponentImpl searchMigrationActivitySubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private SearchMigrationActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SearchMigrationActivity activity) {
          // appComponentImpl must be set before initialize, which passes it to every app-level
          // accessor.
          this.appComponentImpl = appComponentImpl;
          initialize(activity);
      }

      @Override
      public void inject(SearchMigrationActivity searchMigrationActivity) {
          injectSearchMigrationActivity(searchMigrationActivity);
      }

      private void initialize(final SearchMigrationActivity activity) {
          this.arg0Provider = InstanceFactory.create(activity);
          // The activity must implement PlusFriendApiLifeCycle, because the raw cast defers any
          // type error to first use.
          this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
          this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
          this.searchMigrationViewModelProvider = SearchMigrationViewModel_Factory.create(rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
          // Memoized, so all factories from this subcomponent share one SearchMigrationViewModel
          // and one repository.
          this.bindViewModelProvider = DoubleCheck.provider((Provider) searchMigrationViewModelProvider);
      }

      private SearchMigrationActivity injectSearchMigrationActivity(SearchMigrationActivity instance) {
          SearchMigrationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
          return instance;
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.of(SearchMigrationViewModel.class, bindViewModelProvider);
      }

      private ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

  }

  /**
   * Wires GlobalSearchActivity. Only the repository and lifecycle are bound to the activity. The
   * three search use cases are fetched from the app component.
   */
  private static final class GlobalSearchActivitySubcomponentImpl implements ActivityBindingsModule_BindGlobalSearchActivity.GlobalSearchActivitySubcomponent {


      private Provider<GlobalSearchActivity> arg0Provider;

      private Provider<RocketRepository> rocketRepositoryProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<ViewModel> bindViewModelProvider;

      private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

      private final GlobalSearchActivitySubcomponentImpl globalSearchActivitySubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private GlobalSearchActivitySubcomponentImpl(AppComponentImpl appComponentImpl, GlobalSearchActivity activity) {
          this.appComponentImpl = appComponentImpl;
          initialize(activity);
      }

      @Override
      public void inject(GlobalSearchActivity globalSearchActivity) {
          injectGlobalSearchActivity(globalSearchActivity);
      }

      private void initialize(final GlobalSearchActivity activity) {
          this.arg0Provider = InstanceFactory.create(activity);
          // This must precede the repository factory on the next line, which captures the provider
          // as it stands.
          this.bindApiLifecycleProvider = DoubleCheck.provider((Provider) arg0Provider);
          this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
          // Use-case providers come first, then the repository, version controller and account
          // preference, in the factory's parameter order.
          this.searchViewModelProvider = SearchViewModel_Factory.create(AppComponentImpl.getProvideSearchChatLogUseCaseProvider(appComponentImpl), AppComponentImpl.getProvideSearchChatRoomUseCaseProvider(appComponentImpl), AppComponentImpl.getProvideSearchMessageUseCaseProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
          // Memoized per subcomponent, so one SearchViewModel exists per GlobalSearchActivity
          // injection graph.
          this.bindViewModelProvider = DoubleCheck.provider((Provider) searchViewModelProvider);
      }

      private GlobalSearchActivity injectGlobalSearchActivity(GlobalSearchActivity instance) {
          GlobalSearchActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
          return instance;
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.of(SearchViewModel.class, bindViewModelProvider);
      }

      private ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

  }

  /**
   * Wires MessageTemplateImagePickerActivity with two repositories that share the same
   * activity-backed lifecycle.
   */
  private static final class MessageTemplateImagePickerActivitySubcomponentImpl implements ActivityBindingsModule_BindMessageTemplateImagePickerActivity.MessageTemplateImagePickerActivitySubcomponent {


      private Provider<MessageTemplateImagePickerActivity> arg0Provider;

      private Provider<MessageSenderRepository> messageSenderRepositoryProvider;

      private Provider<RocketRepository> rocketRepositoryProvider;

      private Provider<MessageTemplateImagePickerViewModel> messageTemplateImagePickerViewModelProvider;

      private Provider<ViewModel> bindViewModelProvider;

      private Provider<PlusFriendApiLifeCycle> bindApiLifecycleProvider;

      private final MessageTemplateImagePickerActivitySubcomponentImpl messageTemplateImagePickerActivitySubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private MessageTemplateImagePickerActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MessageTemplateImagePickerActivity activity) {
          this.appComponentImpl = appComponentImpl;
          initialize(activity);
      }

      @Override
      public void inject(MessageTemplateImagePickerActivity messageTemplateImagePickerActivity) {
          injectMessageTemplateImagePickerActivity(messageTemplateImagePickerActivity);
      }

      private void initialize(final MessageTemplateImagePickerActivity activity) {
          this.arg0Provider = InstanceFactory.create(activity);
          // Both repository factories below capture this provider, so it has to be assigned first.
          this.bindApiLifecycleProvider = DoubleCheck.provider((Provider) arg0Provider);
          // The sender repository also takes PlusFriendService from the app component. It is
          // unscoped, so a new instance is built per get.
          this.messageSenderRepositoryProvider = MessageSenderRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), bindApiLifecycleProvider);
          // This is a separate object from the sender repository, yet it observes the same
          // activity through the shared lifecycle provider.
          this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifecycleProvider);
          this.messageTemplateImagePickerViewModelProvider = MessageTemplateImagePickerViewModel_Factory.create(messageSenderRepositoryProvider, rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
          // Memoizing the view model also fixes both repositories at one instance each for this
          // subcomponent.
          this.bindViewModelProvider = DoubleCheck.provider((Provider) messageTemplateImagePickerViewModelProvider);
      }

      private MessageTemplateImagePickerActivity injectMessageTemplateImagePickerActivity(MessageTemplateImagePickerActivity instance) {
          MessageTemplateImagePickerActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
          return instance;
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.of(MessageTemplateImagePickerViewModel.class, bindViewModelProvider);
      }

      private ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

  }

  /**
   * Wires MessageActivity. Its view model also receives the app-level PlusFriendService.
   */
  private static final class MessageActivitySubcomponentImpl implements ActivityBindingsModule_BindMessageActivity.MessageActivitySubcomponent {


      private Provider<MessageActivity> arg0Provider;

      private Provider<RocketRepository> rocketRepositoryProvider;

      private Provider<MessageViewModel> messageViewModelProvider;

      private Provider<ViewModel> bindViewModelProvider;

      private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

      private final MessageActivitySubcomponentImpl messageActivitySubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private MessageActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MessageActivity activity) {
          this.appComponentImpl = appComponentImpl;
          initialize(activity);
      }

      private void initialize(final MessageActivity arg0) {
          this.arg0Provider = InstanceFactory.create(arg0);
          // The raw cast requires MessageActivity to implement PlusFriendApiLifeCycle; a mismatch
          // fails only when the repository reads it.
          this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
          this.rocketRepositoryProvider = RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
          this.messageViewModelProvider = MessageViewModel_Factory.create(AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
          // Memoized, so every factory from this subcomponent returns the same MessageViewModel.
          this.bindViewModelProvider = DoubleCheck.provider((Provider) messageViewModelProvider);
      }

      @Override
      public void inject(MessageActivity messageActivity) {
          injectMessageActivity(messageActivity);
      }

      private MessageActivity injectMessageActivity(MessageActivity instance) {
          MessageActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
          return instance;
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.of(MessageViewModel.class, bindViewModelProvider);
      }

      private ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

  }

  /**
   * Wires PreviewActivity with PreviewViewModel as its only registered view model.
   */
  private static final class PreviewActivitySubcomponentImpl implements ActivityBindingsModule_BindPreviewActivity.PreviewActivitySubcomponent {


      private Provider<PreviewActivity> arg0Provider;

      private Provider<RocketRepository> rocketRepositoryProvider;

      private Provider<PreviewViewModel> previewViewModelProvider;

      private Provider<ViewModel> bindViewModelProvider;

      private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

      private final PreviewActivitySubcomponentImpl previewActivitySubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private PreviewActivitySubcomponentImpl(
          AppComponentImpl appComponentImpl, PreviewActivity activity) {
        this.appComponentImpl = appComponentImpl;
        initialize(activity);
      }

      private void initialize(final PreviewActivity arg0) {
        this.arg0Provider =
            InstanceFactory.create(arg0);
        // This must be assigned before the repository factory below captures it.
        this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
        this.rocketRepositoryProvider =
            RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
        this.previewViewModelProvider =
            PreviewViewModel_Factory.create(
                rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl),
                    AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
        // Memoized per subcomponent, so the preview view model and its repository are built once.
        this.bindViewModelProvider = DoubleCheck.provider((Provider) previewViewModelProvider);
      }

      @Override
      public void inject(PreviewActivity previewActivity) {
          injectPreviewActivity(previewActivity);
      }

      private PreviewActivity injectPreviewActivity(
          PreviewActivity instance) {
        PreviewActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.of(PreviewViewModel.class, bindViewModelProvider);
      }

      private ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

  }

  /**
   * Wires FreeCashActivity with FreeCashViewModel as its only registered view model.
   */
  private static final class FreeCashActivitySubcomponentImpl implements ActivityBindingsModule_BindFreeCashActivity.FreeCashActivitySubcomponent {


      private Provider<FreeCashActivity> arg0Provider;

      private Provider<RocketRepository> rocketRepositoryProvider;

      private Provider<FreeCashViewModel> freeCashViewModelProvider;

      private Provider<ViewModel> bindViewModelProvider;

      private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

      private final FreeCashActivitySubcomponentImpl freeCashActivitySubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private FreeCashActivitySubcomponentImpl(
          AppComponentImpl appComponentImpl, FreeCashActivity activity) {
        this.appComponentImpl = appComponentImpl;
        initialize(activity);
      }

      private void initialize(final FreeCashActivity arg0) {
        this.arg0Provider =
            InstanceFactory.create(arg0);
        // The activity serves as the lifecycle, so it must implement PlusFriendApiLifeCycle for
        // the raw cast to hold at use.
        this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
        this.rocketRepositoryProvider =
            RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
        this.freeCashViewModelProvider =
            FreeCashViewModel_Factory.create(
                rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
        // Memoized, so every factory from this subcomponent shares one FreeCashViewModel.
        this.bindViewModelProvider = DoubleCheck.provider((Provider) freeCashViewModelProvider);
      }

      @Override
      public void inject(FreeCashActivity freeCashActivity) {
          injectFreeCashActivity(freeCashActivity);
      }

      private FreeCashActivity injectFreeCashActivity(
          FreeCashActivity instance) {
        FreeCashActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.of(FreeCashViewModel.class, bindViewModelProvider);
      }

      private ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

  }

  /**
   * Wires MainActivity. Unlike the other activities, it also receives a PushManager field besides
   * the view model factory.
   */
  private static final class MainActivitySubcomponentImpl implements ActivityBindingsModule_BindMainActivity.MainActivitySubcomponent {


      private Provider<MainActivity> arg0Provider;

      private Provider<RocketRepository> rocketRepositoryProvider;

      private Provider<MainViewModel> mainViewModelProvider;

      private Provider<ViewModel> bindViewModelProvider;

      private Provider<PlusFriendApiLifeCycle> bindApiLifeCycleProvider;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      private MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MainActivity activity) {
        this.appComponentImpl = appComponentImpl;
        initialize(activity);
      }

      private void initialize(final MainActivity arg0) {
        this.arg0Provider = InstanceFactory.create(arg0);
        // The repository factory below captures this provider, so the assignment order is fixed.
        this.bindApiLifeCycleProvider = DoubleCheck.provider((Provider) arg0Provider);
        this.rocketRepositoryProvider =
            RocketRepository_Factory.create(AppComponentImpl.getProvideRocketApiProvider(appComponentImpl), bindApiLifeCycleProvider);
        // Eight providers in the factory's parameter order. The same account preference provider
        // fills both the fourth and the eighth slot, so both receive whatever that one provider
        // yields.
        this.mainViewModelProvider =
            MainViewModel_Factory.create(
                    AppComponentImpl.getProvideUnreadCountManagerProvider(appComponentImpl), AppComponentImpl.getPlusFriendServiceProvider(appComponentImpl), AppComponentImpl.getStompControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl), AppComponentImpl.getPushManagerProvider(appComponentImpl), rocketRepositoryProvider, AppComponentImpl.getAppVersionControllerProvider(appComponentImpl), AppComponentImpl.getProvideAccountPreferenceProvider(appComponentImpl));
        // Memoized, so unread count, stomp and push dependencies are resolved once per
        // subcomponent, on first lookup.
        this.bindViewModelProvider = DoubleCheck.provider((Provider) mainViewModelProvider);
      }

      @Override
      public void inject(MainActivity mainActivity) {
          injectMainActivity(mainActivity);
      }

      private MainActivity injectMainActivity(MainActivity instance) {
        // The view model stays lazy here and is created only when the factory is first asked for
        // MainViewModel.
        MainActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        // PushManager is resolved eagerly during inject through get(), unlike the view model. Each
        // injection fetches from the app-level provider again.
        MainActivity_MembersInjector.injectPushManager(instance, (PushManager) AppComponentImpl.getPushManagerProvider(appComponentImpl).get());
        return instance;
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.of(MainViewModel.class, bindViewModelProvider);
      }

      private ViewModelFactory viewModelFactory() {
          return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

  }
}
