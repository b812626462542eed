/*
 * Four fixed round-button styles, each a singleton that supplies ButtonStyle callers with the same
 * kinds of value: a tint StateColor built from color resources, Compose ButtonColors read from
 * RocketTheme.colorPalette, a ripple configuration from buttonRippleConfiguration, and a stroke
 * for GrayLine and White only. The getButtonColors and getRippleConfiguration methods are
 * composable, so they must be called during composition, and their palette reads assume a
 * RocketTheme is in scope. In each style, the two tint resources line up with the contentColor and
 * disabledContentColor chosen in its ButtonColors.
 */
package com.kakao.rocket.designsystem.compose.widget

import android.content.Context
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.designsystem.compose.theme.RocketTheme

/**
 * Sealed, so a when over RoundButtonStyle can be exhaustive, and any new style has to be declared
 * inside this interface.
 */
sealed interface RoundButtonStyle : ButtonStyle {
    /**
     * Yellow passes its own ripple color resource, unlike Gray and GrayLine, which call
     * buttonRippleConfiguration with no argument.
     */
    object Yellow : RoundButtonStyle {
        override fun getTintColor(context: Context): StateColor =
            StateColor(R.color.dayonly_gray900s, R.color.dayonly_gray400s)

        @Composable
        override fun getButtonColors(): ButtonColors =
            ButtonDefaults.buttonColors(
                containerColor = RocketTheme.colorPalette.yellow500s,
                contentColor = RocketTheme.colorPalette.gray900s,
                disabledContainerColor = RocketTheme.colorPalette.gray000a,
                disabledContentColor = RocketTheme.colorPalette.gray400s,
            )

        @Composable
        override fun getRippleConfiguration(context: Context): RippleConfiguration =
            buttonRippleConfiguration(R.color.dayonly_gray050a)
    }

    object Gray : RoundButtonStyle {
        override fun getTintColor(context: Context): StateColor =
            StateColor(R.color.dayonly_gray900s, R.color.dayonly_gray400s)

        @Composable
        override fun getButtonColors(): ButtonColors =
            ButtonDefaults.buttonColors(
                containerColor = RocketTheme.colorPalette.gray070a,
                contentColor = RocketTheme.colorPalette.gray900s,
                disabledContainerColor = RocketTheme.colorPalette.gray000a,
                disabledContentColor = RocketTheme.colorPalette.gray400s,
            )

        @Composable
        override fun getRippleConfiguration(context: Context): RippleConfiguration = buttonRippleConfiguration()
    }

    /**
     * Outlined variant: outlinedButtonColors leaves the container at the Material default for
     * outlined buttons, so the border from getStroke is what outlines the button.
     */
    object GrayLine : RoundButtonStyle {
        override fun getTintColor(context: Context): StateColor =
            StateColor(R.color.dayonly_gray900s, R.color.dayonly_gray300s)

        @Composable
        override fun getButtonColors(): ButtonColors =
            ButtonDefaults.outlinedButtonColors(
                contentColor = RocketTheme.colorPalette.gray900s,
                disabledContentColor = RocketTheme.colorPalette.gray300s,
            )

        /**
         * No strokeWidth is passed, so the ButtonStroke default applies here, while White sets
         * 0.5.dp explicitly.
         */
        override fun getStroke(context: Context): ButtonStroke =
            ButtonStroke(
                StateColor(
                    R.color.dayonly_gray200a,
                    R.color.dayonly_gray120a,
                )
            )

        @Composable
        override fun getRippleConfiguration(context: Context): RippleConfiguration = buttonRippleConfiguration()
    }

    object White : RoundButtonStyle {
        override fun getTintColor(context: Context): StateColor =
            StateColor(R.color.dayonly_gray900s, R.color.dayonly_gray300s)

        override fun getStroke(context: Context): ButtonStroke =
            ButtonStroke(
                StateColor(
                    R.color.dayonly_gray150a,
                    R.color.dayonly_gray120a,
                ),
                strokeWidth = 0.5.dp
            )

        /**
         * The disabled container equals the enabled one, so disabling White changes only the
         * content color.
         */
        @Composable
        override fun getButtonColors(): ButtonColors =
            ButtonDefaults.buttonColors(
                containerColor = RocketTheme.colorPalette.white002s,
                contentColor = RocketTheme.colorPalette.gray900s,
                disabledContainerColor = RocketTheme.colorPalette.white002s,
                disabledContentColor = RocketTheme.colorPalette.gray300s,
            )

        @Composable
        override fun getRippleConfiguration(context: Context): RippleConfiguration =
            buttonRippleConfiguration(R.color.dayonly_gray100a)
    }
}
