package com.norretix.waitcall.netty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norretix.waitcall.DefaultApp;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.stream.ChunkedWriteHandler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DIDPacketTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private static ByteBuf text(String s) {
        return Unpooled.copiedBuffer(s, StandardCharsets.UTF_8);
    }

    private static String wire(EmbeddedChannel ch) {
        StringBuilder sb = new StringBuilder();
        for (ByteBuf b; (b = ch.readOutbound()) != null; b.release()) {
            sb.append(b.toString(StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    @Test
    public void packetsCarryTheirFieldCountAndEndWithTheDelimiter() {
        EmbeddedChannel ch = new EmbeddedChannel(new ImuEncoder(StandardCharsets.UTF_8, null));

        ch.writeOutbound(DIDPacket.makeSimplePacket("C010101", "S101", "12"));
        assertEquals("C010101|S101|1|12|&#**", wire(ch));

        HashMap<Integer, String> menus = new HashMap<Integer, String>();
        menus.put(12, "콜라\t1");
        menus.put(3, "버거\t2");
        ch.writeOutbound(DIDPacket.makemenulistPacket("C020101", "S101", "7", menus));
        assertEquals("C020101|S101|3|7|3\t버거\t2|12\t콜라\t1|&#**", wire(ch));

        DIDPacket ask = new DIDPacket();
        ask.setAuthcode("C010101");
        ask.setCommcode("S901");
        assertNull(ask.getData());
        ch.writeOutbound(ask);
        assertEquals("C010101|S901|0|&#**", wire(ch));
    }

    @Test
    public void fileHeaderGoesWithoutDelimiterThenTheBytesThenTheDelimiter() throws Exception {
        File png = tmp.newFile("배경.png");
        Files.write(png.toPath(), new byte[]{1, 2, 3, '|', 5});
        DIDPacket packet = DIDPacket.makeTriplePacket("C010101", "S201", "1", "배경.png", "5");
        packet.setFilename(png.getPath());
        EmbeddedChannel ch = new EmbeddedChannel(new ChunkedWriteHandler(),
                new ImuEncoder(StandardCharsets.UTF_8, (DefaultApp) RuntimeEnvironment.getApplication()));

        ch.writeAndFlush(packet);
        ch.runPendingTasks();

        assertEquals("C010101|S201|3|1|배경.png|5|\u0001\u0002\u0003|\u0005&#**", wire(ch));
    }

    @Test
    public void packetCutAcrossFramesCompletesOverTheNextFrames() {
        EmbeddedChannel ch = new EmbeddedChannel(
                new ComplexFrameDecoder(16, true, false, text("&#**")), new ImuDecoder(null));

        ch.writeInbound(text("C020101|R202|3|첫번째배경.png|second.png|c.mp4|&#**C030101|R001|0|&#**"));

        DIDPacket list = ch.readInbound();
        assertEquals("R202", list.getCommcode());
        assertEquals(3, list.getDatasize());
        assertArrayEquals(new String[]{"첫번째배경.png", "second.png", "c.mp4"}, list.getData());
        assertEquals(2, list.getGroupCode());
        assertEquals("2", list.getSCommcode(1));
        DIDPacket hello = ch.readInbound();
        assertEquals(3, hello.getGroupCode());
        assertEquals("0", hello.getSCommcode(1));
        assertEquals("1", hello.getSCommcode(3));
        assertEquals(0, hello.getDatasize());
        assertNull(ch.readInbound());
    }

    @Test
    public void parseWaitsUntilEveryFieldHasArrived() {
        DIDPacket packet = new DIDPacket();
        assertFalse(packet.parseByteBuf(text("C010101|R101|2|5"), null));
        assertFalse(packet.parseByteBuf(text("|"), null));
        assertTrue(packet.parseByteBuf(text("4|"), null));
        assertArrayEquals(new String[]{"5", "4"}, packet.getData());
    }

    @Test
    public void frameDecoderSplitsAtTheDelimiterAndPassesLongFramesInPieces() {
        EmbeddedChannel ch = new EmbeddedChannel(new ComplexFrameDecoder(8, true, false, text("&#**")));

        ch.writeInbound(text("AB&#**CD"));
        ch.writeInbound(text("E&#**0123456789abcdefXYZ&#**"));
        ch.writeInbound(text("abcdefghi")); // 최대 길이를 조금 넘었고 구분자는 아직 오지 않았다
        ch.writeInbound(text("j&#**"));

        String[] expected = {"AB", "CDE", "01234567", "89abcdef", "XYZ", "abcdefgh", "ij"};
        for (String frame : expected) {
            ByteBuf b = ch.readInbound();
            assertEquals(frame, b.toString(StandardCharsets.UTF_8));
            b.release();
        }
        assertNull(ch.readInbound());
    }
}
