package com.norretix.waitcall.netty;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;

/**
 * 구분자로 프레임을 나눈다. 최대 길이를 넘는 프레임은 버리지 않고 최대 길이씩 잘라서 넘긴다
 * (잘린 패킷은 ImuDecoder 가 이어 붙인다).
 */
public class ComplexFrameDecoder extends DelimiterBasedFrameDecoder {
    private final int maxFrameLength;
    private final ByteBuf delimiter;

    public ComplexFrameDecoder(int maxFrameLength, boolean stripDelimiter, boolean failFast, ByteBuf delimiter) {
        super(maxFrameLength, stripDelimiter, failFast, delimiter);
        this.maxFrameLength = maxFrameLength;
        // The slice shares the delimiter bytes but keeps its own indexes, so later reads of the
        // passed buffer do not move it.
        this.delimiter = delimiter.slice(delimiter.readerIndex(), delimiter.readableBytes());
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, ByteBuf buffer) throws Exception {
        // This is an absolute index in buffer, or -1 when the delimiter is not there yet.
        int index = ByteBufUtil.indexOf(delimiter, buffer);
        int frameLength = index < 0 ? -1 : index - buffer.readerIndex();
        // With maxFrameLength 1024 and a 2-byte delimiter, 1026 readable bytes and no delimiter
        // pass on the first 1024 bytes as a frame.
        if (frameLength > maxFrameLength
                || (frameLength < 0 && buffer.readableBytes() >= maxFrameLength + delimiter.readableBytes())) {
            // A retained slice, so whoever takes the frame must release it.
            return buffer.readRetainedSlice(maxFrameLength);
        }
        if (frameLength < 0) {
            return null; // 구분자가 아직 다 오지 않았으면 더 기다린다 (상위 디코더는 긴 데이터를 버린다)
        }
        return super.decode(ctx, buffer);
    }
}
