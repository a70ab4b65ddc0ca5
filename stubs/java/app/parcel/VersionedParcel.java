package app.parcel;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Stands for androidx.versionedparcelable's VersionedParcel: its method caches and the field-level
 * calls its Parcel subclass implements (createSubParcel, readField, setOutputField).
 */
public abstract class VersionedParcel {

    public final ArrayMap<String, Method> readCache;
    public final ArrayMap<String, Method> writeCache;
    public final ArrayMap<String, Class<?>> parcelizerCache;

    public VersionedParcel(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class<?>> parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    public abstract VersionedParcel createChild();

    public abstract boolean hasField(int fieldId);

    public abstract void writeField(int fieldId);
}
