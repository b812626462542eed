/*
 * Builds an input row: a horizontal layout with a text field that takes the spare width and a 32dp
 * square clear button after it. Construction creates both children and, when attributes are given,
 * sets up the field from the ClearableEditText styleable. One text watcher carries the shared
 * state: it enables or disables an attached submit button by text length, shows or hides the clear
 * button, passes each change to a listener and trims input that runs past a length limit. Pressing
 * the clear button empties the field, notifies the clear listener and raises the soft keyboard.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.ui.picker.utils.SoftInputHelper;

public class ClearableEditText extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private MonitoringEditText etEdit;
    private ImageButton ibClear;
    private Button button;
    private OnClearListener listener;
    /**
     * Used only when singleLine is false, as both the fixed and the minimum line count.
     */
    private int lines = 1;
    private boolean singleLine = true;
    /**
     * A submit button is enabled only while the text length lies within minLengthForSubmit to
     * maxLengthForSubmit inclusive; Integer.MAX_VALUE on the max fields means no limit.
     */
    private int minLengthForSubmit = 1;
    private int maxLengthForSubmit = Integer.MAX_VALUE;
    private int maxLengthForInput = Integer.MAX_VALUE;
    private int drawableRightIdWhenEmpty = -1;
    /**
     * -1 marks unset: imeOptions is applied only when above -1, and truncateAt only when above 0.
     */
    private int inputType = -1;
    private int imeOptions = -1;
    private int truncateAt = -1;
    private int drawablePadding;
    private OnAfterTextChangedListener textChangeListener;
    /**
     * Background captured at inflation so that setError(false) can restore it; it stays null when
     * the widget is built without attributes.
     */
    private Drawable backgroundResource;
    private int backgroundResourceIfError;
    /**
     * When true, the clear button stays visible even when the text is empty.
     */
    private boolean showAlways = false;
    private int etGravity = Gravity.CENTER_VERTICAL;

    public void setHint(int hintResId) {
        etEdit.setHint(hintResId);
    }

    public void setHint(String hint) {
        etEdit.setHint(hint);
    }

    private String hint = "";

    public interface OnClearListener {
        void onClear(ClearableEditText editText);
    }

    public interface OnAfterTextChangedListener {
        void afterTextChanged(String text);
    }

    public ClearableEditText(Context context) {
        super(context);
        // In layout editor preview no child views are built.
        if (!isInEditMode()) {
            initializeWidget(null);
        }
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initializeWidget(attrs);
        }
    }

    private void initializeWidget(AttributeSet attrs) {
        int clearButtonRes = 0;
        int marginRight = 0;

        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0, 0, 0, 0);

        etEdit = new MonitoringEditText(getContext(), attrs);
        etEdit.setId(0);
        etEdit.setBackgroundResource(android.R.color.transparent);
        // Zero width with weight 1 makes the field take all the width left after the clear button.
        LinearLayout.LayoutParams etLayoutParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        etEdit.setLayoutParams(etLayoutParams);

        ibClear = new ImageButton(getContext());
        ibClear.setContentDescription("지우기");

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ClearableEditText);
            // Attributes are read by styleable index, and the given default is used for any that
            // is absent.
            clearButtonRes = array.getResourceId(3, 0);
            int etDrawableLeft = array.getResourceId(5, 0);
            int etDrawablePadding = array.getDimensionPixelSize(6, 0);
            marginRight = array.getDimensionPixelSize(4, 0);
            minLengthForSubmit = array.getInteger(13, 1);
            maxLengthForSubmit = array.getInteger(12, Integer.MAX_VALUE);
            maxLengthForInput = array.getInteger(11, Integer.MAX_VALUE);
            lines = array.getInteger(10, 1);
            singleLine = array.getBoolean(15, true);
            // Falls back to plain text input, so setInputType is always called on the attribute
            // path.
            inputType = array.getInteger(1, InputType.TYPE_CLASS_TEXT);
            imeOptions = array.getInteger(2, -1);
            truncateAt = array.getInt(0, -1);
            showAlways = array.getBoolean(14, false);
            etGravity = array.getInt(8, Gravity.CENTER_VERTICAL);
            backgroundResource = getBackground();
            backgroundResourceIfError = array.getResourceId(7, -1);
            hint = array.getString(9);

            etEdit.setGravity(etGravity);
            etEdit.setSingleLine(singleLine);
            // Multiline fields get a fixed line count and top-left gravity, which replaces
            // etGravity.
            if (!singleLine) {
                etEdit.setLines(lines);
                etEdit.setMinLines(lines);
                etEdit.setGravity(Gravity.TOP | Gravity.LEFT);
            }

            if (etDrawableLeft > 0) {
                etEdit.setCompoundDrawablesWithIntrinsicBounds(etDrawableLeft, 0, 0, 0);
            }

            etEdit.setCompoundDrawablePadding(etDrawablePadding);
            etEdit.setInputType(inputType);
            if (imeOptions > -1)
                etEdit.setImeOptions(imeOptions);

            // Values are 1-based over the TextUtils.TruncateAt constants: 3 selects values()[2],
            // while 0 or an unset value leaves ellipsizing off.
            if (truncateAt > 0)
                etEdit.setEllipsize(TextUtils.TruncateAt.values()[truncateAt - 1]);

        }

        addView(etEdit, etLayoutParams);
        ibClear.setBackgroundResource(android.R.color.transparent);

        if (clearButtonRes > 0)
            ibClear.setImageResource(clearButtonRes);

        if (showAlways) {
            ibClear.setVisibility(VISIBLE);
        } else {
            ibClear.setVisibility(GONE);
        }
        ibClear.setScaleType(ImageView.ScaleType.CENTER);

        // 32dp converted to pixels for the current density, for example 64px at density 2.0.
        int clearButtonWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                getResources().getDisplayMetrics());

        LayoutParams ibLayoutParams = new LayoutParams(clearButtonWidth, clearButtonWidth);
        ibLayoutParams.rightMargin = marginRight;
        ibClear.setLayoutParams(ibLayoutParams);

        addView(ibClear, ibLayoutParams);

        ibClear.setOnClickListener(v -> {
            clearEditText();
            SoftInputHelper.showSoftInput(getContext(), etEdit, 0);
        });

        // Copied to a final local so the watcher can tell whether a clear icon was supplied.
        final int finalResClearButton = clearButtonRes;

        etEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (button != null) {
                    // Example with min 4 and max 6: length 3 disables the button, 5 enables it and
                    // 7 disables it. The state changes only on edits, so a button attached by
                    // setSubmitButton keeps its state until the text next changes.
                    if (s.length() >= minLengthForSubmit &&
                            s.length() <= maxLengthForSubmit) {
                        button.setEnabled(true);
                    } else {
                        button.setEnabled(false);
                    }
                }
                // The clear button appears only if an icon resource was given; emptying the text
                // hides it unless showAlways is set.
                if (s.length() > 0 && finalResClearButton > 0) {
                    ibClear.setVisibility(VISIBLE);
                } else {
                    if (!showAlways) {
                        ibClear.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener runs before trimming, so for an over-long paste it first sees the
                // full text and then the trimmed text.
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(s.toString());
                }

                // With a limit of 10 and 12 characters entered, the text is cut to the first 10
                // and the cursor is moved to the end. The setText call re-enters this watcher with
                // length 10, which ends the trimming.
                if (maxLengthForInput != Integer.MAX_VALUE
                        && s.length() > maxLengthForInput) {
                    etEdit.setText(s.subSequence(0, maxLengthForInput));
                    etEdit.setSelection(maxLengthForInput);
                }
            }

        });

        if (hint != null && !hint.isEmpty()) {
            etEdit.setHint(hint);
        }
    }

    /**
     * Setting empty text fires the watcher first, which disables a submit button when the minimum
     * is above 0 and hides the clear button unless showAlways is set; the clear listener is
     * notified only after that.
     */
    public void clearEditText() {
        etEdit.setText("");
        if (listener != null) {
            listener.onClear(ClearableEditText.this);
        }
    }

    public EditText getEditText() {
        return etEdit;
    }

    public ImageButton getIbClear() {
        return ibClear;
    }

    /**
     * Returns the same clear button as getIbClear, typed as an ImageView.
     */
    public ImageView getImageView() {
        return ibClear;
    }

    public String getText() {
        return etEdit.getText().toString();
    }

    /**
     * The next text change recomputes visibility and may override this setting.
     */
    public void setClearButtonVisibility(boolean visible) {
        if (visible)
            ibClear.setVisibility(VISIBLE);
        else
            ibClear.setVisibility(GONE);
    }

    public void setDrawableRightWhenEmpty(int resId) {
        drawableRightIdWhenEmpty = resId;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        etEdit.setEnabled(enabled);
        // Focusability is toggled as well, so a disabled field cannot take focus.
        etEdit.setFocusableInTouchMode(enabled);
        etEdit.setFocusable(enabled);
    }

    /**
     * The error background is applied only when an error resource was given; clearing the error
     * restores the background captured at inflation.
     */
    public void setError(boolean isError) {
        if (isError) {
            if (backgroundResourceIfError > 0)
                setBackgroundResource(backgroundResourceIfError);
        } else {
            setBackground(backgroundResource);
        }
    }

    public void setInputType(int type) {
        etEdit.setInputType(type);
    }

    public void setOnAfterTextChangedListener(OnAfterTextChangedListener listener) {
        this.textChangeListener = listener;
    }

    public void setOnClearListener(OnClearListener l) {
        listener = l;
    }

    public void setOnTextContextMenuSelectListener(MonitoringEditText.OnTextContextMenuSelectListener l) {
        etEdit.setOnTextContextMenuSelectListener(l);
    }

    public void setPasswordMode() {
        etEdit.setTransformationMethod(new PasswordTransformationMethod());
    }

    public void setSubmitButton(Button button) {
        this.button = button;
    }

    public void setText(String text) {

        // Null becomes empty text; the watcher then fires just as it does for typed input.
        etEdit.setText(text == null ? "" : text);
    }
}
