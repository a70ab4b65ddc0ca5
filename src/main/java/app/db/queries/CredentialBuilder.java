package app.db.queries;

import com.github.drabetra.unchained.data.local.Credentials$CurrentCredential;
import com.google.protobuf.GeneratedMessageLite;

/** The builder of Credentials$CurrentCredential: the credential blocks set its fields through k. */
public final class CredentialBuilder extends GeneratedMessageLite.Builder {

    public CredentialBuilder(Credentials$CurrentCredential defaultInstance) {
        super(defaultInstance);
    }
}
