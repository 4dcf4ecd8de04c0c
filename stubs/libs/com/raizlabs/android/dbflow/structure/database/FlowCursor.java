// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Cursor with getters by column name that fall back to a default when the column is missing or
 * NULL.
 */
public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * null when the column is missing or NULL.
     */
    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getString(index) : null;
    }

    /**
     * 0 when the column is missing or NULL.
     */
    public int getIntOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getInt(index) : 0;
    }

    /**
     * 0 when the column is missing or NULL.
     */
    public long getLongOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getLong(index) : 0;
    }

    /**
     * Booleans are stored as 1 (true) or 0 (false).
     */
    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
