/*
 * Performs the network step of a call on an Exchange. Headers go out first, then the request body
 * for methods that allow one, then finishRequest; after that the response headers are read and a
 * body is attached. The chain passed in must be an ExchangeChain, which supplies the Exchange, the
 * StreamAllocation and the Request. The request, the connection's handshake and timestamps around
 * the exchange are copied onto the response, and a Connection: close header on either side stops
 * new streams on the allocation.
 */
package app.http.exchange;

import app.http.exchange.ExchangeChain;

import app.io.buffer.Buffer;
import app.io.buffer.ForwardingSink;
import app.io.buffer.Sink;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.HttpMethod;

/**
 * Writes the request headers and any request body, finishes the request, then reads the response
 * headers and attaches the body.
 */
public final class CallServerInterceptor implements Interceptor {
    public final boolean forWebSocket;

    /**
     * Forwards each write to the wrapped sink unchanged, and the request body is written through
     * it.
     */
    public static final class RequestBodySink extends ForwardingSink {

        public RequestBodySink(Sink delegate) {
            super(delegate);
        }

        @Override
        public final void write(Buffer source, long byteCount) {
            super.write(source, byteCount);
        }
    }
    
    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public final Response intercept(Interceptor.Chain interceptorChain) throws IOException {
        // Throws ClassCastException if the chain is any other Interceptor.Chain type.
        ExchangeChain chain = (ExchangeChain) interceptorChain;
        Exchange exchange = chain.exchange;
        StreamAllocation streamAllocation = chain.streamAllocation;
        Request request = chain.request;
        // Taken before the headers are written, so sentRequestAtMillis covers the whole send.
        long sentRequestMillis = System.currentTimeMillis();
        exchange.writeRequestHeaders(request);
        // OkHttp's HttpMethod refuses a body for GET and HEAD, so a body attached to those methods
        // is never written.
        if (HttpMethod.permitsRequestBody(request.method())) {
            if (request.body() != null) {
                // The whole body is serialized into memory and copied into the app Buffer before
                // any byte reaches the exchange sink.
                okio.Buffer bodyBytes = new okio.Buffer();
                request.body().writeTo(bodyBytes);
                byte[] bytes = bodyBytes.readByteArray();
                Buffer requestBody = new Buffer();
                requestBody.write(bytes, 0, bytes.length);
                // contentLength is passed on as the RequestBody reports it, which OkHttp gives as
                // -1 when the length is unknown.
                Sink requestBodyOut = new RequestBodySink(exchange.createRequestBody(request, request.body().contentLength()));
                requestBodyOut.write(requestBody, requestBody.size);
                requestBodyOut.close();
            }
        }
        exchange.finishRequest();
        // Runs only after finishRequest, so the whole request is out before any response header is
        // read.
        Response.Builder responseBuilder = exchange.readResponseHeaders(false);
        responseBuilder.request(request);
        responseBuilder.handshake(streamAllocation.connection().handshake());
        responseBuilder.sentRequestAtMillis(sentRequestMillis);
        responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());
        Response response = responseBuilder.build();
        int code = response.code();
        if (code == 100) {
            // a 100 Continue is followed by the actual response
            Response.Builder responseBuilder2 = exchange.readResponseHeaders(false);
            responseBuilder2.request(request);
            responseBuilder2.handshake(streamAllocation.connection().handshake());
            responseBuilder2.sentRequestAtMillis(sentRequestMillis);
            responseBuilder2.receivedResponseAtMillis(System.currentTimeMillis());
            response = responseBuilder2.build();
            code = response.code();
        }
        Response.Builder bodyBuilder;
        ResponseBody body;
        // In WebSocket mode a 101 gets Util.EMPTY_RESPONSE as its body instead of an opened response stream.
        if (this.forWebSocket && code == 101) {
            bodyBuilder = response.newBuilder();
            body = Util.EMPTY_RESPONSE;
        } else {
            bodyBuilder = response.newBuilder();
            body = exchange.openResponseBody(response);
        }
        bodyBuilder.body(body);
        Response finalResponse = bodyBuilder.build();
        // A "close" value from either header lookup triggers streamAllocation.noNewStreams(). The match
        // ignores case.
        if ("close".equalsIgnoreCase(finalResponse.request().header("Connection")) || "close".equalsIgnoreCase(finalResponse.header("Connection"))) {
            streamAllocation.noNewStreams();
        }
        // A Content-Length of -1 (unknown) passes this check; for example, a 204 that reports 5
        // bytes throws ProtocolException with "HTTP 204 had non-zero Content-Length: 5".
        if ((code == 204 || code == 205) && finalResponse.body().contentLength() > 0L) {
            throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + finalResponse.body().contentLength());
        }
        return finalResponse;
    }
}
