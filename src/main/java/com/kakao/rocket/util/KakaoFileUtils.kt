/*
 * Groups file extensions by kind, all in lower case, and sets a name length limit.
 * supportedExtensions joins all eight arrays into one flat list, in the order they are listed. Any
 * check against that list should lower-case the extension first.
 */
package com.kakao.rocket.util

object KakaoFileUtils {

    const val MAX_FILENAME_LENGTH = 255

    val IMAGE_EXTENSIONS = arrayOf("png", "jpg", "jpeg", "gif", "bmp", "tga", "psd", "tif", "tiff", "ai", "sketch", "webp")

    val VIDEO_EXTENSIONS = arrayOf("avi", "wmv", "mpeg", "mpg", "asf", "mkv", "flv", "mp4", "mov", "m4v", "ts", "ogv")

    val SOUND_EXTENSIONS = arrayOf("mp3", "wav", "m4a", "flac", "tta", "tak", "aac", "wma", "ogg")

    val DOCUMENT_EXTENSIONS = arrayOf("doc", "docx", "hwp", "txt", "rtf", "xml", "wks", "wps", "xps", "md", "odf", "odt", "pages")

    val ARCHIVE_EXTENSIONS = arrayOf("zip", "gz", "bz2", "rar", "7z", "lzh", "alz")

    val PDF_EXTENSIONS = arrayOf("pdf")

    val SLIDESHOW_EXTENSIONS = arrayOf("odp", "ppt", "pptx", "key", "keynote", "show")

    val SPREADSHEET_EXTENSIONS = arrayOf("ods", "csv", "tsv", "xls", "xlsx", "numbers", "cell")

    /**
     * flatten builds a new list once, when the object is first used, so later changes to the
     * contents of the arrays above do not show up in it.
     */
    val supportedExtensions: List<String> = arrayOf(
            IMAGE_EXTENSIONS, VIDEO_EXTENSIONS, SOUND_EXTENSIONS,
            DOCUMENT_EXTENSIONS, ARCHIVE_EXTENSIONS, PDF_EXTENSIONS,
            SLIDESHOW_EXTENSIONS, SPREADSHEET_EXTENSIONS
    ).flatten()
}
