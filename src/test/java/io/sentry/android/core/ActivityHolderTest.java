package io.sentry.android.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityHolderTest {
    @Test
    public void lateClearForAnOlderActivityKeepsTheNewerOne() {
        Activity older = Robolectric.buildActivity(Activity.class).get();
        Activity newer = Robolectric.buildActivity(Activity.class).get();
        ActivityHolder holder = ActivityHolder.getInstance();

        holder.setActivity(older);
        holder.setActivity(newer);
        holder.clearActivity(older);
        assertSame(newer, holder.getActivity());

        holder.clearActivity(newer);
        assertNull(holder.getActivity());
    }
}
