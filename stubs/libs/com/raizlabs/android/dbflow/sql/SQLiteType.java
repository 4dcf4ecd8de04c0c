// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.sql;

/**
 * SQLite column types.
 */
public enum SQLiteType {
    INTEGER,
    REAL,
    TEXT,
    BLOB
}
