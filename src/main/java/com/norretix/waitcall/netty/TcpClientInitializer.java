/*
 * Builds the pipeline for DIDPacket connections in this order: optional TLS, a ComplexFrameDecoder
 * given 8192 and the DIDPacket.DELIMITER bytes, a ChunkedWriteHandler, ImuDecoder, ImuEncoder, and
 * finally EchoClientHandler for the given fragment and initial message. Inbound bytes pass through
 * framing and ImuDecoder before reaching EchoClientHandler. Outbound DIDPackets from that handler
 * go through ImuEncoder and then the chunked writer.
 */
package com.norretix.waitcall.netty;

import com.norretix.waitcall.CallFragment;
import com.norretix.waitcall.DefaultApp;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.stream.ChunkedWriteHandler;

public class TcpClientInitializer extends ChannelInitializer<SocketChannel> {
    private final SslContext sslCtx;
    private CallFragment callFragment;
    private DIDPacket postMsg;
    final public static String TAG = "TcpClientInitializer";
    private static ImuEncoder ENCODER;
    private static ImuDecoder DECODER;
    DefaultApp mApp = null;
    public TcpClientInitializer(SslContext sslCtx, CallFragment callFragment, DIDPacket postMsg) {
        this.sslCtx = sslCtx;
        this.callFragment = callFragment;
        this.postMsg = postMsg;
        // getActivity must be non-null here, so the fragment has to be attached when this is
        // constructed. The application object is cast to DefaultApp and handed to both codecs.
        mApp = (DefaultApp) callFragment.getActivity().getApplicationContext();
    }

    @Override
    protected void initChannel(SocketChannel ch) throws Exception {
        ChannelPipeline pipeline = ch.pipeline();

        if (sslCtx != null) {
            // The TLS handler goes first, so every later handler sees plain bytes.
            pipeline.addLast(sslCtx.newHandler(ch.alloc()));
        }
        ByteBuf delimiter = Unpooled.buffer().writeBytes(DIDPacket.DELIMITER.getBytes());

        pipeline.addLast(new ComplexFrameDecoder(1024*8, true, false, delimiter));

        DECODER = new ImuDecoder(mApp);
        ENCODER = new ImuEncoder(mApp);
        // The chunked writer is added before ENCODER, which puts it closer to the socket. That
        // lets it receive the ChunkedStream that ImuEncoder writes through its context.
        pipeline.addLast("chunkedWriter", new ChunkedWriteHandler());
        pipeline.addLast(DECODER);
        pipeline.addLast(ENCODER);
        pipeline.addLast(new EchoClientHandler(callFragment, postMsg));
    }

}
