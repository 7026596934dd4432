package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The search page's history: newest first, no repeats, no blanks. (Its tag views are drawn once the row is on
 * screen; their text colour is a hidden string, decoded empty, which Color.parseColor refuses - so the row itself
 * is not drawn here.)
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFlowLayoutTest {

    @Test
    public void historyPutsTheNewestSearchFirstAndSkipsRepeatsAndBlanks() {
        SearchFlowLayout history = new SearchFlowLayout(RuntimeEnvironment.getApplication());
        history.setTags(Arrays.asList("b", "a"));

        assertTrue(history.addTag("c"));
        assertFalse(history.addTag("a"));
        assertFalse(history.addTag("  "));
        assertFalse(history.addTag(null));
        assertEquals(Arrays.asList("c", "b", "a"), history.getTags());
    }

    /** Ten saved searches are read back, and a search follows before the row has drawn them: the oldest goes. */
    @Test
    public void aSearchRightAfterTenSavedOnesDropsTheOldest() {
        SearchFlowLayout history = new SearchFlowLayout(RuntimeEnvironment.getApplication());
        history.setTags(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"));

        assertTrue(history.addTag("new"));
        assertEquals(Arrays.asList("new", "0", "1", "2", "3", "4", "5", "6", "7", "8"), history.getTags());
    }
}
