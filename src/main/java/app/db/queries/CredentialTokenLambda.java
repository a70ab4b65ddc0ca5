/*
 * Builds a credential message that differs from the incoming one only in its access token. invoke
 * creates a fresh instance through create, which carries the token over and attaches the
 * credential. invokeSuspend then copies the credential into a builder, sets the access token and
 * returns the built message without suspending.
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

public final class CredentialTokenLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object credential;
    /**
     * Stored as given; invokeSuspend writes it as the new access token for every credential this
     * lambda transforms.
     */
    public final String token;

    public CredentialTokenLambda(String token, Continuation continuation) {
        super(2, continuation);
        this.token = token;
    }

    @Override
    public final Object invoke(Object credential, Object continuation) {
        return ((CredentialTokenLambda) create((Credentials$CurrentCredential) credential, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object credential, Continuation continuation) {
        CredentialTokenLambda credentialTokenLambda = new CredentialTokenLambda(this.token, continuation);
        credentialTokenLambda.credential = credential;
        return credentialTokenLambda;
    }

    @Override
    public final Object invokeSuspend(Object $resultValue) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before the credential is read.
        ResultKt.throwOnFailure($resultValue);
        GeneratedMessageLite.Builder builder = (CredentialBuilder) ((Credentials$CurrentCredential) credential).toBuilder();
        builder.f();
        Credentials$CurrentCredential.setAccessToken((Credentials$CurrentCredential) builder.k, this.token);
        return builder.c();
    }
}
