package com.norretix.waitcall.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.norretix.waitcall.protocol.DIDContent;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;

public class PrinterUtilTest {
    private static final Charset EUC_KR = Charset.forName("EUC-KR");
    private static final String LINE = StringUtils.repeat('-', 42);

    // 세트 메뉴(세트 구성 두 줄), 옵션, 주방 메모가 있는 포장 주문
    private static final String ORDER = "{\"WaitCode\":\"A002\",\"RegDate\":\"2024-05-01T12:12:30\",\"Call_Cnt\":\"0\","
            + "\"DIDSaleH\":{\"HDATE\":\"20240501\",\"SALENUM\":\"0022\",\"POS_CODE\":\"01\",\"BUSI_SECTION\":\"BS103\",\"Items\":["
            + "{\"SNO\":\"1\",\"SETITEM_SNO\":\"0\",\"QTY\":1,\"NAME0\":\"크로플세트\",\"Call_Cnt\":0,"
            + "\"Modifiers\":[{\"NAME\":\"시럽 추가\"}],\"KitchenMemos\":[{\"NOTE\":\"얼음 적게\"}]},"
            + "{\"SNO\":\"2\",\"SETITEM_SNO\":\"1\",\"QTY\":1,\"NAME0\":\"크로플\",\"Call_Cnt\":0},"
            + "{\"SNO\":\"3\",\"SETITEM_SNO\":\"1\",\"QTY\":12,\"NAME0\":\"Iced tea\",\"Call_Cnt\":0}]}}";

    private static DIDContent order() throws Exception {
        return new ObjectMapper().readValue(ORDER, DIDContent.class);
    }

    // ESC/POS 명령을 뺀 인쇄 글자
    private static List<String> lines(String slip) {
        return Arrays.asList(slip.replaceAll("\u001b(@|i|[!ad].)", "").split("\n"));
    }

    private static String pad(int n) {
        return StringUtils.repeat(' ', n);
    }

    @Test
    public void orderSlip_padsToPrinterWidthInEucKrBytes() throws Exception {
        String slip = PrinterUtil.getPrintData(order(), false);

        assertEquals(Arrays.asList(
                "UP스마트오더", LINE,
                "주문 번호:A002" + pad(20) + "포장하기", LINE,
                "품명" + pad(34) + "수량", LINE,
                "크로플세트" + pad(28) + "   1",
                "  [시럽 추가]",
                "  <1> 크로플" + pad(26) + "   1",
                "  <1> Iced tea" + pad(24) + "  12",
                LINE,
                "[얼음 적게]",
                LINE,
                "2024-05-01 12:12:30"), lines(slip));
        // 메뉴 줄은 한글 2바이트로 세어 42바이트 폭
        for (String l : lines(slip).subList(6, 10)) {
            if (!l.startsWith("  [")) assertEquals(l, 42, l.getBytes(EUC_KR).length);
        }
        assertTrue(slip.startsWith("\u001b@\u001b!\u0010\u001ba1UP"));
        assertTrue(slip.endsWith("\u001bd\u0005\u001bi\n"));
    }

    @Test
    public void cancelSlip_marksTitleAndQuantities() throws Exception {
        List<String> lines = lines(PrinterUtil.getPrintData(order(), true));

        assertEquals("UP스마트오더(취소)", lines.get(0));
        assertEquals("크로플세트" + pad(28) + "  -1", lines.get(6));
        assertEquals("  <1> Iced tea" + pad(24) + " -12", lines.get(9));
    }
}
