/*
 * Stand-in for the game's server (check_token, check_sgin) and the order server, which are not
 * rebuilt here: one small HTTP server on loopback, at the port of SFConst.ORDER_URL, which the
 * settings' Client_Url names too. Tests and the start run it in-process.
 */
package com.jalriza.standin;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.SFConst;
import com.belsanex.cn.ganga.packet.CbUrlResultPacket;
import com.belsanex.cn.ganga.packet.OrderCreatePacket;
import com.belsanex.cn.ganga.packet.OrderStatusPacket;
import com.belsanex.cn.ganga.packet.PacketCodec;
import com.belsanex.cn.ganga.packet.PacketEncoder;
import com.belsanex.cn.ganga.packet.RequestPacket;
import com.belsanex.cn.ganga.packet.ResponsePacket;
import com.belsanex.cn.ganga.utils.CipherUtils;
import com.belsanex.cn.ganga.utils.Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class StandInServer {
    private static HttpServer server;

    /** Starts the server once; a port already held by another copy of it serves as well. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI orderUrl = URI.create(IUtils.bytesToString(SFConst.ORDER_URL));
        HttpServer created;
        try {
            created = HttpServer.create(new InetSocketAddress(InetAddress.getByName(orderUrl.getHost()), orderUrl.getPort()), 0);
        } catch (BindException e) {
            return;
        }
        created.createContext("/check_token", exchange -> {
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            answerValid(exchange, query.get("uid"), query.get("token"));
        });
        created.createContext("/check_sgin", exchange -> {
            Map<String, String> body = form(new String(readBody(exchange), StandardCharsets.UTF_8));
            answerValid(exchange, body.get("uid"), body.get("session"));
        });
        created.createContext(orderUrl.getPath(), StandInServer::createOrder);
        created.start();
        server = created;
    }

    private static void answerValid(HttpExchange exchange, String uid, String token) throws IOException {
        boolean valid = uid != null && !uid.isEmpty() && token != null && !token.isEmpty();
        answer(exchange, ("{\"valid\":\"" + valid + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    /** Answers an order request with status 0, a fresh order id and a callback url, or status 1. */
    private static void createOrder(HttpExchange exchange) throws IOException {
        ResponsePacket request = null;
        try {
            PacketCodec codec = new PacketCodec();
            codec.register(OrderCreatePacket.TYPE, new RequestPacket(OrderCreatePacket.TYPE));
            request = codec.decode(CipherUtils.decode(readBody(exchange), 7));
        } catch (IllegalArgumentException e) {
            // not encoded: no order
        }
        PacketEncoder encoder = new PacketEncoder();
        if (request != null && request.get(OrderCreatePacket.TYPE) != null) {
            String orderId = UUID.randomUUID().toString().replace("-", "");
            encoder.add(new OrderStatusPacket(0, orderId));
            encoder.add(new CbUrlResultPacket(0, "http://" + exchange.getLocalAddress().getHostString() + ":"
                    + exchange.getLocalAddress().getPort() + "/pay_notify/" + orderId));
        } else {
            encoder.add(new OrderStatusPacket(1, ""));
        }
        answer(exchange, CipherUtils.encode(encoder.encode(), 7, Utils.getEncodeKey()));
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null) {
            return values;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void answer(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
