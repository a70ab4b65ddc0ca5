package d1;

import kotlin.ResultKt;

/** Stands for kotlin.ResultKt: g0 is throwOnFailure. */
public final class e_2 {
    private e_2() {
    }

    public static void g0(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
