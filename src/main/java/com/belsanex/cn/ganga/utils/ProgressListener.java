package com.belsanex.cn.ganga.utils;

/**
 * Told the number of bytes of each chunk copied.
 */
public interface ProgressListener {
	void onProgress(int bytes);
}
