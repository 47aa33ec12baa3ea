package com.belsanex.cn.ganga.http;

import android.os.Handler;
import android.os.Looper;

import com.belsanex.cn.ganga.pay.PayQueryTask;
import com.belsanex.cn.ganga.utils.Logger;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends requests on a worker thread. The response body goes into the request's sink, and the
 * listener hears Started, then Finished or Error.
 */
public class HttpClient {

	/**
	 * Starts the request and returns its worker. With onMainThread, the listener is told on the
	 * main thread.
	 */
	public Thread execute(final HttpRequest request, boolean onMainThread) {
		final Handler handler = onMainThread ? new Handler(Looper.getMainLooper()) : null;
		Thread worker = new Thread("http " + request.url) {
			@Override
			public void run() {
				tell(handler, request, TaskState.Started);
				TaskState end = TaskState.Error;
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(request.url).openConnection();
					connection.setConnectTimeout(request.options.connectTimeout);
					connection.setReadTimeout(request.options.readTimeout);
					connection.setRequestMethod(request.method);
					if (request.content != null) {
						connection.setDoOutput(true);
						try (OutputStream out = connection.getOutputStream()) {
							out.write(request.content);
						}
					}
					int code = connection.getResponseCode();
					if (code >= 200 && code < 300) {
						try (InputStream in = connection.getInputStream()) {
							PayQueryTask.copyToEnd(in, request.sink, 0, null);
						}
						end = TaskState.Finished;
					} else {
						Logger.log("http", request.url + " answered " + code);
					}
				} catch (Exception e) {
					Logger.log("http", request.url + ": " + e);
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
				tell(handler, request, end);
			}
		};
		worker.start();
		return worker;
	}

	private static void tell(Handler handler, final HttpRequest request, final TaskState state) {
		if (handler == null) {
			request.listener.onStateChanged(state);
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				request.listener.onStateChanged(state);
			}
		});
	}
}
