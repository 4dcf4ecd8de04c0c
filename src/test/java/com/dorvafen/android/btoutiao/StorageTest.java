package com.dorvafen.android.btoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvafen.android.btoutiao.model.ActivityResult;
import com.dorvafen.android.btoutiao.utils.DbFlowUtils;

import org.junit.Test;

/** N5 storage: the activity popups kept in the DBFlow database through the app's DbFlowUtils. */
public class StorageTest extends JobTest {

    private static ActivityResult pop(String id, String name) {
        ActivityResult a = new ActivityResult();
        a.setId(id);
        a.setActivityName(name);
        a.setPopTimes("10:00:00,20:00:00");
        a.setLinkType(2);
        return a;
    }

    @Test
    public void storedRowsComeBackAndAnUpdateKeepsDialogShow() {
        DbFlowUtils.dbInsert(pop("7", "签到"));
        DbFlowUtils.dbInsert(pop("8", "邀请"));
        assertEquals("签到", DbFlowUtils.dbSelectById("7").getActivityName());
        assertEquals("10:00:00,20:00:00", DbFlowUtils.dbSelectById("8").getPopTimes());
        assertNull(DbFlowUtils.dbSelectById("9"));
        assertEquals(2, DbFlowUtils.selectAll().size());

        // the dialog marks its row shown, as ActivityDialog does
        ActivityResult shown = DbFlowUtils.dbSelectById("7");
        shown.setDialogShow(true);
        shown.update();

        // the next fetch brings the popup again, unmarked and renamed
        DbFlowUtils.dbInsert(pop("7", "每日签到"));
        ActivityResult again = DbFlowUtils.dbSelectById("7");
        assertEquals("每日签到", again.getActivityName());
        assertTrue(again.isDialogShow());
        assertEquals(2, DbFlowUtils.selectAll().size());
    }
}
