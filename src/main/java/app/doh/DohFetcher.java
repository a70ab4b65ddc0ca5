package app.doh;

import U0.B_2;

import W4.u_2;

import androidx.lifecycle.n0_2;

import kotlin.Unit;

import r5.A_2;
import r5.C_2;

public final class DohFetcher extends w3.h_2 implements D3.c_2 {
    public final String url;
    public final HttpClientHolder clients;

    public DohFetcher(String url, HttpClientHolder clients, u3.d_2 continuation) {
        super(2, continuation);
        this.url = url;
        this.clients = clients;
    }

    @Override
    public final Object m(Object scope, Object continuation) {
        return ((DohFetcher) o((u_2) scope, (u3.d_2) continuation)).q(Unit.INSTANCE);
    }

    @Override
    public final u3.d_2 o(Object value, u3.d_2 continuation) {
        // Each call builds a new instance with the same url and clients and the given
        // continuation.
        return new DohFetcher(this.url, this.clients, continuation);
    }

    /**
     * Returns the response body as a string. A null body or any exception yields an empty string,
     * so callers cannot tell a failed request from an empty reply.
     */
    @Override
    public final Object q(Object result) {
        String fallback = "";
        v3.a_2 suspended = v3.a_2.COROUTINE_SUSPENDED;
        d1.e_2.g0(result);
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
