/*
 * Netty inbound handler for the DID server channel. When the channel becomes active it keeps the
 * context, registers itself on the application as mainHandler, marks the server connected and
 * sends any packet given at construction. Each decoded DIDPacket goes to the fragment's
 * setResponse. Losing the channel calls setConnectState(false). An exception closes the channel,
 * which in turn leads to channelInactive.
 */
package com.norretix.waitcall.netty;

import android.util.Log;

import com.norretix.waitcall.CallFragment;
import com.norretix.waitcall.DefaultApp;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

/**
 * DID 연결 핸들러 : 받은 패킷은 CallFragment.setResponse 로 넘긴다
 */
public class EchoClientHandler extends SimpleChannelInboundHandler<DIDPacket> {
    public final static String TAG = "EchoClientHandler";

    private final CallFragment callFragment;
    private final DIDPacket postMsg;
    private ChannelHandlerContext ctx;
    DefaultApp defaultApp;

    public EchoClientHandler(CallFragment callFragment, DIDPacket postMsg) {
        this.callFragment = callFragment;
        this.postMsg = postMsg;
        // getActivity must return an activity here, so the handler has to be built while the
        // fragment is attached.
        defaultApp = (DefaultApp) callFragment.getActivity().getApplicationContext();
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        Log.d(TAG, "channelActive");
        this.ctx = ctx;
        defaultApp.mainHandler = this;
        defaultApp.bServerConnected = true;
        if (postMsg != null) {
            sendMsg(postMsg);
        }
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, DIDPacket msg) {
        Log.d(TAG, "receive : " + msg);
        callFragment.setResponse(msg);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        Log.d(TAG, "channelInactive");
        callFragment.setConnectState(false);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        Log.e(TAG, "exceptionCaught : " + cause.toString());
        ctx.close();
    }

    public void sendMsg(DIDPacket msg) {
        Log.d(TAG, "send : " + msg);
        // ctx is assigned only in channelActive, so calling sendMsg or close before activation
        // throws NullPointerException. The DIDPacket object is written as is, so the pipeline
        // needs an encoder for that type.
        ctx.writeAndFlush(msg);
    }

    public void close() {
        ctx.close();
    }
}
