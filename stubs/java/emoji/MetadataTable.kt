// Stands for androidx.emoji2's flatbuffer MetadataList table: its buffer, position and vtable.
package emoji

class MetadataTable {
    var mBuffer: java.nio.ByteBuffer? = null
    var mOffset = 0
    var mVtableStart = 0
    var mVtableSize = 0
}
