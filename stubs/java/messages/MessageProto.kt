// Stands for kotlin-reflect's shaded protobuf MessageLite.
package messages

interface MessageProto
