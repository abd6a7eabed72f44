/*
 * Callback for reporting download progress in bytes and signalling completion.
 */
package com.valnodor.net.down;

public interface DownloadProgressListener {
    public void progress(long bytesRead, long contentLength, boolean isDone);

}
