/*
 * Creates a payment order on a server and reports the outcome to a caller-supplied DoAfter.
 * submitOrder shows a progress dialog that the user cannot cancel, builds a packet sequence,
 * ciphers it and posts it, with this object as the state listener and packetWriter collecting the
 * response body. When the request finishes, onStateChanged deciphers and decodes the response,
 * reads the order-status and callback-URL sections, and ends in afterSuccess or afterFailed. Both
 * of those dismiss the dialog and forward to the stored callback, so they rely on fields that
 * submitOrder sets first.
 */
package com.belsanex.cn.ganga.pay;

import android.app.ProgressDialog;
import android.content.Context;

import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFCbUrl;
import com.belsanex.cn.ganga.base.SFChannelConst;
import com.belsanex.cn.ganga.base.SFConst;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.http.HttpClient;
import com.belsanex.cn.ganga.http.HttpRequest;
import com.belsanex.cn.ganga.http.StateListener;
import com.belsanex.cn.ganga.http.TaskState;
import com.belsanex.cn.ganga.packet.CbUrlQueryPacket;
import com.belsanex.cn.ganga.packet.CbUrlResultPacket;
import com.belsanex.cn.ganga.packet.DeviceInfoPacket;
import com.belsanex.cn.ganga.packet.HeaderPacket;
import com.belsanex.cn.ganga.packet.OrderCreatePacket;
import com.belsanex.cn.ganga.packet.OrderQueryPacket;
import com.belsanex.cn.ganga.packet.OrderStatusPacket;
import com.belsanex.cn.ganga.packet.PacketCodec;
import com.belsanex.cn.ganga.packet.PacketEncoder;
import com.belsanex.cn.ganga.packet.ParamsPacket;
import com.belsanex.cn.ganga.packet.ResponsePacket;
import com.belsanex.cn.ganga.packet.SdkInfoPacket;
import com.belsanex.cn.ganga.packet.VersionPacket;
import com.belsanex.cn.ganga.utils.CipherUtils;
import com.belsanex.cn.ganga.utils.Logger;
import com.belsanex.cn.ganga.utils.PacketWriter;
import com.belsanex.cn.ganga.utils.Utils;

import java.util.Map;

public final class OrderCreateTask implements StateListener, DoAfter {

    /**
     * One client per task instance; the same client serves every submitOrder call on this object.
     */
    private HttpClient httpClient = new HttpClient();
    private ProgressDialog progressDialog;
    private DoAfter callback;

    private PayInfo payInfo;


    /**
     * Passed to the HttpRequest as the response sink; onStateChanged reads its bytes only after
     * the Finished state.
     */
    private PacketWriter packetWriter = new PacketWriter();

    public final void submitOrder(Context activity, DoAfter callBack, PayInfo payInfo, String goodsName, String goodsDesc, Map<Integer, String> extData) {
        progressDialog = new ProgressDialog(activity);
        // The dialog cannot be dismissed by the user and is removed only by afterFailed or
        // afterSuccess.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在产生订单号");
        progressDialog.show();

        // Stored before the request starts because the listener methods, which may run later, read
        // both fields.
        callback = callBack;
        this.payInfo = payInfo;
        try {
            PacketEncoder packetEncoder = new PacketEncoder();
            packetEncoder.add(new HeaderPacket());
            // Extra data is optional; each entry adds one to count, then writes its int key
            // followed by its value, so {3:"a", 5:null} gives count 2 and writes 3, "a", 5, "".
            if (extData != null) {
                ParamsPacket paramsPacket = new ParamsPacket();
                for (Map.Entry<Integer, String> entry : extData.entrySet()) {
                    int key = entry.getKey();
                    String value = entry.getValue();
                    paramsPacket.count++;
                    PacketWriter dest = paramsPacket.getWriter();
                    dest.writeInt(key);
                    // A null value is written as an empty string, so every key still has a value
                    // after it.
                    if (value == null) {
                        value = "";
                    }
                    dest.writeString(value, 2);
                }
                packetEncoder.add(paramsPacket);
            }
            // Sections are added in a fixed sequence: header, optional params, order, version, SDK
            // info, device info.
            packetEncoder.add(new OrderCreatePacket(payInfo, goodsName, goodsDesc));
            packetEncoder.add(new VersionPacket(IUtils.bytesToString(SFChannelConst.VERSION)));
            packetEncoder.add(new SdkInfoPacket());
            packetEncoder.add(new DeviceInfoPacket());
            // The same mode argument 7 is passed to CipherUtils.decode when the response is read.
            byte[] bytes = CipherUtils.encode(packetEncoder.encode(), 7, Utils.getEncodeKey());
            HttpRequest httpRequest = new HttpRequest(new String(SFConst.ORDER_URL), packetWriter, this, Utils.getRequestOptions());
            httpRequest.setContent(HttpRequest.METHOD_POST, bytes);
            // A non-null result ends the method here and leaves the outcome to onStateChanged; a
            // null result, or any exception while building the request, falls through to a failure
            // with an empty message.
            if (this.httpClient.execute(httpRequest, true) != null) {
                return;
            }
        } catch (Exception ignored) {
        }
        afterFailed("", null);
    }


    @Override
    public final void afterFailed(String msg, Exception e) {
        // The dialog is cleared to null, so a second failure or success call on this object would
        // find no dialog to dismiss.
        this.progressDialog.dismiss();
        this.progressDialog = null;
        Logger.log("ga", "afterFailed");
        this.callback.afterFailed(msg, e);
    }

    @Override
    public final void afterSuccess(SFOrder sfOrder) {
        this.progressDialog.dismiss();
        this.progressDialog = null;
        Logger.log("ga", "afterSuccess orderid = " + sfOrder.orderId);

        // The optional pay callback receives the order id before the caller's DoAfter is told of
        // success.
        if (this.payInfo.payCallback != null) {
            this.payInfo.payCallback.onOderNo(sfOrder.orderId);
        }

        this.callback.afterSuccess(sfOrder);
    }

    @Override
    public final void onStateChanged(TaskState taskState) {
        // Started is ignored; Canceled, Error and Stopped fail with an empty message; Finished
        // parses the response; any other state does nothing.
        if (taskState != TaskState.Started) {
            if (taskState == TaskState.Canceled || taskState == TaskState.Error || taskState == TaskState.Stopped) {
                afterFailed("", null);
            } else if (taskState == TaskState.Finished) {
                try {
                    byte[] responseBytes = CipherUtils.decode(packetWriter.toByteArray(), 7);
                    PacketCodec packetCodec = new PacketCodec();
                    // The same types registered here are used below to fetch each decoded section.
                    packetCodec.register(OrderQueryPacket.TYPE, new OrderQueryPacket());
                    packetCodec.register(CbUrlQueryPacket.TYPE, new CbUrlQueryPacket());
                    ResponsePacket responsePacket = packetCodec.decode(responseBytes);
                    if (responsePacket != null) {
                        // Sections are looked up by the query types registered above but cast to
                        // their result types; a failed cast is caught below and reported as a
                        // failure.
                        CbUrlResultPacket cbUrlResultPacket = (CbUrlResultPacket) responsePacket.get(CbUrlQueryPacket.TYPE);
                        OrderStatusPacket orderStatusPacket = (OrderStatusPacket) responsePacket.get(OrderQueryPacket.TYPE);
                        SFCbUrl cbUrl = null;
                        // The callback URL is kept only when its section is present with code 0; a
                        // missing URL or a nonzero code does not fail the order.
                        if (cbUrlResultPacket != null && cbUrlResultPacket.code == 0) {
                            cbUrl = new SFCbUrl();
                            cbUrl.cbUrl = cbUrlResultPacket.cbUrl;
                        }
                        // Status 0 is the only success; status 2 fails with the payment-closed
                        // message, while a missing section or any other status, such as 1, fails
                        // with the generic order-creation message.
                        if (orderStatusPacket == null || orderStatusPacket.status != 0) {
                            if (orderStatusPacket == null || orderStatusPacket.status != 2) {
                                afterFailed("创建订单失败", null);
                                return;
                            } else {
                                afterFailed("支付已关闭", null);
                                return;
                            }
                        }
                        SFOrder order = new SFOrder();
                        order.orderId = orderStatusPacket.orderId;
                        if (cbUrl != null) {
                            order.cbUrl = cbUrl.cbUrl;
                        }
                        afterSuccess(order);
                        return;
                    }
                    // Reached when decoding yields no response object.
                    afterFailed("", null);
                } catch (Throwable e) {
                    Logger.log("ga", e.toString());
                    afterFailed("", null);
                }
            }
        }
    }
}
