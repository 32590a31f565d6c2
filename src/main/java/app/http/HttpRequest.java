/*
 * Sends a GET over HTTPS and returns the status code and the body text. buildUrl appends the
 * params as a query string, and execute opens the connection with fixed timeouts, adds the
 * headers, and reads the whole body as UTF-8. The stream and the connection are released whether
 * the call returns or throws.
 */
package app.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import response.HttpResult;

public final class HttpRequest {
    public final Map<String, String> params;
    public final String url;
    /**
     * Starts empty; entries put here before execute are sent as request headers, and each key and
     * value must be a String.
     */
    public final HashMap headers = new HashMap();

    public HttpRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
    }

    public static String buildUrl(String url, Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry<String, String> first = it.next();
            sb.append(first.getKey());
            sb.append("=");
            sb.append(first.getValue() == null ? "" : URLEncoder.encode(first.getValue(), "UTF-8"));
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                sb.append("&");
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        String query = sb.toString();
        if (query.isEmpty()) {
            return url;
        }
        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                query = "&" + query;
            }
            return url + query;
        }
        return url + "?" + query;
    }

    public final HttpResult execute() throws IOException {
        InputStream inputStream = null;
        HttpsURLConnection connection = null;
        try {
            String fullUrl = buildUrl(this.url, this.params);
            String message = "GET Request URL: " + fullUrl;
            // The full URL, params included, is logged only when verbose logging is enabled for
            // this tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            // The cast requires an https URL; an http URL yields a connection of another type and
            // fails here.
            connection = (HttpsURLConnection) new URL(fullUrl).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            Iterator it = this.headers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            connection.connect();
            int responseCode = connection.getResponseCode();
            // For error status codes, HttpURLConnection throws an IOException here instead of
            // returning a stream, so such responses leave as exceptions rather than as an
            // HttpResult.
            inputStream = connection.getInputStream();
            String body = null;
            if (inputStream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] chars = new char[8192];
                StringBuilder sb = new StringBuilder();
                while (true) {
                    // Reads up to 8192 chars at a time until end of stream, which is signalled by
                    // -1.
                    int read = reader.read(chars);
                    if (read == -1) {
                        break;
                    }
                    sb.append(chars, 0, read);
                }
                body = sb.toString();
            }
            return new HttpResult(responseCode, body);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
