/*
 * DataStore calls readFrom and writeTo with its own streams. It uses defaultValue, the message's
 * default instance, while nothing is stored.
 */
package com.github.drabetra.unchained.data.local

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.x0_2
import java.io.InputStream
import java.io.OutputStream

/** Reads and writes the stored credentials in the protobuf wire format, for DataStore. */
object CredentialsSerializer : Serializer<`Credentials$CurrentCredential`> {

    override val defaultValue: `Credentials$CurrentCredential` = `Credentials$CurrentCredential`.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): `Credentials$CurrentCredential` =
        try {
            `Credentials$CurrentCredential`.parseFrom(input)
        } catch (e: x0_2) {
            // The x0_2 from parseFrom becomes DataStore's CorruptionException, with the cause
            // kept.
            throw CorruptionException("Cannot read proto.", e)
        }

    override suspend fun writeTo(t: `Credentials$CurrentCredential`, output: OutputStream) = t.writeTo(output)
}
