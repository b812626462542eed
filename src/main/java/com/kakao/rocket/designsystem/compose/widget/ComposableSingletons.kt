/*
 * Builds three cached composable lambdas, each laying out a gallery of one button family (text,
 * round or square) on a white column padded by 16 dp. Every lambda follows the same path: it
 * checks whether the composer may skip, opens an outer column node, a row node and a left weighted
 * column, and emits a heading plus buttons. It then closes the left column, adds a 16 dp spacer,
 * opens a right weighted column with its own heading and buttons, and closes three nodes. Node
 * opens and endNode calls must stay balanced in exactly this order. Every remembered click handler
 * holds a fixed positional slot in the composer, so slot order must not change between
 * compositions.
 */
package com.kakao.rocket.designsystem.compose.widget

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import com.kakao.rocket.designsystem.compose.theme.RocketTheme

/**
 * Nested objects hold one lambda per button family. Each lambda is a property set when its object
 * initializes, so it is built once on first access and every caller shares that single instance.
 * This keeps the lambda's identity stable across recompositions of whatever hosts it.
 */
object ComposableSingletons {

    /**
     * Holds the text-button gallery. The left column lists three size rows, a 10 dp gap and five
     * style rows at Medium size; the right column repeats the three size rows. Seven click
     * handlers are remembered on the left and three on the right, in that fixed order.
     */
    object TextButtonKt {
        // Preview content: enabled buttons in the left column, disabled ones in the right column.
        internal val `lambda$_482017873`: (Composer, Int) -> Unit = ComposableLambdaKt.composableLambdaInstance(
            -482017873,
            false,
        ) { composer: Composer, changed: Int ->
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Reached only when composer.shouldExecute accepts the two values derived from
                // changed; otherwise the else branch at the end calls skipToGroupEnd and the
                // output of the last run stays in place. Tracing is opt-in: the start event fires
                // only while a trace is being recorded, and the closing traceEventEnd is guarded
                // by the same check so the two stay paired.
                if (ComposerKt.isTraceInProgress()) {
                    // The first argument repeats the integer key handed to
                    // composableLambdaInstance, so trace entries line up with this lambda's group;
                    // the text argument only labels the trace entry and has no effect on layout.
                    ComposerKt.traceEventStart(
                        -482017873,
                        changed,
                        -1,
                        "com.kakao.rocket.designsystem.compose.widget.ComposableSingletons\$TextButtonKt.lambda\$-482017873.<anonymous> (TextButton.kt:188)",
                    )
                }
                // The bare Modifier is the root of every chain built below. Each child chain
                // starts from it again, so the background and padding given to the outer column
                // never reach the row, the inner columns or the buttons.
                val modifier = Modifier
                // Background comes before padding in the chain, so the white fill covers the
                // column's full bounds, the 16 dp inset included, rather than only the area left
                // inside the padding.
                val backgroundModifier = BackgroundKt.background_bw27NRU(modifier, RocketTheme.getColorPalette(composer, 6).getWhite000s_0d7_KjU())
                // All four sides get 16 dp, which narrows what the row can use: if the parent
                // offers 360 dp of width, the row is offered 360 - 2 × 16 = 328 dp.
                val paddedModifier = PaddingKt.padding_3ABfNKs(backgroundModifier, Dp(16f))
                val arrangement = Arrangement
                val top = arrangement.Top
                val alignment = Alignment
                // Top arrangement stacks the single child, the row, from the top; Start alignment
                // pins any child narrower than the column to the left edge.
                val outerColumnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.Start, composer, 0)
                // The composite key hash names this position in the composition. It is reduced to
                // an Int here and compared with the node's remembered copy below, so it reaches
                // the node only on insert or when it changes.
                val currentCompositeKeyHashCode =
                    ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                // The locals in scope at this point are captured and handed to the node, so the
                // node and its modifiers resolve composition locals from the place where the
                // column sits.
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                // Resolves any composed modifier factories in the padded chain against this
                // composer. This must run before the chain is set on the node, because the node's
                // modifier setter receives the materialized result.
                val outerColumnModifier = ComposedModifierKt.materializeModifier(
                    composer,
                    paddedModifier
                )
                // ComposeUiNode supplies the node constructor and the setter functions used by
                // every Updater call in this lambda; the same companion is reused for all four
                // nodes emitted here.
                val uiNode = ComposeUiNode
                val constructor = uiNode.Constructor
                // A null applier means this composer cannot build UI nodes at this point.
                // invalidApplier stops composition with an exception instead of creating a node
                // that would never be attached.
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                // Opens the outer column's node group. It stays open while the row and both inner
                // columns are emitted and is closed only by the last of the three endNode calls at
                // the end of the body; an extra or missing endNode would unbalance the whole tree.
                composer.startReusableNode()
                // On the first composition of this group, inserting is true and a new layout node
                // is created from the constructor. On later runs useNode steps onto the node
                // already in that place, so the node and whatever is attached to it survive
                // recomposition.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                // Wraps the composer so the following setters write to the node just created or
                // reused.
                val outerNodeComposer = Updater.constructor_impl(composer)
                // Setters run in a fixed order for all four nodes here: measure policy, resolved
                // locals, key hash, then modifier.
                Updater.set_impl_2(outerNodeComposer, outerColumnPolicy, uiNode.SetMeasurePolicy)
                Updater.set_impl_2(
                    outerNodeComposer,
                    currentCompositionLocalMap,
                    uiNode.SetResolvedCompositionLocals
                )
                // Unlike the other setters, the key hash is written behind an explicit guard. It
                // is applied when the node is new or when the remembered value differs; for
                // example, an unchanged hash on recomposition leaves both the slot and the node
                // alone.
                val setCompositeKeyHash = uiNode.SetCompositeKeyHash
                if (outerNodeComposer.inserting || outerNodeComposer.rememberedValue() != currentCompositeKeyHashCode) {
                    outerNodeComposer.updateRememberedValue(currentCompositeKeyHashCode)
                    outerNodeComposer.apply(currentCompositeKeyHashCode, setCompositeKeyHash)
                }
                // Attaches the materialized background-and-padding chain as the last step of the
                // outer node's setup.
                Updater.set_impl_2(outerNodeComposer, outerColumnModifier, uiNode.SetModifier)

                // These scope singletons give access to align and weight outside a real scope
                // lambda. The column scope serves the children of the two inner columns, and the
                // row scope serves only their weights.
                val columnScope = ColumnScopeInstance
                // Start arrangement with Top alignment lays the three children left to right and
                // lines them up at the top, so when one column is taller, the other simply ends
                // higher.
                val rowPolicy = RowKt.rowMeasurePolicy(arrangement.Start, alignment.Top, composer, 0)
                val currentCompositeKeyHashCode1 =
                    ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                // The row receives the bare Modifier, so its size depends only on the constraints
                // from the padded column and on its weighted children.
                val rowModifier = ComposedModifierKt.materializeModifier(
                    composer,
                    modifier,
                )
                // Second nested node: the row opens inside the still-open outer column and goes
                // through the same applier check and create-or-reuse steps.
                val constructor1 = uiNode.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor1)
                } else {
                    composer.useNode()
                }
                // Setters now target the row node, in the same order as for the outer column.
                val rowNodeComposer = Updater.constructor_impl(composer)
                Updater.set_impl_2(rowNodeComposer, rowPolicy, uiNode.SetMeasurePolicy)
                Updater.set_impl_2(
                    rowNodeComposer,
                    currentCompositionLocalMap1,
                    uiNode.SetResolvedCompositionLocals
                )
                val setCompositeKeyHash1 = uiNode.SetCompositeKeyHash
                // The same guarded key-hash write as for the outer node, using the hash read at
                // this position.
                if (rowNodeComposer.inserting || rowNodeComposer.rememberedValue() != currentCompositeKeyHashCode1) {
                    rowNodeComposer.updateRememberedValue(currentCompositeKeyHashCode1)
                    rowNodeComposer.apply(currentCompositeKeyHashCode1, setCompositeKeyHash1)
                }
                Updater.set_impl_2(rowNodeComposer, rowModifier, uiNode.SetModifier)

                val rowScope = RowScopeInstance
                // weight(1f) with fill set to true on both inner columns splits the width left
                // after the 16 dp spacer evenly and makes each column take its whole share. Out of
                // 328 dp, each column gets (328 - 16) / 2 = 156 dp.
                val enabledWeightModifier = with(rowScope) { modifier.weight(1.0f, true) }
                // Inner columns stack their children from the top; each child's own align
                // overrides the Start alignment.
                val enabledColumnPolicy = ColumnKt.columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
                val currentCompositeKeyHashCode2 =
                    ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                // Materializing the weight chain here turns the row-scope weight into a modifier
                // the left column's node can carry.
                val enabledColumnModifier = ComposedModifierKt.materializeModifier(
                    composer,
                    enabledWeightModifier
                )
                val constructor2 = uiNode.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                // Third open group: the left column, nested in the row. It is closed by the single
                // endNode after the last left-column button.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor2)
                } else {
                    composer.useNode()
                }
                val enabledNodeComposer = Updater.constructor_impl(composer)
                Updater.set_impl_2(enabledNodeComposer, enabledColumnPolicy, uiNode.SetMeasurePolicy)
                Updater.set_impl_2(
                    enabledNodeComposer,
                    currentCompositionLocalMap2,
                    uiNode.SetResolvedCompositionLocals
                )
                val setCompositeKeyHash2 = uiNode.SetCompositeKeyHash
                if (enabledNodeComposer.inserting || enabledNodeComposer.rememberedValue() != currentCompositeKeyHashCode2) {
                    enabledNodeComposer.updateRememberedValue(currentCompositeKeyHashCode2)
                    enabledNodeComposer.apply(currentCompositeKeyHashCode2, setCompositeKeyHash2)
                }
                Updater.set_impl_2(enabledNodeComposer, enabledColumnModifier, uiNode.SetModifier)

                // The heading color is the palette's gray, read through the theme each time this
                // body runs.
                val enabledLabelColor =
                    RocketTheme.getColorPalette(composer, 6).getGray900s_0d7_KjU()
                // The heading is centered in its 156 dp column through the column-scope align.
                // Apart from text, modifier and color, the positional arguments are zeros, false
                // or null, and the trailing integers go straight to Text.
                TextKt.Text__4IGK_g(
                    "활성",
                    with(columnScope) { modifier.align(alignment.CenterHorizontally) },
                    enabledLabelColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131064,
                )

                // Each button builds its own centering chain from the bare Modifier, so a change
                // to one button's modifier never spreads to another.
                val largeModifier = with(columnScope) { modifier.align(alignment.CenterHorizontally) }
                val large = TextButtonSize.Large
                val black = TextButtonStyle.Black
                // Remember pattern: on the first composition this slot holds Composer.Empty, so a
                // no-op handler is created and stored. Later runs read back that same instance, so
                // TextButton sees an unchanged click lambda. Slots are read by position, so
                // inserting a remembered value above this one would shift every later read.
                var onLargeClick: Any? = composer.rememberedValue()
                if (onLargeClick == Composer.Empty) {
                    onLargeClick = { -> }
                    composer.updateRememberedValue(onLargeClick)
                }
                // Arguments run in this order: label, size, style, modifier, a false flag, null,
                // the remembered handler, the composer and two integers. The handler cast throws
                // ClassCastException if the slot holds a value of another type, for instance after
                // remembered slots have been reordered.
                TextButton(
                    "Large",
                    large,
                    black,
                    largeModifier,
                    false,
                    null,
                    onLargeClick as Function0<Unit>,
                    composer,
                    1573302,
                    48
                )

                // Medium in the size group is paired with the Gray style, so the Medium–Black
                // combination appears only later, in the style group.
                val mediumModifier =
                    with(columnScope) {
                        modifier.align(alignment.CenterHorizontally)
                    }
                val medium = TextButtonSize.Medium
                val gray = TextButtonStyle.Gray
                // Second remembered slot of this column. Its position after the Large handler's
                // slot is what keeps the two handlers from being swapped.
                var onMediumClick: Any? = composer.rememberedValue()
                if (onMediumClick == Composer.Empty) {
                    onMediumClick = { -> }
                    composer.updateRememberedValue(onMediumClick)
                }
                TextButton(
                    "Medium",
                    medium,
                    gray,
                    mediumModifier,
                    false,
                    null,
                    onMediumClick as Function0<Unit>,
                    composer,
                    1573302,
                    48
                )

                val smallModifier =
                    with(columnScope) {
                        modifier.align(alignment.CenterHorizontally)
                    }
                // Small is paired with BlackUnderline. Both values are held in locals, so the
                // style rows and the right column reuse them without looking them up again.
                val small = TextButtonSize.Small
                val underline = TextButtonStyle.BlackUnderline
                var onSmallClick: Any? = composer.rememberedValue()
                if (onSmallClick == Composer.Empty) {
                    onSmallClick = { -> }
                    composer.updateRememberedValue(onSmallClick)
                }
                TextButton(
                    "Small",
                    small,
                    underline,
                    smallModifier,
                    false,
                    null,
                    onSmallClick as Function0<Unit>,
                    composer,
                    1573302,
                    48
                )
                // The 10 dp vertical gap separates the size rows above from the style rows below.
                // It is built from the bare Modifier with no align, so it sits at the column's
                // Start edge.
                SpacerKt.Spacer(
                    SizeKt.height_3ABfNKs(
                        modifier,
                        Dp(10f)
                    ), composer,
                    6
                )

                // Style rows begin here. Every button below keeps the Medium size and varies only
                // the style, so what differs between them on screen comes from the style alone.
                val blackModifier =
                    with(columnScope) {
                        modifier.align(alignment.CenterHorizontally)
                    }
                var onBlackClick: Any? = composer.rememberedValue()
                if (onBlackClick == Composer.Empty) {
                    onBlackClick = { -> }
                    composer.updateRememberedValue(onBlackClick)
                }
                // Medium with Black, the pairing the size group above left out.
                TextButton(
                    "Black",
                    medium,
                    black,
                    blackModifier,
                    false,
                    null,
                    onBlackClick as Function0<Unit>,
                    composer,
                    1573302,
                    48
                )

                val grayModifier =
                    with(columnScope) {
                        modifier.align(alignment.CenterHorizontally)
                    }
                // Each handler below takes the next slot in sequence; this column fills seven
                // handler slots in the order its buttons are written.
                var onGrayClick: Any? = composer.rememberedValue()
                if (onGrayClick == Composer.Empty) {
                    onGrayClick = { -> }
                    composer.updateRememberedValue(onGrayClick)
                }
                // Medium with Gray repeats the size group's Medium row under a different label.
                TextButton(
                    "Gray",
                    medium,
                    gray,
                    grayModifier,
                    false,
                    null,
                    onGrayClick as Function0<Unit>,
                    composer,
                    1573302,
                    48
                )

                val blackUnderlineModifier =
                    with(columnScope) {
                        modifier.align(alignment.CenterHorizontally)
                    }
                var onBlackUnderlineClick: Any? = composer.rememberedValue()
                if (onBlackUnderlineClick == Composer.Empty) {
                    onBlackUnderlineClick = { -> }
                    composer.updateRememberedValue(onBlackUnderlineClick)
                }
                // Medium with BlackUnderline; the size group showed this style only at Small.
                TextButton(
                    "BlackUnderline",
                    medium,
                    underline,
                    blackUnderlineModifier,
                    false,
                    null,
                    onBlackUnderlineClick as Function0<Unit>,
                    composer,
                    1573302,
                    48
                )

                val grayUnderlineModifier =
                    with(columnScope) {
                        modifier.align(alignment.CenterHorizontally)
                    }
                // GrayUnderline is the only style in this gallery fetched inside the style group,
                // and it appears nowhere else, including the right column.
                val gray2 = TextButtonStyle.GrayUnderline
                var onGrayUnderlineClick: Any? = composer.rememberedValue()
                if (onGrayUnderlineClick == Composer.Empty) {
                    onGrayUnderlineClick = { -> }
                    composer.updateRememberedValue(onGrayUnderlineClick)
                }
                TextButton(
                    "GrayUnderline",
                    medium,
                    gray2,
                    grayUnderlineModifier,
                    false,
                    null,
                    onGrayUnderlineClick as Function0<Unit>,
                    composer,
                    1573302,
                    48
                )
                // Closes the left column only. The row and the outer column stay open, so the
                // spacer and the right column become the row's next two children.
                composer.endNode()
                // Fixed 16 dp horizontal gap between the columns. It is measured first, and the
                // two weighted columns share what remains of the row width.
                SpacerKt.Spacer(
                    SizeKt.width_3ABfNKs(
                        modifier,
                        Dp(16f)
                    ), composer,
                    6
                )

                // Same weight as the left column. The split depends on both weights together: 1
                // and 1 give 156 dp each out of 312 dp, whereas 2 and 1 would give 208 and 104.
                val disabledWeightModifier = with(rowScope) { modifier.weight(1.0f, true) }
                val disabledColumnPolicy =
                    ColumnKt.columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
                // The key hash is read again at this position, so the right column's node gets its
                // own identity, distinct from the left column's.
                val currentCompositeKeyHashCode3 =
                    ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
                val disabledColumnModifier = ComposedModifierKt.materializeModifier(
                    composer,
                    disabledWeightModifier
                )
                val constructor3 = uiNode.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                // Opens a third level under the row again. This group, the row and the outer
                // column are all closed by the three endNode calls at the end.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor3)
                } else {
                    composer.useNode()
                }
                val disabledNodeComposer = Updater.constructor_impl(composer)
                Updater.set_impl_2(disabledNodeComposer, disabledColumnPolicy, uiNode.SetMeasurePolicy)
                Updater.set_impl_2(
                    disabledNodeComposer,
                    currentCompositionLocalMap3,
                    uiNode.SetResolvedCompositionLocals
                )
                val setCompositeKeyHash3 = uiNode.SetCompositeKeyHash
                if (disabledNodeComposer.inserting || disabledNodeComposer.rememberedValue() != currentCompositeKeyHashCode3) {
                    disabledNodeComposer.updateRememberedValue(currentCompositeKeyHashCode3)
                    disabledNodeComposer.apply(currentCompositeKeyHashCode3, setCompositeKeyHash3)
                }
                Updater.set_impl_2(disabledNodeComposer, disabledColumnModifier, uiNode.SetModifier)

                // Heading for the right column, colored and centered exactly like the left one.
                val disabledLabelColor = RocketTheme.getColorPalette(composer, 6).getGray900s_0d7_KjU()
                TextKt.Text__4IGK_g(
                    "비활성",
                    with(columnScope) { modifier.align(alignment.CenterHorizontally) },
                    disabledLabelColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131064,
                )

                // The right column repeats the Large–Black, Medium–Gray and Small–BlackUnderline
                // rows. Each call differs from its left-column match only in the two trailing
                // integers: 1597878 and 32 instead of 1573302 and 48.
                val disabledLargeModifier =
                    with(columnScope) {
                        modifier.align(alignment.CenterHorizontally)
                    }
                // These three handlers take their own slots after the left column's seven, so the
                // two columns never share a handler instance.
                var onDisabledLargeClick: Any? = composer.rememberedValue()
                if (onDisabledLargeClick == Composer.Empty) {
                    onDisabledLargeClick = { -> }
                    composer.updateRememberedValue(onDisabledLargeClick)
                }
                TextButton(
                    "Large",
                    large,
                    black,
                    disabledLargeModifier,
                    false,
                    null,
                    onDisabledLargeClick as Function0<Unit>,
                    composer,
                    1597878,
                    32
                )

                val disabledMediumModifier =
                    with(columnScope) {
                        modifier.align(alignment.CenterHorizontally)
                    }
                var onDisabledMediumClick: Any? = composer.rememberedValue()
                if (onDisabledMediumClick == Composer.Empty) {
                    onDisabledMediumClick = { -> }
                    composer.updateRememberedValue(onDisabledMediumClick)
                }
                TextButton(
                    "Medium",
                    medium,
                    gray,
                    disabledMediumModifier,
                    false,
                    null,
                    onDisabledMediumClick as Function0<Unit>,
                    composer,
                    1597878,
                    32
                )
                val disabledSmallModifier =
                    with(columnScope) {
                        modifier.align(alignment.CenterHorizontally)
                    }
                var onDisabledSmallClick: Any? = composer.rememberedValue()
                if (onDisabledSmallClick == Composer.Empty) {
                    onDisabledSmallClick = { -> }
                    composer.updateRememberedValue(onDisabledSmallClick)
                }
                TextButton(
                    "Small",
                    small,
                    underline,
                    disabledSmallModifier,
                    false,
                    null,
                    onDisabledSmallClick as Function0<Unit>,
                    composer,
                    1597878,
                    32
                )
                // Closes, in order, the right column, the row and the outer column, balancing the
                // three groups still open. All three calls are needed even though no code runs
                // between them.
                composer.endNode()
                composer.endNode()
                composer.endNode()
                // Ends the trace event started at the top. It is skipped when no trace is being
                // recorded, matching the guarded start.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // Skipping jumps over the whole group, so no node is touched, no handler slot is
                // read and the layout from the previous run is kept.
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit
    }

    /**
     * Holds the round-button gallery. The left column lists five sizes from XLarge to XSmall, each
     * with its own style except XSmall, which reuses Yellow; the right column repeats all five
     * rows. Unlike the text gallery, there is no vertical gap and nothing is centered.
     */
    object RoundButtonKt {
        // Preview content: enabled buttons in the left column, disabled ones in the right column.
        internal val `lambda$2014607733`: (Composer, Int) -> Unit = ComposableLambdaKt.composableLambdaInstance(
            2014607733,
            false,
        ) { composer: Composer, changed: Int ->
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Same opt-in tracing as the text gallery; the key passed to traceEventStart
                // equals this lambda's key.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        2014607733,
                        changed,
                        -1,
                        "com.kakao.rocket.designsystem.compose.widget.ComposableSingletons\$RoundButtonKt.lambda\$2014607733.<anonymous> (RoundButton.kt:215)",
                    )
                }
                // Root chain for everything below. Children rebuild from it, so the outer
                // background and padding stay on the outer column.
                val modifier = Modifier
                // The white background is applied before the 16 dp padding, so it fills the whole
                // column, including the inset.
                val backgroundModifier = BackgroundKt.background_bw27NRU(modifier, RocketTheme.getColorPalette(composer, 6).getWhite000s_0d7_KjU())
                val paddedModifier = PaddingKt.padding_3ABfNKs(backgroundModifier, Dp(16f))
                val arrangement = Arrangement
                val top = arrangement.Top
                val alignment = Alignment
                // Outer column policy: children are stacked from the top and aligned to the start
                // edge.
                val outerColumnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.Start, composer, 0)
                val currentCompositeKeyHashCode =
                    ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val outerColumnModifier = ComposedModifierKt.materializeModifier(
                    composer,
                    paddedModifier
                )
                // The same ComposeUiNode companion provides the constructor and setters for the
                // outer column, the row and both inner columns.
                val uiNode = ComposeUiNode
                val constructor = uiNode.Constructor
                // Composition stops here with an exception if this composer has no applier to
                // build nodes with.
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                // First of three nested node groups opened before any button is emitted; the
                // endNode calls must mirror these opens one for one.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val outerNodeComposer = Updater.constructor_impl(composer)
                Updater.set_impl_2(outerNodeComposer, outerColumnPolicy, uiNode.SetMeasurePolicy)
                Updater.set_impl_2(
                    outerNodeComposer,
                    currentCompositionLocalMap,
                    uiNode.SetResolvedCompositionLocals
                )
                val setCompositeKeyHash = uiNode.SetCompositeKeyHash
                // The key hash reaches the node only on insert or when it differs from the
                // remembered copy.
                if (outerNodeComposer.inserting || outerNodeComposer.rememberedValue() != currentCompositeKeyHashCode) {
                    outerNodeComposer.updateRememberedValue(currentCompositeKeyHashCode)
                    outerNodeComposer.apply(currentCompositeKeyHashCode, setCompositeKeyHash)
                }
                Updater.set_impl_2(outerNodeComposer, outerColumnModifier, uiNode.SetModifier)

                val columnScope = ColumnScopeInstance
                // The row places the left column, the spacer and the right column side by side,
                // aligned at the top.
                val rowPolicy = RowKt.rowMeasurePolicy(arrangement.Start, alignment.Top, composer, 0)
                val currentCompositeKeyHashCode1 =
                    ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                val rowModifier = ComposedModifierKt.materializeModifier(
                    composer,
                    modifier,
                )
                val constructor1 = uiNode.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                // Row node: created while inserting, reused otherwise, then configured with the
                // row policy, locals, key hash and bare modifier.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor1)
                } else {
                    composer.useNode()
                }
                val rowNodeComposer = Updater.constructor_impl(composer)
                Updater.set_impl_2(rowNodeComposer, rowPolicy, uiNode.SetMeasurePolicy)
                Updater.set_impl_2(
                    rowNodeComposer,
                    currentCompositionLocalMap1,
                    uiNode.SetResolvedCompositionLocals
                )
                val setCompositeKeyHash1 = uiNode.SetCompositeKeyHash
                if (rowNodeComposer.inserting || rowNodeComposer.rememberedValue() != currentCompositeKeyHashCode1) {
                    rowNodeComposer.updateRememberedValue(currentCompositeKeyHashCode1)
                    rowNodeComposer.apply(currentCompositeKeyHashCode1, setCompositeKeyHash1)
                }
                Updater.set_impl_2(rowNodeComposer, rowModifier, uiNode.SetModifier)

                val rowScope = RowScopeInstance
                // Equal weights with fill give the two inner columns the same width: with 328 dp
                // of row width and a 16 dp spacer, each gets 156 dp.
                val enabledWeightModifier = with(rowScope) { modifier.weight(1.0f, true) }
                val enabledColumnPolicy = ColumnKt.columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
                val currentCompositeKeyHashCode2 =
                    ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                val enabledColumnModifier = ComposedModifierKt.materializeModifier(
                    composer,
                    enabledWeightModifier
                )
                val constructor2 = uiNode.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                // The left column's node opens as the third nested group and stays open until the
                // endNode after the XSmall button.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor2)
                } else {
                    composer.useNode()
                }
                val enabledNodeComposer = Updater.constructor_impl(composer)
                Updater.set_impl_2(enabledNodeComposer, enabledColumnPolicy, uiNode.SetMeasurePolicy)
                Updater.set_impl_2(
                    enabledNodeComposer,
                    currentCompositionLocalMap2,
                    uiNode.SetResolvedCompositionLocals
                )
                val setCompositeKeyHash2 = uiNode.SetCompositeKeyHash
                if (enabledNodeComposer.inserting || enabledNodeComposer.rememberedValue() != currentCompositeKeyHashCode2) {
                    enabledNodeComposer.updateRememberedValue(currentCompositeKeyHashCode2)
                    enabledNodeComposer.apply(currentCompositeKeyHashCode2, setCompositeKeyHash2)
                }
                Updater.set_impl_2(enabledNodeComposer, enabledColumnModifier, uiNode.SetModifier)

                // Unlike the text gallery, the heading passes null for its modifier. It therefore
                // keeps the column's Start alignment and sits at the left edge instead of being
                // centered.
                TextKt.Text__4IGK_g(
                    "활성",
                    null,
                    RocketTheme.getColorPalette(composer, 6).getGray900s_0d7_KjU(),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131066,
                )

                // XLarge with Yellow. Yellow is reused for XSmall, so the largest and smallest
                // rows share a style and differ only in size.
                val xLarge = RoundButtonSize.XLarge
                val yellow = RoundButtonStyle.Yellow
                // First remembered handler slot of this column; the five left-column handlers fill
                // slots in the order the buttons are written.
                var onXLargeClick: Any? = composer.rememberedValue()
                if (onXLargeClick == Composer.Empty) {
                    onXLargeClick = { -> }
                    composer.updateRememberedValue(onXLargeClick)
                }
                // No modifier is passed, so nothing here aligns or stretches the button, and the
                // column's Start alignment puts it at the left edge. The two trailing integers,
                // 1573302 and 56, are the same for all five left-column calls.
                RoundButton(
                    "XLarge",
                    xLarge,
                    yellow,
                    null,
                    false,
                    null,
                    onXLargeClick as Function0<Unit>,
                    composer,
                    1573302,
                    56
                )

                // Large with Gray; both locals are reused by the right column's Large row.
                val large = RoundButtonSize.Large
                val gray = RoundButtonStyle.Gray
                var onLargeClick: Any? = composer.rememberedValue()
                if (onLargeClick == Composer.Empty) {
                    onLargeClick = { -> }
                    composer.updateRememberedValue(onLargeClick)
                }
                RoundButton(
                    "Large",
                    large,
                    gray,
                    null,
                    false,
                    null,
                    onLargeClick as Function0<Unit>,
                    composer,
                    1573302,
                    56
                )

                // Medium with GrayLine; this local is kept for the right column's Medium row.
                val medium = RoundButtonSize.Medium
                val grayLine = RoundButtonStyle.GrayLine
                var onMediumClick: Any? = composer.rememberedValue()
                if (onMediumClick == Composer.Empty) {
                    onMediumClick = { -> }
                    composer.updateRememberedValue(onMediumClick)
                }
                RoundButton(
                    "Medium",
                    medium,
                    grayLine,
                    null,
                    false,
                    null,
                    onMediumClick as Function0<Unit>,
                    composer,
                    1573302,
                    56
                )

                // Small with White, also kept for reuse on the right.
                val small = RoundButtonSize.Small
                val white = RoundButtonStyle.White
                var onSmallClick: Any? = composer.rememberedValue()
                if (onSmallClick == Composer.Empty) {
                    onSmallClick = { -> }
                    composer.updateRememberedValue(onSmallClick)
                }
                RoundButton(
                    "Small",
                    small,
                    white,
                    null,
                    false,
                    null,
                    onSmallClick as Function0<Unit>,
                    composer,
                    1573302,
                    56
                )

                // XSmall takes no new style local and reuses Yellow from the XLarge row.
                val xSmall = RoundButtonSize.XSmall
                var onXSmallClick: Any? = composer.rememberedValue()
                if (onXSmallClick == Composer.Empty) {
                    onXSmallClick = { -> }
                    composer.updateRememberedValue(onXSmallClick)
                }
                RoundButton(
                    "XSmall",
                    xSmall,
                    yellow,
                    null,
                    false,
                    null,
                    onXSmallClick as Function0<Unit>,
                    composer,
                    1573302,
                    56
                )
                // Closes the left column after its fifth button. The row and the outer column
                // remain open for the spacer and the right column.
                composer.endNode()
                // The 16 dp horizontal spacer is taken out of the row width before the weights
                // divide the rest.
                SpacerKt.Spacer(
                    SizeKt.width_3ABfNKs(
                        modifier,
                        Dp(16f)
                    ), composer,
                    6
                )

                // Matching weight for the right column; keeping both weights at 1 is what makes
                // the columns equal.
                val disabledWeightModifier = with(rowScope) { modifier.weight(1.0f, true) }
                val disabledColumnPolicy =
                    ColumnKt.columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
                val currentCompositeKeyHashCode3 =
                    ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
                val disabledColumnModifier = ComposedModifierKt.materializeModifier(
                    composer,
                    disabledWeightModifier
                )
                val constructor3 = uiNode.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                // Third-level group again, now for the right column, under the still-open row.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor3)
                } else {
                    composer.useNode()
                }
                val disabledNodeComposer = Updater.constructor_impl(composer)
                Updater.set_impl_2(disabledNodeComposer, disabledColumnPolicy, uiNode.SetMeasurePolicy)
                Updater.set_impl_2(
                    disabledNodeComposer,
                    currentCompositionLocalMap3,
                    uiNode.SetResolvedCompositionLocals
                )
                val setCompositeKeyHash3 = uiNode.SetCompositeKeyHash
                if (disabledNodeComposer.inserting || disabledNodeComposer.rememberedValue() != currentCompositeKeyHashCode3) {
                    disabledNodeComposer.updateRememberedValue(currentCompositeKeyHashCode3)
                    disabledNodeComposer.apply(currentCompositeKeyHashCode3, setCompositeKeyHash3)
                }
                Updater.set_impl_2(disabledNodeComposer, disabledColumnModifier, uiNode.SetModifier)

                // Right-column heading, placed at the Start edge like the left one.
                TextKt.Text__4IGK_g(
                    "비활성",
                    null,
                    RocketTheme.getColorPalette(composer, 6).getGray900s_0d7_KjU(),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131066,
                )

                // The right column reuses the size and style locals in the same order, so both
                // columns show XLarge, Large, Medium, Small and XSmall with identical pairings.
                var onDisabledXLargeClick: Any? = composer.rememberedValue()
                if (onDisabledXLargeClick == Composer.Empty) {
                    onDisabledXLargeClick = { -> }
                    composer.updateRememberedValue(onDisabledXLargeClick)
                }
                // Each right-column call differs from its left-column match only in the trailing
                // integers: 1597878 and 40 instead of 1573302 and 56.
                RoundButton(
                    "XLarge",
                    xLarge,
                    yellow,
                    null,
                    false,
                    null,
                    onDisabledXLargeClick as Function0<Unit>,
                    composer,
                    1597878,
                    40
                )

                // Handler slots continue after the left column's five, so each of the ten round
                // buttons keeps its own remembered lambda.
                var onDisabledLargeClick: Any? = composer.rememberedValue()
                if (onDisabledLargeClick == Composer.Empty) {
                    onDisabledLargeClick = { -> }
                    composer.updateRememberedValue(onDisabledLargeClick)
                }
                RoundButton(
                    "Large",
                    large,
                    gray,
                    null,
                    false,
                    null,
                    onDisabledLargeClick as Function0<Unit>,
                    composer,
                    1597878,
                    40
                )

                var onDisabledMediumClick: Any? = composer.rememberedValue()
                if (onDisabledMediumClick == Composer.Empty) {
                    onDisabledMediumClick = { -> }
                    composer.updateRememberedValue(onDisabledMediumClick)
                }
                RoundButton(
                    "Medium",
                    medium,
                    grayLine,
                    null,
                    false,
                    null,
                    onDisabledMediumClick as Function0<Unit>,
                    composer,
                    1597878,
                    40
                )

                var onDisabledSmallClick: Any? = composer.rememberedValue()
                if (onDisabledSmallClick == Composer.Empty) {
                    onDisabledSmallClick = { -> }
                    composer.updateRememberedValue(onDisabledSmallClick)
                }
                RoundButton(
                    "Small",
                    small,
                    white,
                    null,
                    false,
                    null,
                    onDisabledSmallClick as Function0<Unit>,
                    composer,
                    1597878,
                    40
                )

                var onDisabledXSmallClick: Any? = composer.rememberedValue()
                if (onDisabledXSmallClick == Composer.Empty) {
                    onDisabledXSmallClick = { -> }
                    composer.updateRememberedValue(onDisabledXSmallClick)
                }
                RoundButton(
                    "XSmall",
                    xSmall,
                    yellow,
                    null,
                    false,
                    null,
                    onDisabledXSmallClick as Function0<Unit>,
                    composer,
                    1597878,
                    40
                )
                // Three closes in order: right column, row, outer column. They must match the
                // three opens still outstanding.
                composer.endNode()
                composer.endNode()
                composer.endNode()
                // Closes the trace event only if one is being recorded, mirroring the guarded
                // start.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // When the composer allows skipping, the whole gallery group is passed over and
                // the previous nodes and handler slots stay as they were.
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit
    }

    /**
     * Holds the square-button gallery. The left column lists four sizes, a 10 dp gap and seven
     * style rows at XSmall size; the right column repeats the four size rows. Every button here is
     * stretched to its column's width with fillMaxWidth.
     */
    object SquareButtonKt {
        // Preview content: enabled buttons in the left column, disabled ones in the right column.
        internal val `lambda$_1846081137`: (Composer, Int) -> Unit = ComposableLambdaKt.composableLambdaInstance(
            -1846081137,
            false,
        ) { composer: Composer, changed: Int ->
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Same guarded tracing as the other two galleries, keyed by this lambda's own
                // integer.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1846081137,
                        changed,
                        -1,
                        "com.kakao.rocket.designsystem.compose.widget.ComposableSingletons\$SquareButtonKt.lambda\$-1846081137.<anonymous> (SquareButton.kt:292)",
                    )
                }
                val modifier = Modifier
                // The white background comes before padding, so the fill covers the 16 dp inset
                // too.
                val backgroundModifier = BackgroundKt.background_bw27NRU(modifier, RocketTheme.getColorPalette(composer, 6).getWhite000s_0d7_KjU())
                // 16 dp on every side: with 360 dp offered by the parent, the row gets 328 dp.
                val paddedModifier = PaddingKt.padding_3ABfNKs(backgroundModifier, Dp(16f))
                val arrangement = Arrangement
                val top = arrangement.Top
                val alignment = Alignment
                val outerColumnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.Start, composer, 0)
                val currentCompositeKeyHashCode =
                    ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val outerColumnModifier = ComposedModifierKt.materializeModifier(
                    composer,
                    paddedModifier
                )
                // Same node companion and create-or-reuse steps as the other galleries, applied
                // first to the outer column.
                val uiNode = ComposeUiNode
                val constructor = uiNode.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val outerNodeComposer = Updater.constructor_impl(composer)
                Updater.set_impl_2(outerNodeComposer, outerColumnPolicy, uiNode.SetMeasurePolicy)
                Updater.set_impl_2(
                    outerNodeComposer,
                    currentCompositionLocalMap,
                    uiNode.SetResolvedCompositionLocals
                )
                val setCompositeKeyHash = uiNode.SetCompositeKeyHash
                if (outerNodeComposer.inserting || outerNodeComposer.rememberedValue() != currentCompositeKeyHashCode) {
                    outerNodeComposer.updateRememberedValue(currentCompositeKeyHashCode)
                    outerNodeComposer.apply(currentCompositeKeyHashCode, setCompositeKeyHash)
                }
                Updater.set_impl_2(outerNodeComposer, outerColumnModifier, uiNode.SetModifier)

                val columnScope = ColumnScopeInstance
                // Row of left column, spacer and right column, aligned at the top.
                val rowPolicy = RowKt.rowMeasurePolicy(arrangement.Start, alignment.Top, composer, 0)
                val currentCompositeKeyHashCode1 =
                    ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                val rowModifier = ComposedModifierKt.materializeModifier(
                    composer,
                    modifier,
                )
                val constructor1 = uiNode.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor1)
                } else {
                    composer.useNode()
                }
                val rowNodeComposer = Updater.constructor_impl(composer)
                Updater.set_impl_2(rowNodeComposer, rowPolicy, uiNode.SetMeasurePolicy)
                Updater.set_impl_2(
                    rowNodeComposer,
                    currentCompositionLocalMap1,
                    uiNode.SetResolvedCompositionLocals
                )
                val setCompositeKeyHash1 = uiNode.SetCompositeKeyHash
                if (rowNodeComposer.inserting || rowNodeComposer.rememberedValue() != currentCompositeKeyHashCode1) {
                    rowNodeComposer.updateRememberedValue(currentCompositeKeyHashCode1)
                    rowNodeComposer.apply(currentCompositeKeyHashCode1, setCompositeKeyHash1)
                }
                Updater.set_impl_2(rowNodeComposer, rowModifier, uiNode.SetModifier)

                val rowScope = RowScopeInstance
                // Equal weights with fill split 328 - 16 = 312 dp into two 156 dp columns.
                val enabledWeightModifier = with(rowScope) { modifier.weight(1.0f, true) }
                val enabledColumnPolicy = ColumnKt.columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
                val currentCompositeKeyHashCode2 =
                    ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                val enabledColumnModifier = ComposedModifierKt.materializeModifier(
                    composer,
                    enabledWeightModifier
                )
                val constructor2 = uiNode.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor2)
                } else {
                    composer.useNode()
                }
                val enabledNodeComposer = Updater.constructor_impl(composer)
                Updater.set_impl_2(enabledNodeComposer, enabledColumnPolicy, uiNode.SetMeasurePolicy)
                Updater.set_impl_2(
                    enabledNodeComposer,
                    currentCompositionLocalMap2,
                    uiNode.SetResolvedCompositionLocals
                )
                val setCompositeKeyHash2 = uiNode.SetCompositeKeyHash
                if (enabledNodeComposer.inserting || enabledNodeComposer.rememberedValue() != currentCompositeKeyHashCode2) {
                    enabledNodeComposer.updateRememberedValue(currentCompositeKeyHashCode2)
                    enabledNodeComposer.apply(currentCompositeKeyHashCode2, setCompositeKeyHash2)
                }
                Updater.set_impl_2(enabledNodeComposer, enabledColumnModifier, uiNode.SetModifier)

                // The heading passes a null modifier, so it sits at the column's Start edge rather
                // than centered.
                TextKt.Text__4IGK_g(
                    "활성",
                    null,
                    RocketTheme.getColorPalette(composer, 6).getGray900s_0d7_KjU(),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131066,
                )

                // Large with Yellow opens the size group; both locals are reused later.
                val large = SquareButtonSize.Large
                val yellow = SquareButtonStyle.Yellow
                // fillMaxWidth makes the button span its column, for example 156 dp in the 360 dp
                // case. A new chain is built for each button from the bare Modifier.
                val largeModifier = SizeKt.fillMaxWidth(
                    modifier
                )
                // First handler slot of eleven in this column; they are filled in the order the
                // buttons are written.
                var onLargeClick: Any? = composer.rememberedValue()
                if (onLargeClick == Composer.Empty) {
                    onLargeClick = { -> }
                    composer.updateRememberedValue(onLargeClick)
                }
                // Every left-column square call passes the same two trailing integers, 1576374 and
                // 48.
                SquareButton(
                    "Large",
                    large,
                    yellow,
                    largeModifier,
                    false,
                    null,
                    onLargeClick as Function0<Unit>,
                    composer,
                    1576374,
                    48
                )

                // Medium with Red; Red is reused for the Red style row and the right column.
                val medium = SquareButtonSize.Medium
                val red = SquareButtonStyle.Red
                val mediumModifier = SizeKt.fillMaxWidth(
                    modifier
                )
                var onMediumClick: Any? = composer.rememberedValue()
                if (onMediumClick == Composer.Empty) {
                    onMediumClick = { -> }
                    composer.updateRememberedValue(onMediumClick)
                }
                SquareButton(
                    "Medium",
                    medium,
                    red,
                    mediumModifier,
                    false,
                    null,
                    onMediumClick as Function0<Unit>,
                    composer,
                    1576374,
                    48
                )

                // Small with Gray, both reused below.
                val small = SquareButtonSize.Small
                val gray = SquareButtonStyle.Gray
                val smallModifier = SizeKt.fillMaxWidth(
                    modifier
                )
                var onSmallClick: Any? = composer.rememberedValue()
                if (onSmallClick == Composer.Empty) {
                    onSmallClick = { -> }
                    composer.updateRememberedValue(onSmallClick)
                }
                SquareButton(
                    "Small",
                    small,
                    gray,
                    smallModifier,
                    false,
                    null,
                    onSmallClick as Function0<Unit>,
                    composer,
                    1576374,
                    48
                )

                // XSmall with Line. The XSmall size is shared by all seven style rows after the
                // gap.
                val xSmall = SquareButtonSize.XSmall
                val line = SquareButtonStyle.Line
                val xSmallModifier = SizeKt.fillMaxWidth(
                    modifier
                )
                var onXSmallClick: Any? = composer.rememberedValue()
                if (onXSmallClick == Composer.Empty) {
                    onXSmallClick = { -> }
                    composer.updateRememberedValue(onXSmallClick)
                }
                SquareButton(
                    "XSmall",
                    xSmall,
                    line,
                    xSmallModifier,
                    false,
                    null,
                    onXSmallClick as Function0<Unit>,
                    composer,
                    1576374,
                    48
                )
                // The 10 dp vertical gap separates the four size rows from the style rows.
                SpacerKt.Spacer(
                    SizeKt.height_3ABfNKs(
                        modifier,
                        Dp(10f)
                    ), composer,
                    6
                )

                // Style rows start here. Each keeps XSmall size and its own fillMaxWidth chain, so
                // only the style changes between rows.
                val yellowModifier = SizeKt.fillMaxWidth(
                    modifier
                )
                var onYellowClick: Any? = composer.rememberedValue()
                if (onYellowClick == Composer.Empty) {
                    onYellowClick = { -> }
                    composer.updateRememberedValue(onYellowClick)
                }
                // XSmall with Yellow, the style the size group used only at Large.
                SquareButton(
                    "Yellow",
                    xSmall,
                    yellow,
                    yellowModifier,
                    false,
                    null,
                    onYellowClick as Function0<Unit>,
                    composer,
                    1576374,
                    48
                )

                val grayModifier = SizeKt.fillMaxWidth(
                    modifier
                )
                var onGrayClick: Any? = composer.rememberedValue()
                if (onGrayClick == Composer.Empty) {
                    onGrayClick = { -> }
                    composer.updateRememberedValue(onGrayClick)
                }
                // XSmall with Gray, the style the size group used only at Small.
                SquareButton(
                    "Gray",
                    xSmall,
                    gray,
                    grayModifier,
                    false,
                    null,
                    onGrayClick as Function0<Unit>,
                    composer,
                    1576374,
                    48
                )

                val lineModifier = SizeKt.fillMaxWidth(
                    modifier
                )
                var onLineClick: Any? = composer.rememberedValue()
                if (onLineClick == Composer.Empty) {
                    onLineClick = { -> }
                    composer.updateRememberedValue(onLineClick)
                }
                // Line at XSmall repeats the size group's XSmall row under the label Line.
                SquareButton(
                    "Line",
                    xSmall,
                    line,
                    lineModifier,
                    false,
                    null,
                    onLineClick as Function0<Unit>,
                    composer,
                    1576374,
                    48
                )

                val redModifier = SizeKt.fillMaxWidth(
                    modifier
                )
                var onRedClick: Any? = composer.rememberedValue()
                if (onRedClick == Composer.Empty) {
                    onRedClick = { -> }
                    composer.updateRememberedValue(onRedClick)
                }
                // XSmall with Red, the style the size group used only at Medium.
                SquareButton(
                    "Red",
                    xSmall,
                    red,
                    redModifier,
                    false,
                    null,
                    onRedClick as Function0<Unit>,
                    composer,
                    1576374,
                    48
                )

                // RedAlpha is fetched only here and is not reused in the right column.
                val redAlpha = SquareButtonStyle.RedAlpha
                val redAlphaModifier = SizeKt.fillMaxWidth(
                    modifier
                )
                var onRedAlphaClick: Any? = composer.rememberedValue()
                if (onRedAlphaClick == Composer.Empty) {
                    onRedAlphaClick = { -> }
                    composer.updateRememberedValue(onRedAlphaClick)
                }
                SquareButton(
                    "RedAlpha",
                    xSmall,
                    redAlpha,
                    redAlphaModifier,
                    false,
                    null,
                    onRedAlphaClick as Function0<Unit>,
                    composer,
                    1576374,
                    48
                )

                // RedLine is likewise fetched and used only in this row.
                val redLine = SquareButtonStyle.RedLine
                val redLineModifier = SizeKt.fillMaxWidth(
                    modifier
                )
                var onRedLineClick: Any? = composer.rememberedValue()
                if (onRedLineClick == Composer.Empty) {
                    onRedLineClick = { -> }
                    composer.updateRememberedValue(onRedLineClick)
                }
                SquareButton(
                    "RedLine",
                    xSmall,
                    redLine,
                    redLineModifier,
                    false,
                    null,
                    onRedLineClick as Function0<Unit>,
                    composer,
                    1576374,
                    48
                )

                // SolidWhite is shown under the label White, so the label text and the style name
                // differ.
                val solidWhite = SquareButtonStyle.SolidWhite
                val whiteModifier = SizeKt.fillMaxWidth(
                    modifier
                )
                var onWhiteClick: Any? = composer.rememberedValue()
                if (onWhiteClick == Composer.Empty) {
                    onWhiteClick = { -> }
                    composer.updateRememberedValue(onWhiteClick)
                }
                SquareButton(
                    "White",
                    xSmall,
                    solidWhite,
                    whiteModifier,
                    false,
                    null,
                    onWhiteClick as Function0<Unit>,
                    composer,
                    1576374,
                    48
                )
                // Closes the left column after its eleventh button; the row and the outer column
                // stay open.
                composer.endNode()
                // The 16 dp gap is measured before the two weighted columns divide the remaining
                // row width.
                SpacerKt.Spacer(
                    SizeKt.width_3ABfNKs(
                        modifier,
                        Dp(16f)
                    ), composer,
                    6
                )

                // Same weight as the left column, which keeps both columns at the same width.
                val disabledWeightModifier = with(rowScope) { modifier.weight(1.0f, true) }
                val disabledColumnPolicy =
                    ColumnKt.columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
                val currentCompositeKeyHashCode3 =
                    ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
                val disabledColumnModifier = ComposedModifierKt.materializeModifier(
                    composer,
                    disabledWeightModifier
                )
                val constructor3 = uiNode.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor3)
                } else {
                    composer.useNode()
                }
                val disabledNodeComposer = Updater.constructor_impl(composer)
                Updater.set_impl_2(disabledNodeComposer, disabledColumnPolicy, uiNode.SetMeasurePolicy)
                Updater.set_impl_2(
                    disabledNodeComposer,
                    currentCompositionLocalMap3,
                    uiNode.SetResolvedCompositionLocals
                )
                val setCompositeKeyHash3 = uiNode.SetCompositeKeyHash
                if (disabledNodeComposer.inserting || disabledNodeComposer.rememberedValue() != currentCompositeKeyHashCode3) {
                    disabledNodeComposer.updateRememberedValue(currentCompositeKeyHashCode3)
                    disabledNodeComposer.apply(currentCompositeKeyHashCode3, setCompositeKeyHash3)
                }
                Updater.set_impl_2(disabledNodeComposer, disabledColumnModifier, uiNode.SetModifier)

                // Right-column heading, at the Start edge like the left one.
                TextKt.Text__4IGK_g(
                    "비활성",
                    null,
                    RocketTheme.getColorPalette(composer, 6).getGray900s_0d7_KjU(),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131066,
                )

                // The right column repeats Large–Yellow, Medium–Red, Small–Gray and XSmall–Line,
                // each with its own fillMaxWidth chain.
                val disabledLargeModifier = SizeKt.fillMaxWidth(
                    modifier
                )
                // Four more handler slots follow the left column's eleven, giving fifteen
                // remembered handlers in this gallery.
                var onDisabledLargeClick: Any? = composer.rememberedValue()
                if (onDisabledLargeClick == Composer.Empty) {
                    onDisabledLargeClick = { -> }
                    composer.updateRememberedValue(onDisabledLargeClick)
                }
                // Each right-column call differs from its left-column match only in the trailing
                // integers: 1600950 and 32 instead of 1576374 and 48.
                SquareButton(
                    "Large",
                    large,
                    yellow,
                    disabledLargeModifier,
                    false,
                    null,
                    onDisabledLargeClick as Function0<Unit>,
                    composer,
                    1600950,
                    32
                )

                val disabledMediumModifier = SizeKt.fillMaxWidth(
                    modifier
                )
                var onDisabledMediumClick: Any? = composer.rememberedValue()
                if (onDisabledMediumClick == Composer.Empty) {
                    onDisabledMediumClick = { -> }
                    composer.updateRememberedValue(onDisabledMediumClick)
                }
                SquareButton(
                    "Medium",
                    medium,
                    red,
                    disabledMediumModifier,
                    false,
                    null,
                    onDisabledMediumClick as Function0<Unit>,
                    composer,
                    1600950,
                    32
                )
                val disabledSmallModifier = SizeKt.fillMaxWidth(
                    modifier
                )
                var onDisabledSmallClick: Any? = composer.rememberedValue()
                if (onDisabledSmallClick == Composer.Empty) {
                    onDisabledSmallClick = { -> }
                    composer.updateRememberedValue(onDisabledSmallClick)
                }
                SquareButton(
                    "Small",
                    small,
                    gray,
                    disabledSmallModifier,
                    false,
                    null,
                    onDisabledSmallClick as Function0<Unit>,
                    composer,
                    1600950,
                    32
                )
                val disabledXSmallModifier = SizeKt.fillMaxWidth(
                    modifier
                )
                var onDisabledXSmallClick: Any? = composer.rememberedValue()
                if (onDisabledXSmallClick == Composer.Empty) {
                    onDisabledXSmallClick = { -> }
                    composer.updateRememberedValue(onDisabledXSmallClick)
                }
                SquareButton(
                    "XSmall",
                    xSmall,
                    line,
                    disabledXSmallModifier,
                    false,
                    null,
                    onDisabledXSmallClick as Function0<Unit>,
                    composer,
                    1600950,
                    32
                )
                // Closes the right column, the row and the outer column in that order, balancing
                // the three groups still open.
                composer.endNode()
                composer.endNode()
                composer.endNode()
                // Ends the trace event only when a trace is being recorded, paired with the
                // guarded start.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // On skip, no nodes are emitted or updated and no handler slots are read; the
                // previous output is kept.
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit
    }
}
