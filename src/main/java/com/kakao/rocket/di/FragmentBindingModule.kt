/*
 * Registers a Dagger Android injector for each listed fragment and bottom sheet so that each one
 * can be field-injected at runtime. For every abstract method, the dagger.android processor
 * generates a subcomponent whose seed instance is the returned type. It installs the modules named
 * in the annotation into that subcomponent and gives it the scope annotation written on the
 * method. Each subcomponent's factory is added to a map keyed by that class, and the dispatching
 * injector looks in this map when a fragment asks to be injected. A fresh subcomponent is built
 * for each injection, so scoped bindings inside it last for that one fragment instance.
 */
package com.kakao.rocket.di

import com.kakao.rocket.di.scope.ActivityScope
import com.kakao.rocket.di.scope.FragmentScope
import com.kakao.rocket.management.ui.ManagerListFragment
import com.kakao.rocket.pf.ui.fragment.MessagePreviewFragment
import com.kakao.rocket.pf.ui.fragment.MessageSenderPaymentFragment
import com.kakao.rocket.pf.ui.fragment.MessageSenderPreviewFragment
import com.kakao.rocket.pf.ui.fragment.MessageSenderSendTimeFragment
import com.kakao.rocket.pf.ui.fragment.MessageSenderTargetFragment
import com.kakao.rocket.pf.ui.fragment.MessageSenderWriteFragment
import com.kakao.rocket.pf.ui.fragment.MessageTemplateFragment
import com.kakao.rocket.search.presentation.SearchResultFragment
import com.kakao.rocket.ui.fragment.ChatRoomListFragment
import com.kakao.rocket.ui.fragment.IntroFragment
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.ui.fragment.MessageAdSettingBottomSheet
import com.kakao.rocket.ui.fragment.MessageButtonInfoBottomSheet
import com.kakao.rocket.ui.fragment.MessageButtonSelectBottomSheet
import com.kakao.rocket.ui.fragment.MessageContentFragment
import com.kakao.rocket.ui.fragment.MessageDetailFragment
import com.kakao.rocket.ui.fragment.MessageHomeFragment
import com.kakao.rocket.ui.fragment.MessageInputBottomSheet
import com.kakao.rocket.ui.fragment.MessageListFragment
import com.kakao.rocket.ui.fragment.MessageMainFragment
import com.kakao.rocket.ui.fragment.MessageMediaSelectBottomSheet
import com.kakao.rocket.ui.fragment.MessageTemplateInfoBottomSheet
import com.kakao.rocket.ui.fragment.PostListFragment
import com.kakao.rocket.ui.fragment.ProfileCreatedFragment
import com.kakao.rocket.ui.fragment.ProfileStatisticsFragment
import com.kakao.rocket.ui.fragment.StoreDetailInfoFragment
import com.kakao.rocket.ui.fragment.StoreIntroFragment
import com.kakao.rocket.ui.fragment.TemplateMessageListFragment
import com.kakao.rocket.v3.ui.fragment.FreeCashReadyFragment
import com.kakao.rocket.v3.ui.fragment.MessageStatisticsFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Dagger reads these abstract methods only during annotation processing and nothing calls them,
 * which is why the unused warning is suppressed.
 */
@Suppress("unused")
@Module
abstract class FragmentBindingModule {

    /**
     * No modules are listed, so an IntroFragment receives only the bindings that the parent
     * component already provides.
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun introFragmentInjector(): IntroFragment

    /**
     * The name says home, but the key is PostListFragment. HomeFragmentModule binds that fragment
     * as its PlusFriendApiLifeCycle and adds PostViewModel.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [HomeFragmentModule::class])
    abstract fun homeFragmentInjector(): PostListFragment

    /**
     * MessageListViewModel's map entry exists only inside this fragment's subcomponent, so the
     * parent and sibling fragments cannot see it.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [MessageListFragmentModule::class])
    abstract fun messageListFragmentInjector(): MessageListFragment

    /**
     * No scope annotation is written here, so the generated subcomponent is unscoped, unlike most
     * of its neighbours.
     */
    @ContributesAndroidInjector(modules = [MessageDetailFragmentModule::class])
    abstract fun messageDetailFragmentInjector(): MessageDetailFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [MessageMainFragmentModule::class])
    abstract fun messageMainFragmentInjector(): MessageMainFragment

    /**
     * The bottom sheets below are injected the same way as full fragments, and Dagger keys them
     * only by their class.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [MessageInputDialogFragmentModule::class])
    abstract fun messageInputDialogFragmentInjector(): MessageInputBottomSheet

    @FragmentScope
    @ContributesAndroidInjector(modules = [MessageButtonSelectDialogFragmentModule::class])
    abstract fun messageButtonSelectDialogFragmentInjector(): MessageButtonSelectBottomSheet

    @FragmentScope
    @ContributesAndroidInjector(modules = [MessageButtonInfoDialogFragmentModule::class])
    abstract fun messageButtonInfoDialogFragmentInjector(): MessageButtonInfoBottomSheet

    @FragmentScope
    @ContributesAndroidInjector(modules = [MessageMediaSelectDialogFragmentModule::class])
    abstract fun messageMediaSelectDialogFragmentInjector(): MessageMediaSelectBottomSheet

    @FragmentScope
    @ContributesAndroidInjector(modules = [MessageTemplateInfoBottomSheetFragmentModule::class])
    abstract fun messageTemplateInfoBottomSheetFragmentInjector(): MessageTemplateInfoBottomSheet

    @FragmentScope
    @ContributesAndroidInjector(modules = [MessageAdSettingBottomSheetFragmentModule::class])
    abstract fun messageAdSettingBottomSheetFragmentInjector(): MessageAdSettingBottomSheet

    /**
     * ActivityScope on this method is placed on the fragment's own subcomponent. Bindings of that
     * scope in StoreIntroFragmentModule are therefore cached there, one set per injected fragment.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [StoreIntroFragmentModule::class])
    abstract fun storeIntroFragmentInjector(): StoreIntroFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [StoreDetailInfoFragmentModule::class])
    abstract fun storeDetailInfoFragmentInjector(): StoreDetailInfoFragment

    /**
     * This one is also unscoped. MessageContentFragmentModule contributes a MessageViewModel map
     * entry inside this subcomponent only.
     */
    @ContributesAndroidInjector(modules = [MessageContentFragmentModule::class])
    abstract fun messageContentFragmentInjector(): MessageContentFragment

    /**
     * Dagger keys the injector by the returned type, not by the method name, so the missing
     * Injector suffix does not change which fragment it serves.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [MessageSenderPaymentFragmentModule::class])
    abstract fun messageSenderPaymentFragment(): MessageSenderPaymentFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [FreeCashReadyFragmentModule::class])
    abstract fun freeCashReadyFragmentInjector(): FreeCashReadyFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ChatRoomListFragmentModule::class])
    abstract fun chatRoomListFragmentInjector(): ChatRoomListFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [MessageSenderTargetFragmentModule::class])
    abstract fun messageSenderTargetFragment(): MessageSenderTargetFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [MessageSenderWriteFragmentModule::class])
    abstract fun messageSenderWriteFragment(): MessageSenderWriteFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [MessageSenderPreviewFragmentModule::class])
    abstract fun messageSenderPreviewFragmentInjector(): MessageSenderPreviewFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [MessageSenderSendTimeFragmentModule::class])
    abstract fun messageSenderSendTimeFragment(): MessageSenderSendTimeFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [MessageStatisticsFragmentModule::class])
    abstract fun messageStatisticsFragmentInjector(): MessageStatisticsFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ProfileStatisticsFragmentModule::class])
    abstract fun profileStatisticsFragmentInjector(): ProfileStatisticsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ProfileCreatedFragmentModule::class])
    abstract fun profileCreatedFragmentInjector(): ProfileCreatedFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [MessageHomeFragmentModule::class])
    abstract fun messageHomeFragmentInjector(): MessageHomeFragment

    /**
     * This one is also unscoped. The only methods without a scope annotation are the ones for
     * MessageDetailFragment, MessageContentFragment and MessagePreviewFragment.
     */
    @ContributesAndroidInjector(modules = [MessagePreviewFragmentModule::class])
    abstract fun messagePreviewFragmentInjector(): MessagePreviewFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ManagerListFragmentModule::class])
    abstract fun managerListFragmentInjector(): ManagerListFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [TemplateMessageListFragmentModule::class])
    abstract fun templateMessageListFragmentInjector(): TemplateMessageListFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [MessageTemplateFragmentModule::class])
    abstract fun messageTemplateFragmentInjector(): MessageTemplateFragment

    /**
     * MainTabFragment's subcomponent also carries ActivityScope, so whatever MainTabFragmentModule
     * binds with that scope is kept for one injected fragment.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [MainTabFragmentModule::class])
    abstract fun mainTabFragmentInjector(): MainTabFragment

    /**
     * Despite the module-like method name, this returns SearchResultFragment. That class is the
     * map key, and ChatSearchFragmentModule is installed in its subcomponent.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [ChatSearchFragmentModule::class])
    abstract fun chatSearchFragmentModule(): SearchResultFragment
}
