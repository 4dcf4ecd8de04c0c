// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * One SQLite database file ({@code name + ".db"}, opened at {@code version}). Tables are created
 * by FlowManager from each adapter's creation query when the adapter is first used.
 */
public class DatabaseDefinition {

    private final SQLiteOpenHelper helper;
    private AndroidDatabase database;

    DatabaseDefinition(Context context, String databaseName, int version) {
        this.helper = new SQLiteOpenHelper(context, databaseName + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            database = new AndroidDatabase(helper.getWritableDatabase());
        }
        return database;
    }

    synchronized void close() {
        helper.close();
        database = null;
    }
}
