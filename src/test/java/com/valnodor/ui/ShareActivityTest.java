/*
 * Builds the share screen without an intent and checks two things: the content view holds exactly
 * one child, whose class is exactly LinearLayout and not a subclass, and setup left the activity
 * running.
 */
package com.valnodor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void opensWithItsBindingsLayout() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertEquals(LinearLayout.class, content.getChildAt(0).getClass());
        assertFalse(activity.isFinishing());
    }
}
