/*
 * Checks MeetingStorage against a real SQLite file under Robolectric: single inserts and their
 * lookups first, then batch inserts that must commit every row or none. Each test builds its own
 * storage, and Robolectric gives each test a fresh application, so the counts start from an empty
 * table.
 */
package com.yuntongxun.ecsdk.core.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yuntongxun.ecsdk.core.db.Database;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MeetingStorage over Android's SQLite, with the table its schema provider creates. */
@RunWith(RobolectricTestRunner.class)
public class MeetingStorageTest {

    private final MeetingStorage storage = new MeetingStorage(
            new Database(RuntimeEnvironment.getApplication(), "meetings.db", new MeetingStorage.TableSchemaProvider()));

    /**
     * Builds a row that differs only in meeting number, unlisten number and type, so each
     * assertion can key on those three values.
     */
    private static MeetingInfo meeting(String no, String unlisten, int type) {
        MeetingInfo info = new MeetingInfo();
        info.meetingNo = no;
        info.meetingNoUnlisten = unlisten;
        info.type = type;
        info.listen = 1;
        info.reserved2 = "";
        return info;
    }

    @Test
    public void insertsAMeetingAndReadsItBack() {
        assertTrue(storage.insert(meeting("8001", "8001-u", 1)) > 0);
        // An empty meeting number is refused with -1 instead of being stored, which countByType(1)
        // below confirms by staying at 1.
        assertEquals(-1L, storage.insert(meeting("", "8002-u", 1)));

        assertEquals("8001", storage.findMeetingNoByUnlisten("8001-u"));
        // The single quote in the key checks that the lookup still answers null for such text
        // rather than failing.
        assertNull(storage.findMeetingNoByUnlisten("it's"));
        assertEquals(1L, storage.countByType(1));
        assertEquals(0L, storage.countByType(2));
    }

    @Test
    public void insertAllKeepsAllOrNone() {
        // An empty batch reports false even though no row failed.
        assertFalse(storage.insertAll(Collections.emptyList()));
        assertTrue(storage.insertAll(Arrays.asList(meeting("9001", "9001-u", 2), meeting("9002", "9002-u", 2))));
        assertEquals(2L, storage.countByType(2));

        // the second row repeats a meeting number: the whole batch is rolled back
        assertFalse(storage.insertAll(Arrays.asList(meeting("9003", "9003-u", 2), meeting("9001", "9004-u", 2))));
        assertNull(storage.findMeetingNoByUnlisten("9003-u"));
        assertEquals(2L, storage.countByType(2));
    }
}
