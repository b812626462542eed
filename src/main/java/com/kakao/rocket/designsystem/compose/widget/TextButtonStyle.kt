/*
 * Defines four text-button styles as singleton objects of a sealed interface, so a `when` over
 * TextButtonStyle must cover every one. Each style supplies the same transparent container for
 * enabled and disabled states and the same ripple from buttonRippleConfiguration(). The styles
 * differ only in their tint resource pair and, for the two Underline objects, an underlined text
 * decoration. getButtonColors and getRippleConfiguration are @Composable and so can run only
 * inside composition, while getTintColor returns resource ids that are resolved wherever the tint
 * is applied.
 */
package com.kakao.rocket.designsystem.compose.widget

import android.content.Context
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextDecoration
import com.kakao.rocket.core.designsystem.R

sealed interface TextButtonStyle : ButtonStyle {
    /**
     * Black and BlackUnderline use the same tint pair, so changing a color id here without
     * changing it there makes the plain and underlined variants drift apart.
     */
    object Black : TextButtonStyle {
        @Composable
        override fun getButtonColors(): ButtonColors {
            return ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.transparent),
                disabledContainerColor = colorResource(id = R.color.transparent)
            )
        }

        @Composable
        override fun getRippleConfiguration(context: Context): RippleConfiguration {
            return buttonRippleConfiguration()
        }

        /**
         * Returns resource ids, not resolved colors, so it needs no composition; every style in
         * this interface uses gray400s when disabled and varies only the normal id.
         */
        override fun getTintColor(context: Context): StateColor {
            return StateColor(
                normalColorId = R.color.dayonly_gray900s,
                disabledColorId = R.color.dayonly_gray400s
            )
        }
    }

    /**
     * Gray differs from Black only in its normal tint, gray600s instead of gray900s; GrayUnderline
     * mirrors that pair.
     */
    object Gray : TextButtonStyle {
        @Composable
        override fun getButtonColors(): ButtonColors {
            return ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.transparent),
                disabledContainerColor = colorResource(id = R.color.transparent)
            )
        }

        @Composable
        override fun getRippleConfiguration(context: Context): RippleConfiguration {
            return buttonRippleConfiguration()
        }

        override fun getTintColor(context: Context): StateColor {
            return StateColor(
                normalColorId = R.color.dayonly_gray600s,
                disabledColorId = R.color.dayonly_gray400s
            )
        }
    }

    object BlackUnderline : TextButtonStyle {
        /**
         * Only the two Underline objects override textDecoration; Black and Gray keep whatever
         * value ButtonStyle declares.
         */
        override val textDecoration: TextDecoration = TextDecoration.Underline

        @Composable
        override fun getButtonColors(): ButtonColors {
            return ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.transparent),
                disabledContainerColor = colorResource(id = R.color.transparent)
            )
        }

        @Composable
        override fun getRippleConfiguration(context: Context): RippleConfiguration {
            return buttonRippleConfiguration()
        }

        override fun getTintColor(context: Context): StateColor {
            return StateColor(
                normalColorId = R.color.dayonly_gray900s,
                disabledColorId = R.color.dayonly_gray400s
            )
        }
    }

    object GrayUnderline : TextButtonStyle {
        override val textDecoration: TextDecoration = TextDecoration.Underline

        @Composable
        override fun getButtonColors(): ButtonColors {
            return ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.transparent),
                disabledContainerColor = colorResource(id = R.color.transparent)
            )
        }

        @Composable
        override fun getRippleConfiguration(context: Context): RippleConfiguration {
            return buttonRippleConfiguration()
        }

        override fun getTintColor(context: Context): StateColor {
            return StateColor(
                normalColorId = R.color.dayonly_gray600s,
                disabledColorId = R.color.dayonly_gray400s
            )
        }
    }
}
