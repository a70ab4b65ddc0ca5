/*
 * Runs as a coroutine body that fetches a URL and returns the response text. invoke builds a fresh
 * instance through create, carrying over url and clients, then runs invokeSuspend, which makes a
 * blocking call and does not suspend. The HTTP client is chosen on each call from a preference
 * flag read through the holder. Any exception during the request or the read yields an empty
 * string.
 */
package app.doh;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

public final class DohFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;
    public final HttpClientHolder clients;

    /**
     * Arity 2 matches the scope and continuation arguments that invoke takes.
     */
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
        return new DohFetcher(this.url, this.clients, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String fallback = "";
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Request.Builder builder = new Request.Builder();
        builder.url(this.url);
        // Every request carries this fixed desktop-browser User-Agent header.
        builder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0.4430.212 Safari/537.36");
        Request request = builder.build();
        try {
            HttpClientHolder holder = this.clients;
            // Use the DNS-over-HTTPS client when it is enabled in the preferences.
            Response response = (holder.preferences.getBoolean("use_doh_key", false) ? holder.dohClient : holder.client).newCall(request).execute();
            String body;
            try {
                ResponseBody responseBody = response.body();
                // A missing body is read as empty text, the same value returned on failure.
                body = responseBody != null ? responseBody.string() : "";
            } catch (Throwable th) {
                // Rethrows the read error after passing it to closeFinally with the response, so the
                // response reaches closeFinally on the failure path as well as after a successful read.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(response, th);
                }
            }
            // The body is already copied into a string, so closing the response here does not lose
            // it.
            CloseableKt.closeFinally(response, null);
            return body;
        } catch (Exception e) {
            Timber.Forest tree = Timber.Forest;
            e.getMessage();
            Object[] args = new Object[0];
            tree.getClass();
            F4.d_2.q(args);
            // Network errors from execute also land here, so callers cannot tell a failure from an
            // empty body.
            return fallback;
        }
    }
}
