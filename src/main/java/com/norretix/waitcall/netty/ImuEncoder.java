/*
 * Converts outgoing DIDPackets into bytes. A packet without a filename becomes a single buffer
 * from toByteBuf(ctx, true). A packet that names a file goes out as three writes: its header from
 * toByteBuf(ctx, false), the file contents as a ChunkedStream in 4096-byte chunks, and
 * DIDPacket.DELIMITER once the stream succeeds. Progress is reported to DefaultApp.setBiProgress
 * throughout. The chunked write needs a ChunkedWriteHandler between this encoder and the socket.
 */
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
            // A progressive promise is what makes operationProgressed fire. It is called as the
            // chunked writer sends each chunk of the stream.
            ctx.writeAndFlush(new ChunkedStream(fi,1024*4),ctx.newProgressivePromise()).addListener(
                    new ChannelProgressiveFutureListener() {
                        @Override
                        public void operationProgressed(ChannelProgressiveFuture channelProgressiveFuture, long progress, long total) throws Exception {
                            Log.d(TAG, String.format("file send = %d / %d ",progress,total) );
                            if(defaultApp != null){
                                // The total is rebuilt as unread bytes plus bytes sent. After 4096
                                // bytes of a 10000-byte file, available() returns 5904, which
                                // gives a total of 10000 with progress 4096.
                                defaultApp.setBiProgress(fi.available()+progress,progress,false);
                            }
                        }

                        @Override
                        public void operationComplete(ChannelProgressiveFuture channelProgressiveFuture) throws Exception {
                            if (!channelProgressiveFuture.isSuccess()) {
                                return; // 보내지 못한 파일은 끝맺지 않고 완료로 알리지 않는다
                            }
                            Log.d(TAG, "file send complete!");
                            ByteBuf buf = Unpooled.buffer();
                            // The delimiter ends the file data and is written only after every
                            // chunk has gone out.
                            buf.writeBytes(DIDPacket.DELIMITER.getBytes());
                            ctx.writeAndFlush(buf);
                            if(defaultApp != null){
                                // Progress 1 of 1 with the final flag true is the only completion
                                // signal sent to the application.
                                defaultApp.setBiProgress(1,1,true);
                            }
                        }
                    }
            );
            list.add(Unpooled.EMPTY_BUFFER); // 헤더와 파일은 위에서 보냈고, 인코더는 결과를 하나 이상 넘겨야 한다
        }else {
            // On this path the flag is true. The file path passes false and writes
            // DIDPacket.DELIMITER itself after the stream.
            list.add(msg.toByteBuf(ctx,true));
        }
    }
}
