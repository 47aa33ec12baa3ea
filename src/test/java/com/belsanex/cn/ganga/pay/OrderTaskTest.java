package com.belsanex.cn.ganga.pay;

import static com.jalriza.mfjy.GameHost.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;

import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.http.HttpRequest;
import com.belsanex.cn.ganga.http.TaskState;
import com.belsanex.cn.ganga.packet.CbUrlResultPacket;
import com.belsanex.cn.ganga.packet.OrderQueryPacket;
import com.belsanex.cn.ganga.packet.OrderStatusPacket;
import com.belsanex.cn.ganga.packet.Packet;
import com.belsanex.cn.ganga.packet.PacketCodec;
import com.belsanex.cn.ganga.packet.PacketEncoder;
import com.belsanex.cn.ganga.packet.RequestPacket;
import com.belsanex.cn.ganga.utils.CipherUtils;
import com.belsanex.cn.ganga.utils.PacketWriter;
import com.belsanex.cn.ganga.utils.Utils;
import com.jalriza.mfjy.GameHost;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderTaskTest {
    private final List<String> heard = new ArrayList<>();

    private static byte[] encoded(Packet... packets) {
        PacketEncoder encoder = new PacketEncoder();
        for (Packet packet : packets) {
            encoder.add(packet);
        }
        // Builds a response body: packets framed by PacketEncoder, then encoded by CipherUtils
        // with the key from Utils.
        return CipherUtils.encode(encoder.encode(), 7, Utils.getEncodeKey());
    }

    /** A result packet of the given type whose body is the text. */
    private static Packet result(int type, String text) {
        return new Packet(type) {
            @Override
            protected void write(PacketWriter out) {
                // This writes text.length() bytes, which matches the UTF-8 byte count only for
                // ASCII text, so callers pass ASCII.
                out.write(text.getBytes(StandardCharsets.UTF_8), 0, text.length());
            }
        };
    }

    /** Runs a pay query of packetType against url and returns what its listener heard. */
    private String query(String url, int packetType) throws InterruptedException {
        PayQueryTask task = new PayQueryTask();
        task.packetType = packetType;
        // Records success, the result's data (or null) and the message as one line.
        task.listener = (success, result, msg) -> heard.add(success + " " + (result == null ? null : result.data) + " " + msg);
        // The request goes through the task's own client and response writer, so the task's own
        // state handling runs on the answer.
        task.httpClient.execute(new HttpRequest(url, task.responseWriter, task, Utils.getRequestOptions()), true);
        int before = heard.size();
        // Waits for the listener to add one entry. A false result means it never answered.
        assertTrue(runUntil(() -> heard.size() > before));
        return heard.get(before);
    }

    @Test
    public void payQueryReportsTheDecodedResult() throws Exception {
        HttpServer server = GameHost.serve(encoded(result(9, "paid")));
        try {
            // The trailing empty message shows that a success carries no message.
            assertEquals("true paid ", query("http://127.0.0.1:" + server.getAddress().getPort(), 9));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void payQueryFailsWithoutItsPacketOnUndecodableAnswersAndClosedPorts() throws Exception {
        int closedPort = GameHost.closedPort();
        HttpServer other = GameHost.serve(encoded(result(8, "paid")));
        HttpServer plain = GameHost.serve("paid".getBytes(StandardCharsets.UTF_8));
        try {
            // A packet of another type (8 where 9 is asked for) fails the query just as
            // undecodable bytes and a closed port do. None of them yields a result or a message.
            assertEquals("false null ", query("http://127.0.0.1:" + other.getAddress().getPort(), 9));
            assertEquals("false null ", query("http://127.0.0.1:" + plain.getAddress().getPort(), 9));
            assertEquals("false null ", query("http://127.0.0.1:" + closedPort, 9));
        } finally {
            other.stop(0);
            plain.stop(0);
        }
    }

    /** Hands an OrderCreateTask that is waiting for its answer the given response. */
    private void answerOrder(TaskState state, byte[] response) throws Exception {
        // Each call builds its own activity, dialog and task, so the answers share no state.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayInfo payInfo = new PayInfo();
        payInfo.payCallback = new SFOnlinePayResultListener() {
            @Override
            public void onSuccess(String msg) {
            }

            @Override
            public void onFailed(String msg) {
            }

            @Override
            public void onOderNo(String orderNo) {
                heard.add("order number " + orderNo);
            }
        };
        OrderCreateTask task = new OrderCreateTask();
        ProgressDialog dialog = new ProgressDialog(activity);
        // The dialog is shown so the final assertion proves the task dismisses it on every
        // outcome.
        dialog.show();
        set(task, "progressDialog", dialog);
        set(task, "payInfo", payInfo);
        set(task, "callback", new DoAfter() {
            @Override
            public void afterFailed(String msg, Exception e) {
                heard.add("failed " + msg);
            }

            @Override
            public void afterSuccess(SFOrder order) {
                heard.add("success " + order.orderId + " " + order.cbUrl);
            }
        });
        // The response goes straight into the task's private packet writer in place of a download.
        // onStateChanged then handles it as a finished or failed request.
        Field sink = OrderCreateTask.class.getDeclaredField("packetWriter");
        sink.setAccessible(true);
        ((PacketWriter) sink.get(task)).write(response);
        task.onStateChanged(state);
        assertFalse(dialog.isShowing());
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void orderAnswersStatusTwoOtherStatusesMissingCallbackUrlAndErrors() throws Exception {
        answerOrder(TaskState.Finished, encoded(new OrderStatusPacket(0, "o1"), new CbUrlResultPacket(0, "http://cb/o1")));
        answerOrder(TaskState.Finished, encoded(new OrderStatusPacket(0, "o2"), new CbUrlResultPacket(3, "http://cb/o2")));
        answerOrder(TaskState.Finished, encoded(new OrderStatusPacket(2, "")));
        answerOrder(TaskState.Finished, encoded(new OrderStatusPacket(1, "")));
        answerOrder(TaskState.Finished, new byte[] {1, 2, 3});
        answerOrder(TaskState.Error, new byte[0]);
        // Status 0 reports the order number before success. A callback-url packet with a nonzero
        // code gives a null url. Statuses 2 and 1 fail with their own messages. Undecodable bytes
        // and the Error state fail with an empty message.
        assertEquals(List.of("order number o1", "success o1 http://cb/o1", "order number o2", "success o2 null",
                "failed 支付已关闭", "failed 创建订单失败", "failed ", "failed "), heard);
    }

    @Test
    public void codecReturnsNullOnBytesThatDoNotParse() {
        PacketCodec codec = new PacketCodec();
        codec.register(3, new OrderQueryPacket());
        codec.register(5, new RequestPacket(5));
        PacketEncoder encoder = new PacketEncoder();
        encoder.add(new OrderStatusPacket(0, "o1"));
        encoder.add(result(5, "data"));
        byte[] bytes = encoder.encode();

        // decode returns the packets keyed by type.
        assertEquals("o1", ((OrderStatusPacket) codec.decode(bytes).get(3)).orderId);
        // A cut-short packet, whether missing its last byte or kept to ten bytes, makes decode
        // return null rather than a partial result.
        assertNull(codec.decode(Arrays.copyOf(bytes, bytes.length - 1)));
        assertNull(codec.decode(Arrays.copyOf(bytes, 10)));
        bytes[7] = 1; // the status packet's body claims one byte
        assertNull(codec.decode(bytes));
    }

    @Test
    public void md5HexCopyStreamAndReadBytesKeepTheirLimits() throws IOException {
        // MD5 of "abc", returned as uppercase hex.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", PayQueryTask.md5Hex("abc"));
        byte[] data = "abcdef".getBytes(StandardCharsets.UTF_8);
        int[] progress = {0};

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A length of 0 copies nothing.
        PayQueryTask.copyStream(new ByteArrayInputStream(data), 0, out, 4, null);
        assertEquals(0, out.size());
        // A length shorter than the stream stops there, and progress receives the count copied,
        // here 3.
        PayQueryTask.copyStream(new ByteArrayInputStream(data), 3, out, 4096, bytes -> progress[0] += bytes);
        assertEquals("abc", out.toString());
        assertEquals(3, progress[0]);
        // Asking for 7 bytes when 6 are available throws instead of returning short.
        assertThrows(IOException.class, () -> PayQueryTask.copyStream(new ByteArrayInputStream(data), 7, new ByteArrayOutputStream(), 2, null));
        out.reset();
        // A length of -1 copies to the end of the stream, here in 2-byte steps.
        PayQueryTask.copyStream(new ByteArrayInputStream(data), -1, out, 2, null);
        assertEquals("abcdef", out.toString());

        // readBytes keeps the same limits: 0 gives an empty array, 4 the first four bytes, 7
        // throws and -1 reads everything.
        assertEquals(0, PayQueryTask.readBytes(new ByteArrayInputStream(data), 0, 0, null).length);
        assertArrayEquals("abcd".getBytes(StandardCharsets.UTF_8), PayQueryTask.readBytes(new ByteArrayInputStream(data), 4, 0, null));
        assertThrows(IOException.class, () -> PayQueryTask.readBytes(new ByteArrayInputStream(data), 7, 0, null));
        assertArrayEquals(data, PayQueryTask.readBytes(new ByteArrayInputStream(data), -1, 2, null));
    }
}
