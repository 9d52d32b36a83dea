/*
 * Sends one JSON POST and returns the whole reply as UTF-8 text. Each call opens its own
 * HttpURLConnection and disconnects it in finally. A non-2xx status or any IOException, such as a
 * refused connection, comes out as HttpException, so callers handle one checked type.
 */
package com.nordetia.sdk.jsonrequest;

import org.apache.http.HttpException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpHelper {
    /** Posts json to url and returns the reply's body; a failed exchange throws HttpException. */
    public static String doPost(String url, String json) throws HttpException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the output stream ends the request body before the status is read, and
            // try-with-resources closes it even when write throws.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            // Integer division keeps only the hundreds digit: 204 gives 2 and passes, 302 gives 3
            // and throws.
            if (status / 100 != 2) {
                throw new HttpException("HTTP " + status);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                // read returns -1 only at end of stream, and each chunk writes just its n bytes,
                // so a short last read adds no stale buffer bytes.
                for (int n; (n = in.read(buf)) != -1; ) {
                    body.write(buf, 0, n);
                }
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            throw new HttpException(e.getMessage(), e);
        } finally {
            // conn stays null when the URL cannot be parsed or opened, so disconnect runs only on
            // a connection that exists.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
