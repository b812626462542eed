/*
 * Restricts the minute spinner of a TimePicker to steps of minuteInterval. It looks up the
 * platform's internal spinner views by reflection and replaces their labels, so the minute spinner
 * stores a step index rather than a minute. getCurrentMinute and setCurrentMinute convert between
 * that index and real minutes. The AM/PM spinner is relabelled with US symbols.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TimePickerSpinner extends TimePicker {

    /**
     * Minutes per step. With 10, the labels are 00, 10, 20, 30, 40 and 50.
     */
    private int minuteInterval = 10;

    public TimePickerSpinner(Context context) {
        super(context);
    }

    public TimePickerSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Integer getCurrentMinute() {
        // With an interval of 1, the stored value is already the minute, so no conversion is
        // needed.
        return minuteInterval > 1 ? getDisplayedMinute() : super.getCurrentMinute();
    }

    public Integer getDisplayedMinute() {
        // Turns the stored step index into minutes; for example, index 3 with interval 10 gives
        // 30.
        return super.getCurrentMinute() * minuteInterval;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // The catch below swallows any failed lookup, cast or reflective access, which leaves
            // the stock spinners unchanged.
            Class<?> idClass = Class.forName("com.android.internal.R$id");

            // Minute
            List<String> values = new ArrayList<>();
            NumberPicker pickerMinute = (NumberPicker) findViewById(idClass.getField("minute").getInt(null));
            pickerMinute.setMinValue(0);
            // With interval 10, the indexes run 0 to 5, one per label in the list built below.
            pickerMinute.setMaxValue(60 / minuteInterval - 1);
            for (int i = 0; i < 60; i += minuteInterval) {
                values.add(String.format("%02d", i));
            }
            pickerMinute.setDisplayedValues(values.toArray(new String[values.size()]));

            // Hack:)
            Field field = NumberPicker.class.getDeclaredField("mInputText");
            // Gives the spinner's internal text field a numeric raw input type.
            field.setAccessible(true);
            ((EditText) field.get(pickerMinute)).setRawInputType(InputType.TYPE_CLASS_NUMBER);

            // AM/PM
            int id_amPm = idClass.getField("amPm").getInt(null);
            View viewAmPm = this.findViewById(id_amPm);
            // The view may be missing or of another type; it is relabelled only when it is a
            // NumberPicker.
            if (viewAmPm instanceof NumberPicker) {
                final NumberPicker pickerAmpm = (NumberPicker)viewAmPm;
                pickerAmpm.setMinValue(0);
                pickerAmpm.setMaxValue(1);
                pickerAmpm.setDisplayedValues((new DateFormatSymbols(Locale.US)).getAmPmStrings());
                pickerAmpm.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            }
        } catch (Error | Exception ignore) {
        }
    }

    @Override
    public void setCurrentMinute(Integer currentMinute) {
        // Integer division rounds down, so 37 becomes index 3 and is shown as 30.
        super.setCurrentMinute(minuteInterval != 0 ? currentMinute / minuteInterval : currentMinute);
    }
}
