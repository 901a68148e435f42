/*
 * Opens the nursing-standards screen and checks its expandable list: six groups, the first open at
 * start, and opening another group closes the one before.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The nursing standards: six sections, one open at a time. */
@RunWith(RobolectricTestRunner.class)
public class ProductIntroduceActivityTest {

    @Test
    public void oneSectionIsOpenAtATime() {
        Activity screen = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ProductIntroduceActivity.class));
        ExpandableListView sections = screen.findViewById(R.id.ex_pandablelistview);
        // Group 0 starts expanded, and its section 基础护理 (basic nursing) is on screen.
        assertEquals(6, sections.getExpandableListAdapter().getGroupCount());
        assertTrue(sections.isGroupExpanded(0));
        assertTrue(AppDriver.texts(screen).contains("基础护理"));

        // expandGroup is called directly rather than through a click, and ExpandableListView does
        // not collapse other groups by itself, so closing group 0 has to come from the screen's
        // own handling of the expansion.
        sections.expandGroup(2);
        assertTrue(sections.isGroupExpanded(2));
        assertFalse(sections.isGroupExpanded(0));
    }
}
