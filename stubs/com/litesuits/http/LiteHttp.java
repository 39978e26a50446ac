// Small working replacement for lite-http (com.litesuits.http), written from the app's call sites.
package com.litesuits.http;

import android.os.Handler;
import android.os.Looper;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs requests with HttpURLConnection on background threads and reports to each request's
 * HttpListener on the main thread.
 * GET sends the parameters in the query string; POST sends them as a form body, or, when the
 * request has a body (multipart), lets the body carry them. A status outside 2xx is a failure;
 * a network failure is retried up to the request's max retry times.
 */
public class LiteHttp {

    private final HttpConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "lite-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    private LiteHttp(HttpConfig config) {
        this.config = config;
    }

    /**
     * Whatever its name, this stub always builds a client on HttpURLConnection and uses the config
     * only for its two timeouts, whereas lite-http's own newApacheHttpClient runs requests through
     * Apache HttpClient.
     */
    public static LiteHttp newApacheHttpClient(HttpConfig config) {
        return new LiteHttp(config);
    }

    public <T> void performAsync(final AbstractRequest<T> request) {
        final HttpListener<T> listener = request.getHttpListener();
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(request);
                }
            });
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Response<T> response;
                HttpException error = null;
                try {
                    response = perform(request);
                    if (response.getHttpStatus() < 200 || response.getHttpStatus() > 299) {
                        error = new HttpException("HTTP status " + response.getHttpStatus() + ": " + request.getUrl());
                    }
                } catch (HttpException e) {
                    response = new Response<T>(0, null);
                    error = e;
                }
                if (listener == null) {
                    return;
                }
                final Response<T> res = response;
                final HttpException failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            listener.onSuccess(res.getResult(), res);
                        } else {
                            listener.onFailure(failure, res);
                        }
                        listener.onEnd(res);
                    }
                });
            }
        });
    }

    private <T> Response<T> perform(AbstractRequest<T> request) throws HttpException {
        if (request.getUrl() == null) {
            throw new HttpException("request has no url");
        }
        String url = request.getUrl();
        String contentType = null;
        byte[] body = null;
        try {
            Map<String, String> params = request.getParamMap();
            HttpBody httpBody = request.getHttpBody();
            if (request.getMethod() == HttpMethods.Get) {
                if (!params.isEmpty()) {
                    url += (url.indexOf('?') < 0 ? "?" : "&") + encode(params);
                }
            } else if (httpBody != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                httpBody.writeTo(out, params);
                body = out.toByteArray();
                contentType = httpBody.getContentType();
            } else {
                body = encode(params).getBytes("UTF-8");
                contentType = "application/x-www-form-urlencoded; charset=UTF-8";
            }
        } catch (IOException e) {
            throw new HttpException("cannot build request body: " + e.getMessage(), e);
        }
        for (int attempt = 0; ; attempt++) {
            try {
                return send(request, url, contentType, body);
            } catch (IOException e) {
                if (attempt >= request.getMaxRetryTimes()) {
                    throw new HttpException("network failure: " + e.getMessage(), e);
                }
            }
        }
    }

    private <T> Response<T> send(AbstractRequest<T> request, String url, String contentType, byte[] body)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(config.getConnectTimeout());
            connection.setReadTimeout(config.getSocketTimeout());
            connection.setUseCaches(false);
            connection.setRequestMethod(request.getMethod() == HttpMethods.Post ? "POST" : "GET");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                InputStream err = connection.getErrorStream();
                if (err != null) {
                    err.close();
                }
                return new Response<T>(status, null);
            }
            InputStream in = connection.getInputStream();
            try {
                return new Response<T>(status, request.createDataParser().parse(in));
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
