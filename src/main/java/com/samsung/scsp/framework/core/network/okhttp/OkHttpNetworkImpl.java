/*
 * Runs the HTTP requests described by HttpRequest through one OkHttpClient with 60-second
 * timeouts. Each verb method first checks isClosing under CLOSING_LOCK, then hands execute a
 * setter lambda that adds the HTTP method and body to a Request.Builder. execute checks the URL
 * against the permission predicate and copies the headers. It builds the Call and tracks it in
 * callQueue so that close can cancel it, then runs it synchronously. A successful response goes to
 * the StreamListener, a redirect re-runs the request at the new Location, and any other status
 * goes to the error listener. close cancels matching tracked calls on a separate thread while
 * holding the same lock.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import android.net.TrafficStats;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.scsp.common.Holder;
import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.DefaultErrorListener;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.listeners.NetworkStatusListener;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.core.network.Network;
import com.samsung.scsp.framework.core.network.ResponseUtil;
import com.samsung.scsp.framework.core.util.ScspCorePreferences;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpNetworkImpl implements Network {
    /**
     * Timeout in milliseconds for connect, read and write; createCall also compares each request's
     * timeout against this value.
     */
    private static final int DEFAULT_TIMEOUT = 60000;

    private final Logger logger = Logger.get("OkHttpClientImpl");
    @NonNull private final Network.ErrorListener errorListener = new DefaultErrorListener();
    private final OkHttpClient okHttpClient;
    /**
     * Holds the calls now in flight; the queue is concurrent because execute adds and removes
     * calls on the requesting threads while close iterates it on its own thread.
     */
    private final Queue<Call> callQueue;
    private final Predicate<String> networkPermission;
    /**
     * Guards isClosing, so a verb method's check and a close pass never overlap.
     */
    private final Object CLOSING_LOCK = new Object();
    private boolean isClosing = false;

    /**
     * Runs after the URL and headers are set, so each verb only adds its method and body;
     * IOException comes from building bodies in RequestBodyFactory.
     */
    public interface RequestSetter {
        void setup(Request.Builder builder) throws IOException, ScspException;
    }

    /**
     * The permission predicate is tested against every request URL, including redirect targets,
     * because execute calls itself for redirects.
     */
    public OkHttpNetworkImpl(@NonNull final Predicate<String> permission) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
        callQueue = new ConcurrentLinkedQueue<>();
        networkPermission = permission;
    }

    @Override
    public void post(@NonNull final HttpRequest req, StreamListener l) throws ScspException {
        synchronized (CLOSING_LOCK) {
            if (isClosing) throw new ScspException(80000000, "Network is closed, should open() first.");
        }
        execute(req, builder -> {
            final var partCount = req.getPartCount();
            // More than one part becomes a multipart form, for example three parts become three
            // form parts, each with its own headers when the request gives them; otherwise part 0
            // is the whole body.
            if (partCount > 1) {
                var builder2 = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (var i = 0; i < partCount; ++i) {
                    var headers = req.getPartHeaders(i);
                    var body = RequestBodyFactory.get(req, req.getContent(i), req.getContentType(i));
                    if (headers != null) {
                        var headerList = new Headers.Builder();
                        // addUnsafeNonAscii accepts non-ASCII header values that
                        // Headers.Builder.add would reject.
                        headers.forEach((BiConsumer<String, String>) headerList::addUnsafeNonAscii);
                        builder2.addPart(MultipartBody.Part.create(headerList.build(), body));
                    } else {
                        builder2.addPart(MultipartBody.Part.create(body));
                    }
                }
                builder.post(builder2.build());
            } else {
                builder.post(RequestBodyFactory.get(req, req.getContent(0), req.getContentType(0)));
            }
        }, l);
    }

    @Override
    public void put(@NonNull final HttpRequest req, StreamListener l) throws ScspException {
        synchronized (CLOSING_LOCK) {
            if (isClosing) throw new ScspException(80000000, "Network is closed, should open() first.");
        }
        execute(req, builder -> builder.put(RequestBodyFactory.get(req, req.getContent(0), req.getContentType(0))), l);
    }

    @Override
    public void get(@NonNull final HttpRequest req, StreamListener l) throws ScspException {
        synchronized (CLOSING_LOCK) {
            if (isClosing) throw new ScspException(80000000, "Network is closed, should open() first.");
        }
        execute(req, Request.Builder::get, l);
    }

    @Override
    public void head(@NonNull final HttpRequest req, StreamListener l) throws ScspException {
        synchronized (CLOSING_LOCK) {
            if (isClosing) throw new ScspException(80000000, "Network is closed, should open() first.");
        }
        execute(req, Request.Builder::head, l);
    }

    @Override
    public void delete(@NonNull final HttpRequest req, StreamListener l) throws ScspException {
        synchronized (CLOSING_LOCK) {
            if (isClosing) throw new ScspException(80000000, "Network is closed, should open() first.");
        }
        execute(req, Request.Builder::delete, l);
    }

    @Override
    public void patch(@NonNull final HttpRequest req, final StreamListener l) throws ScspException {
        synchronized (CLOSING_LOCK) {
            if (isClosing) throw new ScspException(80000000, "Network is closed, should open() first.");
        }
        execute(req, builder -> builder.patch(RequestBodyFactory.get(req, req.getContent(0), req.getContentType(0))), l);
    }

    @Override
    public void close() {
        close(call -> true);
    }

    @Override
    public void close(final int reqhash) {
        // Matches by Call.hashCode, the same value execute passes to
        // NetworkStatusListener.onStarted, which is how callers learn which number to pass here.
        close(call -> call.hashCode() == reqhash);
    }

    private void close(@NonNull final Predicate<Call> closeTest) {
        // Runs on its own thread so the caller never waits for the lock; a cancelled call makes
        // the blocked call.execute in execute throw, which surfaces there as ScspException
        // 60000000.
        new Thread(() -> {
            synchronized (CLOSING_LOCK) {
                isClosing = true;
                logger.i("close request by user.");
                for (var call : callQueue) {
                    logger.i("finding connection to close." + call.hashCode());
                    if (closeTest.test(call)) {
                        FaultBarrier.run(call::cancel);
                        logger.i("Connection is closed by user.");
                    }
                }
                isClosing = false;
            }
        }, "CLOSE_NETWORK").start();
    }

    private void execute(@NonNull final HttpRequest req, @NonNull final RequestSetter setter, @Nullable final StreamListener l) throws ScspException {
        // Checked before req.begin, so a denied request never sees begin, end or error.
        if (!networkPermission.test(req.getUrl())) {
            throw new ScspException(80300002, "Network is not allowed.");
        }

        // Tags this thread's socket traffic for TrafficStats with the thread ID, cast down to an
        // int.
        TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());
        FaultBarrier.run(req::begin);
        // A HashMap keeps only the last value for a repeated header key.
        final var map = new HashMap<String, String>();
        for (int i = 0, count = req.getHeaderCount(); i < count; i++) {
            map.put(req.getHeaderKey(i), req.getHeaderValue(i));
        }
        printHeader(req, map);
        logger.i(String.format("[%s][%s][%s][%s]", req.getName(), req.hashCode(), req.getUrl(), ScspCorePreferences.get().registrationId.get()));

        // Holders let the finally block reach the call and response, which stay unfilled if an
        // earlier step threw.
        final Holder<Call> callHolder = new Holder<>();
        final Holder<Response> responseHolder = new Holder<>();
        try {
            final var builder = new Request.Builder().url(req.getUrl());
            for (var entry : map.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            setter.setup(builder);
            final var call = createCall(req, builder.build());
            callHolder.hold(call);
            // Added before execute so close can find and cancel the call while it blocks.
            callQueue.add(call);
            logger.i("call is added.");
            NetworkStatusListener listener = req.getNetworkStatusListener();
            if (listener != null) listener.onStarted(call.hashCode());

            final var response = call.execute();
            responseHolder.hold(response);
            logger.d(() -> "protocol: " + response.protocol());
            final var code = response.code();
            // Case-insensitive keys let listeners look up a header whatever casing the server
            // used; the added HTTP_STATUS entry carries the code as text, e.g. 404 becomes
            // ["404"].
            final Map<String, List<String>> headerMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER); // case insensitive map
            headerMap.putAll(response.headers().names().stream().filter(Objects::nonNull).collect(Collectors.toMap(name -> name, name -> response.headers(name))));
            headerMap.put("HTTP_STATUS", Collections.singletonList(Integer.toString(code)));
            logger.d(() -> String.format("header : %s", response.headers()));
            if (ResponseUtil.responsible().test(code)) {
                final var enc = response.header("Content-Encoding");
                final ResponseBody body = response.body();
                if (body != null) {
                    final InputStream stream = body.byteStream();
                    if (l != null) {
                        // Wraps the stream in GZIPInputStream only when the trimmed, lower-cased
                        // Content-Encoding is gzip, so " GZIP " matches too; the listener must
                        // read the stream before returning, since the finally block closes the
                        // response.
                        l.onStream(req, headerMap, !TextUtils.isEmpty(enc) && "gzip".equals(enc.toLowerCase(Locale.getDefault()).trim())
                                ?  new GZIPInputStream(stream) : stream);
                    }
                }
            } else if (ResponseUtil.redirected().test(code)) {
                final var location = response.header("Location");
                logger.i("[" + req.getName() + "][" + req.hashCode() + "][redirected]");
                logger.d(() -> "[" + req.getName() + "][" + req.hashCode() + "][" + location + "][redirected]");
                // The same setter is reused, so the body is rebuilt for the new URL; the nested
                // call runs its own begin, end and queue bookkeeping, and this outer call then
                // runs end as well.
                req.setUrl(location);
                execute(req, setter, l);
            } else {
                final ResponseBody body = response.body();
                InputStream is = null;
                if (body != null) {
                    is = body.byteStream();
                }
                // Every status that is neither success nor redirect goes to DefaultErrorListener
                // with the headers and the status code; the stream is null when there is no body.
                errorListener.onError(req, headerMap, code, is);
            }

            FaultBarrier.run(req::end);
        } catch (ScspException se) {
            FaultBarrier.run(() -> req.error(se.rcode));
            throw se;
        } catch (Throwable e) {
            FaultBarrier.run(() -> req.error(60000000));
            throw new ScspException(60000000, "IOException occurred during network use.", e);
        } finally {
            FaultBarrier.run(() -> responseHolder.get().close(), true);
            // Runs on success and failure alike, so the call always leaves callQueue and the
            // status listener always gets onClosed with the same hash it got from onStarted.
            FaultBarrier.run(() -> {
                callQueue.remove(callHolder.get());
                logger.i("call is removed.");
                NetworkStatusListener listener = req.getNetworkStatusListener();
                if (listener != null) listener.onClosed(callHolder.get().hashCode());
            });
        }
    }

    // Logs the request headers
    private void printHeader(@NonNull final HttpRequest req, @NonNull final Map<String, String> headers) {
        logger.d(() -> {
            final StringBuilder headerStr = new StringBuilder();
            for (String headerKey : headers.keySet()) {
                headerStr.append(headerKey).append(':').append(headers.get(headerKey)).append(',');
            }

            // The substring drops the trailing comma, so a:1,b:2, is logged as a:1,b:2.
            return headerStr.length() > 0
                    ?  "[" + req.getName() + "][" + req.hashCode() + "][ header - " + headerStr.substring(0, headerStr.length() - 1) + " ]"
                    :  "[" + req.getName() + "][" + req.hashCode() + "][ header - " + "NONE" + "]";
        });
    }

    private Call createCall(final @NonNull HttpRequest req, final Request request) {
        var timeout = req.getTimeOut();
        // A per-request timeout other than 60000 gets a client derived through newBuilder, which
        // shares the base client's connection pool and dispatcher; for example 30000 gives
        // 30-second connect, read and write timeouts.
        if (timeout != DEFAULT_TIMEOUT) {
            OkHttpClient httpClient = okHttpClient
                    .newBuilder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .build();
            return httpClient.newCall(request);
        }
        return okHttpClient.newCall(request);
    }
}
