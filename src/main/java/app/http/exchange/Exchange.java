/*
 * Operations on one HTTP request and response exchange. CallServerInterceptor calls
 * writeRequestHeaders, createRequestBody, finishRequest, readResponseHeaders and openResponseBody
 * in that order.
 */
package app.http.exchange;

import app.http.exchange.ExchangeResponseBody;

import app.io.buffer.Sink;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

import okhttp3.Request;
import okhttp3.Response;

public interface Exchange {
    ExchangeResponseBody openResponseBody(Response response);

    void writeRequestHeaders(Request request) throws IOException;

    void finishRequest();

    void flushRequest();

    Sink createRequestBody(Request request, long contentLength);

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException, InterruptedIOException, ProtocolException;
}
