/*
 * Formats a byte array as a hex dump and writes it to the Android debug log. dumpLog copies the
 * input, then walks it once, writing two hex digits per byte. After every 16 bytes it adds the
 * same bytes as text and the next offset label from leftPad. A final pass pads the last partial
 * row and prints its text. Nothing is produced when the enable flag is false.
 */
package com.eltevia.mc.home;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HexLogger {
    /**
     * One formatter, shared by every call, stamps each dump with date and time down to a
     * millisecond field.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("[yyyy.MM.dd HH:mm:ss:SS] ");

    public static String leftPad(String target, int lenWant) {
        // Strings already at least lenWant long come back unchanged.
        if (target.length() < lenWant) {
            StringBuffer stringBuffer = new StringBuffer(lenWant);
            // The padding width is the digit count of lenWant, not lenWant itself: leftPad("16",
            // 200) adds 3 - 2 = 1 space, giving " 16", and leftPad("0", 5) adds none.
            int newLengthLen = String.valueOf(lenWant).length();
            for (int i = 0; i < newLengthLen - target.length(); i++) {
                stringBuffer.append(" ");
            }

            stringBuffer.append(target);
            return stringBuffer.toString();
        }

        return target;

    }

    public static void dumpLog(boolean enable, String head, byte[] target) {
        try {

            if (enable) {
                String[] hexString16 = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F" };
                // Works on a copy because control bytes are overwritten with printable marks
                // below, which leaves the caller's array intact.
                byte[] bodySend = new byte[target.length];
                System.arraycopy(target, 0, bodySend, 0, bodySend.length);
                int len = bodySend.length;

                String startHead = new String("[" + len + "]") + "\n";
                StringBuffer stringBuffer = new StringBuffer(startHead);
                stringBuffer.append(leftPad("0", len)).append(" | ");

                for (int i = 0; i < len; i++) {
                    byte temp = bodySend[i];
                    // The mask keeps the index in 0..15 even for negative bytes: 0xAB gives "A"
                    // then "B".
                    String high16 = hexString16[(temp & 0xf0) >> 4];
                    String low16 = hexString16[temp & 0xf];
                    stringBuffer.append(high16);
                    stringBuffer.append(String.valueOf(low16) + " ");

                    // In the text column, bytes 0..31 print as '.' and 0x80 as '_'. The hex column
                    // was already written from the original value.
                    if (temp >= 0 && temp < 32) {
                        bodySend[i] = ".".getBytes()[0];
                    }
                    if (temp == -128) {
                        bodySend[i] = "_".getBytes()[0];
                    }
                    // After each full row of 16, the text of bytes i-15..i is appended and the
                    // next row starts with its offset label, e.g. 16 after the first row.
                    if ((i + 1) % 16 == 0) {
                        stringBuffer.append(" | ").append(new String(bodySend, i - 15, 16));
                        stringBuffer.append("\n");
                        stringBuffer.append(leftPad("" + (i + 1), len));
                        stringBuffer.append(" | ");
                    }
                }

                // Pads the last row with three spaces per missing byte so its text column lines
                // up. When len is a multiple of 16, remaining is 0, so a whole row of padding and
                // an empty text column follow.
                int remaining = len % 16;

                for (int i = 0; i < 16 - remaining; i++) {
                    stringBuffer.append("   ");
                }
                stringBuffer.append(" | ");

                // Turns control bytes 0..31 of the tail, which the main loop never printed as
                // text, into '.'.
                for (int i = 0; i < remaining; i++) {
                    char charAt = (char) bodySend[(len - remaining) + i];

                    if (charAt >= 0 && charAt < 32) {
                        bodySend[len - remaining + i] = ".".getBytes()[0];
                    }
                    if (charAt == -128) {
                        bodySend[len - remaining + i] = "_".getBytes()[0];
                    }
                }

                stringBuffer.append(new String(bodySend, len - remaining, remaining));

                Log.d("", "**- Log dump=[" + head + "]" + timeFormat.format(Calendar.getInstance().getTime()) + stringBuffer.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
