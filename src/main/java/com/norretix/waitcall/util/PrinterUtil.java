/*
 * Builds one receipt-printer string for an order from a DIDContent. It begins with a printer reset
 * and appends, in order: a title, the order number with a service label, a column header, one line
 * per item followed by its modifiers, the first item's kitchen memos, and the registration date,
 * with dashed separator lines between sections. It ends with feed and cut commands. Each section
 * is prefixed with the ESC-based font and alignment sequences held in the constants. Columns are
 * measured in EUC-KR bytes through getCalcPadSize so that Korean text lines up.
 */
package com.norretix.waitcall.util;

import com.norretix.waitcall.protocol.DIDContent;
import com.norretix.waitcall.protocol.DIDItem;
import com.norretix.waitcall.protocol.DIDKitchenMemo;
import com.norretix.waitcall.protocol.DIDModifiers;
import com.norretix.waitcall.protocol.DIDSaleH;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PrinterUtil {

    private static final char ESC = 27;
    private static final char GS = 29;
    private static final char INIT = '@';
    private static final char SET = '!';
    private static final char NORMAL = 0;
    private static final char FEEDSIZE = 5;

    private static final char DOUBLEWIDTH = 32;
    private static final char DOUBLEHEIGHT = 16;
    private static final char DOUBLESIZE = 48; // width + Height

    private static final char CRLF = '\n';

    private static final String Init = String.format("%s%s", ESC, INIT);

    // 폰트 설정 명령어 (기본폰트)
    private static final String SetFontNormal = String.format("%s%s%s", ESC, SET, NORMAL);
    private static final String SetFontDouble = String.format("%s%s%s", ESC, SET, DOUBLEHEIGHT);

    // 출력 위치 설정 명령어 (기본 좌측 출력)
    private static final String LocationLeft = String.format("%sa0", ESC);
    private static final String LocationCenter = String.format("%sa1", ESC);
    private static final String LocationRight = String.format("%sa2", ESC);

    // 라인 구분선
    private static final String LineSeparater = Init + "------------------------------------------";


    private static final String FeedPaper = String.format("%sd%s", ESC, FEEDSIZE);

    private static final String CutPaper = String.format("%si", ESC);

    /**
     * cancel switches the title and prefixes each quantity with "-". didContent and its
     * registration date must be non-null.
     */
    public static String getPrintData(DIDContent didContent, boolean cancel) {

        String printData = Init;
        printData += cancel ? SetFontDouble + LocationCenter + "UP스마트오더(취소)" + CRLF : SetFontDouble + LocationCenter + "UP스마트오더" + CRLF;

        printData += LineSeparater + CRLF;

        // The label keeps this default for a null sale header, for BS104 and for any unmatched
        // code; only BS103 and BS105 select the other two labels.
        String busiGubun = "먹고가기";
        if(didContent.getDidisaleH() != null) {
            if (!didContent.getDidisaleH().getBusiSection().equals("BS104")) {

                if (didContent.getDidisaleH().getBusiSection().equals("BS103")) {
                    busiGubun = "포장하기";
                } else if (didContent.getDidisaleH().getBusiSection().equals("BS105")) {
                    busiGubun = "배달하기";
                }
            }
        }

        // Pads the wait code to 24 characters so that the service label always starts at the same
        // column.
        printData += SetFontDouble + LocationLeft + "주문 번호:" + StringUtils.rightPad(didContent.getWaitCode(), 24) +  busiGubun + CRLF;
        printData += LineSeparater + CRLF;

        printData += SetFontDouble + LocationLeft + StringUtils.rightPad("품명", 36) + "수량" + CRLF;
        printData += LineSeparater + CRLF;

        // 주문 상품 정보 표시

        if(didContent.getDidisaleH() != null && didContent.getDidisaleH().getDiditems() != null) {
            List<DIDItem> diditems = didContent.getDidisaleH().getDiditems();

            for(int i = 0; i < diditems.size(); i ++) {

                // The name column is 38 wide, leaving 4 for the right-aligned quantity. A set
                // component loses its serial length plus 5 for the prefix; for serial "2" the
                // prefix "  <2> " is 6 characters, so length becomes 32.
                int length = 38;
                // setitemSno must be numeric; a value above zero marks the item as a set
                // component.
                int setItemSno = Integer.parseInt(diditems.get(i).getSetitemSno());
                if(setItemSno > 0) {
                    printData += "  <" + diditems.get(i).getSetitemSno() + "> ";
                    length -= diditems.get(i).getSetitemSno().length() + 5;
                }

                // Lowers the pad width by the extra bytes that double-byte characters take.
                // Example: a 4-character Korean name is 8 bytes in EUC-KR, so 38 becomes 34 and
                // the padded name still spans 38 bytes.
                int count = getCalcPadSize(diditems.get(i).getName0(), length);
                printData += SetFontDouble + LocationLeft + StringUtils.rightPad(diditems.get(i).getName0(), count) + StringUtils.leftPad((cancel ? "-" : "") + String.valueOf(diditems.get(i).getQty()), 4) + CRLF;

                if(diditems.get(i).getModifiers() != null) {
                    List<DIDModifiers> modifiers = diditems.get(i).getModifiers();

                    for(int j = 0; j < modifiers.size(); j ++) {
                        printData += SetFontDouble + LocationLeft + "  [" + modifiers.get(j).getName() + "]" + CRLF;
                    }
                }
            }

            printData += LineSeparater + CRLF;

            // Kitchen memos are read from the first item only.
            if (diditems.size() > 0) {
                List<DIDKitchenMemo> kitchen = diditems.get(0).getKitchenmemos();
                if (kitchen != null) {
                    for (int i = 0; i < kitchen.size(); i++) {
                        printData += SetFontDouble + LocationLeft + "[" + kitchen.get(i).getNote() + "]" + CRLF;
                    }
                }
            }
        }

        printData += LineSeparater + CRLF;
        // Replacing "T" turns the ISO-style timestamp into "date time".
        printData += LocationLeft + didContent.getRegDate().replace("T", " ") + CRLF; // Date 표시
        printData += FeedPaper + CutPaper + CRLF; // 용지 피드는 CRLF 와 함께 전송해야 한다. (뒤에 0x05 값이 붙으면 피드가 안됨)

        return printData;
    }

    /**
     * Returns size minus the number of bytes above one per character in EUC-KR. If encoding fails,
     * size is returned unchanged.
     */
    private static int getCalcPadSize(String data, int size) {

        int byteLen = 0;

        try {
            byteLen = data.getBytes("EUC-KR").length;

            int len = byteLen - data.length();
            size -= len;
        }
        catch(Exception e) {
        }

        return size;
    }

}
