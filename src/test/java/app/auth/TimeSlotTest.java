/*
 * Checks that a TimeSlot's toString gives valid JSON holding its own start and end plus three
 * nested objects, control, withoutControl and breakTime, filled from the three items in the order
 * they are passed.
 */
package app.auth;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

public class TimeSlotTest {

    @Test
    public void slotWritesTheOpeningHoursJsonThatPointsParserReadsBack() throws Exception {
        TimeSlot slot = new TimeSlot(28800, 64800, new ChecklistItem(1, 28800, 43200, 0),
                new ChecklistItem(0, 43200, 64800, 1), new ChecklistItem(-1, 0, 0, 2));
        // Parsing the string back proves it is real JSON and not only text that looks like it.
        JSONObject json = new JSONObject(slot.toString());
        assertEquals(28800, json.getInt("startTime"));
        assertEquals(64800, json.getInt("endTime"));
        assertEquals(43200, json.getJSONObject("control").getInt("endTime"));
        assertEquals(0, json.getJSONObject("withoutControl").getInt("status"));
        assertEquals(64800, json.getJSONObject("withoutControl").getInt("endTime"));
        assertEquals(-1, json.getJSONObject("breakTime").getInt("status"));
    }
}
