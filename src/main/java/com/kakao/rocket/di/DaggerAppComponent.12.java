package com.kakao.rocket.di;

import com.kakao.rocket.pf.ui.fragment.MessageSenderPaymentFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderSendTimeFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderTargetFragment;
import com.kakao.rocket.pf.ui.fragment.MessageSenderWriteFragment;
import com.kakao.rocket.ui.activity.AddKrewbotKnowledgeActivity;
import com.kakao.rocket.ui.activity.ChatRoomAiTimeSettingActivity;
import com.kakao.rocket.ui.activity.LandingActivity;
import com.kakao.rocket.ui.activity.NotificationActivity;
import com.kakao.rocket.ui.fragment.ChatRoomListFragment;
import com.kakao.rocket.ui.fragment.IntroFragment;
import com.kakao.rocket.ui.fragment.MainTabFragment;
import com.kakao.rocket.ui.fragment.MessageHomeFragment;
import com.kakao.rocket.ui.fragment.MessageListFragment;
import com.kakao.rocket.ui.fragment.MessageMainFragment;
import com.kakao.rocket.ui.fragment.PostListFragment;
import com.kakao.rocket.ui.fragment.ProfileStatisticsFragment;
import com.kakao.rocket.ui.fragment.StoreDetailInfoFragment;
import com.kakao.rocket.ui.fragment.StoreIntroFragment;
import com.kakao.rocket.ui.fragment.TemplateMessageListFragment;
import com.kakao.rocket.ui.picker.MultiImagePickerActivity;
import com.kakao.rocket.v3.ui.fragment.FreeCashReadyFragment;
import dagger.internal.Preconditions;

/**
 * Holds one factory per fragment or activity type and one subcomponent class per injected type.
 * Every factory and subcomponent keeps a reference to the same AppComponentImpl it was given, so
 * that parent stays reachable while any of them is alive.
 */
public final class DaggerAppComponent {

  /**
   * Only FreeCashReadyFragmentSubcomponentFactory.create builds this, and that method rejects a
   * null fragment first. The constructor is private, so code outside DaggerAppComponent cannot
   * skip that check.
   */
  private static final class FreeCashReadyFragmentSubcomponentImpl
      implements FragmentBindingModule_FreeCashReadyFragmentInjector.FreeCashReadyFragmentSubcomponent {
    private final FreeCashReadyFragmentSubcomponentImpl freeCashReadyFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;

    /**
     * Sets no fields on the fragment. Calling it more than once, or on any instance, leaves the
     * fragment unchanged, and any field the fragment expects from injection keeps its default
     * value.
     */
    @Override
    public void inject(FreeCashReadyFragment fragment) {
    }

    /**
     * The fragment argument is accepted but not stored. Only the parent reference is kept, so this
     * subcomponent does not keep the fragment reachable after the fragment is gone.
     */
    private FreeCashReadyFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FreeCashReadyFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Same rules as the FreeCashReady subcomponent: inject leaves the ChatRoomListFragment
   * unchanged, and the constructor drops the instance it receives.
   */
  private static final class ChatRoomListFragmentSubcomponentImpl
      implements FragmentBindingModule_ChatRoomListFragmentInjector.ChatRoomListFragmentSubcomponent {
    private final ChatRoomListFragmentSubcomponentImpl chatRoomListFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(ChatRoomListFragment fragment) {
    }

    private ChatRoomListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ChatRoomListFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Same rules as the other fragment subcomponents: inject does nothing to the
   * MessageHomeFragment, and only the parent is retained.
   */
  private static final class MessageHomeFragmentSubcomponentImpl
      implements FragmentBindingModule_MessageHomeFragmentInjector.MessageHomeFragmentSubcomponent {
    private final MessageHomeFragmentSubcomponentImpl messageHomeFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(MessageHomeFragment fragment) {
    }

    private MessageHomeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MessageHomeFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Same rules as the other fragment subcomponents: inject does nothing to the
   * MessageMainFragment, and only the parent is retained.
   */
  private static final class MessageMainFragmentSubcomponentImpl
      implements FragmentBindingModule_MessageMainFragmentInjector.MessageMainFragmentSubcomponent {
    private final MessageMainFragmentSubcomponentImpl messageMainFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(MessageMainFragment fragment) {
    }

    private MessageMainFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MessageMainFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Same rules as the other fragment subcomponents: inject does nothing to the
   * ProfileStatisticsFragment, and only the parent is retained.
   */
  private static final class ProfileStatisticsFragmentSubcomponentImpl
      implements FragmentBindingModule_ProfileStatisticsFragmentInjector.ProfileStatisticsFragmentSubcomponent {
    private final ProfileStatisticsFragmentSubcomponentImpl profileStatisticsFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(ProfileStatisticsFragment fragment) {
    }

    private ProfileStatisticsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        ProfileStatisticsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Same rules as the other fragment subcomponents: inject does nothing to the MainTabFragment,
   * and only the parent is retained.
   */
  private static final class MainTabFragmentSubcomponentImpl
      implements FragmentBindingModule_MainTabFragmentInjector.MainTabFragmentSubcomponent {
    private final MainTabFragmentSubcomponentImpl mainTabFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(MainTabFragment fragment) {
    }

    private MainTabFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainTabFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Same rules as the other fragment subcomponents: inject does nothing to the
   * StoreDetailInfoFragment, and only the parent is retained.
   */
  private static final class StoreDetailInfoFragmentSubcomponentImpl
      implements FragmentBindingModule_StoreDetailInfoFragmentInjector.StoreDetailInfoFragmentSubcomponent {
    private final StoreDetailInfoFragmentSubcomponentImpl storeDetailInfoFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(StoreDetailInfoFragment fragment) {
    }

    private StoreDetailInfoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        StoreDetailInfoFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Same rules as the other fragment subcomponents: inject does nothing to the StoreIntroFragment,
   * and only the parent is retained.
   */
  private static final class StoreIntroFragmentSubcomponentImpl
      implements FragmentBindingModule_StoreIntroFragmentInjector.StoreIntroFragmentSubcomponent {
    private final StoreIntroFragmentSubcomponentImpl storeIntroFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(StoreIntroFragment fragment) {
    }

    private StoreIntroFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, StoreIntroFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Holds only the shared parent and caches nothing. Each create call returns a new subcomponent,
   * even for a fragment that was passed before.
   */
  private static final class FreeCashReadyFragmentSubcomponentFactory
      implements FragmentBindingModule_FreeCashReadyFragmentInjector.FreeCashReadyFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FreeCashReadyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_FreeCashReadyFragmentInjector.FreeCashReadyFragmentSubcomponent create(
        FreeCashReadyFragment instance) {
      // Throws NullPointerException on a null fragment before any subcomponent exists, so a
      // subcomponent is never built around null.
      Preconditions.checkNotNull(instance);
      return new FreeCashReadyFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Same contract as the other fragment factories: a non-null IntroFragment is required, and each
   * call returns a new subcomponent sharing the one parent.
   */
  private static final class IntroFragmentSubcomponentFactory
      implements FragmentBindingModule_IntroFragmentInjector.IntroFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private IntroFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_IntroFragmentInjector.IntroFragmentSubcomponent create(IntroFragment instance) {
      Preconditions.checkNotNull(instance);
      return new IntroFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The implemented interface is nested in FragmentBindingModule_HomeFragmentInjector, not in a
   * module named after PostListFragment. A search by the fragment's name will not find that
   * module, and both names must stay in step when either is renamed.
   */
  private static final class PostListFragmentSubcomponentFactory
      implements FragmentBindingModule_HomeFragmentInjector.PostListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PostListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_HomeFragmentInjector.PostListFragmentSubcomponent create(PostListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PostListFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Same contract as the other fragment factories: a null ChatRoomListFragment is rejected, and
   * each call returns a new subcomponent.
   */
  private static final class ChatRoomListFragmentSubcomponentFactory
      implements FragmentBindingModule_ChatRoomListFragmentInjector.ChatRoomListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatRoomListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_ChatRoomListFragmentInjector.ChatRoomListFragmentSubcomponent create(
        ChatRoomListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ChatRoomListFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Same contract as the other fragment factories: a null TemplateMessageListFragment is rejected,
   * and each call returns a new subcomponent.
   */
  private static final class TemplateMessageListFragmentSubcomponentFactory
      implements FragmentBindingModule_TemplateMessageListFragmentInjector.TemplateMessageListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TemplateMessageListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_TemplateMessageListFragmentInjector.TemplateMessageListFragmentSubcomponent create(
        TemplateMessageListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TemplateMessageListFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Same contract as the other fragment factories: a null MessageHomeFragment is rejected, and
   * each call returns a new subcomponent.
   */
  private static final class MessageHomeFragmentSubcomponentFactory
      implements FragmentBindingModule_MessageHomeFragmentInjector.MessageHomeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageHomeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageHomeFragmentInjector.MessageHomeFragmentSubcomponent create(
        MessageHomeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MessageHomeFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Same contract as the other fragment factories: a null MessageListFragment is rejected, and
   * each call returns a new subcomponent.
   */
  private static final class MessageListFragmentSubcomponentFactory
      implements FragmentBindingModule_MessageListFragmentInjector.MessageListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageListFragmentInjector.MessageListFragmentSubcomponent create(
        MessageListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MessageListFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Same contract as the other fragment factories: a null MessageMainFragment is rejected, and
   * each call returns a new subcomponent.
   */
  private static final class MessageMainFragmentSubcomponentFactory
      implements FragmentBindingModule_MessageMainFragmentInjector.MessageMainFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageMainFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageMainFragmentInjector.MessageMainFragmentSubcomponent create(
        MessageMainFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MessageMainFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Same contract as the other fragment factories: a null ProfileStatisticsFragment is rejected,
   * and each call returns a new subcomponent.
   */
  private static final class ProfileStatisticsFragmentSubcomponentFactory
      implements FragmentBindingModule_ProfileStatisticsFragmentInjector.ProfileStatisticsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProfileStatisticsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_ProfileStatisticsFragmentInjector.ProfileStatisticsFragmentSubcomponent create(
        ProfileStatisticsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProfileStatisticsFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Same contract as the other fragment factories: a null MainTabFragment is rejected, and each
   * call returns a new subcomponent.
   */
  private static final class MainTabFragmentSubcomponentFactory
      implements FragmentBindingModule_MainTabFragmentInjector.MainTabFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MainTabFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MainTabFragmentInjector.MainTabFragmentSubcomponent create(
        MainTabFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MainTabFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Same contract as the other fragment factories: a null StoreDetailInfoFragment is rejected, and
   * each call returns a new subcomponent.
   */
  private static final class StoreDetailInfoFragmentSubcomponentFactory
      implements FragmentBindingModule_StoreDetailInfoFragmentInjector.StoreDetailInfoFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private StoreDetailInfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_StoreDetailInfoFragmentInjector.StoreDetailInfoFragmentSubcomponent create(
        StoreDetailInfoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new StoreDetailInfoFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Same contract as the other fragment factories: a null StoreIntroFragment is rejected, and each
   * call returns a new subcomponent.
   */
  private static final class StoreIntroFragmentSubcomponentFactory
      implements FragmentBindingModule_StoreIntroFragmentInjector.StoreIntroFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private StoreIntroFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_StoreIntroFragmentInjector.StoreIntroFragmentSubcomponent create(
        StoreIntroFragment instance) {
      Preconditions.checkNotNull(instance);
      return new StoreIntroFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * The four MessageSender factories implement interfaces nested in modules named after the
   * fragment itself, without the Injector suffix the other fragment modules carry. Match those
   * names exactly when adding or renaming one.
   */
  private static final class MessageSenderPaymentFragmentSubcomponentFactory
      implements FragmentBindingModule_MessageSenderPaymentFragment.MessageSenderPaymentFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageSenderPaymentFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageSenderPaymentFragment.MessageSenderPaymentFragmentSubcomponent create(
        MessageSenderPaymentFragment instance) {
      // A null payment fragment ends here with NullPointerException, and no subcomponent is
      // created.
      Preconditions.checkNotNull(instance);
      return new MessageSenderPaymentFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class MessageSenderSendTimeFragmentSubcomponentFactory
      implements FragmentBindingModule_MessageSenderSendTimeFragment.MessageSenderSendTimeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageSenderSendTimeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageSenderSendTimeFragment.MessageSenderSendTimeFragmentSubcomponent create(
        MessageSenderSendTimeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MessageSenderSendTimeFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class MessageSenderTargetFragmentSubcomponentFactory
      implements FragmentBindingModule_MessageSenderTargetFragment.MessageSenderTargetFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageSenderTargetFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageSenderTargetFragment.MessageSenderTargetFragmentSubcomponent create(
        MessageSenderTargetFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MessageSenderTargetFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class MessageSenderWriteFragmentSubcomponentFactory
      implements FragmentBindingModule_MessageSenderWriteFragment.MessageSenderWriteFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MessageSenderWriteFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FragmentBindingModule_MessageSenderWriteFragment.MessageSenderWriteFragmentSubcomponent create(
        MessageSenderWriteFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MessageSenderWriteFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Activity factories follow the fragment factory rules: the instance must be non-null, each call
   * returns a new subcomponent, and all of them share the one parent.
   */
  private static final class ChatRoomAiTimeSettingActivitySubcomponentFactory
      implements ActivityBindingsModule_BindChatRoomAiTimeSettingActivity.ChatRoomAiTimeSettingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChatRoomAiTimeSettingActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindChatRoomAiTimeSettingActivity.ChatRoomAiTimeSettingActivitySubcomponent create(
        ChatRoomAiTimeSettingActivity instance) {
      // A null activity ends here with NullPointerException, and no subcomponent is created.
      Preconditions.checkNotNull(instance);
      return new ChatRoomAiTimeSettingActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class NotificationActivitySubcomponentFactory
      implements ActivityBindingsModule_BindNotificationActivity.NotificationActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private NotificationActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindNotificationActivity.NotificationActivitySubcomponent create(
        NotificationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NotificationActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class MultiImagePickerActivitySubcomponentFactory
      implements ActivityBindingsModule_BindMultiImagePickerActivity.MultiImagePickerActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MultiImagePickerActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindMultiImagePickerActivity.MultiImagePickerActivitySubcomponent create(
        MultiImagePickerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MultiImagePickerActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Same contract as the other activity factories: a null LandingActivity is rejected, and each
   * call returns a new subcomponent.
   */
  private static final class LandingActivitySubcomponentFactory
      implements ActivityBindingsModule_BindLandingActivity.LandingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LandingActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindLandingActivity.LandingActivitySubcomponent create(LandingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LandingActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Same contract as the other activity factories: a null AddKrewbotKnowledgeActivity is rejected,
   * and each call returns a new subcomponent.
   */
  private static final class AddKrewbotKnowledgeActivitySubcomponentFactory
      implements ActivityBindingsModule_BindAddKrewbotKnowledgeActivity.AddKrewbotKnowledgeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AddKrewbotKnowledgeActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingsModule_BindAddKrewbotKnowledgeActivity.AddKrewbotKnowledgeActivitySubcomponent create(
        AddKrewbotKnowledgeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AddKrewbotKnowledgeActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }
}
