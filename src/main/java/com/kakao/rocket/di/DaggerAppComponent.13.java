package com.kakao.rocket.di;

import com.kakao.rocket.management.ui.ManagerPageActivity;
import com.kakao.rocket.search.migration.SearchMigrationActivity;
import com.kakao.rocket.search.presentation.GlobalSearchActivity;
import com.kakao.rocket.ui.activity.FilterActivity;
import com.kakao.rocket.ui.activity.MainActivity;
import com.kakao.rocket.ui.activity.MessageActivity;
import com.kakao.rocket.ui.activity.MyStoreActivity;
import com.kakao.rocket.ui.activity.StoreLinkActivity;
import com.kakao.rocket.ui.message.MessageTemplateActivity;
import com.kakao.rocket.ui.preview.PreviewActivity;
import com.kakao.rocket.v3.ui.activity.ChatGuideMessageSettingActivity;
import com.kakao.rocket.v3.ui.activity.ChatOperationTimeSettingActivity;
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToExistingGroupActivity;
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToNewGroupActivity;
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelEditActivity;
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelManageActivity;
import com.kakao.rocket.v3.ui.activity.ChatRoomRadioSelectActivity;
import com.kakao.rocket.v3.ui.activity.ChatSettingActivity;
import com.kakao.rocket.v3.ui.activity.ChatUnavailableGuideMessageSettingActivity;
import com.kakao.rocket.v3.ui.activity.FreeCashActivity;
import com.kakao.rocket.v3.ui.activity.ManagerInviteActivity;
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity;
import com.kakao.rocket.v3.ui.activity.MessageTemplateImagePickerActivity;
import com.kakao.rocket.v3.ui.activity.PlusFriendMaintenanceActivity;
import com.kakao.rocket.v3.ui.activity.PlusFriendServiceFailureActivity;
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity;
import com.kakao.rocket.v3.ui.activity.PostWriteSettingsActivity;
import dagger.internal.Preconditions;

// Factories that create the subcomponents for the activities bound in the app component.
public final class DaggerAppComponent {
  /**
   * Builds the subcomponent for one ManagerPageActivity instance. The factory keeps nothing but
   * the parent component, so a single factory can serve every launch of the activity. All
   * factories below follow this same contract.
   */
  private static final class ManagerPageActivitySubcomponentFactory implements ActivityBindingsModule_BindManagerPageActivity.ManagerPageActivitySubcomponent.Factory {
    /**
     * Final and set once, so every subcomponent made by this factory resolves its parent bindings
     * against the same app component graph.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Private, so only DaggerAppComponent can create the factory. It passes in its own
     * AppComponentImpl, which keeps the parent bindings shared across all activity subcomponents.
     */
    private ManagerPageActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindManagerPageActivity.ManagerPageActivitySubcomponent create(
        ManagerPageActivity activity) {
      // A null activity fails here with a NullPointerException, before a subcomponent is built
      // around it. No subcomponent ever holds a null activity.
      Preconditions.checkNotNull(activity);
      // Each call returns a new subcomponent and nothing is cached. Two calls for the same
      // activity give two separate subcomponents that share only the parent component.
      return new ManagerPageActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Same contract as the ManagerPageActivity factory, for FilterActivity. There is one shared
   * parent component, a null check on the activity, and a fresh subcomponent per call.
   */
  private static final class FilterActivitySubcomponentFactory implements ActivityBindingsModule_BindFilterActivity.FilterActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FilterActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindFilterActivity.FilterActivitySubcomponent create(
        FilterActivity activity) {
      // As in every create method here, the null check must stay before construction so a null
      // never reaches the subcomponent.
      Preconditions.checkNotNull(activity);
      return new FilterActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for MessageTemplateActivity, under the same contract as the
   * ManagerPageActivity factory.
   */
  private static final class MessageTemplateActivitySubcomponentFactory implements ActivityBindingsModule_BindMessageTemplateActivity.MessageTemplateActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageTemplateActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindMessageTemplateActivity.MessageTemplateActivitySubcomponent create(
        MessageTemplateActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MessageTemplateActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for PlusFriendMaintenanceActivity. It holds only the parent component and
   * builds a new subcomponent on each create call.
   */
  private static final class PlusFriendMaintenanceActivitySubcomponentFactory implements ActivityBindingsModule_BindPlusFriendMaintenanceActivity.PlusFriendMaintenanceActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PlusFriendMaintenanceActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindPlusFriendMaintenanceActivity.PlusFriendMaintenanceActivitySubcomponent create(
        PlusFriendMaintenanceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PlusFriendMaintenanceActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * The enclosing binding name mentions a notice web view, but this factory only accepts
   * PlusFriendServiceFailureActivity. The parameter type of create decides which activity it
   * serves.
   */
  private static final class PlusFriendServiceFailureActivitySubcomponentFactory implements ActivityBindingsModule_BindPlusFriendNoticeWebViewActivity.PlusFriendServiceFailureActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PlusFriendServiceFailureActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindPlusFriendNoticeWebViewActivity.PlusFriendServiceFailureActivitySubcomponent create(
        PlusFriendServiceFailureActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PlusFriendServiceFailureActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * The binding name ends in Module, unlike most bindings here. The factory still serves only
   * SearchMigrationActivity and follows the same contract as the others.
   */
  private static final class SearchMigrationActivitySubcomponentFactory implements ActivityBindingsModule_BindSearchMigrationActivityModule.SearchMigrationActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SearchMigrationActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindSearchMigrationActivityModule.SearchMigrationActivitySubcomponent create(
        SearchMigrationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SearchMigrationActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for GlobalSearchActivity. It shares the parent component and returns a
   * new subcomponent per call.
   */
  private static final class GlobalSearchActivitySubcomponentFactory implements ActivityBindingsModule_BindGlobalSearchActivity.GlobalSearchActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private GlobalSearchActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindGlobalSearchActivity.GlobalSearchActivitySubcomponent create(
        GlobalSearchActivity activity) {
      Preconditions.checkNotNull(activity);
      return new GlobalSearchActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for MessageTemplateImagePickerActivity. It rejects a null activity and
   * never reuses a subcomponent.
   */
  private static final class MessageTemplateImagePickerActivitySubcomponentFactory implements ActivityBindingsModule_BindMessageTemplateImagePickerActivity.MessageTemplateImagePickerActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageTemplateImagePickerActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindMessageTemplateImagePickerActivity.MessageTemplateImagePickerActivitySubcomponent create(
        MessageTemplateImagePickerActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MessageTemplateImagePickerActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for MessageActivity, under the same contract as the ManagerPageActivity
   * factory.
   */
  private static final class MessageActivitySubcomponentFactory implements ActivityBindingsModule_BindMessageActivity.MessageActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindMessageActivity.MessageActivitySubcomponent create(
        MessageActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MessageActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for PreviewActivity. It holds only the parent component.
   */
  private static final class PreviewActivitySubcomponentFactory implements ActivityBindingsModule_BindPreviewActivity.PreviewActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PreviewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindPreviewActivity.PreviewActivitySubcomponent create(
        PreviewActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PreviewActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for FreeCashActivity. It shares the parent component and returns a fresh
   * subcomponent per call.
   */
  private static final class FreeCashActivitySubcomponentFactory implements ActivityBindingsModule_BindFreeCashActivity.FreeCashActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FreeCashActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindFreeCashActivity.FreeCashActivitySubcomponent create(
        FreeCashActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FreeCashActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for MainActivity. Like the others, it keeps no per-activity state between
   * calls.
   */
  private static final class MainActivitySubcomponentFactory implements ActivityBindingsModule_BindMainActivity.MainActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindMainActivity.MainActivitySubcomponent create(
        MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * The binding is named for a "MyStoreLink" activity, but this factory takes StoreLinkActivity.
   * It is separate from the MyStoreActivity factory further down.
   */
  private static final class StoreLinkActivitySubcomponentFactory implements ActivityBindingsModule_BindMyStoreLinkActivity.StoreLinkActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private StoreLinkActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindMyStoreLinkActivity.StoreLinkActivitySubcomponent create(
        StoreLinkActivity activity) {
      Preconditions.checkNotNull(activity);
      return new StoreLinkActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for ChatOperationTimeSettingActivity, under the same contract as the
   * ManagerPageActivity factory.
   */
  private static final class ChatOperationTimeSettingActivitySubcomponentFactory implements ActivityBindingsModule_BindChatOperationTimeSettingActivity.ChatOperationTimeSettingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatOperationTimeSettingActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatOperationTimeSettingActivity.ChatOperationTimeSettingActivitySubcomponent create(
        ChatOperationTimeSettingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChatOperationTimeSettingActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This binding uses an Injector suffix instead of a Bind prefix. The factory contract is
   * unchanged: a null check and then a new subcomponent.
   */
  private static final class MyStoreActivitySubcomponentFactory implements ActivityBindingsModule_MyStoreActivityInjector.MyStoreActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MyStoreActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_MyStoreActivityInjector.MyStoreActivitySubcomponent create(
        MyStoreActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MyStoreActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for ChatGuideMessageSettingActivity. It is distinct from the
   * unavailable-guide factory below, and each has its own activity type.
   */
  private static final class ChatGuideMessageSettingActivitySubcomponentFactory implements ActivityBindingsModule_BindChatGuideMessageSettingActivity.ChatGuideMessageSettingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatGuideMessageSettingActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatGuideMessageSettingActivity.ChatGuideMessageSettingActivitySubcomponent create(
        ChatGuideMessageSettingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChatGuideMessageSettingActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for ChatUnavailableGuideMessageSettingActivity. It shares the same parent
   * component as the guide message factory above.
   */
  private static final class ChatUnavailableGuideMessageSettingActivitySubcomponentFactory implements ActivityBindingsModule_BindChatUnavailableGuideMessageSettingActivity.ChatUnavailableGuideMessageSettingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatUnavailableGuideMessageSettingActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatUnavailableGuideMessageSettingActivity.ChatUnavailableGuideMessageSettingActivitySubcomponent create(
        ChatUnavailableGuideMessageSettingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChatUnavailableGuideMessageSettingActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for ChatRoomAddToExistingGroupActivity. It is separate from the new-group
   * factory, and neither accepts the other's activity.
   */
  private static final class ChatRoomAddToExistingGroupActivitySubcomponentFactory implements ActivityBindingsModule_BindChatRoomAddToExistingGroupActivity.ChatRoomAddToExistingGroupActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatRoomAddToExistingGroupActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatRoomAddToExistingGroupActivity.ChatRoomAddToExistingGroupActivitySubcomponent create(
        ChatRoomAddToExistingGroupActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChatRoomAddToExistingGroupActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for ChatRoomAddToNewGroupActivity, under the same contract as the
   * ManagerPageActivity factory.
   */
  private static final class ChatRoomAddToNewGroupActivitySubcomponentFactory implements ActivityBindingsModule_BindChatRoomAddToNewGroupActivity.ChatRoomAddToNewGroupActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatRoomAddToNewGroupActivitySubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatRoomAddToNewGroupActivity.ChatRoomAddToNewGroupActivitySubcomponent create(
        ChatRoomAddToNewGroupActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChatRoomAddToNewGroupActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for ChatRoomRadioSelectActivity. It holds only the parent component.
   */
  private static final class ChatRoomRadioSelectActivitySubcomponentFactory implements ActivityBindingsModule_BindChatRoomRadioSelectActivity.ChatRoomRadioSelectActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatRoomRadioSelectActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatRoomRadioSelectActivity.ChatRoomRadioSelectActivitySubcomponent create(
        ChatRoomRadioSelectActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChatRoomRadioSelectActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for ChatRoomLabelEditActivity. It is distinct from the label manage
   * factory that follows.
   */
  private static final class ChatRoomLabelEditActivitySubcomponentFactory implements ActivityBindingsModule_BindChatRoomLabelEditActivity.ChatRoomLabelEditActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatRoomLabelEditActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatRoomLabelEditActivity.ChatRoomLabelEditActivitySubcomponent create(
        ChatRoomLabelEditActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChatRoomLabelEditActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for ChatRoomLabelManageActivity. It returns a new subcomponent per call.
   */
  private static final class ChatRoomLabelManageActivitySubcomponentFactory implements ActivityBindingsModule_BindChatRoomLabelManageActivity.ChatRoomLabelManageActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatRoomLabelManageActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatRoomLabelManageActivity.ChatRoomLabelManageActivitySubcomponent create(
        ChatRoomLabelManageActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChatRoomLabelManageActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for ChatSettingActivity, under the same contract as the
   * ManagerPageActivity factory.
   */
  private static final class ChatSettingActivitySubcomponentFactory implements ActivityBindingsModule_BindChatSettingActivity.ChatSettingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatSettingActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatSettingActivity.ChatSettingActivitySubcomponent create(
        ChatSettingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChatSettingActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Subcomponent factory for MessageSenderActivity. It rejects a null activity before building.
   */
  private static final class MessageSenderActivitySubcomponentFactory implements ActivityBindingsModule_BindMessageSenderActivity.MessageSenderActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageSenderActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindMessageSenderActivity.MessageSenderActivitySubcomponent create(
        MessageSenderActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MessageSenderActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Injector-style binding for PostWriteSettingsActivity. The contract is the same as for the
   * Bind-prefixed factories.
   */
  private static final class PostWriteSettingsActivitySubcomponentFactory implements ActivityBindingsModule_PostWriteSettingsActivityInjector.PostWriteSettingsActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PostWriteSettingsActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_PostWriteSettingsActivityInjector.PostWriteSettingsActivitySubcomponent create(
        PostWriteSettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PostWriteSettingsActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Injector-style binding for PlusFriendWebViewActivity. It is separate from the service failure
   * factory above, whose binding name also mentions a web view.
   */
  private static final class PlusFriendWebViewActivitySubcomponentFactory implements ActivityBindingsModule_PlusFriendWebViewInjector.PlusFriendWebViewActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PlusFriendWebViewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_PlusFriendWebViewInjector.PlusFriendWebViewActivitySubcomponent create(
        PlusFriendWebViewActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PlusFriendWebViewActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Injector-style binding for ManagerInviteActivity. It shares the parent component and builds a
   * fresh subcomponent per call.
   */
  private static final class ManagerInviteActivitySubcomponentFactory implements ActivityBindingsModule_ManagerInviteActivityInjector.ManagerInviteActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ManagerInviteActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_ManagerInviteActivityInjector.ManagerInviteActivitySubcomponent create(
        ManagerInviteActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ManagerInviteActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }
}
