/*
 * Frames fields in a Parcel as blocks, each opened by an int size and an int field id, with the
 * size counted from the block's own header. writeField records where each header starts and
 * back-fills the previous block's size when the next one opens. hasField walks headers forward
 * from offset, within start to end, until it meets the wanted id or passes it. createChild hands a
 * nested object the same Parcel and caches, starting at the current position.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public final class VersionedParcelWriter extends VersionedParcel {
    public final int end;
    public int fieldId;
    public final Parcel parcel;
    public final SparseIntArray positionLookup;
    public final String prefix;
    public int nextFieldId = -1;
    public int offset;
    public final int start;

    public VersionedParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<>(0), new ArrayMap<>(0), new ArrayMap<>(0));
    }

    @Override
    public final VersionedParcelWriter createChild() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int offset = this.offset;
        if (offset == this.start) {
            offset = this.end;
        }
        return new VersionedParcelWriter(parcel, dataPosition, offset, this.prefix + "  ", this.readCache, this.writeCache, this.parcelizerCache);
    }

    @Override
    public final boolean hasField(int fieldId) {
        while (true) {
            int offset = this.offset;
            int end = this.end;
            if (offset >= end) {
                return this.nextFieldId == fieldId;
            }
            int nextFieldId = this.nextFieldId;
            if (nextFieldId == fieldId) {
                return true;
            }
            if (String.valueOf(nextFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            int offset2 = this.offset;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(offset2);
            int readInt = parcel.readInt();
            this.nextFieldId = parcel.readInt();
            // The size includes the 8-byte header, so this lands on the next header; the Parcel is
            // left just past the id read.
            this.offset += readInt;
        }
    }

    @Override
    public final void writeField(int fieldId) {
        int i = this.fieldId;
        SparseIntArray sparseIntArray = this.positionLookup;
        Parcel parcel = this.parcel;
        // fieldId is -1 before the first call, so only later calls patch a size. Example: a header
        // at 100 followed by 8 bytes of payload puts the position at 116, so 16 is written at 100
        // and the position restored.
        if (i >= 0) {
            int i2 = sparseIntArray.get(i);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(i2);
            parcel.writeInt(dataPosition - i2);
            parcel.setDataPosition(dataPosition);
        }
        this.fieldId = fieldId;
        sparseIntArray.put(fieldId, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    public VersionedParcelWriter(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class<?>> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.positionLookup = new SparseIntArray();
        this.fieldId = -1;
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.offset = start;
        this.prefix = prefix;
    }
}
