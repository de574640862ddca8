package app.adapters;

import com.google.gson.TypeAdapterFactory;

/** Gson's TypeAdapterFactory: creates the TypeAdapter for the types it supports, else null. */
public interface AdapterFactory extends TypeAdapterFactory {
}
