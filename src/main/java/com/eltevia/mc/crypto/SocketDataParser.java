/*
 * Converts one received byte buffer into a ResultData that holds a three-entry header and a single
 * row of decoded field values. The constructor keeps the buffer and reads the low bit of byte 5
 * once into byteOrder, which every later numeric read passes to ByteUtils. getParseData turns the
 * type byte into an int with ByteConverter.readTailInt and hands off to exactly one private parse
 * method, or returns null when no case matches. Each parse method first calls parseHeader, then
 * appends text slices and numbers in a fixed offset order, formats some numbers with formatTime or
 * formatUpdnRate, and wraps the row with toNestedList. The expected call order is construction
 * followed by getParseData; no other method is public.
 */
package com.eltevia.mc.crypto;

import java.util.ArrayList;

import com.eltevia.mc.util.DebugLog;

/**
 * This class turns one received packet into a ResultData. The packet type byte at index 8 selects
 * a fixed layout of text and 4-byte numeric fields that begin at index 12.
 */
public class SocketDataParser {
    /**
     * Log tag passed to every DebugLog.debugSocket4 call in this class; getSimpleName gives the
     * bare class name without the package prefix, so log lines carry the short name.
     */
    final String tag = SocketDataParser.class.getSimpleName();
    /**
     * Holds the caller's array itself, not a copy, because the constructor assigns the reference.
     * Every parse method reads the bytes as they are when getParseData runs, so changes the caller
     * makes to the array after construction show up in later parses.
     */
    private byte[] body;
    /**
     * Order selector handed unchanged to every readLongSelect and readShortSelect call. The
     * constructor overwrites the initial 0, and nothing recomputes it afterwards, so a later
     * change to byte 5 in the shared array does not change how numbers are read.
     */
    private int byteOrder = 0;
    /**
     * Index of the byte whose lowest bit chooses the byte order; only the constructor reads it.
     */
    private final int bodyOffset = 5;

    /**
     * Reads body[5] at once, so a null array throws NullPointerException and an array shorter than
     * six bytes throws ArrayIndexOutOfBoundsException before any parsing can start. The
     * constructor does no other length check; each layout below reads much further into the array.
     */
    public SocketDataParser(byte[] body) {
        this.body = body;
        // Only the lowest bit counts and the other seven bits of byte 5 are ignored. For example,
        // a byte value of 3 has that bit set and gives byteOrder 1, and a value of 2 gives 0.
        this.byteOrder = ((body[bodyOffset] & 1) == 1) ? 1 : 0;
    }

    // pbid 243 수신 데이터 파싱
    private ResultData parse243(int pbid) {
        // Builds the row for type 243. It has three text slices of 6, 1 and 1 bytes at 12, 18 and
        // 19, then seventeen 4-byte numbers from 20 through 84, so the last byte read is 87. The
        // row has 20 entries. The number at 24 goes through formatTime, the number at 36 goes
        // through formatUpdnRate, and the rest become plain decimal strings. The header is built
        // first, as in every parser, so it sits beside the row in the result.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        // Text slices take (body, offset, length), and each slice begins where the previous one
        // ends, here 12 plus 6 equals 18. Changing one width therefore shifts every later offset
        // in this method.
        fidData.add(ByteUtils.decodeMs949(body,12,6));
        fidData.add(ByteUtils.decodeMs949(body,18,1));
        fidData.add(ByteUtils.decodeMs949(body,19,1));
        // Each numeric field is four bytes wide, so the offsets step by 4 from here on.
        // String.valueOf renders each value as decimal text, and the row holds strings rather than
        // numbers.
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,20,byteOrder)));
        // Rendered as a clock string instead of a plain number. For example, a value of 93015
        // becomes 09:30:15.
        fidData.add(formatTime(ByteUtils.readLongSelect(body,24,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,28,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,32,byteOrder)));
        // Rendered as a percentage with two decimals. For example, a value of 1234 becomes 12.34%,
        // and -5 becomes -0.05%.
        fidData.add(formatUpdnRate(ByteUtils.readLongSelect(body,36,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,40,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,44,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,48,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,52,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,56,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,60,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,64,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,68,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,72,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,76,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,80,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,84,byteOrder)));
        DebugLog.debugSocket4(tag, "**- parse_243 header=" + header);
        DebugLog.debugSocket4(tag, "**- parse_243 fidData=" + fidData);
        // The row goes through toNestedList, so the result holds a list that contains this one
        // row. The trailing null, null, 1, false and empty-string arguments are the same constants
        // that every parser in this class passes.
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }

    // 시간 포맷 변환 메서드
    private String formatTime(long cur_time) {
        // Turns a numeric time into HH:MM:SS or HH:MM text by slicing its decimal digits. It does
        // not check ranges, so a value of 9999 becomes 99:99.
        DebugLog.debugSocket4(tag, "**- cur_time=" + cur_time);
        // The leading 0 lets a five-digit value such as 93015 become 093015, six characters, so it
        // takes the HH:MM:SS branch with hour 09. For a six-digit value like 143000, the last-six
        // slice drops the extra 0 again.
        String cur_time_str = "0" + String.valueOf(cur_time);
        String hour = "";
        String min = "";
        String sec = "";

        // Six or more characters: the last six are kept and any extra leading digits are
        // discarded. For example, 1093015 gives 01093015, then 093015, then 09:30:15.
        if (cur_time_str.length() >= 6) {
            cur_time_str = cur_time_str.substring(cur_time_str.length() - 6);
            hour = cur_time_str.substring(0, 2);
            min = ":" + cur_time_str.substring(2, 4);
            sec = ":" + cur_time_str.substring(4, 6);
        } else if (cur_time_str.length() >= 4) {
            cur_time_str = cur_time_str.substring(cur_time_str.length() - 4);
            hour = cur_time_str.substring(0, 2);
            min = ":" + cur_time_str.substring(2, 4);
        } else {
            // Values from 0 to 99 give at most three characters and yield an empty string rather
            // than a time. For example, 45 gives 045 and then an empty result.
            return "";
        }
        // min and sec carry their own leading colon, so in the four-digit branch, where sec is
        // empty, no trailing colon appears.
        return hour + min + sec;
    }

    /**
     * Wraps one row in a new outer list of size one. The row list itself is placed inside, not
     * copied, so the outer list and the caller share it.
     */
    private ArrayList toNestedList(ArrayList list) {
        ArrayList result = new ArrayList();
        result.add(list);
        return result;
    }

    // pbid 244 수신 데이터 파싱
    private ResultData parse244(int pbid) {
        // Type 244 layout. It has text of 6 bytes at 12 and 2 bytes at 18, a clock value at 20,
        // then 48 plain numbers from 24 through 212. The row has 51 entries and reads up to index
        // 215. Unlike type 243, it has no percentage field, so formatUpdnRate is not called here.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        fidData.add(ByteUtils.decodeMs949(body,12,6));
        fidData.add(ByteUtils.decodeMs949(body,18,2));
        // The 8 text bytes end at 19, so the clock field here sits at 20 rather than at 24 as in
        // type 243.
        fidData.add(formatTime(ByteUtils.readLongSelect(body,20,byteOrder)));
        // From here, 48 consecutive 4-byte numbers follow with no gaps or text in between;
        // inserting a field would shift every later offset by its width.
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,24,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,28,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,32,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,36,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,40,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,44,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,48,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,52,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,56,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,60,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,64,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,68,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,72,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,76,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,80,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,84,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,88,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,92,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,96,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,100,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,104,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,108,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,112,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,116,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,120,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,124,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,128,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,132,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,136,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,140,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,144,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,148,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,152,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,156,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,160,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,164,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,168,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,172,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,176,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,180,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,184,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,188,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,192,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,196,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,200,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,204,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,208,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,212,byteOrder)));

        DebugLog.debugSocket4(tag, "**- parse_244 header=" + header);
        DebugLog.debugSocket4(tag, "**- parse_244 fidData=" + fidData);
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }

    // 등락률 포맷 변환 메서드
    private String formatUpdnRate(long updn_rate) {
        // Treats the value as hundredths and renders it as a percentage with two decimals, built
        // from the sign and at most the last four digits of the magnitude.
        String sign = "";
        if (updn_rate < 0) {
            sign = "-";
        }
        // Padding with three zeros guarantees at least four characters even for 0. For example, 0
        // gives 0000 and finally 0.00%.
        String modify_updn_rate = "000" + Math.abs(updn_rate);
        // Only the last four digits survive, so magnitudes of 10000 or more lose their upper
        // digits. For example, 123456 keeps 3456 and gives 34.56%.
        modify_updn_rate = modify_updn_rate.substring(modify_updn_rate.length() - 4);
        // front is always the first two of the four kept characters, the whole-number part, and
        // back is the last two, the fraction.
        String front = String.valueOf(modify_updn_rate).substring(0, String.valueOf(modify_updn_rate).length() - 2);
        String back = String.valueOf(modify_updn_rate).substring(front.length());
        // Logs the raw value next to the split form. The log message puts a space after the sign,
        // but the returned string does not.
        DebugLog.debugSocket4(tag, String.format("updn_rate[%s], modify_updn_rate[%s %s.%s%%]", updn_rate, sign, front, back));
        // parseInt drops a leading zero from the whole part, so 305 gives front 03 and the result
        // 3.05%. The sign is added separately because the digits came from the absolute value, so
        // -5 gives -0.05%.
        return sign + Integer.parseInt(front) + "." + back + "%";
    }

    /**
     * Builds the three-string header that every parser puts in its result: the type code from byte
     * 8, the sub-code from byte 9, and a 2-byte sequence number from bytes 10 and 11. These four
     * bytes are why every layout in this class starts at 12. Each parser calls this first, and it
     * reads byte 8 again rather than taking the code from getParseData.
     */
    private ArrayList parseHeader() {
        ArrayList header = new ArrayList();
        // The byte is read as a single-byte slice through readTailInt, in the same way
        // getParseData reads it, so the header pbid matches the value used for dispatch.
        int pbid = ByteConverter.readTailInt(ByteUtils.copyRange(body,8,1));
        // The sub-code is read with the same single-byte slice as the type byte; no code here uses
        // it to choose a layout.
        int subCode = ByteConverter.readTailInt(ByteUtils.copyRange(body,9,1));
        // The sequence is the only header field that depends on byteOrder; its decimal text
        // becomes the third entry.
        String sequence = String.valueOf(ByteUtils.readShortSelect(body,10,byteOrder));

        // Entries are added in a fixed order, so index 0 is the type code, 1 the sub-code and 2
        // the sequence.
        header.add(String.valueOf(pbid));
        header.add(String.valueOf(subCode));
        header.add(sequence);
        return header;
    }

    // pbid 145 수신 데이터 파싱
    private ResultData parse145(int pbid) {
        // Type 145 layout. It has five text slices of 6, 1, 1, 1 and 3 bytes from 12 to 23, then
        // 16 numeric fields from 24 to 84, then texts of 1, 1 and 2 bytes at 88 to 91, then six
        // numeric fields from 92 to 112. The row has 30 entries and reads up to index 115. The
        // fields at 28, 40 and 104 are formatted; all other numbers stay plain.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        fidData.add(ByteUtils.decodeMs949(body,12,6));
        fidData.add(ByteUtils.decodeMs949(body,18,1));
        fidData.add(ByteUtils.decodeMs949(body,19,1));
        fidData.add(ByteUtils.decodeMs949(body,20,1));
        fidData.add(ByteUtils.decodeMs949(body,21,3));
        // The first numeric field at 24 stays a plain number; the clock comes one field later, at
        // 28.
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,24,byteOrder)));
        fidData.add(formatTime(ByteUtils.readLongSelect(body,28,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,32,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,36,byteOrder)));
        // First of this type's two percentage fields, at 40 and 104; each goes through
        // formatUpdnRate on its own.
        fidData.add(formatUpdnRate(ByteUtils.readLongSelect(body,40,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,44,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,48,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,52,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,56,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,60,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,64,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,68,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,72,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,76,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,80,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,84,byteOrder)));
        // A second text block of 1, 1 and 2 bytes fills 88 to 91, so the next number starts at 92,
        // again a multiple of 4.
        fidData.add(ByteUtils.decodeMs949(body,88,1));
        fidData.add(ByteUtils.decodeMs949(body,89,1));
        fidData.add(ByteUtils.decodeMs949(body,90,2));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,92,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,96,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,100,byteOrder)));
        // Second percentage field; after it, two plain numbers at 108 and 112 close the row.
        fidData.add(formatUpdnRate(ByteUtils.readLongSelect(body,104,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,108,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,112,byteOrder)));
        DebugLog.debugSocket4(tag, "**- parse_145 header=" + header);
        DebugLog.debugSocket4(tag, "**- parse_145 fidData=" + fidData);
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }

    // pbid 146 수신 데이터 파싱
    private ResultData parse146(int pbid) {
        // Type 146 layout. It has two 6-byte texts at 12 and 18, a clock at 24, then 71 plain
        // numbers from 28 to 308. Texts of 1, 2 and 1 bytes follow at 312 to 315, then numbers at
        // 316 and 320 and a percentage at 324. The row has 80 entries and reads up to index 327,
        // the furthest of any layout in this class.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        fidData.add(ByteUtils.decodeMs949(body,12,6));
        fidData.add(ByteUtils.decodeMs949(body,18,6));
        // The two 6-byte texts fill 12 to 23 exactly, so the clock lands on 24.
        fidData.add(formatTime(ByteUtils.readLongSelect(body,24,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,28,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,32,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,36,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,40,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,44,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,48,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,52,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,56,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,60,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,64,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,68,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,72,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,76,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,80,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,84,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,88,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,92,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,96,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,100,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,104,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,108,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,112,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,116,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,120,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,124,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,128,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,132,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,136,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,140,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,144,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,148,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,152,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,156,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,160,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,164,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,168,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,172,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,176,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,180,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,184,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,188,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,192,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,196,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,200,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,204,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,208,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,212,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,216,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,220,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,224,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,228,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,232,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,236,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,240,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,244,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,248,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,252,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,256,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,260,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,264,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,268,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,272,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,276,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,280,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,284,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,288,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,292,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,296,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,300,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,304,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,308,byteOrder)));
        // The four text bytes from 312 to 315 keep the numbers that follow on 4-byte boundaries,
        // starting at 316.
        fidData.add(ByteUtils.decodeMs949(body,312,1));
        fidData.add(ByteUtils.decodeMs949(body,313,2));
        fidData.add(ByteUtils.decodeMs949(body,315,1));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,316,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,320,byteOrder)));
        // This type's only percentage field is also the last entry of the row.
        fidData.add(formatUpdnRate(ByteUtils.readLongSelect(body,324,byteOrder)));

        DebugLog.debugSocket4(tag, "**- parse_146 header=" + header);
        DebugLog.debugSocket4(tag, "**- parse_146 fidData=" + fidData);
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }

    // pbid 134 수신 데이터 파싱
    private ResultData parse134(int pbid) {
        // Type 134 layout. It has texts of 6 and 2 bytes at 12 and 18, a clock at 20, and seven
        // plain numbers from 24 to 48. Then come texts of 1 and 3 bytes at 52 and 53, a plain
        // number at 56 and a percentage at 60. The row has 14 entries and reads up to index 63.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        fidData.add(ByteUtils.decodeMs949(body,12,6));
        fidData.add(ByteUtils.decodeMs949(body,18,2));
        // The clock follows the 8 leading text bytes directly, as in types 244 and 52.
        fidData.add(formatTime(ByteUtils.readLongSelect(body,20,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,24,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,28,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,32,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,36,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,40,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,44,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,48,byteOrder)));
        // These 1- and 3-byte texts fill 52 to 55, so the number after them starts at 56.
        fidData.add(ByteUtils.decodeMs949(body,52,1));
        fidData.add(ByteUtils.decodeMs949(body,53,3));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,56,byteOrder)));
        // The row ends with this percentage; nothing is read after byte 63.
        fidData.add(formatUpdnRate(ByteUtils.readLongSelect(body,60,byteOrder)));

        DebugLog.debugSocket4(tag, "**- parse_134 header=" + header);
        DebugLog.debugSocket4(tag, "**- parse_134 fidData=" + fidData);
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }
    // pbid 52 수신 데이터 파싱
    private ResultData parse52(int pbid) {
        // Type 52 layout. It has texts of 6 and 2 bytes, a clock at 20, and ten plain numbers from
        // 24 to 60. A text block from 64 to 107 follows, and 26 plain numbers from 108 to 208
        // close the row. The row has 61 entries and reads up to index 211, with no percentage
        // field.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        fidData.add(ByteUtils.decodeMs949(body,12,6));
        fidData.add(ByteUtils.decodeMs949(body,18,2));
        // This clock at 20 is the only formatted field in this layout; every other number is a
        // plain decimal string.
        fidData.add(formatTime(ByteUtils.readLongSelect(body,20,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,24,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,28,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,32,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,36,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,40,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,44,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,48,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,52,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,56,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,60,byteOrder)));
        // Ten 3-byte texts at 64, 67, and so on up to 91 cover 64 to 93; with the 2-byte text at
        // 94 they end exactly at 95.
        fidData.add(ByteUtils.decodeMs949(body,64,3));
        fidData.add(ByteUtils.decodeMs949(body,67,3));
        fidData.add(ByteUtils.decodeMs949(body,70,3));
        fidData.add(ByteUtils.decodeMs949(body,73,3));
        fidData.add(ByteUtils.decodeMs949(body,76,3));
        fidData.add(ByteUtils.decodeMs949(body,79,3));
        fidData.add(ByteUtils.decodeMs949(body,82,3));
        fidData.add(ByteUtils.decodeMs949(body,85,3));
        fidData.add(ByteUtils.decodeMs949(body,88,3));
        fidData.add(ByteUtils.decodeMs949(body,91,3));
        fidData.add(ByteUtils.decodeMs949(body,94,2));
        // Ten 1-byte texts cover 96 to 105, and the 2-byte text at 106 brings the offset to 108, a
        // multiple of 4, where the numbers resume.
        fidData.add(ByteUtils.decodeMs949(body,96,1));
        fidData.add(ByteUtils.decodeMs949(body,97,1));
        fidData.add(ByteUtils.decodeMs949(body,98,1));
        fidData.add(ByteUtils.decodeMs949(body,99,1));
        fidData.add(ByteUtils.decodeMs949(body,100,1));
        fidData.add(ByteUtils.decodeMs949(body,101,1));
        fidData.add(ByteUtils.decodeMs949(body,102,1));
        fidData.add(ByteUtils.decodeMs949(body,103,1));
        fidData.add(ByteUtils.decodeMs949(body,104,1));
        fidData.add(ByteUtils.decodeMs949(body,105,1));
        fidData.add(ByteUtils.decodeMs949(body,106,2));
        // From here, 26 numbers run from 108 to 208 to the end of the row; the last byte read is
        // 211.
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,108,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,112,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,116,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,120,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,124,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,128,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,132,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,136,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,140,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,144,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,148,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,152,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,156,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,160,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,164,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,168,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,172,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,176,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,180,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,184,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,188,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,192,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,196,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,200,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,204,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,208,byteOrder)));

        DebugLog.debugSocket4(tag, "**- parse_52 header=" + header);
        DebugLog.debugSocket4(tag, "**- parse_52 fidData=" + fidData);
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }
    // pbid 49 수신 데이터 파싱
    private ResultData parse49(int pbid) {
        // Type 49 layout. It has texts of 3 and 1 bytes at 12 and 15, numbers at 16 and 20, and a
        // 2-byte number at 24. Then come 1-byte texts at 26 and 27 and ten numbers from 28 to 64.
        // The row has 17 entries and reads up to index 67. No value is formatted as a clock or a
        // percentage.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        fidData.add(ByteUtils.decodeMs949(body,12,3));
        fidData.add(ByteUtils.decodeMs949(body,15,1));
        // Because the leading texts take only 4 bytes, the first number here is at 16, earlier
        // than in the 6-byte-prefixed layouts.
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,16,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,20,byteOrder)));
        // This field is two bytes wide and read with readShortSelect using the same byteOrder. It
        // is the only 2-byte number in any row; parseHeader reads the other one, at 10.
        fidData.add(String.valueOf(ByteUtils.readShortSelect(body,24,byteOrder)));
        fidData.add(ByteUtils.decodeMs949(body,26,1));
        fidData.add(ByteUtils.decodeMs949(body,27,1));
        // The two 1-byte texts at 26 and 27 bring the offset back to 28, so the ten 4-byte numbers
        // from here on land on multiples of 4.
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,28,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,32,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,36,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,40,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,44,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,48,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,52,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,56,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,60,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,64,byteOrder)));

        DebugLog.debugSocket4(tag, "**- parse_49 header=" + header);
        DebugLog.debugSocket4(tag, "**- parse_49 fidData=" + fidData);
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }
    // pbid 186 수신 데이터 파싱
    private ResultData parse186(int pbid) {
        // Type 186 layout. It has a 12-byte text at 12, texts of 1 and 3 bytes at 24 and 25, then
        // eight plain numbers from 28 to 56. The row has 11 entries and reads up to index 59.
        // Nothing is formatted.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        // The longest text in this layout; its 12 bytes fill 12 to 23.
        fidData.add(ByteUtils.decodeMs949(body,12,12));
        fidData.add(ByteUtils.decodeMs949(body,24,1));
        fidData.add(ByteUtils.decodeMs949(body,25,3));
        // The 16 text bytes before this point end at 27, so the numbers start at 28.
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,28,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,32,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,36,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,40,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,44,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,48,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,52,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,56,byteOrder)));
        DebugLog.debugSocket4(tag, "**- parse_186 header=" + header);
        DebugLog.debugSocket4(tag, "**- parse_186 fidData=" + fidData);
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }
    // pbid 65 수신 데이터 파싱
    private ResultData parse65(int pbid) {
        // Type 65 layout. It has an 8-byte text at 12 and four 1-byte texts from 20 to 23, then 22
        // plain numbers from 24 to 108. The row has 27 entries and reads up to index 111. No clock
        // or percentage formatting is applied.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        // The 8-byte text fills 12 to 19, and the four single bytes that follow fill 20 to 23.
        fidData.add(ByteUtils.decodeMs949(body,12,8));
        fidData.add(ByteUtils.decodeMs949(body,20,1));
        fidData.add(ByteUtils.decodeMs949(body,21,1));
        fidData.add(ByteUtils.decodeMs949(body,22,1));
        fidData.add(ByteUtils.decodeMs949(body,23,1));
        // The numeric run starts at 24 and continues without a break to 108.
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,24,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,28,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,32,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,36,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,40,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,44,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,48,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,52,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,56,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,60,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,64,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,68,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,72,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,76,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,80,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,84,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,88,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,92,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,96,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,100,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,104,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,108,byteOrder)));
        DebugLog.debugSocket4(tag, "**- parse_65 header=" + header);
        DebugLog.debugSocket4(tag, "**- parse_65 fidData=" + fidData);
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }
    // pbid 189 수신 데이터 파싱
    private ResultData parse189(int pbid) {
        // Type 189 layout. It has texts of 3 and 1 bytes, numbers at 16 and 20, texts of 14 and 2
        // bytes at 24 and 38, then six numbers from 40 to 60. The row has 12 entries and reads up
        // to index 63. All numbers stay plain.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        fidData.add(ByteUtils.decodeMs949(body,12,3));
        fidData.add(ByteUtils.decodeMs949(body,15,1));
        // Same 4-byte text prefix and number positions at 16 and 20 as type 49. After this point
        // the layouts differ.
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,16,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,20,byteOrder)));
        // The 14-byte text at 24 and the 2-byte text at 38 fill 24 to 39 between the two numeric
        // runs.
        fidData.add(ByteUtils.decodeMs949(body,24,14));
        fidData.add(ByteUtils.decodeMs949(body,38,2));
        // The numbers resume at 40, right after the 16 text bytes.
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,40,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,44,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,48,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,52,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,56,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,60,byteOrder)));
        DebugLog.debugSocket4(tag, "**- parse_189 header=" + header);
        DebugLog.debugSocket4(tag, "**- parse_189 fidData=" + fidData);
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }
    // pbid 138 수신 데이터 파싱
    private ResultData parse138(int pbid) {
        // Type 138 layout. It has texts of 7, 2, 1, 1 and 1 bytes from 12 to 23, a number at 24, a
        // clock at 28, and numbers at 32 and 36. Then come a percentage at 40 and 19 plain numbers
        // from 44 to 116. The row has 29 entries and reads up to index 119.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        fidData.add(ByteUtils.decodeMs949(body,12,7));
        fidData.add(ByteUtils.decodeMs949(body,19,2));
        fidData.add(ByteUtils.decodeMs949(body,21,1));
        fidData.add(ByteUtils.decodeMs949(body,22,1));
        fidData.add(ByteUtils.decodeMs949(body,23,1));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,24,byteOrder)));
        // The clock at 28 and the percentage at 40 sit at the same offsets as in type 145. The
        // text prefix before them is split 7, 2, 1, 1, 1 here instead of 6, 1, 1, 1, 3.
        fidData.add(formatTime(ByteUtils.readLongSelect(body,28,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,32,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,36,byteOrder)));
        // The only percentage in this layout; everything after it is a plain number.
        fidData.add(formatUpdnRate(ByteUtils.readLongSelect(body,40,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,44,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,48,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,52,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,56,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,60,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,64,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,68,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,72,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,76,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,80,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,84,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,88,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,92,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,96,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,100,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,104,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,108,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,112,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,116,byteOrder)));
        // This parser returns without logging the header or the row, unlike most of the other
        // parsers in this class.
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }
    // pbid 139 수신 데이터 파싱
    private ResultData parse139(int pbid) {
        // Type 139 layout. It has texts of 7 and 1 bytes, a clock at 20, and 69 plain numbers from
        // 24 to 296. Then come texts of 1 and 3 bytes at 300 and 301, a percentage at 304, and
        // numbers at 308 and 312. The row has 77 entries and reads up to index 315.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        fidData.add(ByteUtils.decodeMs949(body,12,7));
        fidData.add(ByteUtils.decodeMs949(body,19,1));
        // The clock directly follows the 8 leading text bytes.
        fidData.add(formatTime(ByteUtils.readLongSelect(body,20,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,24,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,28,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,32,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,36,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,40,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,44,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,48,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,52,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,56,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,60,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,64,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,68,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,72,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,76,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,80,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,84,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,88,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,92,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,96,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,100,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,104,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,108,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,112,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,116,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,120,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,124,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,128,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,132,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,136,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,140,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,144,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,148,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,152,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,156,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,160,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,164,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,168,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,172,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,176,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,180,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,184,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,188,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,192,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,196,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,200,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,204,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,208,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,212,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,216,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,220,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,224,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,228,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,232,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,236,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,240,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,244,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,248,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,252,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,256,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,260,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,264,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,268,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,272,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,276,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,280,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,284,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,288,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,292,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,296,byteOrder)));
        // The texts at 300 and 301 fill 300 to 303, so the percentage lands at 304.
        fidData.add(ByteUtils.decodeMs949(body,300,1));
        fidData.add(ByteUtils.decodeMs949(body,301,3));
        // After the percentage, two plain numbers at 308 and 312 close the row; no log line is
        // written before the return.
        fidData.add(formatUpdnRate(ByteUtils.readLongSelect(body,304,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,308,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,312,byteOrder)));
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }
    // pbid 140 수신 데이터 파싱
    private ResultData parse140(int pbid) {
        // Type 140 layout. It has texts of 7 and 1 bytes, a clock at 20, and ten numbers from 24
        // to 60. Then come the same text block from 64 to 107 as type 52 and 26 numbers from 108
        // to 208. The row has 61 entries and reads up to index 211.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        fidData.add(ByteUtils.decodeMs949(body,12,7));
        fidData.add(ByteUtils.decodeMs949(body,19,1));
        // The clock sits at 20, as in type 52, because both prefixes total 8 text bytes.
        fidData.add(formatTime(ByteUtils.readLongSelect(body,20,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,24,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,28,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,32,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,36,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,40,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,44,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,48,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,52,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,56,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,60,byteOrder)));
        // From the clock onward, the offsets, widths and kinds of every field match type 52. Only
        // the two leading text widths differ: 7 and 1 here, 6 and 2 there.
        fidData.add(ByteUtils.decodeMs949(body,64,3));
        fidData.add(ByteUtils.decodeMs949(body,67,3));
        fidData.add(ByteUtils.decodeMs949(body,70,3));
        fidData.add(ByteUtils.decodeMs949(body,73,3));
        fidData.add(ByteUtils.decodeMs949(body,76,3));
        fidData.add(ByteUtils.decodeMs949(body,79,3));
        fidData.add(ByteUtils.decodeMs949(body,82,3));
        fidData.add(ByteUtils.decodeMs949(body,85,3));
        fidData.add(ByteUtils.decodeMs949(body,88,3));
        fidData.add(ByteUtils.decodeMs949(body,91,3));
        fidData.add(ByteUtils.decodeMs949(body,94,2));
        fidData.add(ByteUtils.decodeMs949(body,96,1));
        fidData.add(ByteUtils.decodeMs949(body,97,1));
        fidData.add(ByteUtils.decodeMs949(body,98,1));
        fidData.add(ByteUtils.decodeMs949(body,99,1));
        fidData.add(ByteUtils.decodeMs949(body,100,1));
        fidData.add(ByteUtils.decodeMs949(body,101,1));
        fidData.add(ByteUtils.decodeMs949(body,102,1));
        fidData.add(ByteUtils.decodeMs949(body,103,1));
        fidData.add(ByteUtils.decodeMs949(body,104,1));
        fidData.add(ByteUtils.decodeMs949(body,105,1));
        fidData.add(ByteUtils.decodeMs949(body,106,2));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,108,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,112,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,116,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,120,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,124,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,128,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,132,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,136,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,140,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,144,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,148,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,152,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,156,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,160,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,164,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,168,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,172,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,176,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,180,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,184,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,188,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,192,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,196,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,200,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,204,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,208,byteOrder)));
        // This parser returns without logging, like types 138 and 139.
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }
    // pbid 187 수신 데이터 파싱
    private ResultData parse187(int pbid) {
        // Type 187 layout. It has texts of 3 and 1 bytes at 12 and 15, a clock at 16, then 34
        // plain numbers from 20 to 152. The row has 37 entries and reads up to index 155.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        fidData.add(ByteUtils.decodeMs949(body,12,3));
        fidData.add(ByteUtils.decodeMs949(body,15,1));
        // At 16, this is the earliest clock field of any layout, right after the 4 text bytes.
        fidData.add(formatTime(ByteUtils.readLongSelect(body,16,byteOrder)));
        // All 34 following fields are 4-byte numbers with no text or formatted value among them.
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,20,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,24,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,28,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,32,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,36,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,40,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,44,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,48,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,52,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,56,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,60,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,64,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,68,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,72,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,76,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,80,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,84,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,88,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,92,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,96,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,100,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,104,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,108,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,112,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,116,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,120,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,124,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,128,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,132,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,136,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,140,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,144,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,148,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,152,byteOrder)));
        DebugLog.debugSocket4(tag, "**- parse_132 header=" + header);
        DebugLog.debugSocket4(tag, "**- parse_132 fidData=" + fidData);
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }
    // pbid 132 수신 데이터 파싱
    private ResultData parse132(int pbid) {
        // Type 132 layout. It has texts of 4, 6 and 6 bytes at 12, 16 and 22, then 24 plain
        // numbers from 28 to 120. The row has 27 entries and reads up to index 123. Nothing is
        // formatted.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        // The three texts fill 12 to 27 without gaps.
        fidData.add(ByteUtils.decodeMs949(body,12,4));
        fidData.add(ByteUtils.decodeMs949(body,16,6));
        fidData.add(ByteUtils.decodeMs949(body,22,6));
        // The number run starts at 28 and continues to the end of the row.
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,28,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,32,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,36,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,40,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,44,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,48,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,52,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,56,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,60,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,64,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,68,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,72,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,76,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,80,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,84,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,88,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,92,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,96,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,100,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,104,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,108,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,112,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,116,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,120,byteOrder)));
        DebugLog.debugSocket4(tag, "**- parse_132 header=" + header);
        DebugLog.debugSocket4(tag, "**- parse_132 fidData=" + fidData);
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }
    // pbid 50 수신 데이터 파싱
    private ResultData parse50(int pbid) {
        // Type 50 layout. Up to offset 91 it uses the same offsets and widths as type 145. It
        // continues with 18 numbers from 92 to 160, texts of 1 and 3 bytes at 164 and 165, and
        // numbers at 168, 172 and 176. The row has 47 entries and reads up to index 179.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        fidData.add(ByteUtils.decodeMs949(body,12,6));
        fidData.add(ByteUtils.decodeMs949(body,18,1));
        fidData.add(ByteUtils.decodeMs949(body,19,1));
        fidData.add(ByteUtils.decodeMs949(body,20,1));
        fidData.add(ByteUtils.decodeMs949(body,21,3));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,24,byteOrder)));
        // At 28 this layout keeps a plain number, whereas type 145 formats the same offset as a
        // clock. Likewise, the value at 40 is not turned into a percentage here.
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,28,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,32,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,36,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,40,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,44,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,48,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,52,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,56,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,60,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,64,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,68,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,72,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,76,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,80,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,84,byteOrder)));
        // The text block from 88 to 91 matches type 145, so the numbers resume at 92.
        fidData.add(ByteUtils.decodeMs949(body,88,1));
        fidData.add(ByteUtils.decodeMs949(body,89,1));
        fidData.add(ByteUtils.decodeMs949(body,90,2));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,92,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,96,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,100,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,104,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,108,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,112,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,116,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,120,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,124,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,128,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,132,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,136,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,140,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,144,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,148,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,152,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,156,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,160,byteOrder)));
        // The texts at 164 and 165 fill 164 to 167, keeping the last three numbers on multiples of
        // 4.
        fidData.add(ByteUtils.decodeMs949(body,164,1));
        fidData.add(ByteUtils.decodeMs949(body,165,3));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,168,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,172,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,176,byteOrder)));
        DebugLog.debugSocket4(tag, "**- parse_50 header=" + header);
        DebugLog.debugSocket4(tag, "**- parse_50 fidData=" + fidData);
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }
    // pbid 64 수신 데이터 파싱
    private ResultData parse64(int pbid) {
        // Type 64 layout, the shortest in this class. It has texts of 6, 1 and 1 bytes at 12, 18
        // and 19, then plain numbers at 20, 24 and 28. The row has 6 entries and reads up to index
        // 31.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        fidData.add(ByteUtils.decodeMs949(body,12,6));
        fidData.add(ByteUtils.decodeMs949(body,18,1));
        fidData.add(ByteUtils.decodeMs949(body,19,1));
        // Type 243 formats the value at 24 as a clock, but in this layout all three numbers stay
        // plain decimal strings.
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,20,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,24,byteOrder)));
        fidData.add(String.valueOf(ByteUtils.readLongSelect(body,28,byteOrder)));
        DebugLog.debugSocket4(tag, "**- parse_64 header=" + header);
        DebugLog.debugSocket4(tag, "**- parse_64 fidData=" + fidData);
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }
    // pbid 185 수신 데이터 파싱
    private ResultData parse185(int pbid) {
        // Type 185 layout, made only of text. It has slices of 16, 10, 1, 1 and 15 bytes at 12,
        // 28, 38, 39 and 40. The row has 5 entries and reads up to index 54. Since no number is
        // read, byteOrder affects only the sequence field in the header.
        ArrayList header = parseHeader();
        ArrayList fidData = new ArrayList();
        // The slices follow one another without gaps, from 12 to 54.
        fidData.add(ByteUtils.decodeMs949(body,12,16));
        fidData.add(ByteUtils.decodeMs949(body,28,10));
        fidData.add(ByteUtils.decodeMs949(body,38,1));
        fidData.add(ByteUtils.decodeMs949(body,39,1));
        fidData.add(ByteUtils.decodeMs949(body,40,15));
        DebugLog.debugSocket4(tag, "**- parse_185 header=" + header);
        DebugLog.debugSocket4(tag, "**- parse_185 fidData=" + fidData);
        return new ResultData(
            String.valueOf(pbid),
            header,
            toNestedList(fidData),
            null,
            null,
            1,
            false,
            ""
        );
    }
    // 8번째 바이트의 pbid에 따라 파싱, 알 수 없는 pbid면 null
    public ResultData getParseData() {
        // Starts as null, so a type code that matches no case passes through the switch untouched
        // and null is returned; an unknown type does not throw.
        ResultData result = null;
        // A one-byte slice at index 8 isolates the type code from the header bytes around it.
        byte[] tempByte = ByteUtils.copyRange(body, 8, 1);
        // The cast logs the signed Java byte, so any type byte above 127 appears here as a
        // negative number. The switch tests readTailInt's result, not this cast.
        DebugLog.debugSocket4(tag, "McaUtil.getBytes(byte_body, 8, 1) :" + (int) tempByte[0]);
        int pbid = ByteConverter.readTailInt(tempByte);
        DebugLog.debugSocket4(tag, "** SocketDataParse::getParseData() pbid : " + pbid);
        // There are eighteen cases, each sending the code to the parse method with the same number
        // and passing the code along for the ResultData. Every case ends in break, so the order of
        // the cases does not matter.
        switch (pbid) {
            case 52:
                result = parse52(pbid);
                break;
            case 134:
                result = parse134(pbid);
                break;
            case 50:
                result = parse50(pbid);
                break;
            case 49:
                result = parse49(pbid);
                break;
            case 186:
                result = parse186(pbid);
                break;
            case 64:
                result = parse64(pbid);
                break;
            case 185:
                result = parse185(pbid);
                break;
            case 65:
                result = parse65(pbid);
                break;
            case 139:
                result = parse139(pbid);
                break;
            case 187:
                result = parse187(pbid);
                break;
            case 243:
                result = parse243(pbid);
                break;
            case 145:
                result = parse145(pbid);
                break;
            case 244:
                result = parse244(pbid);
                break;
            case 146:
                result = parse146(pbid);
                break;
            case 189:
                result = parse189(pbid);
                break;
            case 140:
                result = parse140(pbid);
                break;
            case 132:
                result = parse132(pbid);
                break;
            case 138:
                result = parse138(pbid);
                break;
        }
        // Returns the parsed result, or null when the type byte matched none of the cases.
        return result;
    }
}
