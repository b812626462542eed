package com.kakao.rocket.di;

import android.app.Application;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.kakao.rocket.management.ui.ManagerListFragment;
import com.kakao.rocket.pf.ui.fragment.MessagePreviewFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderPreviewFragment;
import com.kakao.rocket.pf.ui.fragment.MessageTemplateFragment;
import com.kakao.rocket.search.presentation.SearchResultFragment;
import com.kakao.rocket.ui.fragment.MessageAdSettingBottomSheet;
import com.kakao.rocket.ui.fragment.MessageButtonInfoBottomSheet;
import com.kakao.rocket.ui.fragment.MessageButtonSelectBottomSheet;
import com.kakao.rocket.ui.fragment.MessageContentFragment;
import com.kakao.rocket.ui.fragment.MessageDetailFragment;
import com.kakao.rocket.ui.fragment.MessageInputBottomSheet;
import com.kakao.rocket.ui.fragment.MessageMediaSelectBottomSheet;
import com.kakao.rocket.ui.fragment.MessageTemplateInfoBottomSheet;
import com.kakao.rocket.ui.fragment.ProfileCreatedFragment;
import com.kakao.rocket.v3.ui.activity.ManagerInviteActivity;
import com.kakao.rocket.v3.ui.activity.ManagerInviteActivity_MembersInjector;
import com.kakao.rocket.v3.ui.fragment.MessageStatisticsFragment;
import com.kakao.rocket.v3.ui.viewmodel.ManagerInviteViewModel;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root of the object graph. Every builder and factory below holds the same AppComponentImpl, so
 * all of them resolve parent bindings from one shared instance.
 */
public final class DaggerAppComponent {
  /**
   * Collects the only runtime input the root graph takes. Every module is created inside build(),
   * so none can be supplied from outside.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null application fails here with a NullPointerException, so build() never sees a null
      // from this path.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application(...) was never called, so the missing input
      // fails before any module is built.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() creates new module instances and a new graph. Two builds share no module
      // state.
      return new AppComponentImpl(new AppModule(), new AndroidModule(), new NetworkModule(), new ApiModule(), new SearchModule(), application);
    }
  }

  /**
   * Subcomponent for one SearchResultFragment. Its parent graph is appComponentImpl.
   */
  private static final class SearchResultFragmentSubcomponentImpl implements FragmentBindingModule_ChatSearchFragmentModule.SearchResultFragmentSubcomponent {
    /**
     * Self-reference kept in a field. Nothing in this class reads it.
     */
    private final SearchResultFragmentSubcomponentImpl searchResultFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Injects no members. A fragment passed here comes back unchanged.
     */
    @Override
    public void inject(SearchResultFragment fragment) {
    }

    /**
     * The fragment argument is not stored. Only the parent graph is kept.
     */
    private SearchResultFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        SearchResultFragment searchResultFragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Subcomponent for MessageStatisticsFragment. It has the same shape as the search-result one: it
   * keeps the parent graph and injects nothing.
   */
  private static final class MessageStatisticsFragmentSubcomponentImpl implements FragmentBindingModule_MessageStatisticsFragmentInjector.MessageStatisticsFragmentSubcomponent {
    private final MessageStatisticsFragmentSubcomponentImpl messageStatisticsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Injects no members into the fragment.
     */
    @Override
    public void inject(MessageStatisticsFragment fragment) {
    }

    private MessageStatisticsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageStatisticsFragment messageStatisticsFragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Subcomponent for MessageDetailFragment. It keeps only the parent graph.
   */
  private static final class MessageDetailFragmentSubcomponentImpl implements FragmentBindingModule_MessageDetailFragmentInjector.MessageDetailFragmentSubcomponent {
    private final MessageDetailFragmentSubcomponentImpl messageDetailFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Injects no members into the fragment.
     */
    @Override
    public void inject(MessageDetailFragment fragment) {
    }

    private MessageDetailFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageDetailFragment messageDetailFragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Subcomponent for MessageContentFragment. It keeps only the parent graph.
   */
  private static final class MessageContentFragmentSubcomponentImpl implements FragmentBindingModule_MessageContentFragmentInjector.MessageContentFragmentSubcomponent {
    private final MessageContentFragmentSubcomponentImpl messageContentFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Injects no members into the fragment.
     */
    @Override
    public void inject(MessageContentFragment fragment) {
    }

    private MessageContentFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageContentFragment messageContentFragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Subcomponent for MessagePreviewFragment. It keeps only the parent graph.
   */
  private static final class MessagePreviewFragmentSubcomponentImpl implements FragmentBindingModule_MessagePreviewFragmentInjector.MessagePreviewFragmentSubcomponent {
    private final MessagePreviewFragmentSubcomponentImpl messagePreviewFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Injects no members into the fragment.
     */
    @Override
    public void inject(MessagePreviewFragment fragment) {
    }

    private MessagePreviewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessagePreviewFragment messagePreviewFragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Subcomponent for MessageSenderPreviewFragment. It keeps only the parent graph.
   */
  private static final class MessageSenderPreviewFragmentSubcomponentImpl implements FragmentBindingModule_MessageSenderPreviewFragmentInjector.MessageSenderPreviewFragmentSubcomponent {
    private final MessageSenderPreviewFragmentSubcomponentImpl messageSenderPreviewFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Injects no members into the fragment.
     */
    @Override
    public void inject(MessageSenderPreviewFragment fragment) {
    }

    private MessageSenderPreviewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageSenderPreviewFragment messageSenderPreviewFragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Subcomponent for MessageAdSettingBottomSheet. It keeps only the parent graph.
   */
  private static final class MessageAdSettingBottomSheetSubcomponentImpl implements FragmentBindingModule_MessageAdSettingBottomSheetFragmentInjector.MessageAdSettingBottomSheetSubcomponent {
    private final MessageAdSettingBottomSheetSubcomponentImpl messageAdSettingBottomSheetSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Injects no members into the bottom sheet.
     */
    @Override
    public void inject(MessageAdSettingBottomSheet bottomSheet) {
    }

    private MessageAdSettingBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl,
        MessageAdSettingBottomSheet messageAdSettingBottomSheet) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Supplies ManagerInviteActivity with a ViewModelFactory whose map is built from this
   * subcomponent's providers.
   */
  private static final class ManagerInviteActivitySubcomponentImpl implements ActivityBindingsModule_ManagerInviteActivityInjector.ManagerInviteActivitySubcomponent {
    private Provider<ViewModel> bindViewModelProvider;

    /**
     * Returns the same instance it was given, after setting its view-model factory.
     */
    private ManagerInviteActivity injectManagerInviteActivity(
        ManagerInviteActivity instance) {
      // A new factory is built on every injection, so two activities never share one factory
      // instance.
      ManagerInviteActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Rebuilt on every call. The map is immutable, so callers cannot add view-model classes to it.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Exactly one entry. The factory can only find ManagerInviteViewModel through this map, and
      // the key must match the class that is requested exactly.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ManagerInviteViewModel.class, bindViewModelProvider);
    }

    /**
     * Wraps a new map on each call, with no caching.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Builder for the profile-list search graph. Its module must come from the caller because
   * build() does not create one.
   */
  private static final class ProfileListSearchFragmentComponentBuilder implements ProfileListSearchFragmentComponent.Builder {
    private ProfileListSearchFragmentModule profileListSearchFragmentModule;

    private final AppComponentImpl appComponentImpl;

    private ProfileListSearchFragmentComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ProfileListSearchFragmentComponentBuilder module(ProfileListSearchFragmentModule module) {
      // A null module fails here with a NullPointerException.
      this.profileListSearchFragmentModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ProfileListSearchFragmentComponent build() {
      // Throws IllegalStateException if module(...) was never called.
      Preconditions.checkBuilderRequirement(profileListSearchFragmentModule, ProfileListSearchFragmentModule.class);
      // The child graph gets the shared parent graph plus the caller's module.
      return new ProfileListSearchFragmentComponentImpl(appComponentImpl, profileListSearchFragmentModule);
    }
  }

  /**
   * Builder for the target-group search graph. Its module must come from the caller.
   */
  private static final class MessageTargetGroupSearchFragmentComponentBuilder implements MessageTargetGroupSearchFragmentComponent.Builder {
    private MessageTargetGroupSearchFragmentModule messageTargetGroupSearchFragmentModule;

    private final AppComponentImpl appComponentImpl;

    private MessageTargetGroupSearchFragmentComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MessageTargetGroupSearchFragmentComponentBuilder module(
        MessageTargetGroupSearchFragmentModule module) {
      // A null module fails here with a NullPointerException.
      this.messageTargetGroupSearchFragmentModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public MessageTargetGroupSearchFragmentComponent build() {
      // Throws IllegalStateException if module(...) was never called.
      Preconditions.checkBuilderRequirement(messageTargetGroupSearchFragmentModule, MessageTargetGroupSearchFragmentModule.class);
      return new MessageTargetGroupSearchFragmentComponentImpl(appComponentImpl, messageTargetGroupSearchFragmentModule);
    }
  }

  /**
   * Builder for the chat-room activity graph. Its module must be supplied before build().
   */
  private static final class ChatRoomActivityComponentBuilder implements ChatRoomActivityComponent.Builder {
    private ChatRoomActivityModule chatRoomActivityModule;

    private final AppComponentImpl appComponentImpl;

    private ChatRoomActivityComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ChatRoomActivityComponentBuilder chatRoomActivityModule(ChatRoomActivityModule module) {
      // A null module fails here with a NullPointerException.
      this.chatRoomActivityModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ChatRoomActivityComponent build() {
      // Throws IllegalStateException if chatRoomActivityModule(...) was never called.
      Preconditions.checkBuilderRequirement(chatRoomActivityModule, ChatRoomActivityModule.class);
      return new ChatRoomActivityComponentImpl(appComponentImpl, chatRoomActivityModule);
    }
  }

  /**
   * Factory for ManagerListFragment subcomponents. Each create() returns a new subcomponent bound
   * to the shared parent graph.
   */
  private static final class ManagerListFragmentSubcomponentFactory implements FragmentBindingModule_ManagerListFragmentInjector.ManagerListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ManagerListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_ManagerListFragmentInjector.ManagerListFragmentSubcomponent create(
        ManagerListFragment fragment) {
      // Rejects a null fragment with a NullPointerException before any subcomponent exists. The
      // factories below follow the same rule.
      Preconditions.checkNotNull(fragment);
      // No caching. Each call builds a separate subcomponent, even for the same fragment.
      return new ManagerListFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Factory for SearchResultFragment subcomponents.
   */
  private static final class SearchResultFragmentSubcomponentFactory implements FragmentBindingModule_ChatSearchFragmentModule.SearchResultFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SearchResultFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_ChatSearchFragmentModule.SearchResultFragmentSubcomponent create(
        SearchResultFragment fragment) {
      // Rejects a null fragment, even though the subcomponent does not keep it.
      Preconditions.checkNotNull(fragment);
      return new SearchResultFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Factory for MessageStatisticsFragment subcomponents.
   */
  private static final class MessageStatisticsFragmentSubcomponentFactory implements FragmentBindingModule_MessageStatisticsFragmentInjector.MessageStatisticsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageStatisticsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageStatisticsFragmentInjector.MessageStatisticsFragmentSubcomponent create(
        MessageStatisticsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MessageStatisticsFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Factory for MessageTemplateFragment subcomponents.
   */
  private static final class MessageTemplateFragmentSubcomponentFactory implements FragmentBindingModule_MessageTemplateFragmentInjector.MessageTemplateFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageTemplateFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageTemplateFragmentInjector.MessageTemplateFragmentSubcomponent create(
        MessageTemplateFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MessageTemplateFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Factory for MessageDetailFragment subcomponents.
   */
  private static final class MessageDetailFragmentSubcomponentFactory implements FragmentBindingModule_MessageDetailFragmentInjector.MessageDetailFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageDetailFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageDetailFragmentInjector.MessageDetailFragmentSubcomponent create(
        MessageDetailFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MessageDetailFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Factory for MessageContentFragment subcomponents.
   */
  private static final class MessageContentFragmentSubcomponentFactory implements FragmentBindingModule_MessageContentFragmentInjector.MessageContentFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageContentFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageContentFragmentInjector.MessageContentFragmentSubcomponent create(
        MessageContentFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MessageContentFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Factory for MessagePreviewFragment subcomponents.
   */
  private static final class MessagePreviewFragmentSubcomponentFactory implements FragmentBindingModule_MessagePreviewFragmentInjector.MessagePreviewFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessagePreviewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessagePreviewFragmentInjector.MessagePreviewFragmentSubcomponent create(
        MessagePreviewFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MessagePreviewFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Factory for MessageSenderPreviewFragment subcomponents.
   */
  private static final class MessageSenderPreviewFragmentSubcomponentFactory implements FragmentBindingModule_MessageSenderPreviewFragmentInjector.MessageSenderPreviewFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageSenderPreviewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageSenderPreviewFragmentInjector.MessageSenderPreviewFragmentSubcomponent create(
        MessageSenderPreviewFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MessageSenderPreviewFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Factory for MessageAdSettingBottomSheet subcomponents.
   */
  private static final class MessageAdSettingBottomSheetSubcomponentFactory implements FragmentBindingModule_MessageAdSettingBottomSheetFragmentInjector.MessageAdSettingBottomSheetSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageAdSettingBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageAdSettingBottomSheetFragmentInjector.MessageAdSettingBottomSheetSubcomponent create(
        MessageAdSettingBottomSheet bottomSheet) {
      // Rejects a null bottom sheet, even though the subcomponent does not keep it.
      Preconditions.checkNotNull(bottomSheet);
      return new MessageAdSettingBottomSheetSubcomponentImpl(appComponentImpl, bottomSheet);
    }
  }

  /**
   * Factory for MessageTemplateInfoBottomSheet subcomponents.
   */
  private static final class MessageTemplateInfoBottomSheetSubcomponentFactory implements FragmentBindingModule_MessageTemplateInfoBottomSheetFragmentInjector.MessageTemplateInfoBottomSheetSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageTemplateInfoBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageTemplateInfoBottomSheetFragmentInjector.MessageTemplateInfoBottomSheetSubcomponent create(
        MessageTemplateInfoBottomSheet bottomSheet) {
      Preconditions.checkNotNull(bottomSheet);
      return new MessageTemplateInfoBottomSheetSubcomponentImpl(appComponentImpl, bottomSheet);
    }
  }

  /**
   * Factory for MessageButtonInfoBottomSheet subcomponents.
   */
  private static final class MessageButtonInfoBottomSheetSubcomponentFactory implements FragmentBindingModule_MessageButtonInfoDialogFragmentInjector.MessageButtonInfoBottomSheetSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageButtonInfoBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageButtonInfoDialogFragmentInjector.MessageButtonInfoBottomSheetSubcomponent create(
        MessageButtonInfoBottomSheet bottomSheet) {
      Preconditions.checkNotNull(bottomSheet);
      return new MessageButtonInfoBottomSheetSubcomponentImpl(appComponentImpl, bottomSheet);
    }
  }

  /**
   * Factory for MessageButtonSelectBottomSheet subcomponents.
   */
  private static final class MessageButtonSelectBottomSheetSubcomponentFactory implements FragmentBindingModule_MessageButtonSelectDialogFragmentInjector.MessageButtonSelectBottomSheetSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageButtonSelectBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageButtonSelectDialogFragmentInjector.MessageButtonSelectBottomSheetSubcomponent create(
        MessageButtonSelectBottomSheet bottomSheet) {
      Preconditions.checkNotNull(bottomSheet);
      return new MessageButtonSelectBottomSheetSubcomponentImpl(appComponentImpl, bottomSheet);
    }
  }

  /**
   * Factory for MessageMediaSelectBottomSheet subcomponents.
   */
  private static final class MessageMediaSelectBottomSheetSubcomponentFactory implements FragmentBindingModule_MessageMediaSelectDialogFragmentInjector.MessageMediaSelectBottomSheetSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageMediaSelectBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageMediaSelectDialogFragmentInjector.MessageMediaSelectBottomSheetSubcomponent create(
        MessageMediaSelectBottomSheet bottomSheet) {
      Preconditions.checkNotNull(bottomSheet);
      return new MessageMediaSelectBottomSheetSubcomponentImpl(appComponentImpl, bottomSheet);
    }
  }

  /**
   * Factory for MessageInputBottomSheet subcomponents.
   */
  private static final class MessageInputBottomSheetSubcomponentFactory implements FragmentBindingModule_MessageInputDialogFragmentInjector.MessageInputBottomSheetSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageInputBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageInputDialogFragmentInjector.MessageInputBottomSheetSubcomponent create(
        MessageInputBottomSheet bottomSheet) {
      Preconditions.checkNotNull(bottomSheet);
      return new MessageInputBottomSheetSubcomponentImpl(appComponentImpl, bottomSheet);
    }
  }

  /**
   * Factory for ProfileCreatedFragment subcomponents.
   */
  private static final class ProfileCreatedFragmentSubcomponentFactory implements FragmentBindingModule_ProfileCreatedFragmentInjector.ProfileCreatedFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProfileCreatedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_ProfileCreatedFragmentInjector.ProfileCreatedFragmentSubcomponent create(
        ProfileCreatedFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProfileCreatedFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }
}
