/*
 * Declares, through DBFlow's @Database annotation, the name and schema version that the generated
 * database code uses.
 */
package com.dorvafen.android.btoutiao.dbflow;

import com.raizlabs.android.dbflow.annotation.Database;

//数据库变量
@Database(name = AppDataBase.NAME, version = AppDataBase.VERSION)
public class AppDataBase {
    public static final String NAME = "yiDengData";

    public static final int VERSION = 1;
}
