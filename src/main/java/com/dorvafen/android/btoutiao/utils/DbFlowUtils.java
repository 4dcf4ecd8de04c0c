/*
 * Reads and writes ActivityResult rows through DBFlow queries keyed on the id column.
 */
package com.dorvafen.android.btoutiao.utils;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dorvafen.android.btoutiao.model.ActivityResult;
import com.dorvafen.android.btoutiao.model.ActivityResult_Table;

import java.util.List;

public class DbFlowUtils {

    /**
     * Inserts a new id, or updates an existing row. On update, the stored dialogShow flag is
     * copied onto the incoming object first, so this method never changes that flag for an
     * existing row.
     */
    public static void dbInsert(ActivityResult activityResult) {
        ActivityResult activityResultUpdate = SQLite.select()
                .from(ActivityResult.class)
                .where(ActivityResult_Table.id.is(activityResult.getId()))
                .querySingle();
        if (activityResultUpdate == null) {
            activityResult.insert();
        } else {
            boolean dialogShow = activityResultUpdate.isDialogShow();
            activityResult.setDialogShow(dialogShow);
            activityResult.update();
        }
    }

    /**
     * Returns null when no row has the given id.
     */
    public static ActivityResult dbSelectById(String activityId) {
        ActivityResult activityResultUpdate = SQLite.select()
                .from(ActivityResult.class)
                .where(ActivityResult_Table.id.is(activityId))
                .querySingle();

        return activityResultUpdate;
    }

    public static List<ActivityResult> selectAll() {

        // An empty where() adds no condition, so every row is returned.
        List<ActivityResult> activityResultTest = SQLite.select()
                .from(ActivityResult.class)
                .where()
                .queryList();

        return activityResultTest;
    }
}
