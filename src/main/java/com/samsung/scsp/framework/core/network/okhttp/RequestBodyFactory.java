/*
 * Turns one part's content into an OkHttp RequestBody. A String is sent whole, and a File or
 * FileInputStream is streamed in chunks starting at the request's range offset. Any other content,
 * null included, gets one shared empty body. Streamed bodies report progress to the request's
 * progress listener.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.network.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

class RequestBodyFactory {
    private static final Logger logger = Logger.get("RequestBodyFactory");

    /**
     * 2 << 14 is 32768 bytes, the most read per chunk in writeTo.
     */
    private static final int BUFFER_SIZE = 2 << 14;
    private static final RequestBody EMPTY_BODY = RequestBody.create("", null);

    public RequestBodyFactory() {
    }

    public static RequestBody get(final HttpRequest httpRequest, final Object content, final String contentType) throws IOException {
        if (content instanceof String) {
            logger.d(() -> "String: " + content);
            return RequestBody.create((String) content, MediaType.get(contentType));
        } else if (content instanceof File) {
            logger.d(() -> "File: " + ((File) content).getAbsolutePath());
            // The stream is opened here, so autoclose is true; a FileInputStream the caller passes
            // in is left open.
            return fromFileInputStream(httpRequest, contentType, new FileInputStream((File) content), true);
        } else if (content instanceof FileInputStream) {
            logger.d(() -> "FileInputStream: " + FaultBarrier.get(() -> ((FileInputStream) content).getChannel().size(), 0).obj);
            return fromFileInputStream(httpRequest, contentType, (FileInputStream) content, false);
        }

        logger.d(() -> "EMPTY_BODY: content is null? " + (content == null));
        return EMPTY_BODY;
    }

    private static RequestBody fromFileInputStream(final HttpRequest httpRequest, final String contentType,
                                                   final FileInputStream fileInputStream, final boolean autoclose) throws IOException {

        // The size is read before skipping, so it is the whole file, used for progress and the
        // default length.
        final var fileSize = fileInputStream.getChannel().size();
        fileInputStream.skip(httpRequest.getRange());

        return new RequestBody() {
            // Starts at the range offset so progress counts whole-file bytes: with range 1000 of a
            // 5000-byte file, reading 4000 bytes reports 5000 of 5000.
            public long transferred = httpRequest.getRange();

            @Override
            public MediaType contentType() {
                return MediaType.get(contentType);
            }

            @Override
            public long contentLength() {
                final var contentLength = httpRequest.getLength();
                // A positive request length wins; otherwise the rest of the file is sent, e.g.
                // size 5000, range 1000, length 0 gives 4000.
                return contentLength > 0 ? contentLength : fileSize - httpRequest.getRange();
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                // Copies the stream in chunks, reporting progress against the whole file size
                long remaining = contentLength();
                final Source source = Okio.source(fileInputStream);
                try {
                    while (remaining > 0) {
                        // Reads at most one chunk or what remains, so sending stops at
                        // contentLength even when the file is longer, or earlier at end of file
                        // (-1).
                        long read = source.read(bufferedSink.getBuffer(), Math.min(BUFFER_SIZE, remaining));
                        if (read == -1) {
                            break;
                        }

                        // Flushing each chunk keeps the sink's buffer from growing and ties
                        // progress to bytes handed onward.
                        bufferedSink.flush();
                        remaining -= read;

                        if (httpRequest.getProgressListener() != null && fileSize > 0L) {
                            transferred += read;
                            httpRequest.getProgressListener().onProgress(transferred, fileSize);
                        }
                    }
                } finally {
                    // Closes only streams opened here, even when a read or flush throws.
                    if (autoclose) {
                        fileInputStream.close();
                    }
                }
            }
        };
    }
}
