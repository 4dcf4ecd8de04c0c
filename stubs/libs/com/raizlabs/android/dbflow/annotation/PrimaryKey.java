// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the primary key field of a {@link Table} model. The hand-kept adapter declares the key
 * in its table definition, so nothing reads this at run time.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
