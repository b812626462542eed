/*
 * Color schemes for square buttons, with one stateless object per look, each answering the same
 * ButtonStyle queries. Container and content colors are Compose colors read from
 * RocketTheme.colorPalette, so they must be requested during composition. Tint and stroke come
 * back as pairs of color resource ids wrapped in StateColor. A caller picks a style object and
 * asks it for colors, ripple and tint, plus a stroke for three of the styles. No object holds
 * state, so the order of these calls does not matter.
 */
package com.kakao.rocket.designsystem.compose.widget

import android.content.Context
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.designsystem.compose.theme.RocketTheme

interface SquareButtonStyle : ButtonStyle {
    /**
     * Filled gray style. Gray, Red and Yellow are the only styles here that pass a color resource
     * to buttonRippleConfiguration; the other four call it with no argument.
     */
    object Gray : SquareButtonStyle {

        @Composable
        override fun getButtonColors(): ButtonColors = ButtonDefaults.buttonColors(
            containerColor = RocketTheme.colorPalette.gray070a,
            contentColor = RocketTheme.colorPalette.gray900s,
            disabledContainerColor = RocketTheme.colorPalette.gray000a,
            disabledContentColor = RocketTheme.colorPalette.gray400s,
        )

        @Composable
        override fun getRippleConfiguration(context: Context): RippleConfiguration =
            buttonRippleConfiguration(R.color.dayonly_gray050a)

        /**
         * In every style here, the first tint id is the resource counterpart of contentColor in
         * getButtonColors, here gray900s. Keep the two in step when changing either one.
         */
        override fun getTintColor(context: Context): StateColor =
            StateColor(R.color.dayonly_gray900s, R.color.dayonly_gray400s)
    }

    object Red : SquareButtonStyle {

        @Composable
        override fun getButtonColors(): ButtonColors = ButtonDefaults.buttonColors(
            containerColor = RocketTheme.colorPalette.red500s,
            contentColor = RocketTheme.colorPalette.white000s,
            disabledContainerColor = RocketTheme.colorPalette.gray000a,
            disabledContentColor = RocketTheme.colorPalette.gray400s,
        )

        @Composable
        override fun getRippleConfiguration(context: Context): RippleConfiguration =
            buttonRippleConfiguration(R.color.dayonly_gray050a)

        override fun getTintColor(context: Context): StateColor =
            StateColor(R.color.dayonly_white000s, R.color.dayonly_gray400s)
    }

    /**
     * Outlined style. outlinedButtonColors sets only the content colors, so the container keeps
     * the Material3 outlined default, which is transparent. The visible edge comes from getStroke.
     */
    object Line : SquareButtonStyle {

        @Composable
        override fun getButtonColors(): ButtonColors = ButtonDefaults.outlinedButtonColors(
            contentColor = RocketTheme.colorPalette.gray900s,
            disabledContentColor = RocketTheme.colorPalette.gray300s,
        )

        @Composable
        override fun getRippleConfiguration(context: Context): RippleConfiguration =
            buttonRippleConfiguration()

        /**
         * Line, SolidWhite and RedLine are the only styles here that override getStroke. Each one
         * wraps a single StateColor of two resource ids in a ButtonStroke.
         */
        override fun getStroke(context: Context): ButtonStroke =
            ButtonStroke(
                StateColor(R.color.dayonly_gray150a, R.color.dayonly_gray120a),
            )

        override fun getTintColor(context: Context): StateColor =
            StateColor(R.color.dayonly_gray900s, R.color.dayonly_gray400s)
    }

    /**
     * The disabled container is the same white002s as the enabled one, so a disabled SolidWhite
     * button keeps its background. Only its content color drops to gray300s.
     */
    object SolidWhite : SquareButtonStyle {

        @Composable
        override fun getButtonColors(): ButtonColors = ButtonDefaults.buttonColors(
            containerColor = RocketTheme.colorPalette.white002s,
            contentColor = RocketTheme.colorPalette.gray900s,
            disabledContainerColor = RocketTheme.colorPalette.white002s,
            disabledContentColor = RocketTheme.colorPalette.gray300s,
        )

        @Composable
        override fun getRippleConfiguration(context: Context): RippleConfiguration =
            buttonRippleConfiguration()

        override fun getStroke(context: Context): ButtonStroke =
            ButtonStroke(
                StateColor(R.color.dayonly_gray120a, R.color.dayonly_gray070a),
            )

        override fun getTintColor(context: Context): StateColor =
            StateColor(R.color.dayonly_gray900s, R.color.dayonly_gray400s)
    }

    /**
     * Red counterpart of Line. It keeps the transparent outlined container and uses red500s
     * content. Its stroke's first id is red300a, while the second is the same gray120a that Line
     * uses.
     */
    object RedLine : SquareButtonStyle {

        @Composable
        override fun getButtonColors(): ButtonColors = ButtonDefaults.outlinedButtonColors(
            contentColor = RocketTheme.colorPalette.red500s,
            disabledContentColor = RocketTheme.colorPalette.gray400s,
        )

        @Composable
        override fun getRippleConfiguration(context: Context): RippleConfiguration =
            buttonRippleConfiguration()

        override fun getStroke(context: Context): ButtonStroke =
            ButtonStroke(
                StateColor(R.color.dayonly_red300a, R.color.dayonly_gray120a),
            )

        override fun getTintColor(context: Context): StateColor =
            StateColor(R.color.dayonly_red500s, R.color.dayonly_gray400s)
    }

    /**
     * Tinted rather than solid red: red500s content sits on a red120a container. Its disabled pair
     * (gray000a container, gray400s content) is the same one Gray, Red and Yellow use.
     */
    object RedAlpha : SquareButtonStyle {

        @Composable
        override fun getButtonColors(): ButtonColors = ButtonDefaults.buttonColors(
            containerColor = RocketTheme.colorPalette.red120a,
            contentColor = RocketTheme.colorPalette.red500s,
            disabledContainerColor = RocketTheme.colorPalette.gray000a,
            disabledContentColor = RocketTheme.colorPalette.gray400s,
        )

        @Composable
        override fun getRippleConfiguration(context: Context): RippleConfiguration =
            buttonRippleConfiguration()

        override fun getTintColor(context: Context): StateColor =
            StateColor(R.color.dayonly_red500s, R.color.dayonly_gray400s)
    }

    /**
     * Filled yellow style. It differs from Gray only in its yellow500s container; the content
     * color, disabled colors, ripple resource and tint pair are all the same.
     */
    object Yellow : SquareButtonStyle {

        @Composable
        override fun getButtonColors(): ButtonColors = ButtonDefaults.buttonColors(
            containerColor = RocketTheme.colorPalette.yellow500s,
            contentColor = RocketTheme.colorPalette.gray900s,
            disabledContainerColor = RocketTheme.colorPalette.gray000a,
            disabledContentColor = RocketTheme.colorPalette.gray400s,
        )

        @Composable
        override fun getRippleConfiguration(context: Context): RippleConfiguration =
            buttonRippleConfiguration(R.color.dayonly_gray050a)

        override fun getTintColor(context: Context): StateColor =
            StateColor(R.color.dayonly_gray900s, R.color.dayonly_gray400s)
    }
}
