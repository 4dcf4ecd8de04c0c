// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.structure.database;

/**
 * A compiled SQL statement whose {@code ?} placeholders are bound by 1-based index.
 */
public interface DatabaseStatement {

    /**
     * Binds the string, or NULL when it is null.
     */
    void bindStringOrNull(int index, String value);

    void bindLong(int index, long value);

    /**
     * Runs an INSERT; returns the new row id, or -1.
     */
    long executeInsert();

    /**
     * Runs an UPDATE or DELETE; returns the number of rows changed.
     */
    long executeUpdateDelete();

    void close();
}
