/*
 * Builds a text pipeline: optional TLS, a ChunkedWriteHandler, then StringDecoder and
 * StringEncoder both using EUC-KR, ending in EchoClientHandler2 with the fragment and initial
 * string. No framing handler is installed, so each received buffer is decoded as it arrives. One
 * message may therefore arrive split across several strings, or several messages may arrive in
 * one.
 */
package com.norretix.waitcall.netty;

import com.norretix.waitcall.CallChildSync2Fragment;
import com.norretix.waitcall.DefaultApp;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.stream.ChunkedWriteHandler;

import java.nio.charset.Charset;

public class TcpClientInitializer2 extends ChannelInitializer<SocketChannel> {
    private final SslContext sslCtx;
    private CallChildSync2Fragment callFragment;
    private String postMsg;
    final public static String TAG = "TcpClientInitializer";
    DefaultApp mApp = null;
    public TcpClientInitializer2(SslContext sslCtx, CallChildSync2Fragment callFragment, String postMsg) {
        this.sslCtx = sslCtx;
        this.callFragment = callFragment;
        this.postMsg = postMsg;
        // The fragment must be attached when this is constructed, since getActivity is
        // dereferenced immediately.
        mApp = (DefaultApp) callFragment.getActivity().getApplicationContext();
    }

    @Override
    protected void initChannel(SocketChannel ch) throws Exception {
        ChannelPipeline pipeline = ch.pipeline();

        if (sslCtx != null) {
            pipeline.addLast(sslCtx.newHandler(ch.alloc()));
        }
        pipeline.addLast("chunkedWriter", new ChunkedWriteHandler());
        // Decoder and encoder use the same charset, so text in both directions shares one byte
        // encoding.
        pipeline.addLast(new StringDecoder(Charset.forName("EUC-KR")));
        pipeline.addLast(new  StringEncoder(Charset.forName("EUC-KR")));
        pipeline.addLast(new EchoClientHandler2(callFragment,postMsg));

    }

}
