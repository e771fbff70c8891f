/*
 * Checks two library pieces without any screen: the two-way mapping between datatransport Priority
 * constants and int values, including the error for an unmapped value, and the sort order of
 * OrderedCue.
 */
package com.lorrabex.kodiapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.priority.PriorityMapping;
import app.subtitle.OrderedCue;

import com.google.android.datatransport.Priority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void eachPriorityMapsToItsValueAndBack() {
        // DEFAULT, VERY_LOW and HIGHEST map to 0, 1 and 2; the loop then requires every enum
        // constant to survive the trip to a value and back, so a constant without a mapping fails
        // here.
        assertEquals(0, PriorityMapping.priorityToValue(Priority.DEFAULT));
        assertEquals(1, PriorityMapping.priorityToValue(Priority.VERY_LOW));
        assertEquals(2, PriorityMapping.priorityToValue(Priority.HIGHEST));
        for (Priority priority : Priority.values()) {
            assertEquals(priority, PriorityMapping.valueToPriority(PriorityMapping.priorityToValue(priority)));
        }
        // 3 is one past the highest mapped value, and the exception message must name it.
        IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class,
                () -> PriorityMapping.valueToPriority(3));
        assertEquals("Unknown Priority for value 3", unknown.getMessage());
    }

    /**
     * Only the last argument, order, varies between cues; the text is "cue " plus that order.
     */
    private static OrderedCue cue(int order) {
        return new OrderedCue("cue " + order, null, 0f, 0, 0, 0f, 0, 1f, false, 0, order);
    }

    @Test
    public void orderedCuesSortHighestOrderFirst() {
        // Two cues share order 2, so equal keys are included; Collections.sort uses compareTo, and
        // the expected 9, 5, 2, 2 requires descending order.
        List<OrderedCue> cues = new ArrayList<>(Arrays.asList(cue(2), cue(5), cue(2), cue(9)));
        Collections.sort(cues);
        assertEquals(Arrays.asList(9, 5, 2, 2), Arrays.asList(cues.get(0).order, cues.get(1).order, cues.get(2).order, cues.get(3).order));
    }
}
