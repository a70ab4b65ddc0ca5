package app.doh;

import U0.B_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.n0_2;

import r5.A_2;
import r5.C_2;

public final class DohFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;
    public final HttpClientHolder clients;

    public DohFetcher(String url, HttpClientHolder clients, Continuation continuation) {
        super(2, continuation);
        this.url = url;
        this.clients = clients;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DohFetcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call builds a new instance with the same url and clients and the given
        // continuation.
        return new DohFetcher(this.url, this.clients, continuation);
    }

    /**
     * Returns the response body as a string. A null body or any exception yields an empty string,
     * so callers cannot tell a failed request from an empty reply.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        String fallback = "";
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        n0_2 builder = new n0_2();
        builder.L(this.url);
        builder.A("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0.4430.212 Safari/537.36");
        k4.d_2 request = builder.d();
        try {
            HttpClientHolder holder = this.clients;
            // Use the DNS-over-HTTPS client when it is enabled in the preferences.
            A_2 response = (holder.preferences.getBoolean("use_doh_key", false) ? holder.dohClient : holder.client).c(request).f();
            String body;
            try {
                C_2 responseBody = response.p;
                body = responseBody != null ? responseBody.h() : "";
            } catch (Throwable th) {
                // Rethrows the read error after passing it to B_2.h with the response, so the
                // response reaches B_2.h on the failure path as well as after a successful read.
                try {
                    throw th;
                } finally {
                    B_2.h(response, th);
                }
            }
            B_2.h(response, null);
            return body;
        } catch (Exception e) {
            F4.d_2 tree = R5.a_2.a;
            e.getMessage();
            Object[] args = new Object[0];
            tree.getClass();
            F4.d_2.q(args);
            return fallback;
        }
    }
}
