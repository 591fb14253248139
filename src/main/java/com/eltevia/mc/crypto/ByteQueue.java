/*
 * Buffers byte arrays in arrival order and hands them back as one continuous stream. Writers
 * append whole arrays. Readers drain across chunk boundaries, with readOffset marking how much of
 * the head chunk is already consumed. Every method synchronizes on the queue, so threads see the
 * list and the offset change together.
 */
package com.eltevia.mc.crypto;

import java.util.ArrayList;

public class ByteQueue {
    /**
     * Holds each written array itself, so later edits by the writer show up in bytes not yet read.
     */
    ArrayList chunks = new ArrayList();
    int readOffset = 0;

    public synchronized long available() {
        long ret = 0L;
        for (byte[] chunk : (ArrayList<byte[]>) chunks) {
            ret += chunk.length;
        }
        return ret - readOffset;
    }

    public synchronized void write(byte[] data) {
        chunks.add(data);
    }

    /**
     * Returns null when fewer than size bytes are buffered, and an empty array for size 0. With
     * chunks of 5 and 3 bytes, read(6) takes all 5 and removes that chunk, then takes one byte of
     * the second, leaving readOffset 1 and available() 2.
     */
    public synchronized byte[] read(long size) {
        byte[] ret = null;
        if (available() >= size) {
            ret = new byte[(int) size];
            int offset = 0;
            if (0 < size) {
                // the head chunk is consumed and removed on each pass
                while (chunks.size() > 0) {


                    byte[] tmp = (byte[]) chunks.get(0);
                    if (tmp.length - readOffset > size - offset) {
                        System.arraycopy(tmp, readOffset, ret, offset, (int) (size - offset));

                        readOffset += (int) (size - offset);
                        break;
                    }
                    System.arraycopy(tmp, readOffset, ret, offset, tmp.length - readOffset);

                    offset += tmp.length - readOffset;
                    readOffset = 0;
                    chunks.remove(0);
                }

            }

        }

        return ret;
    }


    public synchronized void clear() {
        chunks.clear();
        readOffset = 0;
    }

    /**
     * Walks the same path as read but moves a local offset, so chunks and readOffset stay
     * untouched.
     */
    public synchronized byte[] peek(long size) {
        byte[] ret = null;
        int offset = readOffset;
        if (available() >= size) {
            ret = new byte[(int) size];
            int wholeOffset = 0;
            if (0 < size) {
                for (int x = 0; x < chunks.size(); x++) {


                    byte[] tmp = (byte[]) chunks.get(x);
                    if (tmp.length - offset > size - wholeOffset) {
                        System.arraycopy(tmp, offset, ret, wholeOffset, (int) (size - wholeOffset));

                        offset += (int) (size - wholeOffset);
                        break;
                    }
                    System.arraycopy(tmp, offset, ret, wholeOffset, tmp.length - offset);

                    wholeOffset += tmp.length - offset;
                    offset = 0;
                }

            }
        }


        return ret;
    }

    /**
     * Drops the whole head chunk, including any unread bytes, and reading restarts at the next
     * chunk.
     */
    public synchronized void discardChunk() {
        if ((chunks != null) && (chunks.size() > 0)) {
            chunks.remove(0);
            readOffset = 0;
        }
    }
}
