// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the class that names a database. The file is {@code name() + ".db"}; {@code version()} is
 * the SQLite user version. Kept at run time: FlowManager reads it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {
    String name();

    int version();
}
