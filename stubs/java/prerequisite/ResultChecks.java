package prerequisite;

import kotlin.ResultKt;

/** Stands for kotlin.ResultKt: throwOnFailure rethrows the failure a resumed Result holds. */
public final class ResultChecks {

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
