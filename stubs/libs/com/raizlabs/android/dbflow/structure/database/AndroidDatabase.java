// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * {@link DatabaseWrapper} over an Android {@link SQLiteDatabase}.
 */
public class AndroidDatabase implements DatabaseWrapper {

    private final SQLiteDatabase database;

    public AndroidDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void execSQL(String query) {
        database.execSQL(query);
    }

    @Override
    public FlowCursor rawQuery(String query, String[] selectionArgs) {
        return new FlowCursor(database.rawQuery(query, selectionArgs));
    }

    @Override
    public DatabaseStatement compileStatement(String rawQuery) {
        return new AndroidDatabaseStatement(database.compileStatement(rawQuery));
    }
}
