package com.norretix.waitcall.netty;

import android.util.Log;

import com.norretix.waitcall.DefaultApp;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelProgressiveFuture;
import io.netty.channel.ChannelProgressiveFutureListener;
import io.netty.handler.codec.MessageToMessageEncoder;
import io.netty.handler.stream.ChunkedStream;

import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.util.List;

@ChannelHandler.Sharable
public class ImuEncoder extends MessageToMessageEncoder<DIDPacket> {
    public final static String TAG = "ImuEncoder";
    private final Charset charset;
    DefaultApp defaultApp = null;
    long lRead = 0;

    public ImuEncoder(Charset charset, DefaultApp app) {
        if (charset == null) {
            throw new NullPointerException("charset");
        }
        this.charset = charset;
        defaultApp = app;
    }

    public ImuEncoder(DefaultApp app) {
        this(Charset.defaultCharset(),app);
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, DIDPacket msg, List<Object> list) throws Exception {
        Log.d(TAG, "packet : " + msg.toString());
        if(msg.getFilename() != null && !msg.getFilename().isEmpty()){
            // Send the header first, then stream the file and close with the delimiter
            ctx.writeAndFlush(msg.toByteBuf(ctx,false));
            FileInputStream fi = new FileInputStream(msg.getFilename());
            ctx.writeAndFlush(new ChunkedStream(fi,1024*4),ctx.newProgressivePromise()).addListener(
                    new ChannelProgressiveFutureListener() {
                        @Override
                        public void operationProgressed(ChannelProgressiveFuture channelProgressiveFuture, long l, long l1) throws Exception {
                            Log.d(TAG, String.format("file send = %d / %d ",l,l1) );
                            if(defaultApp != null){
                                defaultApp.setBiProgress(fi.available()+l,l,false);
                            }
                        }

                        @Override
                        public void operationComplete(ChannelProgressiveFuture channelProgressiveFuture) throws Exception {
                            Log.d(TAG, "file send complete!");
                            ByteBuf buf = Unpooled.buffer();
                            buf.writeBytes("&#**".getBytes());
                            ctx.writeAndFlush(buf);
                            defaultApp.setBiProgress(1,1,false);
                        }
                    }
            );
        }else {
            list.add(msg.toByteBuf(ctx,true));
        }
    }
}
