/*
 * Netty handler for the printer channel. On activation it keeps the context, registers itself on
 * the application as printerHandler, reports the connection to the fragment, and writes the string
 * passed at construction. Incoming data is only logged. A disconnect reports false to the
 * fragment, and any exception closes the channel.
 */
package com.norretix.waitcall.netty;

import android.util.Log;

import com.norretix.waitcall.CallChildSync2Fragment;
import com.norretix.waitcall.DefaultApp;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * 주방 프린터 연결 핸들러 (문자열은 TcpClientInitializer2의 StringEncoder가 EUC-KR로 변환)
 */
public class EchoClientHandler2 extends ChannelInboundHandlerAdapter {
    final public static String TAG = "EchoClientHandler2";

    private CallChildSync2Fragment callFragment;
    private String postMsg;
    /**
     * Stays null until channelActive, which is why sendMsg and close check it and do nothing
     * before the connection exists.
     */
    private ChannelHandlerContext ctx = null;
    DefaultApp mApp = null;

    public EchoClientHandler2(CallChildSync2Fragment callFragment, String postMsg) {
        this.callFragment = callFragment;
        this.postMsg = postMsg;
        // Requires the fragment to be attached at construction, since getActivity is dereferenced
        // immediately.
        mApp = (DefaultApp) callFragment.getActivity().getApplicationContext();
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        Log.d(TAG, "printer connected");
        this.ctx = ctx;
        mApp.printerHandler = this;
        // The fragment is told about the connection before the pending text is written, so it sees
        // the printer as connected first.
        callFragment.setPrinterState(true);

        // 연결 후 대기중인 출력 데이터 전송
        if (postMsg != null) {
            sendMsg(postMsg);
        }
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        Log.d(TAG, "printer read : " + msg);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        Log.d(TAG, "printer disconnected");
        callFragment.setPrinterState(false);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        Log.e(TAG, "printer error", cause);
        ctx.close();
    }

    public void sendMsg(String msg) {
        if (ctx != null) {
            // Writes a String object, so the outbound pipeline must hold a string encoder for the
            // bytes to reach the printer.
            ctx.writeAndFlush(msg);
        }
    }

    public void close() {
        if (ctx != null) {
            ctx.close();
        }
    }
}
