/*
 * Declares the Dagger component tree that Hilt uses to inject this Android app, from one
 * application-wide root component down to fragment and view components. Parent and child are
 * linked by small builder modules: a module that names a child in its subcomponents attribute is
 * installed on the parent, and it binds the child's abstract builder type so the parent can create
 * children on demand. At run time control flows downward: a component manager casts the parent
 * component to a builder entry point, calls its builder method, binds the Android object or saved
 * state, and calls build(). Injected classes join by having their injector interface listed on the
 * matching component, and ViewModels by having their key module on ActivityRetainedC and their
 * binds module on ViewModelC.
 */
package com.kakao.rocket.application;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.kakao.rocket.account.ui.AccountActivity_GeneratedInjector;
import com.kakao.rocket.account.ui.AccountViewModel_HiltModules;
import com.kakao.rocket.aimessage.AiMessageActivity_GeneratedInjector;
import com.kakao.rocket.aimessage.AiMessageGuideBottomSheet_GeneratedInjector;
import com.kakao.rocket.aimessage.AttachSelectActivity_GeneratedInjector;
import com.kakao.rocket.aimessage.fragment.CouponSelectFragment_GeneratedInjector;
import com.kakao.rocket.aimessage.fragment.PostSelectFragment_GeneratedInjector;
import com.kakao.rocket.aimessage.viewmodel.AiMessageViewModel_HiltModules;
import com.kakao.rocket.aimessage.viewmodel.AttachSelectViewModel_HiltModules;
import com.kakao.rocket.aimessage.viewmodel.PostSelectViewModel_HiltModules;
import com.kakao.rocket.bizgateway.ui.BizGatewayTestActivity_GeneratedInjector;
import com.kakao.rocket.bizgateway.ui.BizGatewayTestViewModel_HiltModules;
import com.kakao.rocket.channelmanagement.delete.ui.DeleteActivity_GeneratedInjector;
import com.kakao.rocket.channelmanagement.delete.ui.DeleteBottomSheetFragment_GeneratedInjector;
import com.kakao.rocket.channelmanagement.delete.ui.DeleteViewModel_HiltModules;
import com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoAddressActivity_GeneratedInjector;
import com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoAddressViewModel_HiltModules;
import com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoCsInfoActivity_GeneratedInjector;
import com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoCsInfoViewModel_HiltModules;
import com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoEmailActivity_GeneratedInjector;
import com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoEmailViewModel_HiltModules;
import com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoPhoneNumberActivity_GeneratedInjector;
import com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoPhoneNumberViewModel_HiltModules;
import com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoSiteSnsActivity_GeneratedInjector;
import com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoSiteSnsViewModel_HiltModules;
import com.kakao.rocket.channelmanagement.detail.ui.ChannelBasicInfoActivity_GeneratedInjector;
import com.kakao.rocket.channelmanagement.detail.ui.ChannelBasicInfoViewModel_HiltModules;
import com.kakao.rocket.channelmanagement.detail.ui.PublicSettingActivity_GeneratedInjector;
import com.kakao.rocket.channelmanagement.detail.ui.PublicSettingViewModel_HiltModules;
import com.kakao.rocket.channelmanagement.ui.ChannelManagementActivity_GeneratedInjector;
import com.kakao.rocket.channelmanagement.ui.ChannelManagementViewModel_HiltModules;
import com.kakao.rocket.chatroom.ui.ChatRoomActivity_GeneratedInjector;
import com.kakao.rocket.chatroom.ui.ChatRoomBackupViewModel_HiltModules;
import com.kakao.rocket.chatroom.ui.ChatRoomSearchViewModel_HiltModules;
import com.kakao.rocket.chatroom.ui.ChatRoomTitleMemoEditActivity_GeneratedInjector;
import com.kakao.rocket.chatroom.ui.ChatRoomTitleMemoEditViewModel_HiltModules;
import com.kakao.rocket.chatroom.ui.ChatRoomViewModel_HiltModules;
import com.kakao.rocket.chatroom.ui.LayerViewModel_HiltModules;
import com.kakao.rocket.chatroom.ui.NewChatRoomActivity_GeneratedInjector;
import com.kakao.rocket.chatroom.ui.NewChatRoomBackupViewModel_HiltModules;
import com.kakao.rocket.chatroom.ui.NewChatRoomSearchViewModel_HiltModules;
import com.kakao.rocket.chatroom.ui.NewChatRoomViewModel_HiltModules;
import com.kakao.rocket.chatroom.worker.ChatLogSynchronizationWorker_HiltModule;
import com.kakao.rocket.chat.ChatTrustInfoViewModel_HiltModules;
import com.kakao.rocket.comment.CommentListViewModel_HiltModules;
import com.kakao.rocket.comment.ui.CommentInputBottomSheetFragment_GeneratedInjector;
import com.kakao.rocket.comment.ui.CommentListBottomSheetDialogFragment_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.ui.CouponBridgeActivity_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.ui.CouponDetailActivity_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.ui.CouponListActivity_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.ui.CouponPreviewActivity_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.ui.CouponShareAndImpressionActivity_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.ui.CouponTemplateImagePickerActivity_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.ui.CouponWriteActivity_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponBridgeBottomSheet_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponGuideBottomSheet_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponHelpBottomSheet_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponImageBottomSheet_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponImmediateEndBottomSheet_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponInfoConfirmBottomSheet_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponShareBottomSheet_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponUsageTypeBottomSheet_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.RangePickerCalendarDialogFragment_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.ui.view.CouponStatisticActivity_GeneratedInjector;
import com.kakao.rocket.coupon.presentation.viewmodel.CouponBridgeViewModel_HiltModules;
import com.kakao.rocket.coupon.presentation.viewmodel.CouponDetailViewModel_HiltModules;
import com.kakao.rocket.coupon.presentation.viewmodel.CouponListViewModel_HiltModules;
import com.kakao.rocket.coupon.presentation.viewmodel.CouponPreviewViewModel_HiltModules;
import com.kakao.rocket.coupon.presentation.viewmodel.CouponShareAndImpressionViewModel_HiltModules;
import com.kakao.rocket.coupon.presentation.viewmodel.CouponStatisticViewModel_HiltModules;
import com.kakao.rocket.coupon.presentation.viewmodel.CouponTemplateImagePickerViewModel_HiltModules;
import com.kakao.rocket.coupon.presentation.viewmodel.CouponWriteViewModel_HiltModules;
import com.kakao.rocket.customersupport.ui.CustomerSupportActivity_GeneratedInjector;
import com.kakao.rocket.customersupport.ui.CustomerSupportViewModel_HiltModules;
import com.kakao.rocket.dashboard.DashboardPayBottomSheet_GeneratedInjector;
import com.kakao.rocket.dashboard.SimpleTextBottomSheet_GeneratedInjector;
import com.kakao.rocket.debug.ChatLogViewerActivity_GeneratedInjector;
import com.kakao.rocket.debug.DebugActivity_GeneratedInjector;
import com.kakao.rocket.debug.DebugCatalogActivity_GeneratedInjector;
import com.kakao.rocket.debug.DebugRangePickerCalendarActivity_GeneratedInjector;
import com.kakao.rocket.debug.DebugTestActivity_GeneratedInjector;
import com.kakao.rocket.debug.SearchMigrationDebugActivity_GeneratedInjector;
import com.kakao.rocket.di.AndroidModule;
import com.kakao.rocket.di.ApiModule;
import com.kakao.rocket.di.AppModule;
import com.kakao.rocket.di.AppModuleAccessor;
import com.kakao.rocket.di.BizGatewayNetworkModule;
import com.kakao.rocket.di.HostConfig;
import com.kakao.rocket.di.HostConfigModule;
import com.kakao.rocket.di.KageApiModule;
import com.kakao.rocket.di.NetworkModule;
import com.kakao.rocket.di.PreferenceAccessor;
import com.kakao.rocket.di.SearchModule;
import com.kakao.rocket.di.StompAccessor;
import com.kakao.rocket.feature.chatsetting.ui.ChatSettingActivity_GeneratedInjector;
import com.kakao.rocket.feature.chatsetting.ui.ChatSettingViewModel_HiltModules;
import com.kakao.rocket.feature.management.ui.ManagerListFragment_GeneratedInjector;
import com.kakao.rocket.feature.management.ui.ManagerListViewModel_HiltModules;
import com.kakao.rocket.feature.management.ui.ManagerPageActivity_GeneratedInjector;
import com.kakao.rocket.feature.management.ui.ManagerPageViewModel_HiltModules;
import com.kakao.rocket.feature.mystore.additionalinfo.ui.MyStoreOfferServiceActivity_GeneratedInjector;
import com.kakao.rocket.feature.mystore.additionalinfo.ui.MyStoreOfferServiceViewModel_HiltModules;
import com.kakao.rocket.feature.mystore.additionalinfo.ui.MyStoreTagActivity_GeneratedInjector;
import com.kakao.rocket.feature.mystore.additionalinfo.ui.MyStoreTagViewModel_HiltModules;
import com.kakao.rocket.feature.mystore.basicinfo.documents.ui.MyStoreAddDocumentsActivity_GeneratedInjector;
import com.kakao.rocket.feature.mystore.basicinfo.documents.ui.MyStoreAddDocumentsViewModel_HiltModules;
import com.kakao.rocket.feature.mystore.basicinfo.edit.ui.MyStoreEditBasicInfoActivity_GeneratedInjector;
import com.kakao.rocket.feature.mystore.basicinfo.edit.ui.MyStoreEditBasicInfoViewModel_HiltModules;
import com.kakao.rocket.feature.mystore.basicinfo.location.ui.MyStoreEditLocationActivity_GeneratedInjector;
import com.kakao.rocket.feature.mystore.basicinfo.location.ui.MyStoreEditLocationViewModel_HiltModules;
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreBusinessHoursActivity_GeneratedInjector;
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreBusinessHoursViewModel_HiltModules;
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreDailyActivity_GeneratedInjector;
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreDailyViewModel_HiltModules;
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStorePublicHolidayActivity_GeneratedInjector;
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStorePublicHolidayOffDayActivity_GeneratedInjector;
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStorePublicHolidayOffDayViewModel_HiltModules;
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStorePublicHolidayViewModel_HiltModules;
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreSpecificHolidayActivity_GeneratedInjector;
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreSpecificHolidayViewModel_HiltModules;
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreTemporaryActivity_GeneratedInjector;
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreTemporaryViewModel_HiltModules;
import com.kakao.rocket.feature.mystore.businesshours.ui.dialog.MyStoreSimpleTextBottomSheet_GeneratedInjector;
import com.kakao.rocket.feature.mystore.link.ui.MyStoreLinkActivity_GeneratedInjector;
import com.kakao.rocket.feature.mystore.link.ui.MyStoreLinkViewModel_HiltModules;
import com.kakao.rocket.feature.mystore.phonenum.ui.MyStoreEditPhoneNumActivity_GeneratedInjector;
import com.kakao.rocket.feature.mystore.phonenum.ui.MyStoreEditPhoneNumViewModel_HiltModules;
import com.kakao.rocket.feature.mystore.photo.ui.MyStoreEditPhotoActivity_GeneratedInjector;
import com.kakao.rocket.feature.mystore.photo.ui.MyStoreEditPhotoViewModel_HiltModules;
import com.kakao.rocket.feature.mystore.price.ui.MyStorePriceInfoActivity_GeneratedInjector;
import com.kakao.rocket.feature.mystore.price.ui.MyStorePriceInfoViewModel_HiltModules;
import com.kakao.rocket.feature.mystore.review.ui.MyStoreFeedBackBottomSheet_GeneratedInjector;
import com.kakao.rocket.feature.mystore.review.ui.MyStoreReviewActivity_GeneratedInjector;
import com.kakao.rocket.feature.mystore.review.ui.MyStoreReviewFeedBackActivity_GeneratedInjector;
import com.kakao.rocket.feature.mystore.review.ui.MyStoreReviewFeedBackViewModel_HiltModules;
import com.kakao.rocket.feature.mystore.review.ui.MyStoreReviewViewModel_HiltModules;
import com.kakao.rocket.feature.webview.BizMembershipWebViewActivity_GeneratedInjector;
import com.kakao.rocket.feature.webview.BookingWebViewActivity_GeneratedInjector;
import com.kakao.rocket.feature.webview.BusinessManagerModalWebViewActivity_GeneratedInjector;
import com.kakao.rocket.feature.webview.ChannelAdWebViewActivity_GeneratedInjector;
import com.kakao.rocket.feature.webview.CommonWebViewActivity_GeneratedInjector;
import com.kakao.rocket.feature.webview.CreateBusinessWebViewActivity_GeneratedInjector;
import com.kakao.rocket.feature.webview.KakaoPayWebViewActivity_GeneratedInjector;
import com.kakao.rocket.feature.webview.MapAdWebViewActivity_GeneratedInjector;
import com.kakao.rocket.feature.webview.MyStoreWebViewActivity_GeneratedInjector;
import com.kakao.rocket.feature.webview.NoticeActivity_GeneratedInjector;
import com.kakao.rocket.feature.webview.StoreAdWebViewActivity_GeneratedInjector;
import com.kakao.rocket.gatherfirends.ui.GatherFriendViewModel_HiltModules;
import com.kakao.rocket.gatherfirends.ui.GatherFriendsActivity_GeneratedInjector;
import com.kakao.rocket.pf.ui.CommonSelectActivity_GeneratedInjector;
import com.kakao.rocket.pf.ui.fragment.MessagePreviewFragment_GeneratedInjector;
import com.kakao.rocket.pf.ui.fragment.MessageSenderPaymentFragment_GeneratedInjector;
import com.kakao.rocket.pf.ui.fragment.MessageSenderPreviewFragment_GeneratedInjector;
import com.kakao.rocket.pf.ui.fragment.MessageSenderSendTimeFragment_GeneratedInjector;
import com.kakao.rocket.pf.ui.fragment.MessageSenderTargetFragment_GeneratedInjector;
import com.kakao.rocket.pf.ui.fragment.MessageSenderWriteFragment_GeneratedInjector;
import com.kakao.rocket.pf.ui.fragment.MessageTemplateFragment_GeneratedInjector;
import com.kakao.rocket.post.ui.PostDetailActivityV4_GeneratedInjector;
import com.kakao.rocket.post.ui.PostDetailViewModelV4_HiltModules;
import com.kakao.rocket.post.ui.PostListActivity_GeneratedInjector;
import com.kakao.rocket.post.ui.PostViewModel_HiltModules;
import com.kakao.rocket.push.fcm.FcmMessagingService_GeneratedInjector;
import com.kakao.rocket.search.migration.SearchMigrationActivity_GeneratedInjector;
import com.kakao.rocket.search.presentation.GlobalSearchActivity_GeneratedInjector;
import com.kakao.rocket.search.presentation.SearchResultFragment_GeneratedInjector;
import com.kakao.rocket.service.ChatService_GeneratedInjector;
import com.kakao.rocket.service.PostingService_GeneratedInjector;
import com.kakao.rocket.splash.SplashActivity_GeneratedInjector;
import com.kakao.rocket.splash.SplashViewModel_HiltModules;
import com.kakao.rocket.statistics.ui.StatisticsActivity_GeneratedInjector;
import com.kakao.rocket.statistics.ui.StatisticsViewModel_HiltModules;
import com.kakao.rocket.ui.activity.BizSpaceSearchActivity_GeneratedInjector;
import com.kakao.rocket.ui.activity.ChatRoomAiTimeSettingActivity_GeneratedInjector;
import com.kakao.rocket.ui.activity.FilterActivity_GeneratedInjector;
import com.kakao.rocket.ui.activity.LandingActivity_GeneratedInjector;
import com.kakao.rocket.ui.activity.MainActivity_GeneratedInjector;
import com.kakao.rocket.ui.activity.MessageActivity_GeneratedInjector;
import com.kakao.rocket.ui.activity.NewNotificationActivity_GeneratedInjector;
import com.kakao.rocket.ui.activity.PostStatisticsActivity_GeneratedInjector;
import com.kakao.rocket.ui.activity.ProfileListActivity_GeneratedInjector;
import com.kakao.rocket.ui.activity.SettingCSWebViewActivity_GeneratedInjector;
import com.kakao.rocket.ui.bizspace.BizSpaceListBottomSheetDialogFragment_GeneratedInjector;
import com.kakao.rocket.ui.customweb.AiManageWebActivity_GeneratedInjector;
import com.kakao.rocket.ui.customweb.AiManagerWebViewModel_HiltModules;
import com.kakao.rocket.ui.fragment.BizSpaceListFragment_GeneratedInjector;
import com.kakao.rocket.ui.fragment.ChatRoomListFragment_GeneratedInjector;
import com.kakao.rocket.ui.fragment.ChatSettingBottomSheet_GeneratedInjector;
import com.kakao.rocket.ui.fragment.DashBoardFragment_GeneratedInjector;
import com.kakao.rocket.ui.fragment.MarketingAgreeBottomSheet_GeneratedInjector;
import com.kakao.rocket.ui.fragment.MenuTabFragment_GeneratedInjector;
import com.kakao.rocket.ui.fragment.MessageAdSettingBottomSheet_GeneratedInjector;
import com.kakao.rocket.ui.fragment.MessageButtonInfoBottomSheet_GeneratedInjector;
import com.kakao.rocket.ui.fragment.MessageButtonSelectBottomSheet_GeneratedInjector;
import com.kakao.rocket.ui.fragment.MessageContentFragment_GeneratedInjector;
import com.kakao.rocket.ui.fragment.MessageDetailFragment_GeneratedInjector;
import com.kakao.rocket.ui.fragment.MessageHomeFragment_GeneratedInjector;
import com.kakao.rocket.ui.fragment.MessageInputBottomSheet_GeneratedInjector;
import com.kakao.rocket.ui.fragment.MessageListFragment_GeneratedInjector;
import com.kakao.rocket.ui.fragment.MessageMainFragment_GeneratedInjector;
import com.kakao.rocket.ui.fragment.MessageMediaSelectBottomSheet_GeneratedInjector;
import com.kakao.rocket.ui.fragment.MessageTemplateInfoBottomSheet_GeneratedInjector;
import com.kakao.rocket.ui.fragment.MyStoreInputBottomSheet_GeneratedInjector;
import com.kakao.rocket.ui.fragment.PopUpNoticeBottomSheet_GeneratedInjector;
import com.kakao.rocket.ui.fragment.PostListFragment_GeneratedInjector;
import com.kakao.rocket.ui.fragment.PostViewStateBottomSheet_GeneratedInjector;
import com.kakao.rocket.ui.fragment.StatisticsFragment_GeneratedInjector;
import com.kakao.rocket.ui.fragment.TemplateMessageListFragment_GeneratedInjector;
import com.kakao.rocket.ui.message.MessageTemplateActivity_GeneratedInjector;
import com.kakao.rocket.ui.picker.MultiImagePickerActivity_GeneratedInjector;
import com.kakao.rocket.ui.picker.PickMediaActivity_GeneratedInjector;
import com.kakao.rocket.ui.picker.editor.FingerDrawActivity_GeneratedInjector;
import com.kakao.rocket.ui.picker.editor.ImageCropActivity_GeneratedInjector;
import com.kakao.rocket.ui.picker.editor.MediaEditorActivity_GeneratedInjector;
import com.kakao.rocket.ui.picker.editor.StickerEditorActivity_GeneratedInjector;
import com.kakao.rocket.ui.picker.editor.TextStickerEditorActivity_GeneratedInjector;
import com.kakao.rocket.ui.preview.PreviewActivity_GeneratedInjector;
import com.kakao.rocket.ui.viewmodel.ChatRoomAiTimeSettingViewModel_HiltModules;
import com.kakao.rocket.v3.ui.activity.ChatGuideMessageSettingActivity_GeneratedInjector;
import com.kakao.rocket.v3.ui.activity.ChatOperationTimeSettingActivity_GeneratedInjector;
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToExistingGroupActivity_GeneratedInjector;
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToNewGroupActivity_GeneratedInjector;
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelEditActivity_GeneratedInjector;
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelManageActivity_GeneratedInjector;
import com.kakao.rocket.v3.ui.activity.ChatRoomRadioSelectActivity_GeneratedInjector;
import com.kakao.rocket.v3.ui.activity.ChatUnavailableGuideMessageSettingActivity_GeneratedInjector;
import com.kakao.rocket.v3.ui.activity.FreeCashActivity_GeneratedInjector;
import com.kakao.rocket.v3.ui.activity.ManagerInviteActivity_GeneratedInjector;
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity_GeneratedInjector;
import com.kakao.rocket.v3.ui.activity.MessageTemplateImagePickerActivity_GeneratedInjector;
import com.kakao.rocket.v3.ui.activity.PlusFriendMaintenanceActivity_GeneratedInjector;
import com.kakao.rocket.v3.ui.activity.PlusFriendServiceFailureActivity_GeneratedInjector;
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity_GeneratedInjector;
import com.kakao.rocket.v3.ui.activity.PostWriteSettingsActivity_GeneratedInjector;
import com.kakao.rocket.v3.ui.fragment.FreeCashReadyFragment_GeneratedInjector;
import com.kakao.rocket.v3.ui.fragment.MessageStatisticsFragment_GeneratedInjector;
import com.kakao.rocket.v3.ui.viewmodel.BizSpaceListViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.BizSpaceSearchViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.ChatGuideMessageSettingViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.ChatOperationTimeSettingViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToNewGroupViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelEditViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelManageViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomListViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomRadioSelectViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.ChatUnavailableGuideMessageSettingViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.DashBoardViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.DefaultViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.FilterActivityViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.FreeCashViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.LandingViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.ManagerInviteViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.MessageHomeViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.MessageListViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateActivityViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateImagePickerViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.NewNotificationViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendMaintenanceViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendNoticeWebViewViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendWebViewViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.PostWriteSettingsViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.PreviewViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.ProfileListViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.SearchMigrationViewModel_HiltModules;
import com.kakao.rocket.v3.ui.viewmodel.SearchViewModel_HiltModules;
import com.kakao.rocket.video.ui.UploadedVideoActivity_GeneratedInjector;
import com.kakao.rocket.video.ui.UploadedVideoViewModel_HiltModules;
import com.kakao.rocket.video.ui.VideoUploadActivity_GeneratedInjector;
import com.kakao.rocket.video.ui.VideoUploadViewModel_HiltModules;
import com.kakao.rocket.wallet.ui.WalletActivity_GeneratedInjector;
import com.kakao.rocket.wallet.ui.WalletInfoActivity_GeneratedInjector;
import com.kakao.rocket.wallet.ui.WalletInfoViewModel_HiltModules;
import com.kakao.rocket.wallet.ui.WalletViewModel_HiltModules;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Holds the nested component and module types only. The outer class carries no bindings itself;
 * Dagger finds each nested declaration through its own annotation, and the nested types refer to
 * one another by simple name.
 */
public final class GlobalApplication_HiltComponents {
  /**
   * Private so the holder cannot be instantiated. Nothing needs an instance, because every member
   * is a nested class or interface and so is used without an enclosing object.
   */
  private GlobalApplication_HiltComponents() {
  }

  @FragmentScoped
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public static abstract class FragmentC implements AiMessageGuideBottomSheet_GeneratedInjector,
      CouponSelectFragment_GeneratedInjector,
      PostSelectFragment_GeneratedInjector,
      DeleteBottomSheetFragment_GeneratedInjector,
      CommentInputBottomSheetFragment_GeneratedInjector,
      CommentListBottomSheetDialogFragment_GeneratedInjector,
      CouponBridgeBottomSheet_GeneratedInjector,
      CouponGuideBottomSheet_GeneratedInjector,
      CouponHelpBottomSheet_GeneratedInjector,
      CouponImageBottomSheet_GeneratedInjector,
      CouponImmediateEndBottomSheet_GeneratedInjector,
      CouponInfoConfirmBottomSheet_GeneratedInjector,
      CouponShareBottomSheet_GeneratedInjector,
      CouponUsageTypeBottomSheet_GeneratedInjector,
      RangePickerCalendarDialogFragment_GeneratedInjector,
      DashboardPayBottomSheet_GeneratedInjector, SimpleTextBottomSheet_GeneratedInjector,
      ManagerListFragment_GeneratedInjector, MyStoreSimpleTextBottomSheet_GeneratedInjector,
      MyStoreFeedBackBottomSheet_GeneratedInjector, MessagePreviewFragment_GeneratedInjector,
      MessageSenderPaymentFragment_GeneratedInjector,
      MessageSenderPreviewFragment_GeneratedInjector,
      MessageSenderSendTimeFragment_GeneratedInjector,
      MessageSenderTargetFragment_GeneratedInjector,
      MessageSenderWriteFragment_GeneratedInjector, MessageTemplateFragment_GeneratedInjector,
      SearchResultFragment_GeneratedInjector, BizSpaceListBottomSheetDialogFragment_GeneratedInjector,
      BizSpaceListFragment_GeneratedInjector, ChatRoomListFragment_GeneratedInjector,
      ChatSettingBottomSheet_GeneratedInjector, DashBoardFragment_GeneratedInjector,
      MarketingAgreeBottomSheet_GeneratedInjector, MenuTabFragment_GeneratedInjector,
      MessageAdSettingBottomSheet_GeneratedInjector, MessageButtonInfoBottomSheet_GeneratedInjector,
      MessageButtonSelectBottomSheet_GeneratedInjector, MessageContentFragment_GeneratedInjector,
      MessageDetailFragment_GeneratedInjector, MessageHomeFragment_GeneratedInjector,
      MessageInputBottomSheet_GeneratedInjector, MessageListFragment_GeneratedInjector,
      MessageMainFragment_GeneratedInjector,
      MessageMediaSelectBottomSheet_GeneratedInjector,
      MessageTemplateInfoBottomSheet_GeneratedInjector,
      MyStoreInputBottomSheet_GeneratedInjector, PopUpNoticeBottomSheet_GeneratedInjector,
      PostListFragment_GeneratedInjector, PostViewStateBottomSheet_GeneratedInjector,
      StatisticsFragment_GeneratedInjector, TemplateMessageListFragment_GeneratedInjector,
      FreeCashReadyFragment_GeneratedInjector, MessageStatisticsFragment_GeneratedInjector,
      FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // DefaultViewModelFactories calls this when a fragment asks for its default ViewModel factory.
    // The returned object wraps that default in a HiltViewModelFactory. That factory creates a
    // requested class through the Hilt ViewModel maps when the class is registered there, and
    // otherwise hands the request to the wrapped default. ViewModels owned by a fragment therefore
    // pass through the same lookup as those owned by an activity.
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    // ViewComponentManager sees this component only as a
    // ViewWithFragmentComponentBuilderEntryPoint and calls this method to start a
    // ViewWithFragmentC for a view that lives inside this fragment. The builder returned is the
    // one bound by the @Binds in ViewWithFragmentCBuilderModule.
    @Override
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    // Dagger implements this builder for FragmentC. FragmentComponentManager gets it from
    // ActivityC.fragmentComponentBuilder(), calls fragment() and then build(), in that order.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
      /**
       * Declared to return the narrower FragmentComponent type. Callers that need an injector or
       * entry-point method cast the result, and the cast succeeds because the object built is a
       * FragmentC.
       */
      @Override
      FragmentComponent build();

      @Override
      FragmentComponentBuilder fragment(@BindsInstance Fragment fragment);
    }
  }

  @ViewScoped
  @Subcomponent
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewComponentManager reaches this builder through ActivityC.viewComponentBuilder(), which
     * ViewCBuilderModule backs.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
      /**
       * Yields the ViewC under its ViewComponent interface. A new instance is built for each call,
       * so view-scoped objects are never shared between two views.
       */
      @Override
      ViewComponent build();

      /**
       * The View must be non-null and set before build(). It becomes a binding that any
       * view-scoped dependency in this component can inject.
       */
      @Override
      ViewComponentBuilder view(@BindsInstance View view);
    }
  }

  @ViewScoped
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
      /**
       * Typed as ViewWithFragmentComponent. Callers cast to reach any other interface of the
       * concrete ViewWithFragmentC.
       */
      @Override
      ViewWithFragmentComponent build();

      /**
       * Same contract as ViewC.Builder.view: a non-null View, set before build(), that
       * dependencies in this component can inject.
       */
      @Override
      ViewWithFragmentComponentBuilder view(@BindsInstance View view);
    }
  }

  @ActivityScoped
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public static abstract class ActivityC implements AccountActivity_GeneratedInjector,
      AiMessageActivity_GeneratedInjector,
      AttachSelectActivity_GeneratedInjector,
      BizGatewayTestActivity_GeneratedInjector,
      DeleteActivity_GeneratedInjector,
      BusinessInfoAddressActivity_GeneratedInjector,
      BusinessInfoCsInfoActivity_GeneratedInjector,
      BusinessInfoEmailActivity_GeneratedInjector,
      BusinessInfoPhoneNumberActivity_GeneratedInjector,
      BusinessInfoSiteSnsActivity_GeneratedInjector,
      ChannelBasicInfoActivity_GeneratedInjector,
      PublicSettingActivity_GeneratedInjector,
      ChannelManagementActivity_GeneratedInjector,
      CouponBridgeActivity_GeneratedInjector,
      CouponDetailActivity_GeneratedInjector,
      CouponListActivity_GeneratedInjector,
      CouponPreviewActivity_GeneratedInjector,
      CouponShareAndImpressionActivity_GeneratedInjector,
      CouponTemplateImagePickerActivity_GeneratedInjector,
      CouponWriteActivity_GeneratedInjector,
      CouponStatisticActivity_GeneratedInjector,
      CustomerSupportActivity_GeneratedInjector,
      ChatLogViewerActivity_GeneratedInjector,
      DebugActivity_GeneratedInjector,
      DebugCatalogActivity_GeneratedInjector,
      DebugRangePickerCalendarActivity_GeneratedInjector,
      DebugTestActivity_GeneratedInjector,
      SearchMigrationDebugActivity_GeneratedInjector,
      ChatSettingActivity_GeneratedInjector,
      ManagerPageActivity_GeneratedInjector,
      MyStoreOfferServiceActivity_GeneratedInjector,
      MyStoreTagActivity_GeneratedInjector,
      MyStoreAddDocumentsActivity_GeneratedInjector,
      MyStoreEditBasicInfoActivity_GeneratedInjector,
      MyStoreEditLocationActivity_GeneratedInjector,
      MyStoreBusinessHoursActivity_GeneratedInjector,
      MyStoreDailyActivity_GeneratedInjector,
      MyStorePublicHolidayActivity_GeneratedInjector,
      MyStorePublicHolidayOffDayActivity_GeneratedInjector,
      MyStoreSpecificHolidayActivity_GeneratedInjector,
      MyStoreTemporaryActivity_GeneratedInjector,
      MyStoreLinkActivity_GeneratedInjector,
      MyStoreEditPhoneNumActivity_GeneratedInjector,
      MyStoreEditPhotoActivity_GeneratedInjector,
      MyStorePriceInfoActivity_GeneratedInjector,
      MyStoreReviewActivity_GeneratedInjector,
      MyStoreReviewFeedBackActivity_GeneratedInjector,
      BizMembershipWebViewActivity_GeneratedInjector,
      BookingWebViewActivity_GeneratedInjector,
      BusinessManagerModalWebViewActivity_GeneratedInjector,
      ChannelAdWebViewActivity_GeneratedInjector,
      CommonWebViewActivity_GeneratedInjector,
      CreateBusinessWebViewActivity_GeneratedInjector,
      KakaoPayWebViewActivity_GeneratedInjector,
      MapAdWebViewActivity_GeneratedInjector,
      MyStoreWebViewActivity_GeneratedInjector,
      NoticeActivity_GeneratedInjector,
      StoreAdWebViewActivity_GeneratedInjector,
      GatherFriendsActivity_GeneratedInjector,
      CommonSelectActivity_GeneratedInjector,
      PostDetailActivityV4_GeneratedInjector,
      PostListActivity_GeneratedInjector,
      SearchMigrationActivity_GeneratedInjector,
      GlobalSearchActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      StatisticsActivity_GeneratedInjector,
      BizSpaceSearchActivity_GeneratedInjector,
      ChatRoomAiTimeSettingActivity_GeneratedInjector,
      FilterActivity_GeneratedInjector,
      LandingActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      MessageActivity_GeneratedInjector,
      NewNotificationActivity_GeneratedInjector,
      PostStatisticsActivity_GeneratedInjector,
      ProfileListActivity_GeneratedInjector,
      SettingCSWebViewActivity_GeneratedInjector,
      AiManageWebActivity_GeneratedInjector,
      MessageTemplateActivity_GeneratedInjector,
      MultiImagePickerActivity_GeneratedInjector,
      PickMediaActivity_GeneratedInjector,
      FingerDrawActivity_GeneratedInjector,
      ImageCropActivity_GeneratedInjector,
      MediaEditorActivity_GeneratedInjector,
      StickerEditorActivity_GeneratedInjector,
      TextStickerEditorActivity_GeneratedInjector,
      PreviewActivity_GeneratedInjector,
      ChatRoomActivity_GeneratedInjector,
      ChatRoomTitleMemoEditActivity_GeneratedInjector,
      NewChatRoomActivity_GeneratedInjector,
      ChatGuideMessageSettingActivity_GeneratedInjector, ChatOperationTimeSettingActivity_GeneratedInjector,
      ChatRoomAddToExistingGroupActivity_GeneratedInjector, ChatRoomAddToNewGroupActivity_GeneratedInjector,
      ChatRoomLabelEditActivity_GeneratedInjector, ChatRoomLabelManageActivity_GeneratedInjector,
      ChatRoomRadioSelectActivity_GeneratedInjector, ChatUnavailableGuideMessageSettingActivity_GeneratedInjector,
      FreeCashActivity_GeneratedInjector, ManagerInviteActivity_GeneratedInjector,
      MessageSenderActivity_GeneratedInjector, MessageTemplateImagePickerActivity_GeneratedInjector,
      PlusFriendMaintenanceActivity_GeneratedInjector, PlusFriendServiceFailureActivity_GeneratedInjector,
      PlusFriendWebViewActivity_GeneratedInjector, PostWriteSettingsActivity_GeneratedInjector,
      UploadedVideoActivity_GeneratedInjector, VideoUploadActivity_GeneratedInjector,
      WalletActivity_GeneratedInjector, WalletInfoActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Implements FragmentComponentManager.FragmentComponentBuilderEntryPoint. A fragment's manager
    // casts the host activity's component to that interface and calls this to start a FragmentC.
    // That is how each FragmentC ends up nested under the ActivityC of its host activity.
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    // Same role as FragmentC.getHiltInternalFactoryFactory, but for ViewModels requested with the
    // activity as owner. The activity path and the fragment path each wrap their own default
    // factory, so each owner keeps its own fallback.
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    // Starts a ViewC for a view attached to this activity. The returned builder is the one bound
    // by ViewCBuilderModule.
    @Override
    public abstract ViewComponentBuilder viewComponentBuilder();

    // Builder reached from ActivityRetainedC.activityComponentBuilder(). ActivityComponentManager
    // binds the activity and then calls build().
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
      /**
       * The Activity must be non-null and set before build(). It is the root instance from which
       * activity-level bindings are derived, and injected classes in this component can request it
       * directly.
       */
      @Override
      ActivityComponentBuilder activity(@BindsInstance Activity activity);

      @Override
      ActivityComponent build();
    }
  }

  @ServiceScoped
  @Subcomponent
  public static abstract class ServiceC implements FcmMessagingService_GeneratedInjector,
      ChatService_GeneratedInjector,
      PostingService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * ServiceComponentManager gets this builder through SingletonC.serviceComponentBuilder() and
     * calls service() before build().
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
      /**
       * Returns the ServiceComponent view. The caller casts it to the service's injector interface
       * to run injection.
       */
      @Override
      ServiceComponent build();

      /**
       * The Service must be non-null and bound before build(). Scoped objects can then depend on
       * that exact service instance.
       */
      @Override
      ServiceComponentBuilder service(@BindsInstance Service service);
    }
  }

  /**
   * Component that outlives individual ActivityC instances for the same screen, child of
   * SingletonC through ActivityRetainedCBuilderModule. It is the parent of both ActivityC and
   * ViewModelC, so retained-scoped objects can be shared by an activity and its ViewModels. The
   * KeyModule entries register the ViewModel classes Hilt creates; they name the same ViewModels
   * as the BindsModule list on ViewModelC, so add or remove one in both lists. The fully qualified
   * PostViewModel_HiltModules entry is needed because two classes share that simple name, and only
   * the one in com.kakao.rocket.post.ui is imported.
   */
  @ActivityRetainedScoped
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.KeyModule.class,
          AiManagerWebViewModel_HiltModules.KeyModule.class,
          AiMessageViewModel_HiltModules.KeyModule.class,
          AttachSelectViewModel_HiltModules.KeyModule.class,
          BizGatewayTestViewModel_HiltModules.KeyModule.class,
          BizSpaceListViewModel_HiltModules.KeyModule.class,
          BizSpaceSearchViewModel_HiltModules.KeyModule.class,
          BusinessInfoAddressViewModel_HiltModules.KeyModule.class,
          BusinessInfoCsInfoViewModel_HiltModules.KeyModule.class,
          BusinessInfoEmailViewModel_HiltModules.KeyModule.class,
          BusinessInfoPhoneNumberViewModel_HiltModules.KeyModule.class,
          BusinessInfoSiteSnsViewModel_HiltModules.KeyModule.class,
          ChannelBasicInfoViewModel_HiltModules.KeyModule.class,
          ChannelManagementViewModel_HiltModules.KeyModule.class,
          ChatGuideMessageSettingViewModel_HiltModules.KeyModule.class,
          ChatOperationTimeSettingViewModel_HiltModules.KeyModule.class,
          ChatRoomBackupViewModel_HiltModules.KeyModule.class,
          ChatRoomSearchViewModel_HiltModules.KeyModule.class,
          ChatRoomTitleMemoEditViewModel_HiltModules.KeyModule.class,
          ChatRoomViewModel_HiltModules.KeyModule.class,
          LayerViewModel_HiltModules.KeyModule.class,
          NewChatRoomBackupViewModel_HiltModules.KeyModule.class,
          NewChatRoomSearchViewModel_HiltModules.KeyModule.class,
          NewChatRoomViewModel_HiltModules.KeyModule.class,
          ChatRoomAddToExistingGroupViewModel_HiltModules.KeyModule.class,
          ChatRoomAddToNewGroupViewModel_HiltModules.KeyModule.class,
          ChatRoomAiTimeSettingViewModel_HiltModules.KeyModule.class,
          ChatRoomLabelEditViewModel_HiltModules.KeyModule.class,
          ChatRoomLabelManageViewModel_HiltModules.KeyModule.class,
          ChatRoomListViewModel_HiltModules.KeyModule.class,
          ChatRoomRadioSelectViewModel_HiltModules.KeyModule.class,
          ChatSettingViewModel_HiltModules.KeyModule.class,
          ChatTrustInfoViewModel_HiltModules.KeyModule.class,
          ChatUnavailableGuideMessageSettingViewModel_HiltModules.KeyModule.class,
          CommentListViewModel_HiltModules.KeyModule.class,
          CouponBridgeViewModel_HiltModules.KeyModule.class,
          CouponDetailViewModel_HiltModules.KeyModule.class,
          CouponListViewModel_HiltModules.KeyModule.class,
          CouponPreviewViewModel_HiltModules.KeyModule.class,
          CouponShareAndImpressionViewModel_HiltModules.KeyModule.class,
          CouponStatisticViewModel_HiltModules.KeyModule.class,
          CouponTemplateImagePickerViewModel_HiltModules.KeyModule.class,
          CouponWriteViewModel_HiltModules.KeyModule.class,
          CustomerSupportViewModel_HiltModules.KeyModule.class,
          DashBoardViewModel_HiltModules.KeyModule.class,
          DefaultViewModel_HiltModules.KeyModule.class,
          DeleteViewModel_HiltModules.KeyModule.class,
          FilterActivityViewModel_HiltModules.KeyModule.class,
          FreeCashViewModel_HiltModules.KeyModule.class,
          GatherFriendViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          LandingViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          ManagerInviteViewModel_HiltModules.KeyModule.class,
          ManagerListViewModel_HiltModules.KeyModule.class,
          ManagerPageViewModel_HiltModules.KeyModule.class,
          MessageHomeViewModel_HiltModules.KeyModule.class,
          MessageListViewModel_HiltModules.KeyModule.class,
          MessageSenderViewModel_HiltModules.KeyModule.class,
          MessageTemplateActivityViewModel_HiltModules.KeyModule.class,
          MessageTemplateImagePickerViewModel_HiltModules.KeyModule.class,
          MessageTemplateViewModel_HiltModules.KeyModule.class,
          MessageViewModel_HiltModules.KeyModule.class,
          MyStoreAddDocumentsViewModel_HiltModules.KeyModule.class,
          MyStoreBusinessHoursViewModel_HiltModules.KeyModule.class,
          MyStoreDailyViewModel_HiltModules.KeyModule.class,
          MyStoreEditBasicInfoViewModel_HiltModules.KeyModule.class,
          MyStoreEditLocationViewModel_HiltModules.KeyModule.class,
          MyStoreEditPhoneNumViewModel_HiltModules.KeyModule.class,
          MyStoreEditPhotoViewModel_HiltModules.KeyModule.class,
          MyStoreLinkViewModel_HiltModules.KeyModule.class,
          MyStoreOfferServiceViewModel_HiltModules.KeyModule.class,
          MyStorePriceInfoViewModel_HiltModules.KeyModule.class,
          MyStorePublicHolidayOffDayViewModel_HiltModules.KeyModule.class,
          MyStorePublicHolidayViewModel_HiltModules.KeyModule.class,
          MyStoreReviewFeedBackViewModel_HiltModules.KeyModule.class,
          MyStoreReviewViewModel_HiltModules.KeyModule.class,
          MyStoreSpecificHolidayViewModel_HiltModules.KeyModule.class,
          MyStoreTagViewModel_HiltModules.KeyModule.class,
          MyStoreTemporaryViewModel_HiltModules.KeyModule.class,
          NewNotificationViewModel_HiltModules.KeyModule.class,
          PlusFriendMaintenanceViewModel_HiltModules.KeyModule.class,
          PlusFriendNoticeWebViewViewModel_HiltModules.KeyModule.class,
          PlusFriendWebViewViewModel_HiltModules.KeyModule.class,
          PostDetailViewModelV4_HiltModules.KeyModule.class,
          PostSelectViewModel_HiltModules.KeyModule.class,
          PostViewModel_HiltModules.KeyModule.class,
          com.kakao.rocket.v3.ui.viewmodel.PostViewModel_HiltModules.KeyModule.class,
          PostWriteSettingsViewModel_HiltModules.KeyModule.class,
          PreviewViewModel_HiltModules.KeyModule.class,
          ProfileListViewModel_HiltModules.KeyModule.class,
          PublicSettingViewModel_HiltModules.KeyModule.class,
          SearchMigrationViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          StatisticsViewModel_HiltModules.KeyModule.class,
          UploadedVideoViewModel_HiltModules.KeyModule.class,
          VideoUploadViewModel_HiltModules.KeyModule.class,
          WalletInfoViewModel_HiltModules.KeyModule.class,
          WalletViewModel_HiltModules.KeyModule.class
      }
  )
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Implements ActivityComponentManager.ActivityComponentBuilderEntryPoint. Every ActivityC
    // built from here has this retained component as its parent, so retained objects are seen
    // again after the activity is recreated.
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    // Exposes the ActivityRetainedLifecycle provided by the lifecycle module installed on this
    // component. Retained-scoped code can register clear listeners on it, so cleanup is tied to
    // this component's lifetime and not to a single ActivityC.
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    // Builder reached from SingletonC.retainedComponentBuilder(). The caller binds the
    // SavedStateHandleHolder first and then calls build().
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
      /**
       * Returns the ActivityRetainedComponent view. A single instance serves all the ActivityC and
       * ViewModelC instances built beneath it.
       */
      @Override
      ActivityRetainedComponent build();

      /**
       * The holder is bound here so that HiltWrapper_ActivitySavedStateHandleModule, which is installed on
       * this component, has it to draw from. It must be non-null and set before build().
       */
      @Override
      ActivityRetainedComponentBuilder savedStateHandleHolder(@BindsInstance SavedStateHandleHolder holder);
    }
  }

  @ViewModelScoped
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.BindsModule.class,
          AiManagerWebViewModel_HiltModules.BindsModule.class,
          AiMessageViewModel_HiltModules.BindsModule.class,
          AttachSelectViewModel_HiltModules.BindsModule.class,
          BizGatewayTestViewModel_HiltModules.BindsModule.class,
          BizSpaceListViewModel_HiltModules.BindsModule.class,
          BizSpaceSearchViewModel_HiltModules.BindsModule.class,
          BusinessInfoAddressViewModel_HiltModules.BindsModule.class,
          BusinessInfoCsInfoViewModel_HiltModules.BindsModule.class,
          BusinessInfoEmailViewModel_HiltModules.BindsModule.class,
          BusinessInfoPhoneNumberViewModel_HiltModules.BindsModule.class,
          BusinessInfoSiteSnsViewModel_HiltModules.BindsModule.class,
          ChannelBasicInfoViewModel_HiltModules.BindsModule.class,
          ChannelManagementViewModel_HiltModules.BindsModule.class,
          ChatGuideMessageSettingViewModel_HiltModules.BindsModule.class,
          ChatOperationTimeSettingViewModel_HiltModules.BindsModule.class,
          ChatRoomBackupViewModel_HiltModules.BindsModule.class,
          ChatRoomSearchViewModel_HiltModules.BindsModule.class,
          ChatRoomTitleMemoEditViewModel_HiltModules.BindsModule.class,
          ChatRoomViewModel_HiltModules.BindsModule.class,
          LayerViewModel_HiltModules.BindsModule.class,
          NewChatRoomBackupViewModel_HiltModules.BindsModule.class,
          NewChatRoomSearchViewModel_HiltModules.BindsModule.class,
          NewChatRoomViewModel_HiltModules.BindsModule.class,
          ChatRoomAddToExistingGroupViewModel_HiltModules.BindsModule.class,
          ChatRoomAddToNewGroupViewModel_HiltModules.BindsModule.class,
          ChatRoomAiTimeSettingViewModel_HiltModules.BindsModule.class,
          ChatRoomLabelEditViewModel_HiltModules.BindsModule.class,
          ChatRoomLabelManageViewModel_HiltModules.BindsModule.class,
          ChatRoomListViewModel_HiltModules.BindsModule.class,
          ChatRoomRadioSelectViewModel_HiltModules.BindsModule.class,
          ChatSettingViewModel_HiltModules.BindsModule.class,
          ChatTrustInfoViewModel_HiltModules.BindsModule.class,
          ChatUnavailableGuideMessageSettingViewModel_HiltModules.BindsModule.class,
          CommentListViewModel_HiltModules.BindsModule.class,
          CouponBridgeViewModel_HiltModules.BindsModule.class,
          CouponDetailViewModel_HiltModules.BindsModule.class,
          CouponListViewModel_HiltModules.BindsModule.class,
          CouponPreviewViewModel_HiltModules.BindsModule.class,
          CouponShareAndImpressionViewModel_HiltModules.BindsModule.class,
          CouponStatisticViewModel_HiltModules.BindsModule.class,
          CouponTemplateImagePickerViewModel_HiltModules.BindsModule.class,
          CouponWriteViewModel_HiltModules.BindsModule.class,
          CustomerSupportViewModel_HiltModules.BindsModule.class,
          DashBoardViewModel_HiltModules.BindsModule.class,
          DefaultViewModel_HiltModules.BindsModule.class,
          DeleteViewModel_HiltModules.BindsModule.class,
          FilterActivityViewModel_HiltModules.BindsModule.class,
          FreeCashViewModel_HiltModules.BindsModule.class,
          GatherFriendViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LandingViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          ManagerInviteViewModel_HiltModules.BindsModule.class,
          ManagerListViewModel_HiltModules.BindsModule.class,
          ManagerPageViewModel_HiltModules.BindsModule.class,
          MessageHomeViewModel_HiltModules.BindsModule.class,
          MessageListViewModel_HiltModules.BindsModule.class,
          MessageSenderViewModel_HiltModules.BindsModule.class,
          MessageTemplateActivityViewModel_HiltModules.BindsModule.class,
          MessageTemplateImagePickerViewModel_HiltModules.BindsModule.class,
          MessageTemplateViewModel_HiltModules.BindsModule.class,
          MessageViewModel_HiltModules.BindsModule.class,
          MyStoreAddDocumentsViewModel_HiltModules.BindsModule.class,
          MyStoreBusinessHoursViewModel_HiltModules.BindsModule.class,
          MyStoreDailyViewModel_HiltModules.BindsModule.class,
          MyStoreEditBasicInfoViewModel_HiltModules.BindsModule.class,
          MyStoreEditLocationViewModel_HiltModules.BindsModule.class,
          MyStoreEditPhoneNumViewModel_HiltModules.BindsModule.class,
          MyStoreEditPhotoViewModel_HiltModules.BindsModule.class,
          MyStoreLinkViewModel_HiltModules.BindsModule.class,
          MyStoreOfferServiceViewModel_HiltModules.BindsModule.class,
          MyStorePriceInfoViewModel_HiltModules.BindsModule.class,
          MyStorePublicHolidayOffDayViewModel_HiltModules.BindsModule.class,
          MyStorePublicHolidayViewModel_HiltModules.BindsModule.class,
          MyStoreReviewFeedBackViewModel_HiltModules.BindsModule.class,
          MyStoreReviewViewModel_HiltModules.BindsModule.class,
          MyStoreSpecificHolidayViewModel_HiltModules.BindsModule.class,
          MyStoreTagViewModel_HiltModules.BindsModule.class,
          MyStoreTemporaryViewModel_HiltModules.BindsModule.class,
          NewNotificationViewModel_HiltModules.BindsModule.class,
          PlusFriendMaintenanceViewModel_HiltModules.BindsModule.class,
          PlusFriendNoticeWebViewViewModel_HiltModules.BindsModule.class,
          PlusFriendWebViewViewModel_HiltModules.BindsModule.class,
          PostDetailViewModelV4_HiltModules.BindsModule.class,
          PostSelectViewModel_HiltModules.BindsModule.class,
          PostViewModel_HiltModules.BindsModule.class,
          com.kakao.rocket.v3.ui.viewmodel.PostViewModel_HiltModules.BindsModule.class,
          PostWriteSettingsViewModel_HiltModules.BindsModule.class,
          PreviewViewModel_HiltModules.BindsModule.class,
          ProfileListViewModel_HiltModules.BindsModule.class,
          PublicSettingViewModel_HiltModules.BindsModule.class,
          SearchMigrationViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          StatisticsViewModel_HiltModules.BindsModule.class,
          UploadedVideoViewModel_HiltModules.BindsModule.class,
          VideoUploadViewModel_HiltModules.BindsModule.class,
          WalletInfoViewModel_HiltModules.BindsModule.class,
          WalletViewModel_HiltModules.BindsModule.class
      }
  )
  public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Map from ViewModel class to an assisted factory object, read by HiltViewModelFactory for
    // ViewModels that take runtime creation arguments. Values are typed as Object because each
    // assisted factory has its own interface; a class registered with plain providers is not
    // present here.
    @Override
    @HiltViewModelAssistedMap
    public abstract Map<Class<?>, Object> getHiltViewModelAssistedMap();

    // Map from ViewModel class to a Provider inside this ViewModelC. HiltViewModelFactory picks
    // the provider by the requested class and calls get(). Because the map is read from a freshly
    // built ViewModelC, that provider uses this component's SavedStateHandle and
    // ViewModelLifecycle. A class missing from the map is not created through this path.
    @Override
    @HiltViewModelMap
    public abstract Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap();

    // Builder reached through ViewModelCBuilderModule from the retained component. Both instance
    // setters below must be called before build().
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
      /**
       * Returns the ViewModelComponent view of the new component; the maps above are read from it
       * through ViewModelFactoriesEntryPoint.
       */
      @Override
      ViewModelComponent build();

      /**
       * Binds the SavedStateHandle of the one ViewModel being created, so its dependencies read
       * that ViewModel's saved state and not another's. It must be non-null.
       */
      @Override
      ViewModelComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle handle);

      @Override
      ViewModelComponentBuilder viewModelLifecycle(@BindsInstance ViewModelLifecycle viewModelLifecycle);
    }
  }

  /**
   * Installed on FragmentC. The subcomponents attribute declares ViewWithFragmentC as a child,
   * which lets Dagger supply ViewWithFragmentC.Builder inside FragmentC; without this module on
   * FragmentC that builder could not be requested there.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC to make FragmentC its child, so fragment components inherit activity
   * bindings and all parents above.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Maps FragmentComponentBuilder to FragmentC.Builder. This is the binding behind
     * ActivityC.fragmentComponentBuilder(); each request gets a new builder, so each fragment gets
     * its own FragmentC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC beside FragmentCBuilderModule. ViewC therefore hangs from the activity,
   * not from a fragment.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps ViewComponentBuilder to ViewC.Builder, backing ActivityC.viewComponentBuilder().
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC. ActivityC is thereby nested one level below the retained
   * component, which is why recreated activities can see the same retained objects.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Maps ActivityComponentBuilder to ActivityC.Builder, the binding returned by
     * ActivityRetainedC.activityComponentBuilder().
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on SingletonC, which puts services directly under the application and apart from the
   * activity branch.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps ServiceComponentBuilder to ServiceC.Builder, backing
     * SingletonC.serviceComponentBuilder().
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed on SingletonC, making the retained component the top of the activity branch.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Maps ActivityRetainedComponentBuilder to ActivityRetainedC.Builder, backing
     * SingletonC.retainedComponentBuilder().
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, so each ViewModelC sees retained and singleton bindings but
   * nothing scoped to an ActivityC or fragment.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelComponentBuilder to ViewModelC.Builder, the builder the ViewModel factory side
     * uses to create one component per ViewModel.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Component(
      modules = {
          AndroidModule.class,
          ApiModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          BizGatewayNetworkModule.class,
          ChatLogSynchronizationWorker_HiltModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          HostConfigModule.class,
          KageApiModule.class,
          NetworkModule.class,
          SearchModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements GlobalApplication_GeneratedInjector,
      AppModuleAccessor.AppModuleAccessorEntryPoint,
      HostConfig.HostConfigAccessorEntryPoint,
      PreferenceAccessor.PreferenceAccessorEntryPoint,
      StompAccessor.StompAccessorEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
    // Set of Boolean flags gathered from every module on this component that contributes to the
    // @DisableFragmentGetContextFix set. FragmentGetContextFix reads the set through this entry
    // point to decide whether the fragment context fix is turned off.
    @Override
    @FragmentGetContextFix.DisableFragmentGetContextFix
    public abstract Set<Boolean> getDisableFragmentGetContextFix();

    // Starts an ActivityRetainedC. The retained component manager reaches this through
    // HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint and
    // binds the holder before build().
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    // Starts a ServiceC for a service. ServiceComponentManager reaches this through
    // ServiceComponentBuilderEntryPoint, and the builder comes from ServiceCBuilderModule.
    @Override
    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }
}
