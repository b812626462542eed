/*
 * Caches two composable lambdas for the cold-start screen. One builds a padded full-width column
 * holding a bold subtitle, four feature rows and a bottom spacer. The other renders the whole
 * screen with null and false arguments. The column lambda emits its layout node by hand. It
 * resolves a measure policy, key hash, composition locals and materialized modifier, then opens a
 * reusable node and writes those values into it through an updater. It then emits the children and
 * closes the node. Both lambdas use the same skip test and conditional trace bracketing, and are
 * created once under fixed keys.
 */
package com.kakao.rocket.ui.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.presentation.compose.R

object `ComposableSingletons$ColdStartScreenKt` {
    /**
     * This column block lays its children out top to bottom, aligned to the start edge, inside
     * 16dp of horizontal padding.
     */
    internal val `lambda$1329931057`: (Composer, Int) -> Unit = composableLambdaInstance(
        1329931057,
        false
    ) { it: Composer, changed: Int ->
        if (it.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1329931057,
                    changed,
                    -1,
                    "com.kakao.rocket.ui.fragment.ComposableSingletons" +
                        "\$ColdStartScreenKt.lambda\$1329931057.<anonymous> " +
                        "(ColdStartScreen.kt:163)"
                )
            }
            // Emits the column layout node directly
            val columnModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            // The measure policy, key hash, locals and materialized modifier are all gathered
            // before the node is opened. They are written into the node right after it is created
            // or reused.
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, it, 0)
            // This hash identifies the column's position in the composition. It is stored on the
            // node below only when it differs from the remembered value.
            val compositeKeyHash = currentCompositeKeyHashCode(it, 0).hashCode()
            val compositionLocalMap = it.currentCompositionLocalMap
            val materializedModifier = it.materializeModifier(columnModifier)
            val factory = ComposeUiNode.Constructor
            // A layout node can only be emitted under an applier, so the missing case is reported
            // before any node work starts.
            if (it.applier == null) {
                invalidApplier()
            }
            // This call must be matched by the endNode call after the children. Everything emitted
            // in between becomes a child of this column.
            it.startReusableNode()
            // On the first composition the node is built from the factory. On later compositions
            // the existing node is reused in place.
            if (it.inserting) {
                it.createNode(factory)
            } else {
                it.useNode()
            }
            val updater = Updater<ComposeUiNode>(it)
            // Updater.set remembers each value and applies it only when inserting or when it
            // differs from the remembered one. An unchanged measure policy or locals map therefore
            // costs no node write on recomposition.
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(compositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // This uses the same remember-and-compare rule by hand. On the first insert the hash
            // is always applied; on recomposition with the same hash the apply is skipped.
            if (it.inserting || it.rememberedValue() != compositeKeyHash) {
                it.updateRememberedValue(compositeKeyHash)
                it.apply(compositeKeyHash, setCompositeKeyHash)
            }
            // The modifier is written last, after the measure policy, the locals and the key hash.
            updater.set(materializedModifier, ComposeUiNode.SetModifier)
            val subtitle = stringResource(
                R.string.intro_business_subtitle,
                it,
                0
            )
            // The subtitle takes the theme's font17 style with its weight forced to bold, and the
            // palette's gray900s colour.
            val subtitleStyle = RocketTheme.typography(it, RocketTheme.`$stable`).font17.copy(
                fontWeight = FontWeight.Bold
            )
            val subtitleColor = RocketTheme.colorPalette(it, RocketTheme.`$stable`).gray900s
            Text(
                text = subtitle,
                modifier = Modifier.padding(
                    top = 18.dp,
                    bottom = 2.dp
                ),
                color = subtitleColor,
                style = subtitleStyle,
                composer = it,
                changed = 48,
                changed1 = 0,
                changed2 = 65528
            )
            // Four feature rows follow, each with an icon, a category string and a title string. A
            // FeatureDivider sits between each pair, giving three dividers in total.
            FeatureRow(
                iconRes = R.drawable.ic_cold_discovery,
                category = stringResource(
                    R.string.intro_feature_discovery_category,
                    it,
                    0
                ),
                title = stringResource(
                    R.string.intro_feature_discovery_title,
                    it,
                    0
                ),
                composer = it,
                changed = 0
            )
            FeatureDivider(it, 0x0)
            FeatureRow(
                iconRes = R.drawable.ic_cold_chat,
                category = stringResource(
                    R.string.intro_feature_ai_chat_category,
                    it,
                    0
                ),
                title = stringResource(
                    R.string.intro_feature_ai_chat_title,
                    it,
                    0
                ),
                composer = it,
                changed = 0
            )
            FeatureDivider(it, 0x0)
            FeatureRow(
                iconRes = R.drawable.ic_cold_coupon,
                category = stringResource(
                    R.string.intro_feature_coupon_category,
                    it,
                    0
                ),
                title = stringResource(
                    R.string.intro_feature_coupon_title,
                    it,
                    0
                ),
                composer = it,
                changed = 0
            )
            FeatureDivider(it, 0x0)
            FeatureRow(
                iconRes = R.drawable.ic_cold_reaction,
                category = stringResource(
                    R.string.intro_feature_user_reaction_category,
                    it,
                    0
                ),
                title = stringResource(
                    R.string.intro_feature_user_reaction_title,
                    it,
                    0
                ),
                composer = it,
                changed = 0
            )
            // An 8dp spacer closes the column below the last feature row.
            Spacer(
                modifier = Modifier.height(8.dp),
                composer = it,
                changed = 0x6
            )
            // This closes the node opened by startReusableNode. The trace end still follows, so
            // trace start and end stay balanced.
            it.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping also skips the hand-built node, so the existing column and its children are
            // left as they were.
            it.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit
    /**
     * Renders the full cold-start screen, using the same skip test on the low two bits of changed.
     * For example, 2 may skip, while 0 or 3 renders.
     */
    internal val `lambda$_142645154`: (Composer, Int) -> Unit = composableLambdaInstance(
        -142645154,
        false
    ) { composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -142645154,
                    changed,
                    -1,
                    "com.kakao.rocket.ui.fragment.ComposableSingletons\$ColdStartScreenKt.lambda\$-142645154.<anonymous> (ColdStartScreen.kt:289)"
                )
            }
            ColdStartScreen(null, false, null, null, composer, 0, 15)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit
}
