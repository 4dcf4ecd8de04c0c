// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model class and names the {@link Database}-annotated class whose database holds its
 * table. Kept at run time: FlowManager reads it to open the right database for the model.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    Class<?> database();
}
