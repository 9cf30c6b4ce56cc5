/*
 * Three callbacks: failure with a message, progress as count of total, and completion.
 */
package com.fennorix.net.util;

/**
 * Follows a download of HttpUtil.downloadWithProgress.
 */
public interface DownloadListener{
	void onError(String message);
	void onProgress(int count, int total);
	void onComplete();
}
