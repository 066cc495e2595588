package com.tallera.utils;

/**
 * Conversions between the band's bytes and the hex text the parser and the command writer work on.
 * Hex comes out in upper case and is read in either case.
 */
public class DigitalTrans {

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02X on a byte always gives two digits, negative values included; for example, -1
            // gives "FF".
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    public static String bytesToHexString(byte[] bytes) {
        return bytesToHex(bytes);
    }

    /**
     * Two hex characters per byte, e.g. "0C0700" gives {0x0C, 0x07, 0x00}.
     */
    public static byte[] hexStringToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Values above 7F wrap to negative bytes; for example, "FF" becomes -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static int hexToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /**
     * Padded with a leading zero to whole bytes, e.g. 12 gives "0C" and 2024 gives "07E8".
     */
    public static String intToHexString(int value) {
        // A negative value gives the eight digits of its two's complement; for example, -1 gives
        // "FFFFFFFF".
        String hex = Integer.toHexString(value).toUpperCase();
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }

    public static String toHexString(int value) {
        return intToHexString(value);
    }

    /**
     * Reverses the byte order of hex text, e.g. "1F40" gives "401F".
     */
    public static String toLittleEndian(String hex) {
        StringBuilder sb = new StringBuilder();
        // Walks the pairs from the end, so an odd-length input drops its first character.
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }

    /**
     * A two-byte sleep point, low byte first, as high-byte-first hex: its first digit is then the
     * state and the other three the minutes.
     */
    public static String toBinary16(String hex) {
        return toLittleEndian(hex);
    }

    /**
     * Four bits per hex digit, leading zeros kept, e.g. "A1" gives "10100001".
     */
    public static String hexToBinary(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length(); i++) {
            // Character.digit gives -1 for a non-hex character, and the padding then throws.
            String bits = Integer.toBinaryString(Character.digit(hex.charAt(i), 16));
            sb.append("0000".substring(bits.length())).append(bits);
        }
        return sb.toString();
    }

    public static int binaryCharToInt(String bit) {
        return Integer.parseInt(bit, 2);
    }

    public static int byteToInt(byte b) {
        // Masks off sign extension; for example, byte -1 gives 255.
        return b & 0xFF;
    }

    /**
     * At least two characters, padded with leading zeros, e.g. "5" gives "05".
     */
    public static String padTwoDigits(String value) {
        return value.length() < 2 ? "0" + value : value;
    }
}
