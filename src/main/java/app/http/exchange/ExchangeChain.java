/*
 * Wraps a RealInterceptorChain so an Exchange can travel with it to CallServerInterceptor. The
 * stream allocation and request are read from the wrapped chain once, at construction, and kept in
 * public fields. request() answers from that stored copy. Every other Chain method passes straight
 * to the wrapped chain.
 */
package app.http.exchange;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * OkHttp's interceptor chain with the call's Exchange added. The fields are what
 * CallServerInterceptor reads; the Chain methods are the wrapped chain's.
 */
public final class ExchangeChain implements Interceptor.Chain {
    public final RealInterceptorChain chain;
    public final Exchange exchange;
    public final StreamAllocation streamAllocation;
    public final Request request;

    public ExchangeChain(RealInterceptorChain chain, Exchange exchange) {
        this.chain = chain;
        this.exchange = exchange;
        // Read once here, so later reads of the field see the allocation as it stood when this
        // wrapper was built.
        this.streamAllocation = chain.streamAllocation();
        this.request = chain.request();
    }

    @Override
    public Request request() {
        return this.request;
    }

    @Override
    public Response proceed(Request request) throws IOException {
        // Goes to the wrapped chain with the request given, which need not be the one stored in
        // this.request.
        return this.chain.proceed(request);
    }

    @Override
    public Connection connection() {
        return this.chain.connection();
    }

    @Override
    public Call call() {
        return this.chain.call();
    }

    @Override
    public int connectTimeoutMillis() {
        return this.chain.connectTimeoutMillis();
    }

    /**
     * The wrapped chain's result is returned as it is. That result is not an ExchangeChain and
     * carries no exchange; the same holds for the read and write variants below.
     */
    @Override
    public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
        return this.chain.withConnectTimeout(timeout, unit);
    }

    @Override
    public int readTimeoutMillis() {
        return this.chain.readTimeoutMillis();
    }

    @Override
    public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
        return this.chain.withReadTimeout(timeout, unit);
    }

    @Override
    public int writeTimeoutMillis() {
        return this.chain.writeTimeoutMillis();
    }

    @Override
    public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
        return this.chain.withWriteTimeout(timeout, unit);
    }
}
