package app.di;

/** Supplies one kind of object to the components; ScopedProvider wraps one to create it once. */
public interface InstanceSupplier {

    Object get();
}
