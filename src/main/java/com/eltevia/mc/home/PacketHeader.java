/*
 * Lays out the 168-byte packet header and keeps the state shared between requests. Each
 * constructor call resets one static template to spaces. initDefaults then fills it with fixed
 * fields, a handle from the advancing static counter and a random key. The constructor clones the
 * template, so every instance owns its buffer and the setters patch only that copy. getBytes
 * stamps the total length at offset 0 from the body length set earlier and returns a copy.
 * newHeader is separate: it builds a 164-byte layout in a ByteBuffer without touching the template
 * or the counter.
 */
package com.eltevia.mc.home;

import android.util.Log;

import com.eltevia.mc.crypto.ByteUtils;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class PacketHeader {
    static final String tag = PacketHeader.class.getSimpleName();

    private byte[] buffer;

    /**
     * Shared scratch space rebuilt by each constructor call; instances clone it rather than keep
     * it.
     */
    private static byte[] buffer_template = new byte[168];

    /**
     * Two zero bytes for offsets 4..5, used here and by PacketBuilder.
     */
    public static final byte[] zeroBytes = new byte[2];

    public static byte[] currentHandle;

    public static byte[] requestHandle;

    public static final byte[] marker = new byte[] { (byte) 0x80, 0 };

    public static final byte[] zeroIntBytes = ByteUtils.shortToBytes((short) 0);

    private int bodyLength = 0;

    /**
     * Advanced once per constructor call; initDefaults applies its wrap rule.
     */
    public static short requestCounter;

    public static final byte[] fiveByte = new byte[] { 0x05 };

    /**
     * All zeros; newHeader copies prefixes of it as zero filler.
     */
    static final byte[] emptyBytes = new byte[20];

    /**
     * Twenty ASCII spaces; prefixes of up to 15 bytes are copied from it.
     */
    static final byte[] spaceBytes = new byte[] { ' ', ' ', ' ', ' ', ' ', ' ', //
        ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', //
        ' ', ' ', ' ', ' ', ' ', ' ',//
    };
    
    /**
     * Twenty ASCII '0' characters, copied as prefixes.
     */
    static final byte[] zeroCharBytes = new byte[]{ '0', '0', '0', '0', '0', '0', '0', '0', '0', '0',  '0', '0', '0', '0', '0', '0', '0', '0', '0', '0' };

    public static final byte[] trailerBytes = ByteUtils.shortToBytes((short) 0);

    /**
     * Writes 156 bytes in order: zeros at 0..5, then 0x66 and 0 at 6..7, and zeros up to 23. A
     * 32-digit random UUID follows at 24..55, then spaces and '0' characters up to 121. The
     * formatted time is forced to exactly 9 bytes at 122..130, spaces run to 153, and two zeros
     * end it. The empty puts add nothing, and the last 8 of the 164 bytes stay zero from allocate.
     */
    public static byte[] newHeader() {
        ByteBuffer buffer = ByteBuffer.allocate(164);

        buffer.clear();
        buffer.put(PacketHeader.emptyBytes, 0, 4);
        buffer.put(PacketHeader.emptyBytes, 0, 2);
        buffer.put(new byte[] {});
        byte[] abyte0 = new byte[2];
        abyte0[0] = 0x66;
        buffer.put(abyte0, 0, 2);
        buffer.put(PacketHeader.emptyBytes, 0, 2);
        buffer.put(new byte[] {});
        buffer.put(new byte[] {});
        buffer.put(new byte[] {});
        buffer.put(new byte[] {});
        buffer.put(PacketHeader.emptyBytes, 0, 1);

        buffer.put(PacketHeader.emptyBytes, 0, 5);
        buffer.put(PacketHeader.emptyBytes, 0, 8);
        // unique key
        String unique = UUID.randomUUID().toString().replaceAll("-", "");
        buffer.put(unique.getBytes(), 0, 32);
        buffer.put(PacketHeader.spaceBytes, 0, 15);
        buffer.put(PacketHeader.spaceBytes, 0, 15);
        buffer.put(PacketHeader.spaceBytes, 0, 5);
        buffer.put(PacketHeader.spaceBytes, 0, 6);
        buffer.put(PacketHeader.spaceBytes, 0, 6);
        buffer.put(PacketHeader.spaceBytes, 0, 1);
        buffer.put(PacketHeader.spaceBytes, 0, 1);
        buffer.put(PacketHeader.zeroCharBytes, 0, 5);

        buffer.put(PacketHeader.zeroCharBytes, 0, 1);
        buffer.put(PacketHeader.zeroCharBytes, 0, 1);
        buffer.put(PacketHeader.zeroCharBytes, 0, 10);
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("");
        byte[] nowBytes = formatter.format(now).getBytes();
        // copyOf fixes the field at 9 bytes, truncating or zero-filling the formatted text, so
        // every later offset stays put.
        buffer.put(java.util.Arrays.copyOf(nowBytes, 9));

        buffer.put(PacketHeader.spaceBytes, 0, 1);
        buffer.put(PacketHeader.spaceBytes, 0, 1);
        buffer.put(PacketHeader.spaceBytes, 0, 1);
        buffer.put(PacketHeader.spaceBytes, 0, 1);
        buffer.put(PacketHeader.spaceBytes, 0, 1);

        
        buffer.put(PacketHeader.spaceBytes, 0, 8);
        buffer.put(PacketHeader.spaceBytes, 0, 10);
        buffer.put(PacketHeader.emptyBytes, 0, 2);

        // The returned array is the buffer's backing array, 164 bytes long.
        HexLogger.dumpLog(true, "makeMCAHeader", buffer.array());

        return buffer.array();
    }

    /**
     * The template is reset to spaces and refilled before cloning, so nothing from an earlier
     * header carries over. Offsets 0..3 and 164..167 stay spaces until updateLength and
     * setBodyLength fill them.
     */
    public PacketHeader() {
        this.bodyLength = 0;
        for (int i = 0; i < 168; i++) {
            buffer_template[i] = (byte) ' ';
        }
        initDefaults();
        this.buffer = buffer_template.clone();
    }

    // fills the shared template and advances the request counter
    private static void initDefaults() {
        // Once the counter passes 32000 (Short.MAX_VALUE - 767) it restarts at 2, so the handle
        // after 32001 is 3. The first handle issued after class load is 1.
        if (requestCounter > (Short.MAX_VALUE - 767)) {
            requestCounter = (short) 2;
        }

        // The same counter value is written twice: as 2 bytes at offset 8 and, as a long, as 8
        // bytes at 24..31.
        currentHandle = ByteUtils.shortToBytes(++requestCounter);
        requestHandle = ByteUtils.longToBytes(requestCounter);
        Log.d(tag, "REQUEST_HANDLE : " + requestHandle.length);

        System.arraycopy(PacketHeader.zeroBytes, 0, buffer_template, 4, 2);

        System.arraycopy("  ".getBytes(), 0, buffer_template, 6, 2);

        System.arraycopy(currentHandle, 0, buffer_template, 8, 2);

        System.arraycopy(zeroIntBytes, 0, buffer_template, 10, 2);

        System.arraycopy("".getBytes(), 0, buffer_template, 12, Math.min("".getBytes().length, 3));

        System.arraycopy("1".getBytes(), 0, buffer_template, 15, 1);

        System.arraycopy(fiveByte, 0, buffer_template, 17, 1);

        System.arraycopy("     ".getBytes(), 0, buffer_template, 19, 5);

        System.arraycopy(PacketHeader.requestHandle, 0, buffer_template, 24, 8);

        // The 32 hex digits of a random UUID, fresh for each header, go to offsets 32..63.
        String systemTimestamp = UUID.randomUUID().toString().replaceAll("-","");

        System.arraycopy(systemTimestamp.getBytes(), 0, buffer_template, 32, 32);

        System.arraycopy("               ".getBytes(), 0, buffer_template, 64, 15);

        // Only the first 15 of these 16 spaces are copied, filling 79..93.
        System.arraycopy("                ".getBytes(), 0, buffer_template, 79, 15);

        System.arraycopy("     ".getBytes(), 0, buffer_template, 94, 5);

        System.arraycopy("      ".getBytes(), 0, buffer_template, 99, 6);

        System.arraycopy("      ".getBytes(), 0, buffer_template, 105, 6);

        System.arraycopy(" ".getBytes(), 0, buffer_template, 111, 1);

        System.arraycopy(" ".getBytes(), 0, buffer_template, 112, 1);

        System.arraycopy("     ".getBytes(), 0, buffer_template, 113, 5);

        System.arraycopy("0".getBytes(), 0, buffer_template, 118, 1);

        System.arraycopy("0".getBytes(), 0, buffer_template, 119, 1);

        // Offset 120 gets '0' and 121..129 get spaces.
        System.arraycopy("0         ".getBytes(), 0, buffer_template, 120, 10);

        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("");
        byte[] nowBytes = formatter.format(now).getBytes();
        
        
        // Copies at most 9 bytes of the formatted time; a shorter result leaves the rest of
        // 130..138 as spaces.
        System.arraycopy(nowBytes, 0, buffer_template, 130, Math.min(nowBytes.length, 9));

        System.arraycopy("0".getBytes(), 0, buffer_template, 139, 1);

        System.arraycopy("0".getBytes(), 0, buffer_template, 140, 1);

        System.arraycopy(" ".getBytes(), 0, buffer_template, 141, 1);

        System.arraycopy(" ".getBytes(), 0, buffer_template, 142, 1);

        System.arraycopy(" ".getBytes(), 0, buffer_template, 143, 1);

        System.arraycopy("        ".getBytes(), 0, buffer_template, 144, 8);

        System.arraycopy("          ".getBytes(), 0, buffer_template, 152, 10);

        // Two zero bytes at 162..163 end the fixed part; the body length written later uses
        // 164..167.
        System.arraycopy(PacketHeader.trailerBytes, 0, buffer_template, 162, 2);
    }

    public void setStatus(byte status) {
        // Offset 17 holds the status: 0x05 from the template, 0xfd after PacketBuilder.initHeader,
        // or 0x30 for its request packets.
        setByteAt(status, 17, 1);
    }

    public void setByteAt(byte data, int offset, int writeLen) {
        ByteUtils.writeByte(this.buffer, data, offset, writeLen);
    }

    /**
     * Kept for updateLength and also written at offset 164. Set it before getBytes, or the total
     * length counts no body.
     */
    public void setBodyLength(int i) {
        this.bodyLength = i;
        ByteUtils.writeInt(this.buffer, 164, this.bodyLength);
    }

    public void setFlag(String status) {
        setStringAt(status, 16, 1);

    }

    public void setStringAt(String data, int offset, int writeLen) {
        ByteUtils.writeString(this.buffer, data, offset, writeLen);
    }

    /**
     * 데이터 복제.
     * @return data
     */
    public byte[] copyBuffer(boolean flag) {
        byte[] data;
        // With flag false the live buffer is returned, so writes through it change this header and
        // the length at 0 is not refreshed. With flag true the length is updated first and a copy
        // is returned.
        if (!flag) {
            data = this.buffer;

        } else {

            updateLength();
            data = new byte[this.buffer.length];
            System.arraycopy(this.buffer, 0, data, 0, this.buffer.length);
        }
        return data;
    }

    public byte[] getBytes() {
        return copyBuffer(true);
    }

    public void updateLength() {
        // The total excludes the 4-byte length field itself: 168 + bodyLength - 4, e.g. 171 for a
        // 7-byte body.
        int length = buffer.length + this.bodyLength - 4;
        ByteUtils.writeInt(this.buffer, 0, length);
    }

    public void setId(String id) {
        // The field handed to ByteUtils.writeString starts at 28 with width 15, i.e. 28..42.
        // initDefaults had filled those positions with the end of the handle and the start of the
        // random key.
        setStringAt(id, 28, 15);
    }

    public void setSubtype(String value) {
        // Offset 48 lies inside the random key area 32..63 filled by initDefaults.
        setStringAt(value, 48, 1);
    }
    
    public void setCode(byte code) {
        // Offset 18; PacketBuilder.initHeader sets it to 0.
        setByteAt(code, 18, 1);
    }

}
