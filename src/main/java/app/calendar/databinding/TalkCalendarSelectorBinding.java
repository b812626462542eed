/*
 * Builds a typed handle over the calendar selector layout. inflate creates the view tree detached,
 * optionally adds it to a parent, then passes the root to bind. bind looks up seven required
 * children by ID in a fixed order, wraps the divider child in its own DialogDividerLayoutBinding,
 * and throws NullPointerException naming the first absent ID. Every field is final and set once in
 * the private constructor, so a binding reflects the tree it was created from.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.talk.calendar.widget.calendarselector.calendar.TalkCalendarView;
import com.kakao.talk.calendar.widget.calendarselector.yearmonth.TalkCalendarYMSelector;
import com.kakao.talk.calendar.widget.picker.TimePicker;
import com.prolificinteractive.materialcalendarview.R;

public final class TalkCalendarSelectorBinding implements ViewBinding {
    /**
     * Same object as the root FrameLayout, because bind passes the root for both this field and
     * rootView.
     */
    public final FrameLayout background;
    /**
     * Nested binding whose root is the view found under cal_dialog_divider_layout.
     */
    public final DialogDividerLayoutBinding calDialogDividerLayout;
    public final TalkCalendarView calendar;
    public final ScrollView calendarTimeContainer;
    public final Button cancelBtn;
    public final Button okBtn;
    private final FrameLayout rootView;
    public final TimePicker timePicker;
    public final TalkCalendarYMSelector ymSelector;

    /**
     * Same as the three-argument form with a null parent and attachToParent false, so the root is
     * returned unattached.
     */
    public static TalkCalendarSelectorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing true for attachToParent requires a non-null viewGroup. The view is inflated detached, then added,
     * so layout params still come from viewGroup.
     */
    public static TalkCalendarSelectorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.cal_talk_calendar_selector, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Reached only from bind once every lookup has succeeded, so no argument is null.
     */
    private TalkCalendarSelectorBinding(FrameLayout frameLayout, FrameLayout backgroundLayout, DialogDividerLayoutBinding dialogDividerLayoutBinding, TalkCalendarView talkCalendarView, ScrollView scrollView, Button button, Button okButton, TimePicker picker, TalkCalendarYMSelector talkCalendarYMSelector) {
        this.rootView = frameLayout;
        this.background = backgroundLayout;
        this.calDialogDividerLayout = dialogDividerLayoutBinding;
        this.calendar = talkCalendarView;
        this.calendarTimeContainer = scrollView;
        this.cancelBtn = button;
        this.okBtn = okButton;
        this.timePicker = picker;
        this.ymSelector = talkCalendarYMSelector;
    }

    public static TalkCalendarSelectorBinding bind(View view) {
        // If the root is not a FrameLayout, this cast throws ClassCastException before any child
        // lookup.
        FrameLayout frameLayout = (FrameLayout) view;
        // id always holds the ID being looked up, so the final exception names the first child that
        // was not found.
        int id = R.id.cal_dialog_divider_layout;
        // Each ID is looked up beneath the root view. A miss returns null and skips all remaining
        // checks, dropping through to the throw.
        View dividerView = ViewBindings.findChildViewById(view, id);
        if (dividerView != null) {
            // The divider view found above becomes the root of the nested binding.
            DialogDividerLayoutBinding dividerBinding = DialogDividerLayoutBinding.bind(dividerView);
            id = R.id.calendar;
            TalkCalendarView talkCalendarView = (TalkCalendarView) ViewBindings.findChildViewById(view, id);
            if (talkCalendarView != null) {
                id = R.id.calendar_time_container;
                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                if (scrollView != null) {
                    id = R.id.cancel_btn;
                    Button button = (Button) ViewBindings.findChildViewById(view, id);
                    if (button != null) {
                        id = R.id.ok_btn;
                        Button okButton = (Button) ViewBindings.findChildViewById(view, id);
                        if (okButton != null) {
                            id = R.id.time_picker;
                            TimePicker picker = (TimePicker) ViewBindings.findChildViewById(view, id);
                            if (picker != null) {
                                id = R.id.ym_selector;
                                TalkCalendarYMSelector talkCalendarYMSelector = (TalkCalendarYMSelector) ViewBindings.findChildViewById(view, id);
                                if (talkCalendarYMSelector != null) {
                                    // frameLayout fills both the root slot and the background
                                    // slot.
                                    return new TalkCalendarSelectorBinding(frameLayout, frameLayout, dividerBinding, talkCalendarView, scrollView, button, okButton, picker, talkCalendarYMSelector);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if calendar is found but calendar_time_container is not, id still holds
        // R.id.calendar_time_container here, so that resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
