/*
 * Lists the media choices for a message, each pairing a title string resource with a tooltip
 * resource; None and Video pass 0 as the tooltip.
 */
package com.kakao.rocket.ui.fragment

import com.kakao.rocket.R

enum class MessageMediaSelectType(val titleRes: Int, val tooltipRes: Int) {
    None(R.string.message_select_media_type_title_none, 0),
    TemplateImage(
        R.string.message_select_media_type_title_template_image,
        R.string.message_select_media_type_tooltip_template_image
    ),
    MyImage(R.string.message_select_media_type_title_local_image, R.string.message_send_write_decor_description),
    Video(R.string.message_select_media_type_title_local_video, 0)
}
