/*
 * Runs HttpRequest against a local MockWebServer over HTTPS, using a certificate made for the
 * test. Checks the status code, the body, the request line with its URL-encoded query parameter,
 * and a custom header.
 */
package app.http;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import response.HttpResult;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    @Test
    public void executeSendsHttpsGetWithParamsAndHeaders() throws Exception {
        // The certificate names localhost, so hostname verification passes for the request URL.
        HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        MockWebServer server = new MockWebServer();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false);
        server.enqueue(new MockResponse().setBody("hello"));
        server.start();
        // The default HTTPS socket factory is process-wide. It is saved here and restored in
        // finally so later tests do not keep trusting only this certificate.
        SSLSocketFactory saved = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(
                new HandshakeCertificates.Builder().addTrustedCertificate(cert.certificate()).build().sslSocketFactory());
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("q", "a b");
            // Params are passed separately from the URL and must be appended as a query string.
            HttpRequest request = new HttpRequest("https://localhost:" + server.getPort() + "/find", params);
            request.headers.put("X-Token", "t1");

            HttpResult result = request.execute();

            assertEquals(200, result.getCode());
            assertEquals("hello", result.getBody());
            RecordedRequest recorded = server.takeRequest();
            // The space in "a b" must arrive form-encoded as "+", and the request must be a GET.
            assertEquals("GET /find?q=a+b HTTP/1.1", recorded.getRequestLine());
            assertEquals("t1", recorded.getHeader("X-Token"));
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(saved);
            server.shutdown();
        }
    }
}
