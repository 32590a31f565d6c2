package app.http.exchange;

import app.http.exchange.g_2;

import c7.v_2;

import app.io.buffer.y_2;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

import w6.x_2;
import w6.z_2;

/**
 * CallServerInterceptor calls writeRequestHeaders, finishRequest, readResponseHeaders and
 * openResponseBody, in that order.
 */
public interface Exchange {
    g_2 openResponseBody(z_2 response);

    void writeRequestHeaders(x_2 request) throws IOException;

    void finishRequest();

    void flushRequest();

    y_2 createRequestBody(x_2 request, long contentLength);

    /**
     * CallServerInterceptor passes false for both of its reads.
     */
    z_2.a_2 readResponseHeaders(boolean expectContinue) throws v_2, InterruptedIOException, ProtocolException;
}
