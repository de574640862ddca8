package model;

/** A registered decoder's types: the data it reads and the resource it makes. */
public final class TypeEntry {
    public final Class<?> dataClass;
    public final Class<?> resourceClass;

    public TypeEntry(Class<?> dataClass, Class<?> resourceClass) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
    }
}
