/*
 * Builds a replacement credential message from the one it receives, as a two-argument suspend
 * transform. invoke makes a fresh instance through create, attaches the credential and runs
 * invokeSuspend. That turns the credential into a builder, swaps the builder's message and returns
 * the built result without ever suspending.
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

public final class CredentialCopyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it to the credential type, so any other value fails
     * there.
     */
    public Object credential;

    @Override
    public final Object invoke(Object credential, Object continuation) {
        return ((CredentialCopyLambda) create((Credentials$CurrentCredential) credential, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object credential, Continuation continuation) {
        CredentialCopyLambda credentialCopyLambda = new CredentialCopyLambda(2, continuation);
        credentialCopyLambda.credential = credential;
        return credentialCopyLambda;
    }

    @Override
    public final Object invokeSuspend(Object $resultValue) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any builder work starts.
        ResultKt.throwOnFailure($resultValue);
        GeneratedMessageLite.Builder builder = (CredentialBuilder) ((Credentials$CurrentCredential) credential).toBuilder();
        // Replaces the builder's message with a fresh mutable copy of the default instance.
        GeneratedMessageLite defaultInstance = builder.j;
        // When this check returns true, the transform stops with IllegalArgumentException and no
        // message is returned.
        if (defaultInstance.k()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        builder.k = defaultInstance.n();
        return builder.c();
    }

    public CredentialCopyLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
}
