package com.kakao.rocket.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.kakao.rocket.R
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.ui.util.debouncedClickable

/**
 * The video picker of a post: the channel's uploaded videos on top, then the device's videos
 * (a camera cell first) in a three-column grid, filtered by the folder chosen in the dropdown.
 * Under LIMITED access a row asks for more videos; under DENIED a row leads to the app settings.
 */
@Composable
fun VideoUploadScreen(
    modifier: Modifier,
    permissionUiState: VideoPermissionUiState,
    uploadedVideos: List<VideoItem>,
    galleryVideos: List<GalleryMediaItem>,
    folders: List<GalleryFolder>,
    selectedFolder: GalleryFolder?,
    onUploadedVideoClick: (VideoItem) -> Unit,
    onUploadedVideoTitleClick: () -> Unit,
    onUploadedVideoMoreClick: () -> Unit,
    onGalleryItemClick: (GalleryMediaItem) -> Unit,
    onCameraClick: () -> Unit,
    onCloseClick: () -> Unit,
    onFolderSelect: (GalleryFolder?) -> Unit,
    onFolderMenuClick: () -> Unit,
    onSelectMoreVideos: () -> Unit,
    onGoToSettings: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onCloseClick) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "닫기",
                    modifier = Modifier.size(24.dp),
                    tint = RocketTheme.colorPalette.gray900s,
                )
            }
            Text(
                text = stringResource(R.string.video_upload_title),
                color = RocketTheme.colorPalette.gray900s,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }

        LazyVerticalGrid(
            columns = GridCells.Fixed(GALLERY_COLUMNS),
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // The uploaded section shows only when the channel has uploaded videos.
            if (uploadedVideos.isNotEmpty()) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    UploadedVideoSection(
                        uploadedVideos = uploadedVideos,
                        onUploadedVideoClick = onUploadedVideoClick,
                        onTitleClick = onUploadedVideoTitleClick,
                        onMoreClick = onUploadedVideoMoreClick,
                    )
                }
                item(span = { GridItemSpan(maxLineSpan) }) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        thickness = 1.dp,
                        color = RocketTheme.colorPalette.gray050a,
                    )
                }
            }

            item(span = { GridItemSpan(maxLineSpan) }) {
                GalleryFolderDropdown(
                    folders = folders,
                    selectedFolder = selectedFolder,
                    onFolderSelect = onFolderSelect,
                    onFolderMenuClick = onFolderMenuClick,
                )
            }

            when (permissionUiState) {
                VideoPermissionUiState.LIMITED -> item(span = { GridItemSpan(maxLineSpan) }) {
                    PermissionNoticeRow(
                        title = stringResource(R.string.grid_gallery_more_media_text),
                        description = null,
                        onClick = onSelectMoreVideos,
                    )
                }
                VideoPermissionUiState.DENIED -> item(span = { GridItemSpan(maxLineSpan) }) {
                    PermissionNoticeRow(
                        title = stringResource(R.string.grid_gallery_permission_setting_title),
                        description = stringResource(R.string.grid_gallery_permission_setting_desc),
                        onClick = onGoToSettings,
                    )
                }
                VideoPermissionUiState.GRANTED -> Unit
            }

            item {
                Box(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .background(RocketTheme.colorPalette.gray070s)
                        .debouncedClickable(onClick = onCameraClick),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Default.PhotoCamera,
                        contentDescription = stringResource(R.string.permission_camera),
                        tint = RocketTheme.colorPalette.gray550s,
                    )
                }
            }

            items(galleryVideos, key = { it.id }) { item ->
                GalleryVideoCell(item = item, onClick = onGalleryItemClick)
            }
        }
    }
}

private const val GALLERY_COLUMNS = 3

@Composable
private fun UploadedVideoSection(
    uploadedVideos: List<VideoItem>,
    onUploadedVideoClick: (VideoItem) -> Unit,
    onTitleClick: () -> Unit,
    onMoreClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.video_upload_uploaded_videos),
                color = RocketTheme.colorPalette.gray900s,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = onTitleClick),
            )
            IconButton(onClick = onMoreClick, modifier = Modifier.size(24.dp)) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = stringResource(R.string.content_description_more),
                    tint = RocketTheme.colorPalette.gray550s,
                )
            }
        }
        LazyRow(
            modifier = Modifier.padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item { Spacer(modifier = Modifier.width(8.dp)) }
            items(uploadedVideos, key = { it.id }) { video ->
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(RocketTheme.colorPalette.gray070s)
                        .debouncedClickable(
                            onClick = { onUploadedVideoClick(video) },
                            enabled = video.thumbnailUri != null,
                        ),
                ) {
                    if (!video.thumbnailUri.isNullOrEmpty()) {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(video.thumbnailUri)
                                .crossfade(true)
                                .build(),
                            contentDescription = video.title,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                    VideoDurationBadge(
                        duration = video.duration,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(4.dp),
                    )
                }
            }
            item { Spacer(modifier = Modifier.width(8.dp)) }
        }
    }
}

/**
 * The chosen folder's name (all videos while none is chosen); a tap opens the list of folders.
 */
@Composable
private fun GalleryFolderDropdown(
    folders: List<GalleryFolder>,
    selectedFolder: GalleryFolder?,
    onFolderSelect: (GalleryFolder?) -> Unit,
    onFolderMenuClick: () -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    val allName = stringResource(R.string.video_upload_all_folder)

    Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(
            modifier = Modifier.clickable {
                onFolderMenuClick()
                expanded = true
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = selectedFolder?.name ?: allName,
                color = RocketTheme.colorPalette.gray900s,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                tint = RocketTheme.colorPalette.gray900s,
            )
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            DropdownMenuItem(
                text = { Text(text = allName) },
                onClick = {
                    expanded = false
                    onFolderSelect(null)
                },
            )
            folders.forEach { folder ->
                DropdownMenuItem(
                    text = { Text(text = "${folder.name} (${folder.count})") },
                    onClick = {
                        expanded = false
                        onFolderSelect(folder)
                    },
                )
            }
        }
    }
}

@Composable
private fun PermissionNoticeRow(
    title: String,
    description: String?,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Text(
            text = title,
            color = RocketTheme.colorPalette.gray800s,
            fontSize = 14.sp,
        )
        if (description != null) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = description,
                color = RocketTheme.colorPalette.gray550s,
                fontSize = 13.sp,
            )
        }
    }
}

@Composable
private fun GalleryVideoCell(item: GalleryMediaItem, onClick: (GalleryMediaItem) -> Unit) {
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .background(RocketTheme.colorPalette.gray070s)
            .debouncedClickable(onClick = { onClick(item) }),
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.uri)
                .crossfade(true)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )
        item.duration?.let { duration ->
            VideoDurationBadge(
                duration = duration,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(4.dp),
            )
        }
    }
}

@Composable
private fun VideoDurationBadge(duration: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(2.dp))
            .background(
                color = RocketTheme.colorPalette.gray900s.copy(alpha = 0.6f),
                shape = RoundedCornerShape(2.dp),
            )
            .padding(horizontal = 4.dp, vertical = 1.dp),
    ) {
        Text(
            text = duration,
            color = Color.White,
            fontSize = 11.sp,
            style = RocketTheme.typography.caption3,
        )
    }
}
