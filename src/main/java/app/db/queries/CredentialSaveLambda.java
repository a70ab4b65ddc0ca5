/*
 * Builds an updated credential message carrying five strings captured at construction. invoke
 * routes through create, which copies the five strings into a fresh instance and attaches the
 * incoming credential, then runs invokeSuspend. That turns the credential into a builder, writes
 * device code, access token, client id, client secret and refresh token, and returns the built
 * message without suspending. Fields not written keep the incoming credential's values, since the
 * builder starts from toBuilder.
 */
package app.db.queries;

import com.github.drabetra.unchained.data.local.Credentials$CurrentCredential;
import com.google.protobuf.GeneratedMessageLite;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CredentialSaveLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Attached by create only; it must be a credential message or the cast in invokeSuspend fails.
     */
    public Object credential;
    public final String deviceCode;
    public final String accessToken;
    public final String clientId;
    public final String clientSecret;
    public final String refreshToken;

    public CredentialSaveLambda(String deviceCode, String accessToken, String clientId, String clientSecret, String refreshToken, Continuation completion) {
        super(2, completion);
        this.deviceCode = deviceCode;
        this.accessToken = accessToken;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.refreshToken = refreshToken;
    }

    @Override
    public final Object invoke(Object credential, Object continuation) {
        return ((CredentialSaveLambda) create((Credentials$CurrentCredential) credential, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object credential, Continuation continuation) {
        // Passes the captured strings on unchanged, so every invocation writes the same five
        // values.
        CredentialSaveLambda credentialSaveLambda = new CredentialSaveLambda(deviceCode, accessToken, clientId, clientSecret, refreshToken, continuation);
        credentialSaveLambda.credential = credential;
        return credentialSaveLambda;
    }

    @Override
    public final Object invokeSuspend(Object $resultValue) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any field is written.
        ResultKt.throwOnFailure($resultValue);
        GeneratedMessageLite.Builder builder = (CredentialBuilder) ((Credentials$CurrentCredential) credential).toBuilder();
        String code = this.deviceCode;
        // Each setter below is preceded by its own f() call; a new field written here should
        // follow the same pairing.
        builder.f();
        Credentials$CurrentCredential.setDeviceCode((Credentials$CurrentCredential) builder.k, code);
        builder.f();
        Credentials$CurrentCredential.setAccessToken((Credentials$CurrentCredential) builder.k, accessToken);
        builder.f();
        Credentials$CurrentCredential.setClientId((Credentials$CurrentCredential) builder.k, clientId);
        builder.f();
        Credentials$CurrentCredential.setClientSecret((Credentials$CurrentCredential) builder.k, clientSecret);
        builder.f();
        Credentials$CurrentCredential.setRefreshToken((Credentials$CurrentCredential) builder.k, refreshToken);
        return builder.c();
    }
}
