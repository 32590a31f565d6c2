/*
 * Drives CallServerInterceptor through a fake Exchange with no real network. The fake serves
 * queued response heads and a fixed body, and records any request body written to it. The test
 * checks four behaviours. A 100 head is skipped. The body is attached to the final response.
 * Connection: close marks the connection for no new streams. A POST body reaches the exchange's
 * sink, and a 204 carrying a body is rejected.
 */
package app.http.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.io.buffer.Sink;
import app.io.buffer.StreamSink;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;

import okhttp3.Address;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.RealInterceptorChain;
import org.junit.Test;

public class CallServerInterceptorTest {
    /**
     * Response heads handed out one per readResponseHeaders call, in the order added; poll returns
     * null once the queue is empty.
     */
    private final ArrayDeque<Response.Builder> heads = new ArrayDeque<>();
    /**
     * Text served by every openResponseBody call; its length is passed as the body's content
     * length.
     */
    private String body;
    private RequestBody requestBody;
    /**
     * Collects everything written through createRequestBody, across every intercept call in the
     * test.
     */
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    private final Exchange exchange = new Exchange() {
        public ExchangeResponseBody openResponseBody(Response response) {
            return new ExchangeResponseBody(null, body.length(), new okio.Buffer().writeUtf8(body));
        }
        public void writeRequestHeaders(Request request) {}
        public void finishRequest() {}
        public void flushRequest() {}
        public Sink createRequestBody(Request request, long contentLength) { return new StreamSink(sent); }
        public Response.Builder readResponseHeaders(boolean expectContinue) { return heads.poll(); }
    };

    private static Response.Builder head(int code) {
        return new Response.Builder().protocol(Protocol.HTTP_1_1).code(code).message("m");
    }

    // Runs the interceptor on a chain whose stream allocation holds connection (never connected).
    private Response intercept(RealConnection connection) throws IOException {
        OkHttpClient client = new OkHttpClient();
        Address address = connection.route().address();
        // The allocation holds a connection that is never opened; only its route and flags are
        // used.
        StreamAllocation allocation = new StreamAllocation(client.connectionPool(), address, null, EventListener.NONE, null);
        // StreamAllocation.acquire expects the caller to hold the connection pool's lock.
        synchronized (client.connectionPool()) {
            allocation.acquire(connection, false);
        }
        // A null requestBody gives a GET, and a set one gives a POST carrying it.
        Request request = new Request.Builder().url(address.url()).method(requestBody == null ? "GET" : "POST", requestBody).build();
        // The chain has no interceptors of its own, and intercept is called directly, so
        // CallServerInterceptor acts as the last link.
        RealInterceptorChain chain = new RealInterceptorChain(Collections.emptyList(), allocation, null,
                connection, 0, request, null, EventListener.NONE, 0, 0, 0);
        return new CallServerInterceptor(false).intercept(new ExchangeChain(chain, exchange));
    }

    /**
     * The route points at an unresolved localhost:80 address, so nothing is looked up or
     * connected.
     */
    private static RealConnection connection() {
        OkHttpClient c = new OkHttpClient();
        Address address = new Address("localhost", 80, c.dns(), c.socketFactory(), null, null, null,
                c.proxyAuthenticator(), null, c.protocols(), c.connectionSpecs(), c.proxySelector());
        return new RealConnection(c.connectionPool(), new Route(address, Proxy.NO_PROXY, InetSocketAddress.createUnresolved("localhost", 80)));
    }

    @Test
    public void skipsOneContinueAttachesBodyAndRejectsBodyOn204() throws IOException {
        // The 100 head must be read and skipped; the 200 that follows becomes the response, which
        // leaves the queue empty.
        heads.add(head(100));
        heads.add(head(200).header("Connection", "close"));
        body = "hello";
        RealConnection connection = connection();

        Response response = intercept(connection);

        assertEquals(200, response.code());
        assertTrue(heads.isEmpty());
        assertEquals("hello", response.body().string());
        // Connection: close on the response must set noNewStreams on the connection.
        assertTrue(connection.noNewStreams);

        // Second pass: a POST whose body must come out of the fake sink. The body field still
        // holds "hello" for the response.
        requestBody = RequestBody.create(null, "name=a");
        heads.add(head(200));
        intercept(connection());
        assertEquals("name=a", sent.toString("UTF-8"));

        // A 204 whose body has length 1 must fail with ProtocolException.
        heads.add(head(204));
        body = "x";
        assertThrows(ProtocolException.class, () -> intercept(connection()));
    }
}
