/*
 * Turns received frames into DIDPacket objects. Each frame is classified by peeking at bytes 7 and
 * 8 past the reader index: a 0x7c byte followed by 'S' or 'R' starts a new packet, and anything
 * else is continuation data. A header frame is parsed into a fresh DIDPacket. If parseByteBuf
 * reports it incomplete, the packet is kept in readingPacket. Later continuation frames are fed to
 * it until it reports complete, and then it is passed downstream.
 */
package com.norretix.waitcall.netty;

import android.util.Log;

import com.norretix.waitcall.DefaultApp;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.nio.charset.Charset;
import java.util.List;

@ChannelHandler.Sharable
public class ImuDecoder extends MessageToMessageDecoder<ByteBuf> {
    public final static String TAG = "ImuDecoder";
    private final Charset     charset;
    DefaultApp defaultApp = null;
    boolean bReadResult = true;
    DIDPacket readingPacket = null;
    /**
     * Running count of continuation bytes this instance has received, used only in log output.
     */
    long lRead = 0;
    public ImuDecoder(Charset charset, DefaultApp app) {
        if (charset == null) {
            throw new NullPointerException("charset");
        }
        this.charset = charset;
        defaultApp = app;
    }

    public ImuDecoder(DefaultApp app) {
        this(Charset.defaultCharset(), app);
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> list)
            throws Exception {
        Log.d(TAG, "get byte : " + msg.toString());

        // Anything that does not start with a '|' + 'S'/'R' header is continuation data
        boolean bFileRead = true;
        // Frames of 8 bytes or fewer cannot hold the header and stay continuation. A 12-byte frame
        // with byte 7 = 0x7c and byte 8 = 'R' gives bFileRead false, while the same frame with
        // byte 8 = 'X' is continuation. getByte peeks without moving the reader index, so parsing
        // still starts at the frame's first byte.
        if (msg.readableBytes() > 8) {
            int sepByte = msg.getByte(msg.readerIndex() + 7);
            int cmdByte = msg.getByte(msg.readerIndex() + 8);
            bFileRead = sepByte != 0x7c;
            if (cmdByte != 'S' && cmdByte != 'R') {
                bFileRead = true;
            }
        }
        if (bFileRead) {
            lRead += msg.readableBytes();
            Log.d(TAG, "read total = " + lRead);
            Log.d(TAG, "last byte = " + msg.getByte(msg.readerIndex() + msg.readableBytes() - 1));
            // Continuation data that arrives with no pending packet is counted and logged but
            // produces no output.
            if(readingPacket != null){
                if(readingPacket.parseByteBuf(msg , defaultApp))
                {
                    list.add(readingPacket);
                    Log.d(TAG, "decode : " + readingPacket.toString());
                }
            }
        } else {
            // A header frame always gets a new packet. If it completes in this one frame, it goes
            // straight to the out list and readingPacket is left as it was.
            DIDPacket didPacket = new DIDPacket();
            if (!didPacket.parseByteBuf(msg , defaultApp)) {
                readingPacket = didPacket;
                return;
            }
            // Add the decoded object to the out list
            list.add(didPacket);

            Log.d(TAG, "decode : " + didPacket.toString());
        }
    }
}
