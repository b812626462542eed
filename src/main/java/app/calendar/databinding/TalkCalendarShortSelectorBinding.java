/*
 * Gives typed access to the short calendar selector layout, which has previous and next buttons
 * and a titled time picker container. inflate creates the tree detached, optionally appends it to
 * the given parent, and hands it to bind. bind looks up seven required children by ID in a fixed
 * order and throws NullPointerException naming the first one absent. The constructor stores the
 * results in final fields, and getRoot exposes the root FrameLayout.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.talk.calendar.widget.calendarselector.calendar.TalkCalendarView;
import com.kakao.talk.calendar.widget.calendarselector.yearmonth.TalkCalendarYMSelector;
import com.kakao.talk.calendar.widget.picker.TimePicker;
import com.prolificinteractive.materialcalendarview.R;

public final class TalkCalendarShortSelectorBinding implements ViewBinding {
    /**
     * Refers to the same FrameLayout as rootView, not to a separate child.
     */
    public final FrameLayout background;
    public final TalkCalendarView calendar;
    public final Button nextBtn;
    public final Button prevBtn;
    private final FrameLayout rootView;
    public final TimePicker timePicker;
    /**
     * Looked up separately from timePicker and timePickerTitle, and bind does not check that they
     * sit inside it.
     */
    public final LinearLayout timePickerContainer;
    public final TextView timePickerTitle;
    public final TalkCalendarYMSelector ymSelector;

    /**
     * Same as inflate with a null parent and attachToParent false.
     */
    public static TalkCalendarShortSelectorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. The view is inflated detached and then appended
     * as the last child.
     */
    public static TalkCalendarShortSelectorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.cal_talk_calendar_short_selector, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the root cast in bind, not the result of a child lookup.
        return this.rootView;
    }

    /**
     * Parameter order must match the call in bind: button is stored as nextBtn and prevButton as
     * prevBtn.
     */
    private TalkCalendarShortSelectorBinding(FrameLayout frameLayout, FrameLayout backgroundLayout, TalkCalendarView talkCalendarView, Button button, Button prevButton, TimePicker picker, LinearLayout linearLayout, TextView textView, TalkCalendarYMSelector talkCalendarYMSelector) {
        this.rootView = frameLayout;
        this.background = backgroundLayout;
        this.calendar = talkCalendarView;
        this.nextBtn = button;
        this.prevBtn = prevButton;
        this.timePicker = picker;
        this.timePickerContainer = linearLayout;
        this.timePickerTitle = textView;
        this.ymSelector = talkCalendarYMSelector;
    }

    public static TalkCalendarShortSelectorBinding bind(View view) {
        // A root that is not a FrameLayout fails this cast before any child is looked up.
        FrameLayout frameLayout = (FrameLayout) view;
        // id tracks the current ID so the exception below names the first missing child, not the
        // last one checked.
        int id = R.id.calendar;
        // Each lookup searches beneath the root. A null result sends control past all remaining
        // checks to the throw.
        TalkCalendarView talkCalendarView = (TalkCalendarView) ViewBindings.findChildViewById(view, id);
        if (talkCalendarView != null) {
            id = R.id.next_btn;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.prev_btn;
                Button prevButton = (Button) ViewBindings.findChildViewById(view, id);
                if (prevButton != null) {
                    id = R.id.time_picker;
                    TimePicker picker = (TimePicker) ViewBindings.findChildViewById(view, id);
                    if (picker != null) {
                        id = R.id.time_picker_container;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.time_picker_title;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.ym_selector;
                                TalkCalendarYMSelector talkCalendarYMSelector = (TalkCalendarYMSelector) ViewBindings.findChildViewById(view, id);
                                if (talkCalendarYMSelector != null) {
                                    // frameLayout is passed twice, filling rootView and
                                    // background.
                                    return new TalkCalendarShortSelectorBinding(frameLayout, frameLayout, talkCalendarView, button, prevButton, picker, linearLayout, textView, talkCalendarYMSelector);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with next_btn present and prev_btn missing, id was last set to R.id.prev_btn,
        // so that name ends the message and the later IDs are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
