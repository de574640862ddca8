/*
 * Checks once, when the class loads, whether java.sql.Date exists at runtime. It then exposes the
 * result together with three adapter factories, which are all null when the check fails.
 */
package app.compat.sql;

import app.adapters.AdapterFactory;

public abstract class SqlDateAdapters {
    public static final boolean sqlTypesSupported;
    public static AdapterFactory firstAdapterFactory;
    public static AdapterFactory secondAdapterFactory;
    public static AdapterFactory thirdAdapterFactory;

    // The factories are only set when java.sql is available at runtime.
    static {
        boolean available;
        try {
            // ClassNotFoundException here means the runtime lacks java.sql, so the factories
            // cannot be used.
            Class.forName("java.sql.Date");
            available = true;
        } catch (final ClassNotFoundException ignored) {
            available = false;
        }
        sqlTypesSupported = available;
        if (available) {
            firstAdapterFactory = SqlAdapterFactories.first;
            secondAdapterFactory = SqlAdapterFactories.second;
            thirdAdapterFactory = SqlAdapterFactories.third;
        } else {
            // Callers must test sqlTypesSupported or check for null before using any factory.
            firstAdapterFactory = null;
            secondAdapterFactory = null;
            thirdAdapterFactory = null;
        }
    }
}
