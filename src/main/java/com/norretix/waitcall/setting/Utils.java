package com.norretix.waitcall.setting;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.norretix.waitcall.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class Utils {

    /**
     * 기기의 첫 번째 루프백이 아닌 주소
     * @param useIPv4 true 면 IPv4, false 면 IPv6
     * @return 주소, 없으면 빈 문자열
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Returns the first non-loopback match in enumeration order. With false, any non-IPv4
            // address matches, including link-local IPv6.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && (addr instanceof Inet4Address) == useIPv4) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * 포트 칸의 번호
     * @return 번호, 비었거나 숫자가 아니면 알림을 띄우고 null
     */
    public static Integer getPort(Context context, EditText edtport) {
        try {
            // parseInt is the only check. Any int passes, including 0, negatives and values above
            // 65535.
            return Integer.parseInt(edtport.getText().toString());
        } catch (NumberFormatException e) {
            // Shown for empty or non-numeric text, and then the caller gets null.
            new AlertDialog.Builder(context).setMessage(context.getString(R.string.insertport))
                    .setPositiveButton(context.getString(R.string.close), null).setCancelable(true).show();
            return null;
        }
    }
}
