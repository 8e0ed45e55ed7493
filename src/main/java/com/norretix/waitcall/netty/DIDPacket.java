/*
 * Builds and parses DID frames laid out as auth, command, field count, then each field, every part
 * followed by "|". The factory methods fill one, two or three fields, or a number plus a menu list
 * sorted by key. toByteBuf writes the frame as UTF-8 into a buffer from the channel's allocator,
 * optionally ending with the delimiter. parseByteBuf collects incoming bytes until the count in
 * the third part is satisfied. toString repeats the wire layout for logs.
 */
package com.norretix.waitcall.netty;

import com.norretix.waitcall.DefaultApp;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * DID 패킷 : AUTH|CMD|N|f1|...|fN| 뒤에 구분자 &#**
 */
public class DIDPacket {
    /**
     * Used both to write frames and, regex-escaped, to split them, so a field value containing "|"
     * would shift every later field.
     */
    public final static String SEP = "|";
    public final static String DELIMITER = "&#**";

    private String authcode = "";
    private String commcode = "";
    /**
     * Left null until set; getDatasize then reports 0, and no fields are written.
     */
    private String[] data = null;
    private String filename = null;

    // 프레임이 잘려서 들어올 때 받은 바이트를 모아둔다
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public static DIDPacket makeSimplePacket(String auth, String cmd, String d1) {
        DIDPacket packet = new DIDPacket();
        packet.setAuthcode(auth);
        packet.setCommcode(cmd);
        packet.setData(new String[]{d1});
        return packet;
    }

    public static DIDPacket makeDoublePacket(String auth, String cmd, String d1, String d2) {
        DIDPacket packet = new DIDPacket();
        packet.setAuthcode(auth);
        packet.setCommcode(cmd);
        packet.setData(new String[]{d1, d2});
        return packet;
    }

    public static DIDPacket makeTriplePacket(String auth, String cmd, String d1, String d2, String d3) {
        DIDPacket packet = new DIDPacket();
        packet.setAuthcode(auth);
        packet.setCommcode(cmd);
        packet.setData(new String[]{d1, d2, d3});
        return packet;
    }

    // 번호 뒤에 메뉴 한 줄마다 "sno\t이름\t수량" 필드를 sno 순서로 붙인다
    public static DIDPacket makemenulistPacket(String auth, String cmd, String number, HashMap<Integer, String> menus) {
        // The TreeMap orders entries by ascending key whatever the HashMap order. Example: number
        // "12", menus {3="Cola\t1", 1="Rice\t2"} gives fields "12", "1\tRice\t2", "3\tCola\t1".
        TreeMap<Integer, String> sorted = new TreeMap<Integer, String>(menus);
        // One extra slot holds the number in position 0, ahead of the menu lines.
        String[] fields = new String[sorted.size() + 1];
        fields[0] = number;
        int i = 1;
        for (Map.Entry<Integer, String> menu : sorted.entrySet()) {
            fields[i++] = menu.getKey() + "\t" + menu.getValue();
        }
        DIDPacket packet = new DIDPacket();
        packet.setAuthcode(auth);
        packet.setCommcode(cmd);
        packet.setData(fields);
        return packet;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public String getCommcode() {
        return commcode;
    }

    public void setCommcode(String commcode) {
        this.commcode = commcode;
    }

    // 명령코드의 i번째 글자 (R101 -> 1번째 "1")
    public String getSCommcode(int i) {
        return String.valueOf(commcode.charAt(i));
    }

    // 인증코드 C%02d0101 의 그룹번호
    public int getGroupCode() {
        // Takes the characters at index 1 and 2, so "C050101" gives "05" and returns 5. A shorter
        // code throws StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        return Integer.parseInt(authcode.substring(1, 3));
    }

    public String[] getData() {
        return data;
    }

    public void setData(String[] data) {
        this.data = data;
    }

    public int getDatasize() {
        return data == null ? 0 : data.length;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public ByteBuf toByteBuf(ChannelHandlerContext ctx, boolean withDelimiter) {
        StringBuilder sb = new StringBuilder();
        sb.append(authcode).append(SEP).append(commcode).append(SEP).append(getDatasize()).append(SEP);
        for (int i = 0; i < getDatasize(); i++) {
            // Each field is followed by SEP. makeDoublePacket("A", "R101", "x", "y") therefore
            // yields "A|R101|2|x|y|", with "&#**" appended only when withDelimiter is true.
            sb.append(data[i]).append(SEP);
        }
        if (withDelimiter) {
            sb.append(DELIMITER);
        }
        // The caller owns the returned buffer; writing it to a channel passes the release to
        // Netty.
        ByteBuf buf = ctx.alloc().buffer();
        buf.writeBytes(sb.toString().getBytes(StandardCharsets.UTF_8));
        return buf;
    }

    // 필드가 모두 도착하면 true, 잘린 프레임이면 false (다음 프레임으로 이어서 받는다)
    public boolean parseByteBuf(ByteBuf buf, DefaultApp app) {
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        received.write(bytes, 0, bytes.length);

        // A limit of -1 keeps the trailing empty string, so the text after the last "|" becomes
        // its own part. "A|R|2|x|y|" splits into six parts, the last one empty.
        String[] parts = new String(received.toByteArray(), StandardCharsets.UTF_8).split("\\|", -1);
        // Fewer than four parts means the count field is not yet followed by its separator.
        if (parts.length < 4) {
            return false;
        }
        // A count that is not numeric, even after trimming, throws NumberFormatException out of
        // this method.
        int count = Integer.parseInt(parts[2].trim());
        // The count plus four covers auth, command, count and the trailing part. With count 2,
        // "A|R|2|x|y" has only 5 of the 6 parts needed, and true comes only once the final "|"
        // arrives.
        if (parts.length < count + 4) {
            return false;
        }
        authcode = parts[0];
        commcode = parts[1];
        // The range stops before the trailing part, so the data array holds exactly count fields.
        data = Arrays.copyOfRange(parts, 3, 3 + count);
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(authcode).append(SEP).append(commcode).append(SEP).append(getDatasize()).append(SEP);
        for (int i = 0; i < getDatasize(); i++) {
            sb.append(data[i]).append(SEP);
        }
        if (filename != null) {
            sb.append(" file=").append(filename);
        }
        return sb.toString();
    }
}
