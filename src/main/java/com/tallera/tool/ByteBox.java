package com.tallera.tool;

/**
 * Byte array helpers for the band packets. Bytes are read unsigned.
 */
public class ByteBox {
    public static int bytesToIntLittleEndian(byte[] bytes) {
        int value = 0;
        // The last byte is the most significant: {0x01, 0x02} gives 0x0201 = 513. An empty array
        // gives 0; beyond four bytes only the first four count.
        for (int i = bytes.length - 1; i >= 0; i--) {
            value = value * 256 + (bytes[i] & 0xFF);
        }
        return value;
    }

    public static int bytesToIntBigEndian(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            // {0x01, 0x02} gives 258; beyond four bytes only the last four count.
            value = value * 256 + (b & 0xFF);
        }
        return value;
    }

    /**
     * For example, {0x33, (byte) 0xA0} gives "33 A0".
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString().trim();
    }
}
