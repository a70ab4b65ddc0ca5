package app.parcel;

import u.e_2;

/**
 * Stands for androidx.versionedparcelable's VersionedParcel: its method caches and the field-level
 * calls its Parcel subclass implements (createSubParcel, readField, setOutputField).
 */
public abstract class VersionedParcel {

    public final e_2 readCache;
    public final e_2 writeCache;
    public final e_2 parcelizerCache;

    public VersionedParcel(e_2 readCache, e_2 writeCache, e_2 parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    public abstract VersionedParcel createChild();

    public abstract boolean hasField(int fieldId);

    public abstract void writeField(int fieldId);
}
