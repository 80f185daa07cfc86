/*
 * Distinguishes no progress from download progress and copy progress.
 */
package com.welveza.ui.progress;

public enum XUIProgressMode {
    NONE,
    DOWNLOAD,
    COPY
}
