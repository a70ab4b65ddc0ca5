package app.db.queries;

import com.github.drabetra.unchained.data.local.Credentials$CurrentCredential;
import com.google.protobuf.GeneratedMessageLite;

import kotlin.Unit;

public final class CredentialTokenLambda extends continuations.SuspendBlock implements functions.Block2 {
    public Object credential;
    public final String token;

    public CredentialTokenLambda(String token, resumption.ResumeHandle continuation) {
        super(2, continuation);
        this.token = token;
    }

    @Override
    public final Object invoke(Object credential, Object continuation) {
        return ((CredentialTokenLambda) create((Credentials$CurrentCredential) credential, (resumption.ResumeHandle) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final resumption.ResumeHandle create(Object credential, resumption.ResumeHandle continuation) {
        // The token is carried into each new instance, and only the credential differs per call.
        CredentialTokenLambda credentialTokenLambda = new CredentialTokenLambda(this.token, continuation);
        credentialTokenLambda.credential = credential;
        return credentialTokenLambda;
    }

    @Override
    public final Object invokeSuspend(Object $resultValue) {
        suspension.SuspensionMarker suspended = suspension.SuspensionMarker.COROUTINE_SUSPENDED;
        prerequisite.ResultChecks.throwOnFailure($resultValue);
        // Only the access token is replaced. Every other field keeps the value from toBuilder().
        GeneratedMessageLite.Builder builder = (CredentialBuilder) ((Credentials$CurrentCredential) credential).toBuilder();
        // As in the other credential blocks, builder.f() comes before the setter writes into
        // builder.k.
        builder.f();
        Credentials$CurrentCredential.setAccessToken((Credentials$CurrentCredential) builder.k, this.token);
        return builder.c();
    }
}
