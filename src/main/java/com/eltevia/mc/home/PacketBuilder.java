/*
 * Assembles request packets as byte arrays: header bytes followed by a body. buildMcaPacket joins
 * the 164-byte layout from PacketHeader.newHeader with a 4-byte field and a payload, and
 * buildTrPacket feeds it a fixed-width text body. buildRequestPacket and buildDataPacket instead
 * put a fresh PacketHeader into the shared header field, then copy its 168 bytes ahead of the
 * body. Each such build replaces the header left by the previous one. Callers reach the builder
 * through the lazily created instance.
 */
package com.eltevia.mc.home;

import android.util.Log;

import com.eltevia.mc.crypto.ByteConverter;
import com.eltevia.mc.crypto.ByteUtils;

public class PacketBuilder {
    static PacketBuilder instance = null;
    private PacketHeader header = null;
    final String tag = PacketBuilder.class.getSimpleName();
    private final byte typeCodeA = 0x30;
    private final byte typeCodeB = 0x31;
    /**
     * Length of a PacketHeader buffer, and so the offset where each header-based body begins.
     */
    private final int bufferSize = 168;

    /**
     * Creates the shared builder on the first call and returns that same one afterwards. The
     * constructor is public, so other instances can still exist.
     */
    public static PacketBuilder getInstance() {
        if (instance == null) {
            instance = new PacketBuilder();
        }
        return instance;
    }

    public PacketBuilder() {
    }

    /**
     * Appends padChar after the text: padLeft("AB", ' ', 4) gives "AB  ". Null becomes an empty
     * string before padding, and longer strings come back untruncated.
     */
    public static String padLeft(String str_, char padChar, int lenWant) {
        if (null == str_) {
            str_ = new String();
        }
        if (str_.length() < lenWant) {
            StringBuffer stringBuffer = new StringBuffer(str_);
            int lenZero = lenWant - str_.length();
            for (int j = 0; j < lenZero; j++) {
                stringBuffer.append(padChar);
            }

            return stringBuffer.toString();

        }

        return str_;

    }

    /**
     * Each call builds a new PacketHeader, which also advances its shared request counter. The
     * body length goes to offset 164 and the status byte defaults to 0xfd.
     */
    private void initHeader(int length, String tagname) {
        this.header = new PacketHeader();
        this.header.setId(tagname);
        this.header.setFlag("");
        this.header.setCode((byte) 0x00);
        this.header.setStatus((byte) 0xfd);
        this.header.setBodyLength(length);
        this.header.setSubtype("0");
    }

    private void initHeaderWithCode(int length, String tagname, byte code) {
        initHeader(length, tagname);
        this.header.setStatus(code);
    }

    /**
     * Writes byte 16 of the packet, the same position that PacketHeader.setFlag fills.
     */
    private void setStatusByte(byte[] body, byte data) {
        body[16] = data;
    }

    private void writeRequestId(byte[] result, int j) {
        System.arraycopy(PacketBuilder.intToBytes(j), 0, result, 164, 4);
    }

    /**
     * Copies at most 15 bytes of the name to offset 64. A shorter name leaves the rest of that
     * field as the header had it.
     */
    private void writeName(byte[] body, String name) {
        System.arraycopy(name.getBytes(), 0, body, 64, Math.min(name.getBytes().length, 15));
    }

    /**
     * Copies exactly param_size bytes to offset 168, so param must encode to at least that many
     * bytes.
     */
    private void writeStringField(byte[] result, String param, int param_size) {
        System.arraycopy(param.getBytes(), 0, result, bufferSize, param_size);
    }

    /**
     * Copies the 164 bytes produced by PacketHeader.newHeader.
     */
    private void copyHeader(byte[] result, byte[] second) {
        System.arraycopy(second, 0, result, 0, 164);
    }

    /**
     * Falls back to four zero bytes if ByteUtils throws.
     */
    public static byte[] intToBytes(int i) {
        byte[] result = new byte[4];

        try {
            result = ByteUtils.intToBytes(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void writeIntAt0(byte[] result, int param_size) {
        System.arraycopy(intToBytes(param_size), 0, result, 0, 4);
    }

    /**
     * Layout: 164 header bytes, a 4-byte value at 164 holding param_size, then the payload. With
     * param_size 264 the array is 432 bytes and offset 0 holds 428, the size minus its own 4
     * bytes. The payload fills 168..431, the id starts at 64 and byte 16 becomes 0x54. These
     * writes run after the header copy so they overwrite positions 0..3, 16 and 64.
     */
    public byte[] buildMcaPacket(String id, int param_size, String param) {
        byte[] bodyHeader = PacketHeader.newHeader();
        byte[] body = new byte[param_size + bodyHeader.length + 4];

        HexLogger.dumpLog(true, "makeMCAHeader", bodyHeader);

        copyHeader(body, bodyHeader);
        writeIntAt0(body, body.length - 4);
        writeRequestId(body, param_size);
        writeStringField(body, param, param_size);
        writeName(body, id);
        setStatusByte(body, (byte) 0x54);
        return body;
    }

    public byte[] buildTrPacket(String trCode, String trUnit, String trKey, String trExtra) {

        // Each field is space-padded to a fixed width, giving 44 + 24 + 24 + 172 = 264 characters
        // when none is longer. Null fields become all spaces.
        trCode = padLeft(trCode, ' ', 44);
        trUnit = padLeft(trUnit, ' ', 24);
        trKey = padLeft(trKey, ' ', 24);
        trExtra = padLeft(trExtra, ' ', 172);

        String trBody = trCode + trUnit + trKey + trExtra;

        Log.d("", "trBody : " + trBody);
        // The character count is passed as the byte count, so the body is expected to be
        // single-byte in the default charset.
        byte[] bytes = buildMcaPacket("", trBody.length(), trBody);
        return bytes;

    }

    /**
     * Sets byte 17, the position PacketHeader.setStatus writes, to 0x31 in the given array itself.
     * It returns that same array; no copy is made.
     */
    public byte[] encryptPacket(byte[] packet) {
        byte[] tempPacket = packet;

        byte[] selected = tempPacket;
        ByteUtils.writeByte(selected, (byte) 0x31, 17, 1);
        return selected;

    }

    public byte[] buildRequestPacket(String[] refreshCodes, String[] refreshStockTwo) {
        int bodyLength = 0;
        byte[] result;

        // Each count is stored in one byte, so only its low 8 bits survive: 200 entries store
        // 0xC8.
        byte byteCodeLength = (new Integer(refreshCodes.length)).byteValue();
        byte byteStockLength = (new Integer(refreshStockTwo.length)).byteValue();

        byte[] byteCodeArray = new byte[refreshCodes.length];
        bodyLength += 2;
        for (int i = 0; i < refreshCodes.length; i++) {
            // Each code must parse as a decimal integer or NumberFormatException is thrown. Only
            // its low 8 bits are kept, so "300" stores 0x2C.
            byteCodeArray[i] = (new Integer(refreshCodes[i])).byteValue();
            bodyLength += 1;
        }

        byte[][] byteStockArray = new byte[refreshStockTwo.length][];
        for (int i = 0; i < refreshStockTwo.length; i++) {
            byteStockArray[i] = refreshStockTwo[i].getBytes();
            // The size uses the character count while the copy below uses encoded bytes, so the
            // strings must be single-byte in the default charset for the index to stay in bounds.
            bodyLength += refreshStockTwo[i].length() + 1;
        }

        // body: code count, code bytes, string count, zero-terminated strings
        byte[] byteBody = new byte[bodyLength];

        // For codes {"1","2"} and strings {"AB"}, the body is 7 bytes: 2, 1, 2, 1, 'A', 'B', 0.
        int index = 0;
        byteBody[index++] = byteCodeLength;
        for (int i = 0; i < byteCodeArray.length; i++) {
            byteBody[index++] = byteCodeArray[i];
        }

        byteBody[index++] = byteStockLength;
        for (int i = 0; i < byteStockArray.length; i++) {
            for (int j = 0; j < byteStockArray[i].length; j++) {
                byteBody[index++] = byteStockArray[i][j];
            }
            byteBody[index++] = '\0';
        }

        // Status byte 0x30 replaces the default 0xfd, and the header records bodyLength at offset
        // 164.
        initHeaderWithCode(bodyLength, "", (byte) 0x30);

        result = new byte[bodyLength + bufferSize];
        // getBytes first writes 168 + bodyLength - 4 at offset 0, e.g. 171 for a 7-byte body, then
        // returns a copy.
        System.arraycopy(header.getBytes(), 0, result, 0, header.getBytes().length);
        // Zeroes offsets 4..5 of the copied header.
        System.arraycopy(PacketHeader.zeroBytes, 0, result, 4, PacketHeader.zeroBytes.length);
        System.arraycopy(byteBody, 0, result, header.getBytes().length, byteBody.length);

        return result;

    }

    /**
     * A chart request (drfn.chart.ui.DataSender): the header's default status, the request key in
     * 4 bytes, then the request itself.
     */
    public byte[] buildDataPacket(String key, byte[] data, int length) {
        initHeader(4 + length, "");

        // Layout: 168 header bytes, the key in 4 bytes at 168, then length bytes of data from 172.
        // The header's body length counts the key as well.
        byte[] result = new byte[bufferSize + 4 + length];
        System.arraycopy(header.getBytes(), 0, result, 0, bufferSize);
        System.arraycopy(PacketHeader.zeroBytes, 0, result, 4, PacketHeader.zeroBytes.length);
        // Short keys are space-padded to 4 bytes, and longer ones keep only their first 4 encoded
        // bytes.
        System.arraycopy(padLeft(key, ' ', 4).getBytes(), 0, result, bufferSize, 4);
        // data must hold at least length bytes.
        System.arraycopy(data, 0, result, bufferSize + 4, length);
        return result;
    }

    /**
     * Builds its bytes from hex text through ByteConverter.hexToBytes, using neither PacketHeader
     * nor the shared header field.
     */
    public byte[] buildEmptyPacket() {
        StringBuffer sb = new StringBuffer();

        sb.append("");
        sb.append("");
        sb.append("");
        sb.append("");
        sb.append("");
        sb.append("");
        sb.append("");
        sb.append("");
        sb.append("");
        sb.append("");
        sb.append("");
        sb.append("");
        sb.append("");
        sb.append("");
        sb.append("");
        sb.append("");
        sb.append("");
        sb.append("");
        sb.append("");

        return ByteConverter.hexToBytes(sb.toString());
    }
}
