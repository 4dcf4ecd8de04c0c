// Stand-in for DBFlow (com.raizlabs.android.dbflow, 4.x API): rows are stored in Android SQLite
// through the app's hand-kept <Model>_Table adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Entry point. {@link #init(Context)} (from the Application) gives the context; databases and
 * model adapters are then set up on first use:
 * <ul>
 * <li>a model class must carry {@code @Table(database = X.class)}, where X carries
 * {@code @Database(name, version)};</li>
 * <li>its adapter is the class {@code <model class name>_Table} with a public
 * {@code (DatabaseDefinition)} constructor;</li>
 * <li>the adapter's {@code getCreationQuery()} runs when the adapter is first made.</li>
 * </ul>
 */
public class FlowManager {

    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    private static final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();

    /**
     * Keeps the application context. A later call with another context closes the databases
     * opened so far and starts afresh.
     */
    public static synchronized void init(Context context) {
        Context appContext = context.getApplicationContext();
        if (FlowManager.context != appContext) {
            for (DatabaseDefinition definition : databases.values()) {
                definition.close();
            }
            databases.clear();
            modelAdapters.clear();
        }
        FlowManager.context = appContext;
    }

    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return context;
    }

    /**
     * The database named by the {@code @Database} annotation of {@code databaseClass}.
     */
    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = databases.get(databaseClass);
        if (definition == null) {
            Database database = databaseClass.getAnnotation(Database.class);
            if (database == null) {
                throw new IllegalArgumentException(databaseClass.getName() + " has no @Database annotation");
            }
            definition = new DatabaseDefinition(getContext(), database.name(), database.version());
            databases.put(databaseClass, definition);
        }
        return definition;
    }

    /**
     * The adapter of a {@code @Table} model class; its table is created if it does not exist.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> modelClass) {
        ModelAdapter<TModel> adapter = (ModelAdapter<TModel>) modelAdapters.get(modelClass);
        if (adapter == null) {
            Table table = modelClass.getAnnotation(Table.class);
            if (table == null) {
                throw new IllegalArgumentException(modelClass.getName() + " has no @Table(database = ...) annotation");
            }
            DatabaseDefinition definition = getDatabase(table.database());
            try {
                Class<?> adapterClass = Class.forName(modelClass.getName() + "_Table", true, modelClass.getClassLoader());
                Constructor<?> constructor = adapterClass.getConstructor(DatabaseDefinition.class);
                adapter = (ModelAdapter<TModel>) constructor.newInstance(definition);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No adapter " + modelClass.getName() + "_Table(DatabaseDefinition)", e);
            }
            definition.getWritableDatabase().execSQL(adapter.getCreationQuery());
            modelAdapters.put(modelClass, adapter);
        }
        return adapter;
    }
}
