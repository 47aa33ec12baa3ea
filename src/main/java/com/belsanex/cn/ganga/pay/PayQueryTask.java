/*
 * Handles the completion of a query request, plus static helpers for MD5 hashing and stream
 * reading. listener and packetType are public fields that must be set before the request
 * completes, because onStateChanged reads both. On Finished it deciphers the bytes gathered in
 * responseWriter, registers a RequestPacket under packetType, decodes, and passes the result data
 * wrapped in an IPR to the listener. Every other outcome except Started is reported as
 * response(false, null, "").
 */
package com.belsanex.cn.ganga.pay;

import com.belsanex.cn.ganga.base.IHttpListener;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.http.HttpClient;
import com.belsanex.cn.ganga.http.StateListener;
import com.belsanex.cn.ganga.http.TaskState;
import com.belsanex.cn.ganga.packet.OrderResultPacket;
import com.belsanex.cn.ganga.packet.PacketCodec;
import com.belsanex.cn.ganga.packet.RequestPacket;
import com.belsanex.cn.ganga.packet.ResponsePacket;
import com.belsanex.cn.ganga.utils.CipherUtils;
import com.belsanex.cn.ganga.utils.Logger;
import com.belsanex.cn.ganga.utils.PacketWriter;
import com.belsanex.cn.ganga.utils.ProgressListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public class PayQueryTask implements StateListener {

    public HttpClient httpClient;
    public PacketWriter responseWriter = new PacketWriter();
    public IHttpListener listener;
    /**
     * Used both as the codec registration key and as the lookup key for the decoded section.
     */
    public int packetType;

    public PayQueryTask() {
        this.httpClient = new HttpClient();
    }

    /**
     * Hashes the platform-default-charset bytes of message and returns 32 uppercase hex
     * characters, or null if hashing throws; a digest byte of -1 is promoted to an int whose top
     * and bottom nibbles both mask to 15, giving "FF".
     */
    public static String md5Hex(String message) {
        char[] hex = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] digest = md.digest();
            char[] chars = new char[digest.length * 2];
            int index = 0;
            for (byte value : digest) {
                chars[index] = hex[(value >>> 4) & 15];
                chars[index + 1] = hex[value & 15];
                index += 2;
            }
            return new String(chars);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // a negative limit copies until the end of the stream
    public static void copyStream(InputStream inputStream, long limit, OutputStream outputStream, int bufferSize, ProgressListener progressListener) throws IOException {
        // A limit of 0 copies nothing.
        if (limit != 0) {
            // A bufferSize of 0 or less means 4096, and a positive limit smaller than that shrinks
            // the buffer, so limit 100 with bufferSize 0 allocates 100 bytes.
            int chunkSize = bufferSize <= 0 ? 4096 : bufferSize;
            if (limit > 0 && limit < chunkSize) {
                chunkSize = (int) limit;
            }
            byte[] buffer = new byte[chunkSize];
            int n;
            if (limit < 0) {

                // Unbounded mode loops until read returns -1; reads of 0 bytes write nothing and
                // report no progress.
                while (true) {
                    n = inputStream.read(buffer, 0, chunkSize);
                    if (n < 0) {
                        break;
                    } else if (n > 0) {
                        outputStream.write(buffer, 0, n);
                        if (progressListener != null) {
                            progressListener.onProgress(n);
                        }
                    }
                }
                return;
            }
            // Each read asks for at most the bytes still owed, so limit 10000 with a 4096 buffer
            // reads 4096, 4096 and then 1808 when the stream supplies full chunks; ending early
            // throws.
            while (limit > 0) {
                n = inputStream.read(buffer, 0, Math.min((int) limit, chunkSize));
                if (n < 0) {
                    throw new IOException("unexpected end of stream");
                } else if (n > 0) {
                    outputStream.write(buffer, 0, n);
                    if (progressListener != null) {
                        progressListener.onProgress(n);
                    }
                    limit -= n;
                }
            }
        }
    }

    public static void copyToEnd(InputStream inputStream, OutputStream outputStream, int bufferSize, ProgressListener progressListener) throws IOException {
        copyStream(inputStream, -1, outputStream, bufferSize, progressListener);
    }

    /**
     * Limit 0 returns an empty array; a positive limit fills an array of exactly that size and
     * ignores bufferSize; a negative limit reads to the end of the stream through copyToEnd.
     */
    public static byte[] readBytes(InputStream inputStream, int limit, int bufferSize, ProgressListener progressListener) throws IOException {
        if (limit == 0) {
            return new byte[0];
        }
        if (limit > 0) {
            byte[] b = new byte[limit];
            int count = 0;
            // read may return fewer bytes than asked, so the loop keeps reading at the next offset
            // until the array is full.
            while (count < limit) {
                int bytes = inputStream.read(b, count, limit - count);
                if (bytes < 0) {
                    throw new IOException("unpected end of stream");
                }
                count += bytes;
                if (progressListener != null) {
                    progressListener.onProgress(bytes);
                }
            }
            return b;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            copyToEnd(inputStream, outputStream, bufferSize, progressListener);
            return outputStream.toByteArray();
        } finally {
            outputStream.close();
        }
    }

    @Override
    public final void onStateChanged(TaskState taskState) {
        // Success requires a decoded response that holds a section for packetType with a non-null
        // result; every other path, including a caught exception, reaches the response(false) call
        // below.
        if (taskState != TaskState.Started) {
            if (taskState == TaskState.Canceled
                    || taskState == TaskState.Error
                    || taskState == TaskState.Stopped) {
                this.listener.response(false, null, "");
            } else if (taskState == TaskState.Finished) {
                try {
                    // Deciphered with the same mode 7 used by OrderCreateTask.
                    byte[] responseBytes = CipherUtils.decode(this.responseWriter.toByteArray(), 7);
                    PacketCodec codec = new PacketCodec();
                    RequestPacket requestPacket = new RequestPacket(this.packetType);
                    codec.register(this.packetType, requestPacket);
                    ResponsePacket response = codec.decode(responseBytes);
                    if (response != null) {
                        OrderResultPacket orderResult = (OrderResultPacket) response.get(this.packetType);
                        if (!(orderResult == null || orderResult.result == null)) {
                            this.listener.response(true, new IPR(orderResult.result.getData()), "");
                            return;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    Logger.log("ga", e.toString());
                }
                this.listener.response(false, null, "");
            }
        }
    }
}
