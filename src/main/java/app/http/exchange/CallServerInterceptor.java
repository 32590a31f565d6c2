package app.http.exchange;

import app.http.exchange.f_2;

import app.io.buffer.y_2;

import java.io.IOException;
import java.net.ProtocolException;

import w6.b0_2;
import w6.t_2;
import w6.x_2;
import w6.z_2;

/**
 * Writes the request headers, finishes the request, then reads the response headers and attaches
 * the body.
 */
public final class CallServerInterceptor implements t_2 {
    public final boolean forWebSocket;

    public static final class RequestBodySink extends h7.i_2 {

        public RequestBodySink(y_2 delegate) {
            super(delegate);
        }

        @Override
        public final void h(h7.e source, long byteCount) {
            super.h(source, byteCount);
        }
    }
    
    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public final z_2 a(f_2 chain) throws IOException {
        Exchange exchange = chain.c;
        z6.e streamAllocation = chain.b_4;
        z6.b_2 codec = chain.d;
        x_2 request = chain.f;
        // Taken before the headers are written and reused unchanged if a 100 response is skipped.
        long sentRequestMillis = System.currentTimeMillis();
        chain.h.getClass();
        exchange.writeRequestHeaders(request);
        chain.h.getClass();
        if (o3.b_2.l(request.b_4)) {
            request.getClass();
        }
        exchange.finishRequest();
        chain.h.getClass();
        // Passes false, so no 100-continue wait is requested here.
        z_2.a_2 responseBuilder = exchange.readResponseHeaders(false);
        responseBuilder.a = request;
        responseBuilder.e = streamAllocation.b().f;
        responseBuilder.k = sentRequestMillis;
        responseBuilder.l = System.currentTimeMillis();
        z_2 response = responseBuilder.a();
        int code = response.m;
        // Only one interim 100 is consumed; a second 100 would be returned as the response.
        if (code == 100) {
            // a 100 Continue is followed by the actual response
            z_2.a_2 responseBuilder2 = exchange.readResponseHeaders(false);
            responseBuilder2.a = request;
            responseBuilder2.e = streamAllocation.b().f;
            responseBuilder2.k = sentRequestMillis;
            responseBuilder2.l = System.currentTimeMillis();
            response = responseBuilder2.a();
            code = response.m;
        }
        chain.h.getClass();
        z_2.a_2 bodyBuilder;
        b0_2 body;
        // In WebSocket mode a 101 gets x6.c_2.c as its body instead of an opened response stream.
        if (this.forWebSocket && code == 101) {
            bodyBuilder = new z_2.a_2(response);
            body = x6.c_2.c;
        } else {
            bodyBuilder = new z_2.a_2(response);
            body = exchange.openResponseBody(response);
        }
        bodyBuilder.g = body;
        z_2 finalResponse = bodyBuilder.a();
        // A "close" value from either header lookup triggers streamAllocation.f(). The match
        // ignores case.
        if ("close".equalsIgnoreCase(finalResponse.k.a("Connection")) || "close".equalsIgnoreCase(finalResponse.d("Connection"))) {
            streamAllocation.f();
        }
        // 204 and 205 must carry no body, so only a length above zero is rejected.
        if ((code == 204 || code == 205) && finalResponse.q.c() > 0L) {
            throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + finalResponse.q.c());
        }
        return finalResponse;
    }
}
