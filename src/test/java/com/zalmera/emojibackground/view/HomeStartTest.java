/*
 * Launches HomeActivity under Robolectric and checks its first screen: the help overlay starts
 * invisible, while the four icon buttons are shown and each has a click handler.
 */
package com.zalmera.emojibackground.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Test
    public void launcherStartsHomeWithItsLayoutAndBindingsJoined() {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached to a window and isShown() can be true.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.INVISIBLE, activity.binding.helpInclude.getRoot().getVisibility());
        for (View button : new View[]{activity.binding.icon1, activity.binding.icon2, activity.binding.icon3,
                activity.binding.icon4}) {
            assertTrue(button.isShown());
            assertTrue(button.hasOnClickListeners());
        }
    }
}
