/*
 * Marks preview items that are being sent, adding no members of its own.
 */
package com.kakao.rocket.ui.preview.model

interface SendingPreviewItem : PreviewItem
