// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.structure.database;

/**
 * An open database.
 */
public interface DatabaseWrapper {

    void execSQL(String query);

    /**
     * Runs a query; {@code selectionArgs} fill its {@code ?} placeholders.
     */
    FlowCursor rawQuery(String query, String[] selectionArgs);

    DatabaseStatement compileStatement(String rawQuery);
}
