/*
 * Registers, for each activity class below, a Dagger Android injector so that AndroidInjection can
 * fill that activity's @Inject fields from a small subcomponent of its own. Each abstract method
 * makes Dagger generate a subcomponent for the returned activity type. That subcomponent has the
 * application graph as parent, binds the activity instance inside it, and installs the listed
 * modules only there. The factories for these subcomponents go into the map that the application's
 * DispatchingAndroidInjector reads, keyed by activity class. Because modules stay local to one
 * subcomponent, several of them can bind the same interface, such as PlusFriendApiLifeCycle, to
 * different activities without clashing.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.management.ui.ManagerPageActivity
import com.kakao.rocket.search.migration.SearchMigrationActivity
import com.kakao.rocket.search.presentation.GlobalSearchActivity
import com.kakao.rocket.ui.activity.AddKrewbotKnowledgeActivity
import com.kakao.rocket.ui.activity.ChatRoomAiTimeSettingActivity
import com.kakao.rocket.ui.activity.FilterActivity
import com.kakao.rocket.ui.activity.LandingActivity
import com.kakao.rocket.ui.activity.ManagerListActivity
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.MessageActivity
import com.kakao.rocket.ui.activity.MyStoreActivity
import com.kakao.rocket.ui.activity.NotificationActivity
import com.kakao.rocket.ui.activity.StoreLinkActivity
import com.kakao.rocket.ui.message.MessageTemplateActivity
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.ui.preview.PreviewActivity
import com.kakao.rocket.v3.ui.activity.ChatGuideMessageSettingActivity
import com.kakao.rocket.v3.ui.activity.ChatOperationTimeSettingActivity
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToExistingGroupActivity
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToNewGroupActivity
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelEditActivity
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelManageActivity
import com.kakao.rocket.v3.ui.activity.ChatRoomRadioSelectActivity
import com.kakao.rocket.v3.ui.activity.ChatSettingActivity
import com.kakao.rocket.v3.ui.activity.ChatUnavailableGuideMessageSettingActivity
import com.kakao.rocket.v3.ui.activity.FreeCashActivity
import com.kakao.rocket.v3.ui.activity.ManagerInviteActivity
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.rocket.v3.ui.activity.MessageTemplateImagePickerActivity
import com.kakao.rocket.v3.ui.activity.PlusFriendMaintenanceActivity
import com.kakao.rocket.v3.ui.activity.PlusFriendServiceFailureActivity
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import com.kakao.rocket.v3.ui.activity.PostWriteSettingsActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The class is abstract and never instantiated; Dagger reads only the annotations. The return type
 * alone picks the activity served, so the method names carry no meaning. An activity that calls
 * AndroidInjection without an entry here gets an IllegalArgumentException at runtime, because no
 * factory is bound for its class.
 */
@Module
abstract class ActivityBindingsModule {

    @ContributesAndroidInjector(modules = [FilterActivityModule::class])
    @ActivityScope
    abstract fun bindFilterActivity() : FilterActivity

    /**
     * With no modules listed, LandingActivity can be injected only with what the application graph
     * provides plus its own instance.
     */
    @ContributesAndroidInjector
    @ActivityScope
    abstract fun bindLandingActivity(): LandingActivity

    /**
     * MainActivity's graph installs ChatRoomListFragmentModule, so the PlusFriendApiLifeCycle
     * binding in that module is part of this activity's injection graph rather than of a fragment
     * subcomponent declared in this class.
     */
    @ContributesAndroidInjector(modules = [ChatRoomListFragmentModule::class])
    @ActivityScope
    abstract fun bindMainActivity(): MainActivity

    @ContributesAndroidInjector(modules = [ChatRoomAddToExistingGroupActivityModule::class])
    @ActivityScope
    abstract fun bindChatRoomAddToExistingGroupActivity(): ChatRoomAddToExistingGroupActivity

    @ContributesAndroidInjector(modules = [ChatRoomRadioSelectActivityModule::class])
    @ActivityScope
    abstract fun bindChatRoomRadioSelectActivity(): ChatRoomRadioSelectActivity

    /**
     * The injector is keyed by the return type, so this entry serves
     * PlusFriendServiceFailureActivity with the bindings of PlusFriendNoticeWebViewActivityModule,
     * whatever the method is called.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [PlusFriendNoticeWebViewActivityModule::class])
    abstract fun bindPlusFriendNoticeWebViewActivity(): PlusFriendServiceFailureActivity

    /**
     * -------- chat setting
     */
    @ContributesAndroidInjector(modules = [ChatSettingActivityModule::class])
    @ActivityScope
    abstract fun bindChatSettingActivity(): ChatSettingActivity

    /**
     * Unlike the other chat setting screens, ChatRoomAiTimeSettingActivity gets no module, so no
     * PlusFriendApiLifeCycle binding or view model map entry is added for it here.
     */
    @ContributesAndroidInjector
    @ActivityScope
    abstract fun bindChatRoomAiTimeSettingActivity() : ChatRoomAiTimeSettingActivity

    @ContributesAndroidInjector(modules = [ChatRoomAddToNewGroupActivityModule::class])
    @ActivityScope
    abstract fun bindChatRoomAddToNewGroupActivity(): ChatRoomAddToNewGroupActivity

    @ContributesAndroidInjector(modules = [ChatRoomLabelManageActivityModule::class])
    @ActivityScope
    abstract fun bindChatRoomLabelManageActivity(): ChatRoomLabelManageActivity

    @ContributesAndroidInjector(modules = [ChatRoomLabelEditActivityModule::class])
    @ActivityScope
    abstract fun bindChatRoomLabelEditActivity(): ChatRoomLabelEditActivity

    @ContributesAndroidInjector(modules = [ChatOperationTimeSettingActivityModule::class])
    @ActivityScope
    abstract fun bindChatOperationTimeSettingActivity(): ChatOperationTimeSettingActivity

    @ContributesAndroidInjector(modules = [ChatGuideMessageSettingActivityModule::class])
    @ActivityScope
    abstract fun bindChatGuideMessageSettingActivity(): ChatGuideMessageSettingActivity

    @ContributesAndroidInjector(modules = [ChatUnavailableGuideMessageSettingActivityModule::class])
    @ActivityScope
    abstract fun bindChatUnavailableGuideMessageSettingActivity(): ChatUnavailableGuideMessageSettingActivity

    @ContributesAndroidInjector
    @ActivityScope
    abstract fun bindNotificationActivity() : NotificationActivity

    /**
     * Dagger ignores the method name when wiring, but it derives the generated subcomponent's
     * class name from it, so a rename changes only that generated name.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [PlusFriendWebViewActivityModule::class])
    abstract fun plusFriendWebViewInjector(): PlusFriendWebViewActivity

    @ContributesAndroidInjector(modules = [MyStoreActivityModule::class])
    @ActivityScope
    abstract fun myStoreActivityInjector(): MyStoreActivity

    /**
     * StoreLinkActivity is paired with MyStoreLinkActivityModule; this pairing alone decides which
     * extra bindings the activity sees.
     */
    @ContributesAndroidInjector(modules = [MyStoreLinkActivityModule::class])
    @ActivityScope
    abstract fun bindMyStoreLinkActivity(): StoreLinkActivity

    @ContributesAndroidInjector
    @ActivityScope
    abstract fun bindMessageActivity(): MessageActivity

    @ContributesAndroidInjector
    @ActivityScope
    abstract fun bindPreviewActivity(): PreviewActivity

    @ContributesAndroidInjector
    @ActivityScope
    abstract fun bindMessageTemplateActivity(): MessageTemplateActivity

    @ContributesAndroidInjector
    @ActivityScope
    abstract fun bindMultiImagePickerActivity(): MultiImagePickerActivity

    /**
     * ManagerPageModule's bindings are visible only while injecting ManagerPageActivity;
     * ManagerListActivity below has no module and cannot use them.
     */
    @ContributesAndroidInjector(modules = [ManagerPageModule::class])
    @ActivityScope
    abstract fun bindManagerPageActivity(): ManagerPageActivity

    @ContributesAndroidInjector(modules = [AddKrewbotKnowledgeActivityModule::class])
    @ActivityScope
    abstract fun bindAddKrewbotKnowledgeActivity(): AddKrewbotKnowledgeActivity

    @ContributesAndroidInjector
    @ActivityScope
    abstract fun bindManagerListActivity(): ManagerListActivity

    /**
     * This method returns SearchMigrationActivity despite the Module suffix in its name, and
     * installs no module.
     */
    @ContributesAndroidInjector
    @ActivityScope
    abstract fun bindSearchMigrationActivityModule(): SearchMigrationActivity

    /**
     * GlobalSearchActivity has no modules here, so it can reach SearchModule's bindings only
     * because AppComponent installs SearchModule in the parent graph.
     */
    @ContributesAndroidInjector
    @ActivityScope
    abstract fun bindGlobalSearchActivity(): GlobalSearchActivity

    @ContributesAndroidInjector(modules = [MessageTemplateImagePickerActivityModule::class])
    @ActivityScope
    abstract fun bindMessageTemplateImagePickerActivity(): MessageTemplateImagePickerActivity

    @ContributesAndroidInjector(modules = [ManagerInviteActivityModule::class])
    @ActivityScope
    abstract fun managerInviteActivityInjector(): ManagerInviteActivity

    @ContributesAndroidInjector(modules = [PostWriteSettingsActivityModule::class])
    @ActivityScope
    abstract fun postWriteSettingsActivityInjector(): PostWriteSettingsActivity

    @ContributesAndroidInjector
    @ActivityScope
    abstract fun bindMessageSenderActivity(): MessageSenderActivity

    @ContributesAndroidInjector(modules = [PlusFriendMaintenanceActivityModule::class])
    @ActivityScope
    abstract fun bindPlusFriendMaintenanceActivity(): PlusFriendMaintenanceActivity

    @ContributesAndroidInjector(modules = [FreeCashActivityModule::class])
    @ActivityScope
    abstract fun bindFreeCashActivity(): FreeCashActivity

}
