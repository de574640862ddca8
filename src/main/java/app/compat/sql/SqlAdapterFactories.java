package app.compat.sql;

import com.google.gson.internal.sql.SqlTypesSupport;

import app.adapters.AdapterFactory;

/** Gson's java.sql adapter factories: first for Date, second for Time, third for Timestamp. */
public final class SqlAdapterFactories {
    public static final AdapterFactory first = SqlTypesSupport.DATE_FACTORY::create;
    public static final AdapterFactory second = SqlTypesSupport.TIME_FACTORY::create;
    public static final AdapterFactory third = SqlTypesSupport.TIMESTAMP_FACTORY::create;

    private SqlAdapterFactories() {
    }
}
