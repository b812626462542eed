/*
 * Encodes a string as a QR code with high error correction and no margin, paints one pixel per
 * module in a dark color or white, then scales the result to a dimension resource.
 */
package com.kakao.rocket.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import com.kakao.rocket.R
import java.util.EnumMap

object QRCodeUtils {
    fun toBitmap(context: Context, contents: String): Bitmap {
        val hintMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
            put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
            put(EncodeHintType.MARGIN, 0)
        }
        // The correction level is read back from the hint map, so the map is the one place that
        // sets it.
        val byteMatrix = Encoder.encode(contents, ErrorCorrectionLevel.valueOf(hintMap[EncodeHintType.ERROR_CORRECTION].toString()), hintMap).matrix

        val image = Bitmap.createBitmap(byteMatrix.width, byteMatrix.height, Bitmap.Config.ARGB_8888)

        for (x in 0 until byteMatrix.width) {
            for (y in 0 until byteMatrix.height) {
                image.setPixel(x, y, if (byteMatrix[x, y].toInt() != 0) ContextCompat.getColor(context, R.color.black_a85) else Color.WHITE)
            }
        }
        val size = context.resources.getDimensionPixelSize(R.dimen.qr_gather_friend_size)

        // Filtering is off so enlarged modules keep hard edges and stay readable by scanners.
        return Bitmap.createScaledBitmap(image, size, size, false)
    }
}
