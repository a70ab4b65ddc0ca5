/*
 * Holds one stored credential as a protobuf-lite message with five string fields: device code,
 * client id, client secret, access token and refresh token. parseFrom takes a fresh message from
 * the default instance, fills it from the stream through the runtime schema for this class, and
 * rejects it if the initialization check fails. Setters are static and change the message passed
 * to them in place. The runtime reaches the class through g, which hands out the default instance,
 * new instances, a builder and one lazily created shared parser.
 */
package com.github.drabetra.unchained.data.local;

import app.db.queries.CredentialBuilder;

import B0.B_2;

import com.google.protobuf.P0_2;
import com.google.protobuf.Q0_2;
import com.google.protobuf.S0_2;
import com.google.protobuf.T0_2;
import com.google.protobuf.b1_2;
import com.google.protobuf.f0;
import com.google.protobuf.i_2;
import com.google.protobuf.j;
import com.google.protobuf.k_2;
import com.google.protobuf.m0_2;
import com.google.protobuf.o0_2;
import com.google.protobuf.v0_2;
import com.google.protobuf.x0_2;

import java.io.IOException;
import java.io.InputStream;

import x.e_2;

public final class Credentials$CurrentCredential extends o0_2 {
    /**
     * Field numbers 1 to 5 run in the same order as the field names listed in g: device code,
     * client id, client secret, access token, refresh token.
     */
    public static final int ACCESS_TOKEN_FIELD_NUMBER = 4;
    public static final int CLIENT_ID_FIELD_NUMBER = 2;
    public static final int CLIENT_SECRET_FIELD_NUMBER = 3;
    public static final int DEVICE_CODE_FIELD_NUMBER = 1;
    /**
     * Built once in the static block and shared; getDefaultInstance returns it, and g uses it as
     * the template for the schema info, the builder and parsing.
     */
    private static final Credentials$CurrentCredential DEFAULT_INSTANCE;
    /**
     * Volatile so that the double-checked creation in g publishes a fully built parser to threads
     * that read it without the lock.
     */
    private static volatile P0_2 PARSER = null;
    public static final int REFRESH_TOKEN_FIELD_NUMBER = 5;
    private String accessToken_;
    private String clientId_;
    private String clientSecret_;
    private String deviceCode_;
    private String refreshToken_;

    static {
        Credentials$CurrentCredential defaultInstance = new Credentials$CurrentCredential();
        DEFAULT_INSTANCE = defaultInstance;
        // Must run after DEFAULT_INSTANCE is assigned, so the base class is handed a non-null
        // instance for this class.
        o0_2.o(Credentials$CurrentCredential.class, defaultInstance);
    }

    /**
     * Every field starts as an empty string rather than null, and the setters keep it that way by
     * rejecting null.
     */
    public Credentials$CurrentCredential() {
        this.deviceCode_ = "";
        this.clientId_ = "";
        this.clientSecret_ = "";
        this.accessToken_ = "";
        this.refreshToken_ = "";
    }

    /**
     * Returns a new message, not the default instance. Failures, including checked parse
     * exceptions, leave through sneakyThrow, so the method declares no throws clause.
     */
    public static Credentials$CurrentCredential parseFrom(InputStream stream) {
        try {
            o0_2 defaultInstance = DEFAULT_INSTANCE;
            k_2 input;
            if (stream == null) {
                // A missing stream is read as an empty message.
                byte[] bytes = v0_2.b;
                int length = bytes.length;
                i_2 arrayInput = new i_2(bytes, 0, length, false);
                input = arrayInput;
                try {
                    // An x0_2 raised while preparing the empty input is not passed on as a parse
                    // error; it is wrapped in IllegalArgumentException.
                    arrayInput.e(length);
                } catch (x0_2 ex) {
                    throw new IllegalArgumentException(ex);
                }
            } else {
                input = new j(stream);
            }
            f0 registry = f0.a();
            o0_2 message = defaultInstance.n();
            try {
                Q0_2 protobuf = Q0_2.c;
                T0_2 schema = protobuf.a(message.getClass());
                // Reuses the reader already held by the input when there is one; otherwise it
                // wraps the input in a new B_2.
                B_2 reader = input.b;
                schema.f(message, reader == null ? new B_2(input) : reader, registry);
                schema.i(message);
            } catch (x0_2 ex) {
                // An x0_2 whose j flag is set is wrapped in a new x0_2 with the same message; any
                // other x0_2 is rethrown unchanged.
                throw ex.j ? new x0_2(ex.getMessage(), ex) : ex;
            } catch (b1_2 ex) {
                throw new x0_2(ex.getMessage());
            } catch (IOException e) {
                // An IOException whose cause is an x0_2 surfaces that cause; any other IOException
                // becomes an x0_2 that keeps it as its cause.
                if (e.getCause() instanceof x0_2) {
                    throw (x0_2) e.getCause();
                }
                throw new x0_2(e.getMessage(), e);
            } catch (RuntimeException e) {
                // Runtime exceptions follow the same rule: an x0_2 cause is surfaced, and anything
                // else propagates unchanged.
                if (e.getCause() instanceof x0_2) {
                    throw (x0_2) e.getCause();
                }
                throw e;
            }
            // A message that fails the initialization check is rejected with an x0_2 that carries
            // b1_2's message, even though reading succeeded.
            if (!o0_2.j(message, true)) {
                Throwable e = new b1_2();
                throw new x0_2(e.getMessage());
            }
            return (Credentials$CurrentCredential) message;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * No copy is made, so the change is visible to every holder of this message.
     */
    public static void setAccessToken(Credentials$CurrentCredential credential, String value) {
        // Rejects null values.
        value.getClass();
        credential.accessToken_ = value;
    }

    public static void setClientId(Credentials$CurrentCredential credential, String value) {
        value.getClass();
        credential.clientId_ = value;
    }

    public static void setClientSecret(Credentials$CurrentCredential credential, String value) {
        value.getClass();
        credential.clientSecret_ = value;
    }

    public static void setDeviceCode(Credentials$CurrentCredential credential, String value) {
        value.getClass();
        credential.deviceCode_ = value;
    }

    public static void setRefreshToken(Credentials$CurrentCredential credential, String value) {
        value.getClass();
        credential.refreshToken_ = value;
    }

    public static Credentials$CurrentCredential getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getDeviceCode() {
        return this.deviceCode_;
    }

    public final String getClientId() {
        return this.clientId_;
    }

    public final String getClientSecret() {
        return this.clientSecret_;
    }

    public final String getAccessToken() {
        return this.accessToken_;
    }

    public final String getRefreshToken() {
        return this.refreshToken_;
    }

    // Hooks for the protobuf-lite runtime, selected by method ordinal.
    @Override
    public final Object g(int method, o0_2 arg) {
        // The ordinal picks the hook. 0 yields byte 1, 1 yields null, 2 the schema info, 3 a new
        // empty message, 4 a builder over the default instance, 5 the default instance and 6 the
        // shared parser. Any other value throws UnsupportedOperationException.
        switch (e_2.b(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                {
                    // These names must match the declared fields exactly, and they appear in
                    // field-number order.
                    Object[] fieldNames = {"deviceCode_", "clientId_", "clientSecret_", "accessToken_", "refreshToken_"};
                    Credentials$CurrentCredential credential = DEFAULT_INSTANCE;
                    return new S0_2(credential,
                            "",
                            fieldNames);
                }
            case 3:
                return new Credentials$CurrentCredential();
            case 4:
                return new CredentialBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    // Reads the field once and locks only when it is null. The second check inside
                    // the lock keeps racing first callers from creating two parsers.
                    P0_2 parser = PARSER;
                    if (parser == null) {
                        synchronized (Credentials$CurrentCredential.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new m0_2();
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T means the compiler demands no throws clause. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the method end.
        throw (T) thrown;
    }
}
