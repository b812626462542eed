/*
 * Holds single shared instances of composable blocks, grouped by the screen they draw: uploaded
 * videos, video upload, space search and notifications. Each field wraps one block with
 * composableLambdaInstance under a fixed key, so every reader of the field gets the same object
 * and the same group identity. Every block has the same shape. It asks the composer whether it
 * must run, opens a trace section while a trace is recording, and calls a screen or component with
 * fixed data and remembered no-op callbacks. It then closes the trace, or skips the whole group
 * instead. The blocks share no state with one another; the only state each keeps is its remembered
 * callbacks in the composer's slots.
 */
package com.kakao.rocket.ui.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.ui.model.IntegratedNotification

// Composable lambdas shared by the screens and created only once.
// The trailing ints on composable calls are the change flags and the default-argument mask.
internal object ComposableSingletons {
	/**
	 * Blocks for the uploaded-video list: a back-arrow icon, the full screen and the bare content,
	 * the last two fed with itemList and empty click handlers.
	 */
	internal object UploadedVideoScreenKt {
		/**
		 * Back-arrow icon block. i carries the caller's change flags. shouldExecute runs the body
		 * unless the low two bits equal 2 and the composer is able to skip, while bit 0 forces a
		 * run. Example: with i = 2, 2 and 3 = 2, so the body may be skipped; with i = 0 the masked
		 * value is 0, so it runs.
		 */
		internal val `lambda$1604306915`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = 1604306915, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						// The start call is made only while a trace is recording, and the end call
						// below uses the same check, so the two stay paired around the body.
						if (isTraceInProgress()) {
							traceEventStart(1604306915, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$UploadedVideoScreenKt.lambda\$1604306915.<anonymous> (UploadedVideoScreen.kt:134)")
						}
						// Color.Unspecified applies no tint, so the vector keeps its own colours.
						// The two trailing ints follow the flag-and-mask convention noted above.
						Icon(
							imageVector = Icons.AutoMirrored.Filled.ArrowBack,
							contentDescription = "닫기",
							modifier = null,
							tint = Color.Unspecified,
							composer, 48, 12
						)
						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						// When skipped, the composer jumps past everything this group recorded
						// last time, so the slot table stays aligned with the previous
						// composition.
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>

		/**
		 * Full uploaded-video screen built from itemList, with an empty close handler and an empty
		 * item-click handler, each kept in its own remembered slot.
		 */
		internal val `lambda$-676768323`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = -676768323, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(-676768323, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$UploadedVideoScreenKt.lambda\$-676768323.<anonymous> (UploadedVideoScreen.kt:352)")
						}

						// On first composition this slot holds Composer.Empty, so a new no-op is
						// stored. Later runs get the same stored lambda back, so onClose keeps one
						// identity across recompositions and the screen sees the argument as
						// unchanged.
						val rememberedValue = composer.rememberedValue()
						var rememberedValue1 = rememberedValue
						if (rememberedValue === Composer.Empty) {
							val onClose: () -> Unit = { }
							composer.updateRememberedValue(onClose)
							rememberedValue1 = onClose
						}

						val items = itemList
						// This is the second remembered slot, read after the first. Slots are
						// matched by call order, so moving either remember, or making one
						// conditional, would hand one slot's value to the other and the casts
						// below would fail.
						val rememberedValue2 = composer.rememberedValue()
						var rememberedValue3 = rememberedValue2
						if (rememberedValue2 === Composer.Empty) {
							val onItemClick: (UploadedVideoItem) -> Unit = { item: UploadedVideoItem -> }
							composer.updateRememberedValue(onItemClick)
							rememberedValue3 = onItemClick
						}

						// Remembered values come back untyped, hence the casts to the function
						// types before the call.
						UploadedVideoScreen(onClose = rememberedValue1 as () -> Unit, items = items, onItemClick = rememberedValue3 as (UploadedVideoItem) -> Unit, modifier = null, state = null, composer, 390, 24)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>

		/**
		 * Content-only block: the same itemList and a remembered empty item-click handler, without
		 * the close handler the full screen takes.
		 */
		internal val `lambda$-1374664960`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = -1374664960, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(-1374664960, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$UploadedVideoScreenKt.lambda\$-1374664960.<anonymous> (UploadedVideoScreen.kt:364)")
						}

						val items = itemList
						val rememberedValue = composer.rememberedValue()
						var rememberedValue1 = rememberedValue
						// Same first-composition check as above; the stored handler is reused on
						// every later run.
						if (rememberedValue === Composer.Empty) {
							val onItemClick: (UploadedVideoItem) -> Unit = { it: UploadedVideoItem -> }
							composer.updateRememberedValue(onItemClick)
							rememberedValue1 = onItemClick
						}

						// A single remembered slot here, so there is no ordering concern between
						// slots within this block.
						UploadedVideoContent(items = items, onItemClick = rememberedValue1 as (UploadedVideoItem) -> Unit, modifier = null, state = null, composer, 48, 12)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>
	} // End of object

	/**
	 * Blocks for the video-upload screen: a close icon, a grid divider, and five full screens that
	 * differ in permission state and in which lists are empty.
	 */
	internal object VideoUploadScreenKt {
		/**
		 * Close icon, fixed at 24dp and tinted from the theme palette, so its colour follows
		 * RocketTheme rather than the vector's own colours.
		 */
		internal val `lambda$313336428`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = 313336428, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(313336428, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$VideoUploadScreenKt.lambda\$313336428.<anonymous> (VideoUploadScreen.kt:199)")
						}

						Icon(
							imageVector = Icons.Default.Close,
							contentDescription = "닫기",
							modifier = Modifier.size(24.dp),
							tint = RocketTheme.colorPalette.gray900s,
							composer, 432, 0
						)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>

		/**
		 * This block also receives a lazy grid item scope, so its flags are checked against mask
		 * 17 instead of 3. Example: with i = 16, 16 and 17 = 16, so the body may be skipped; with
		 * i = 17, bit 0 forces it to run.
		 */
		internal val `lambda$1969580194`: Function3<LazyGridItemScope, Composer, Int, Unit> =
			composableLambdaInstance(
				key = 1969580194, tracked = false,
				block = { lazyGridItemScope: LazyGridItemScope, composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 17) != 16, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(1969580194, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$VideoUploadScreenKt.lambda\$1969580194.<anonymous> (VideoUploadScreen.kt:163)"
							)
						}

						// A 1dp divider inset 16dp on each side, coloured from the theme palette.
						// The grid scope argument is not read.
						HorizontalDivider(
							modifier = Modifier.padding(horizontal = 16.dp),
							thickness = 1.dp,
							color = RocketTheme.colorPalette.gray050a,
							composer, 54, 0
						)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function3<LazyGridItemScope, Composer, Int, Unit>

		/**
		 * Screen in the DENIED permission state with the sample uploaded videos and folders. Every
		 * other argument is passed as null, and the final mask governs which of them take their
		 * defaults.
		 */
		internal val `lambda$-119151080`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = -119151080, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(-119151080, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$VideoUploadScreenKt.lambda\$-119151080.<anonymous> (VideoUploadScreen.kt:628)"
							)
						}

						// The three values are read into locals first and then passed by name;
						// their values are the same as if they were passed inline.
						val state = VideoPermissionUiState.DENIED
						val items = sampleUploadedVideos
						val folders = sampleFolders
						VideoUploadScreen(
							onPermissionStateChange = null, state = state, items = items, galleryVideos = null,
							folders = folders, onClose = null, onSend = null, onRequestPermission = null,
							onOpenSettings = null, modifier = null, onDelete = null, onFolderClick = null,
							onFolderBackClick = null, currentFolderName = null, galleryItems = null, thumbnailGenerator = null,
							composer, 48, 0, 65513
						)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>

		/**
		 * Screen with an empty uploaded list next to the sample gallery and folders, with no
		 * permission state given.
		 */
		internal val `lambda$-1548866686`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = -1548866686, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(-1548866686, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$VideoUploadScreenKt.lambda\$-1548866686.<anonymous> (VideoUploadScreen.kt:616)"
							)
						}

						// The three trailing ints differ from the neighbouring calls, since they
						// describe which arguments are given here.
						VideoUploadScreen(
							onPermissionStateChange = null, state = null, items = emptyList(),
							galleryVideos = sampleGalleryItems, folders = sampleFolders, onClose = null, onSend = null, onRequestPermission = null,
							onOpenSettings = null, modifier = null, onDelete = null, onFolderClick = null,
							onFolderBackClick = null, currentFolderName = null, galleryItems = null, thumbnailGenerator = null,
							composer, 384, 0, 65507
						)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>

		/**
		 * Screen with both the uploaded list and the gallery filled, and no permission state
		 * given.
		 */
		internal val `lambda$-1734412891`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = -1734412891, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(-1734412891, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$VideoUploadScreenKt.lambda\$-1734412891.<anonymous> (VideoUploadScreen.kt:604)")
						}

						VideoUploadScreen(
							onPermissionStateChange = null, state = null, items = sampleUploadedVideos,
							galleryVideos = sampleGalleryItems, folders = sampleFolders, onClose = null, onSend = null, onRequestPermission = null,
							onOpenSettings = null, modifier = null, onDelete = null, onFolderClick = null,
							onFolderBackClick = null, currentFolderName = null, galleryItems = null, thumbnailGenerator = null,
							composer, 0, 0, 65507
						)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>

		/**
		 * Screen in the LIMITED state showing only part of the gallery.
		 */
		internal val `lambda$-220202703`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = -220202703, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(-220202703, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$VideoUploadScreenKt.lambda\$-220202703.<anonymous> (VideoUploadScreen.kt:640)")
						}

						VideoUploadScreen(
							onPermissionStateChange = null, state = VideoPermissionUiState.LIMITED,
							items = sampleUploadedVideos, galleryVideos = sampleGalleryItems.take(3), folders = sampleFolders, onClose = null, onSend = null,
							onRequestPermission = null, onOpenSettings = null, modifier = null,
							onDelete = null, onFolderClick = null, onFolderBackClick = null,
							currentFolderName = null, galleryItems = null, thumbnailGenerator = null,
							composer, 48, 0, 65505
						)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>

		/**
		 * Screen in the LIMITED state with both the uploaded list and the gallery empty, so only
		 * the folders list has entries.
		 */
		internal val `lambda$123324652`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = 123324652, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(123324652, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$VideoUploadScreenKt.lambda\$123324652.<anonymous> (VideoUploadScreen.kt:653)"
							)
						}

						VideoUploadScreen(
							onPermissionStateChange = null, state = VideoPermissionUiState.LIMITED,
							items = emptyList(), galleryVideos = emptyList(),
							folders = sampleFolders, onClose = null, onSend = null, onRequestPermission = null,
							onOpenSettings = null, modifier = null, onDelete = null, onFolderClick = null,
							onFolderBackClick = null, currentFolderName = null, galleryItems = null, thumbnailGenerator = null,
							composer, 3504, 0, 65505
						)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>
	} // End of object

	/**
	 * Blocks for the space search screen: a three-result list, an empty result list, and a loading
	 * row placed as a lazy list item.
	 */
	internal object BizSpaceSearchScreenKt {
		internal val `lambda$1914796407`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = 1914796407, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(1914796407, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$BizSpaceSearchScreenKt.lambda\$1914796407.<anonymous> (BizSpaceSearchScreen.kt:229)"
							)
						}

						// The result list is built anew on every run of this block because it is
						// not remembered. Its third entry carries no image list, unlike the first
						// two.
						BizSpaceSearchScreen(
							modifier = null, spaces = listOf(
								BizSpaceSearchItemUiModel(
									spaceId = 1L,
									name = "마리케이크 판교",
									nameBGColor = null,
									imageUrlList = IntRange(0, 1)
								),
								BizSpaceSearchItemUiModel(
									spaceId = 2L,
									name = "마리케이크 서울",
									nameBGColor = null,
									imageUrlList = IntRange(0, 1)
								),
								BizSpaceSearchItemUiModel(
									spaceId = 3L,
									name = "마리카페",
									nameBGColor = null,
									imageUrlList = null
								)
							),
							isLoading = null, hasNextPage = null, onNavigateToDetail = null,
							isInnerScreen = false, onCreateBizSpaceClick = null, onErrorAction = null,
							composer, 0, 253
						)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>

		internal val `lambda$-1488082460`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = -1488082460, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(-1488082460, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$BizSpaceSearchScreenKt.lambda\$-1488082460.<anonymous> (BizSpaceSearchScreen.kt:243)"
							)
						}

						// Same screen with an empty result list. The change flags differ from the
						// block above because this argument is a different value.
						BizSpaceSearchScreen(
							modifier = null, spaces = emptyList(),
							isLoading = null, hasNextPage = null, onNavigateToDetail = null,
							isInnerScreen = false, onCreateBizSpaceClick = null, onErrorAction = null,
							composer, 48, 253
						)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>

		/**
		 * Loading row placed as a lazy list item. It uses the same mask 17 check as the grid
		 * divider, because it also takes a scope argument.
		 */
		internal val `lambda$80389441`: Function3<LazyItemScope, Composer, Int, Unit> =
			composableLambdaInstance(
				key = 80389441, tracked = false,
				block = { lazyItemScope: LazyItemScope, composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 17) != 16, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(80389441, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$BizSpaceSearchScreenKt.lambda\$80389441.<anonymous> (BizSpaceSearchScreen.kt:163)"
							)
						}

						// Only the component's own default modifier applies; the scope argument is
						// not read.
						PageLoadingIndicator(
							modifier = null,
							composer, 0, 1
						)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function3<LazyItemScope, Composer, Int, Unit>
	} // End of object

	/**
	 * Notification blocks: five single items that vary read state, age and text length, then two
	 * blocks that draw the empty-list content.
	 */
	internal object NotificationScreenKt {
		internal val `lambda$-801550495`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = -801550495, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(-801550495, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$NotificationScreenKt.lambda\$-801550495.<anonymous> (NotificationScreen.kt:237)"
							)
						}
						// The timestamp is read from the clock on every run of the block, so the
						// item is always one hour old at the moment it was last composed (1 * 60 *
						// 60_000 = 3,600,000 ms), not a fixed instant.
						val notification = IntegratedNotification(
							id = 1L,
							profileUrl = "https://via.placeholder.com/48",
							message = "새로운 메시지가 도착했습니다.",
							title = "카카오톡 플러스친구",
							isRead = false,
							timestamp = System.currentTimeMillis() - (1 * 60 * 60_000L)
						)
						// The click handler is remembered so that it stays the same instance
						// across recompositions, even though the notification object is rebuilt
						// each time.
						val rememberedValue = composer.rememberedValue()
						var rememberedValue1 = rememberedValue
						if (rememberedValue === Composer.Empty) {
							val onClick: () -> Unit = { }
							composer.updateRememberedValue(onClick)
							rememberedValue1 = onClick
						}
						// Passed positionally: the notification, false, the remembered click
						// handler and null, then the change flags and mask.
						NotificationItem(notification, false, rememberedValue1 as () -> Unit, null, composer, 384, 10)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>

		internal val `lambda$1226998874`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = 1226998874, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(1226998874, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$NotificationScreenKt.lambda\$1226998874.<anonymous> (NotificationScreen.kt:255)"
							)
						}
						// Read notification two hours old: 2 * 60 * 60_000 = 7,200,000 ms before
						// now.
						val notification = IntegratedNotification(
							id = 2L,
							profileUrl = "https://via.placeholder.com/48",
							message = "특별 이벤트가 시작되었습니다!",
							title = "이벤트 알림",
							isRead = true,
							timestamp = System.currentTimeMillis() - (2 * 60 * 60_000L),
						)
						// Each block has its own slot table group, so this remember does not share
						// a value with the item above.
						val rememberedValue = composer.rememberedValue()
						var rememberedValue1 = rememberedValue
						if (rememberedValue === Composer.Empty) {
							val onClick: () -> Unit = { }
							composer.updateRememberedValue(onClick)
							rememberedValue1 = onClick
						}
						NotificationItem(notification, false, rememberedValue1 as () -> Unit, null, composer, 384, 10)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>

		internal val `lambda$953417607`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = 953417607, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(953417607, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$NotificationScreenKt.lambda\$953417607.<anonymous> (NotificationScreen.kt:273)"
							)
						}
						// Unread notification with a long title and a long message, three hours
						// old: 3 * 60 * 60_000 = 10,800,000 ms.
						val notification = IntegratedNotification(
							id = 3L,
							profileUrl = "https://via.placeholder.com/48",
							message = "업데이트가 완료되었습니다. 이것은 매우 긴 제목의 예시입니다. 앱이 최신 버전으로 업데이트되었습니다. 새로운 기능을 확인해보세요. 이 메시지는 매우 긴 설명 텍스트의 예시로, 실제 알림에서는 이보다 더 긴 텍스트가 올 수 있습니다.",
							title = "시스템 알림 - 매우 긴 프로필 이름을 가진 알림 발송자",
							isRead = false,
							timestamp = System.currentTimeMillis() - (3 * 60 * 60_000L),
						)
						val rememberedValue = composer.rememberedValue()
						var rememberedValue1 = rememberedValue
						if (rememberedValue === Composer.Empty) {
							val onClick: () -> Unit = { }
							composer.updateRememberedValue(onClick)
							rememberedValue1 = onClick
						}
						NotificationItem(notification, false, rememberedValue1 as () -> Unit, null, composer, 384, 10)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>

		internal val `lambda$1227097655`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = 1227097655, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(1227097655, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$NotificationScreenKt.lambda\$1227097655.<anonymous> (NotificationScreen.kt:291)"
							)
						}
						// Short title and message, only one minute old: 60_000 ms before the
						// current clock.
						val notification = IntegratedNotification(
							id = 4L,
							profileUrl = "https://via.placeholder.com/48",
							message = "간단한 메시지",
							title = "알림",
							isRead = false,
							timestamp = System.currentTimeMillis() - 60_000L,
						)
						val rememberedValue = composer.rememberedValue()
						var rememberedValue1 = rememberedValue
						if (rememberedValue === Composer.Empty) {
							val onClick: () -> Unit = { }
							composer.updateRememberedValue(onClick)
							rememberedValue1 = onClick
						}
						NotificationItem(notification, false, rememberedValue1 as () -> Unit, null, composer, 384, 10)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>

		internal val `lambda$1175252593`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = 1175252593, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(1175252593, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$NotificationScreenKt.lambda\$1175252593.<anonymous> (NotificationScreen.kt:309)"
							)
						}
						// Read notification seven days old: 7 * 24 * 60 * 60_000 = 604,800,000 ms
						// before now.
						val notification = IntegratedNotification(
							id = 5L,
							profileUrl = "https://via.placeholder.com/48",
							message = "새로운 기기에서 로그인이 감지되었습니다.",
							title = "보안 알림",
							isRead = true,
							timestamp = System.currentTimeMillis() - (7 * 24 * 60 * 60_000L),
						)
						val rememberedValue = composer.rememberedValue()
						var rememberedValue1 = rememberedValue
						if (rememberedValue === Composer.Empty) {
							val onClick: () -> Unit = { }
							composer.updateRememberedValue(onClick)
							rememberedValue1 = onClick
						}
						// Every item block passes the same second argument and the same flags, so
						// only the notification data sets one item apart from another.
						NotificationItem(notification, false, rememberedValue1 as () -> Unit, null, composer, 384, 10)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>

		/**
		 * Empty-list content, with no arguments other than the composer and zero change flags.
		 */
		internal val `lambda$-184167145`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = -184167145, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(-184167145, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$NotificationScreenKt.lambda\$-184167145.<anonymous> (NotificationScreen.kt:327)"
							)
						}

						NotificationEmptyContent(composer, 0)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>

		/**
		 * Same body as the block above but under its own key, so the two are separate instances
		 * and separate composition groups.
		 */
		internal val `lambda$-1085650318`: Function2<Composer, Int, Unit> =
			composableLambdaInstance(
				key = -1085650318, tracked = false,
				block = { composer: Composer, i: Int ->
					if (composer.shouldExecute((i and 3) != 2, i and 1)) {
						if (isTraceInProgress()) {
							traceEventStart(-1085650318, i, -1, "com.kakao.rocket.ui.activity.ComposableSingletons\$NotificationScreenKt.lambda\$-1085650318.<anonymous> (NotificationScreen.kt:63)")
						}
						NotificationEmptyContent(composer, 0)

						if (isTraceInProgress()) {
							traceEventEnd()
						}
					} else {
						composer.skipToGroupEnd()
					}
				}
			) as Function2<Composer, Int, Unit>
	}
}
