/*
 * A checkbox whose box drawable is built in code and resized square to the view's layout size. The
 * translucent variant and the opt-out from the built drawable both come from XML attributes. When
 * Build.isAtLeastQ() holds, a selector resource is loaded and its checked and default layer
 * drawables are resized. Otherwise a StateListDrawableCompat is assembled from separate layer
 * drawables. onDraw then lowers the drawable's alpha for disabled boxes that are checked or
 * translucent.
 */
package com.kakao.rocket.core.designsystem.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.graphics.drawable.StateListDrawableCompat
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.designsystem.R

/**
 * Index 0 matches the checked state and index 1, an empty set, matches every state. A state list
 * picks the first matching entry, so the empty set must always be added last.
 */
val compoundButtonStateList = arrayOf(
  intArrayOf(android.R.attr.state_checked),
  intArrayOf()
)

@SuppressLint("CustomViewStyleable")
public class CheckBox @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs) {
  private var useCustomDrawable: Boolean = false
  private var isTranslucentBackground: Boolean = false

  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CompoundButton)

    isTranslucentBackground = typedArray
      .getBoolean(R.styleable.CompoundButton_isTranslucentBackground, false)
    useCustomDrawable = typedArray
      .getBoolean(R.styleable.CompoundButton_useCustomDrawable, false)
    typedArray.recycle()

    // The layout editor applies the drawable immediately. At runtime it is posted, because
    // resizeLayer reads layoutParams, which are only set once the view has a parent.
    if (isInEditMode) {
      applyDrawable()
    } else {
      post { applyDrawable() }
    }
  }

  private fun createButtonDrawable(): Drawable? {
    return if (Build.isAtLeastQ()) {
      val drawableString = if (isTranslucentBackground) {
        R.drawable.selector_checkbox_translucent
      } else {
        R.drawable.selector_checkbox
      }

      // getStateDrawable and findStateDrawableIndex are public only from API 29, which is why this
      // branch is version-gated. States whose drawable is not a LayerDrawable are left unsized.
      ContextCompat.getDrawable(context, drawableString)?.also { drawable ->
        if (drawable is StateListDrawable) {
          for (state in compoundButtonStateList) {
            val stateDrawable = drawable.getStateDrawable(
              drawable.findStateDrawableIndex(
                state
              )
            )

            (stateDrawable as? LayerDrawable)?.let { resizeLayer(it) }
          }
        }
      }
    } else {
      val checkedOffString = R.drawable.checkbox_on

      val floatingOffString =
        if (isTranslucentBackground) {
          R.drawable.compound_button_off_translucent
        } else {
          R.drawable.compound_button_off
        }

      val disableOffString =
        if (isTranslucentBackground) {
          R.drawable.compound_button_off_translucent
        } else {
          R.drawable.compound_button_off_disabled
        }

      // Negative ids mean the state must be absent, so this set matches a disabled, unchecked box.
      val disableStateSet = intArrayOf(
        -android.R.attr.state_enabled,
        -android.R.attr.state_checked
      )

      // Entries are added as checked, then disabled-unchecked, then catch-all. A disabled checked
      // box therefore still shows the checked drawable. Each resource is cast to LayerDrawable, so
      // a non-layer resource throws ClassCastException.
      StateListDrawableCompat().also { drawable ->
        compoundButtonStateList[0].also { on ->
          val checkedOn = ContextCompat.getDrawable(
            context,
            checkedOffString
          ) as LayerDrawable

          resizeLayer(checkedOn)

          drawable.addState(on, checkedOn)
        }

        disableStateSet.also { disable ->
          val disableOff = ContextCompat.getDrawable(
            context,
            disableOffString
          ) as LayerDrawable

          resizeLayer(disableOff)

          drawable.addState(disable, disableOff)
        }

        compoundButtonStateList[1].also { off ->
          val floatingOff = ContextCompat.getDrawable(
            context,
            floatingOffString
          ) as LayerDrawable

          resizeLayer(floatingOff)

          drawable.addState(off, floatingOff)
        }
      }
    }
  }

  private val checkBoxDrawable: Drawable?
    get() {
      // When no button drawable is set, this falls back to the right-hand compound drawable.
      val drawable = buttonDrawable ?: return compoundDrawables[2]

      return drawable
    }

  private fun getOutlineRatio(): Float {
    // The stroke width is one twentieth of the smaller layout side. For example, 60 px gives 3.0,
    // and 30 px gives 1.5, which toInt later truncates to 1.
    val size: Float = layoutParams.run { width.coerceAtMost(height) } / 20f

    return size
  }

  private fun resizeLayer(layer: LayerDrawable) {
    // The smaller side keeps the box square. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative
    // and fall back to 20 dp, which is 60 px at density 3.
    var size = layoutParams.run { width.coerceAtMost(height) }

    if (size <= 0) {
      size = (20 * Resources.getSystem().displayMetrics.density).toInt()
    }

    // findIndexByLayerId returns -1 for an absent id, so each missing layer is simply skipped.
    val bgIndex = layer.findIndexByLayerId(R.id.background)
    val borderIndex = layer.findIndexByLayerId(R.id.border)
    val checkIndex = layer.findIndexByLayerId(R.id.check)
    val uncheckedIndex = layer.findIndexByLayerId(R.id.unchecked_background)

    if (bgIndex >= 0) {
      layer.setLayerSize(bgIndex, size, size)
    }

    if (borderIndex >= 0) {
      layer.setLayerSize(borderIndex, size, size)

      (layer.findDrawableByLayerId(R.id.border) as? GradientDrawable)?.let {
        // The stroke width reads layoutParams directly, not the 20 dp fallback size computed
        // above.
        it.setStroke(getOutlineRatio().toInt(), ContextCompat.getColor(context, R.color.daynight_gray000a))
      }
    }

    if (checkIndex >= 0) {
      layer.setLayerSize(checkIndex, size, size)
    }

    if (uncheckedIndex >= 0) {
      layer.setLayerSize(uncheckedIndex, size, size)
    }
  }

  fun applyDrawable() {
    // When useCustomDrawable is true, whatever buttonDrawable was set from XML or by a caller is
    // left untouched.
    if (!useCustomDrawable) {
      buttonDrawable = createButtonDrawable()
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // Alpha 102 is 40% of 255. Unchecked opaque boxes always stay at full alpha, because their
    // disabled look comes from a separate drawable.
    if (isChecked || isTranslucentBackground) {
      checkBoxDrawable?.alpha = if (!isEnabled) 102 else 255
    } else {
      checkBoxDrawable?.alpha = 255
    }
  }
}
