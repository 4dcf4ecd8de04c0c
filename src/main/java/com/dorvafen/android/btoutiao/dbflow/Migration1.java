/*
 * DBFlow alter-table migration that adds a TEXT column named noLove to the ActivityResult table in
 * onPreMigrate.
 */
package com.dorvafen.android.btoutiao.dbflow;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.dorvafen.android.btoutiao.model.ActivityResult;

//version改变时调用
public class Migration1 extends AlterTableMigration<ActivityResult> {

    public Migration1(Class<ActivityResult> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.TEXT, "noLove");
    }

}
