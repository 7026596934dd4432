package com.talratra.guang.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request signature: by content, not by the order the parameters were put in. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {

    @Test
    public void signsByContentWhateverTheOrderAndTheLooseFormSkipsEmptyAndNestedValues() throws Exception {
        JSONObject a = new JSONObject().put("uid", "42").put("ts", 1700000000000L).put("ver", 3);
        JSONObject b = new JSONObject().put("ver", 3).put("ts", 1700000000000L).put("uid", "42");
        assertEquals(Convert.i1l111II(a), Convert.i1l111II(b));
        assertEquals(32, Convert.i1l111II(a).length());

        JSONObject changed = new JSONObject(a.toString()).put("uid", "43");
        assertNotEquals(Convert.i1l111II(a), Convert.i1l111II(changed));

        JSONObject withExtras = new JSONObject(a.toString()).put("note", "").put("device", new JSONObject().put("m", 1));
        assertEquals(Convert.l1I1(a), Convert.l1I1(withExtras));
        assertNotEquals(Convert.i1l111II(a), Convert.i1l111II(withExtras));
    }
}
