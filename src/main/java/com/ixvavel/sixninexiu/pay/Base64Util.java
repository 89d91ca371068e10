/*
 * Encodes bytes to standard padded Base64 text and decodes such text back to bytes. It uses a
 * 64-entry alphabet table and a 128-entry reverse table, both filled once in the static
 * initializer. Encoding walks whole 3-byte groups, each giving 4 characters, and then pads one or
 * two leftover bytes with '='. Decoding first compacts out spaces, tabs, CR and LF, then requires
 * a multiple of 4 characters. It decodes all groups but the last in a loop and checks the last
 * group's padding separately. A bad length, a non-alphabet character in a full group or misplaced
 * padding makes decode return null.
 */
package com.ixvavel.sixninexiu.pay;

public final class Base64Util {
    private static final int ASCII_SIZE = 128;
    /**
     * Maps an ASCII code to its 6-bit value; -1 marks characters outside the alphabet, including
     * '=' and whitespace.
     */
    private static final byte[] DECODE_TABLE = new byte[ASCII_SIZE];
    /**
     * Indexed by a 6-bit value: 'A'–'Z' for 0–25, 'a'–'z' for 26–51, '0'–'9' for 52–61, then '+'
     * and '/'.
     */
    private static final char[] ENCODE_TABLE = new char[64];
    private static final char PAD_CHAR = '=';
    private static final boolean LENIENT_FLAG = false;

    private static final int BITS_PER_BYTE = 8;

    private static final int BITS_PER_GROUP = 24;

    private static final int ALPHABET_SIZE = 64;
    private static final int CHARS_PER_GROUP = 4;
    private static final int TWO_BYTE_BITS = 16;

    /**
     * A byte widened to int is negative exactly when one of these bits is set; encode uses this
     * test to strip sign-extension bits after a right shift.
     */
    private static final int SIGN_BIT_MASK = 0xffffff80;

    // Builds the standard Base64 alphabet and its reverse lookup table.
    static {
        // Every entry starts at -1, so any character not assigned below is rejected by
        // isBase64Char.
        for (int i = 0; i < ASCII_SIZE; i++)
            DECODE_TABLE[i] = -1;
        for (int i = 'Z'; i >= 'A'; i--)
            DECODE_TABLE[i] = (byte) (i - 'A');
        for (int i = 'z'; i >= 'a'; i--)
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        for (int i = '9'; i >= '0'; i--)
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++)
            ENCODE_TABLE[i] = (char) ('A' + i);
        for (int i = 26, j = 0; i <= 51; i++, j++)
            ENCODE_TABLE[i] = (char) ('a' + j);
        for (int i = 52, j = 0; i <= 61; i++, j++)
            ENCODE_TABLE[i] = (char) ('0' + j);
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isBase64Char(char octet){
        // The range check runs first, so chars of 128 or more are rejected before they can be used
        // as an index.
        return octet < ASCII_SIZE && DECODE_TABLE[octet] != -1;
    }

    /**
     * Returns null for null input and "" for an empty array; otherwise the output has 4 ×
     * ceil(n/3) characters, e.g. 4 bytes are 32 bits, one full group plus 8 remainder bits, giving
     * 8 characters that end in "==".
     */
    public static String encode(byte data[]) {
        if (data == null)
            return null;
        int totalBits = data.length * BITS_PER_BYTE;
        if (totalBits == 0)
            return "";
        int remainderBits = totalBits % BITS_PER_GROUP;
        int numberTriplets = totalBits / BITS_PER_GROUP;
        int nbrBase64Chars = remainderBits != 0 ? numberTriplets + 1 : numberTriplets;
        char encodedData[] = null;
        encodedData = new char[nbrBase64Chars * CHARS_PER_GROUP];
        int InPosition = 0;
        int OutPosition = 0;
        // Example: "Man" is bytes 77, 97, 110, which give the 6-bit values 19, 22, 5, 46 and so
        // the text "TWFu".
        for (int i = 0; i < numberTriplets; i++) {
            // Bytes are widened to int with sign extension, so the values 128–255 arrive here as
            // negative numbers.
            int B1 = data[InPosition++];
            int B2 = data[InPosition++];
            int B3 = data[InPosition++];
            byte b2String1 = (byte) ((B2 & 0xf) << 2 | ((B3 & SIGN_BIT_MASK) == 0 ? B3 >> 6
                    : B3 >> 6 ^ 0xfc));
            // The same masking, with 0xf0, keeps only the top four bits of B2 after the shift;
            // these form the low half of the second index.
            byte b1String2 = (byte) ((B1 & 3) << 4 | ((B2 & SIGN_BIT_MASK) == 0 ? B2 >> 4
                    : B2 >> 4 ^ 0xf0));
            // For a negative byte, B1 >> 2 fills the top bits with ones, and XOR with 0xc0 clears
            // bits 6–7 so the cast leaves an index from 0 to 63, e.g. byte 0xFF gives 63 ('/').
            byte b1String1 = (byte) ((B1 & SIGN_BIT_MASK) == 0 ? B1 >> 2
                    : B1 >> 2 ^ 0xc0);
            encodedData[OutPosition++] = ENCODE_TABLE[b1String1];
            encodedData[OutPosition++] = ENCODE_TABLE[b1String2];
            encodedData[OutPosition++] = ENCODE_TABLE[b2String1];
            // No sign handling is needed here, because the low six bits of B3 are the same whether
            // the int is negative or not.
            encodedData[OutPosition++] = ENCODE_TABLE[B3 & 0x3f];
        }

        // One leftover byte: its 8 bits fill one character plus the two high bits of a second, the
        // rest of that character is zero, and two '=' follow.
        if (remainderBits == BITS_PER_BYTE) {
            int b1 = data[InPosition];
            byte b1String1 = (byte) ((b1 & SIGN_BIT_MASK) == 0 ? b1 >> 2
                    : b1 >> 2 ^ 0xc0);
            byte b1String2 = (byte) ((b1 & 3) << 4);
            encodedData[OutPosition++] = ENCODE_TABLE[b1String1];
            encodedData[OutPosition++] = ENCODE_TABLE[b1String2];
            encodedData[OutPosition++] = PAD_CHAR;
            encodedData[OutPosition++] = PAD_CHAR;
        } else if (remainderBits == TWO_BYTE_BITS) {
            int B1 = data[InPosition++];
            int B2 = data[InPosition];
            byte b1String1 = (byte) ((B1 & SIGN_BIT_MASK) == 0 ? B1 >> 2
                    : B1 >> 2 ^ 0xc0);
            byte b1String2 = (byte) ((B1 & 3) << 4 | ((B2 & SIGN_BIT_MASK) == 0 ? B2 >> 4
                    : B2 >> 4 ^ 0xf0));
            byte b2String1 = (byte) ((B2 & 0xf) << 2);
            encodedData[OutPosition++] = ENCODE_TABLE[b1String1];
            encodedData[OutPosition++] = ENCODE_TABLE[b1String2];
            encodedData[OutPosition++] = ENCODE_TABLE[b2String1];
            encodedData[OutPosition++] = PAD_CHAR;
        }
        return new String(encodedData);
    }

    /**
     * Returns null for null input, for a length not divisible by 4 after whitespace removal, or
     * for bad characters; an empty or all-whitespace string gives an empty array.
     */
    public static byte[] decode(String encoded) {
        if (encoded == null)
            return null;
        // toCharArray returns a fresh array, so stripWhitespace can compact it in place without
        // touching the caller's string.
        char temp[] = encoded.toCharArray();
        int len = stripWhitespace(temp);
        if (len % 4 != 0)
            return null;
        int nbrBase64Chars = len / 4;
        if (nbrBase64Chars == 0)
            return new byte[0];
        byte decodedData[] = null;
        // Sized for 3 bytes per group; the padded branches below copy the result into a shorter
        // array of exact length.
        decodedData = new byte[nbrBase64Chars * 3];
        int Index = 0;
        int decodedIndex = 0;
        // Every group except the last must be four alphabet characters; '=' inside one of them
        // fails isBase64Char and makes the result null.
        for (int i = 0; i < nbrBase64Chars - 1; i++) {
            char B1 = temp[Index++];
            char B2 = temp[Index++];
            char B3 = temp[Index++];
            char B4 = temp[Index++];
            if (!isBase64Char(B1) || !isBase64Char(B2) || !isBase64Char(B3)
                    || !isBase64Char(B4))
                return null;
            byte b4 = DECODE_TABLE[B1];
            byte b3 = DECODE_TABLE[B2];
            byte b2 = DECODE_TABLE[B3];
            byte b1 = DECODE_TABLE[B4];
            // Table values lie in 0–63, so these shifts need no sign masking; the casts keep the
            // low eight bits of each slice.
            decodedData[decodedIndex++] = (byte) (b4 << 2 | b3 >> 4);
            decodedData[decodedIndex++] = (byte) ((b3 & 0xf) << 4 | b2 >> 2 & 0xf);
            decodedData[decodedIndex++] = (byte) (b2 << 6 | b1);
        }

        // The last group is decoded separately because it may end in one or two '=' characters.
        char D1 = temp[Index++];
        char D2 = temp[Index++];
        if (!isBase64Char(D1) || !isBase64Char(D2)) {
            return null;
        }
        byte b1 = DECODE_TABLE[D1];
        byte b2 = DECODE_TABLE[D2];
        char D3 = temp[Index++];
        char D4 = temp[Index++];
        if (!isBase64Char(D3) || !isBase64Char(D4)) {
            // The form "xx==" encodes one byte, and the second character's low four bits must be
            // zero; e.g. "TQ==" gives 19 << 2 | 16 >> 4 = 77 ('M').
            if (isPadChar(D3) && isPadChar(D4)) {
                if ((byte) (b2 & 0xf) != 0)
                    return null;
                byte tmp[] = new byte[decodedIndex + 1];
                System.arraycopy(decodedData, 0, tmp, 0, decodedIndex);
                tmp[decodedIndex] = (byte) (b1 << 2 | b2 >> 4);
                return tmp;
            }
            // The form "xxx=" encodes two bytes and needs the third character's two low bits to be
            // zero; any other padding, such as "xx=x", returns null.
            if (!isPadChar(D3) && isPadChar(D4)) {
                byte b3 = DECODE_TABLE[D3];
                if ((byte) (b3 & 3) != 0)
                    return null;
                byte tmp[] = new byte[decodedIndex + 2];
                System.arraycopy(decodedData, 0, tmp, 0, decodedIndex);
                tmp[decodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
                tmp[decodedIndex] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
                return tmp;
            } else {
                return null;
            }
        } else {
            // With no padding, the final group fills the last three slots, so decodedData already
            // has the exact length.
            byte b3 = DECODE_TABLE[D3];
            byte b4 = DECODE_TABLE[D4];
            decodedData[decodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[decodedIndex++] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
            decodedData[decodedIndex++] = (byte) (b4 | b3 << 6);
            return decodedData;
        }
    }

    /**
     * Moves each non-whitespace char left over the removed ones and returns the new logical
     * length; chars past that length keep their old values and must be ignored.
     */
    private static int stripWhitespace(char data[]) {
        if (data == null)
            return 0;
        int size = data.length;
        int j = 0;
        for (int i = 0; i < size; i++)
            if (!isWhitespace(data[i]))
                data[j++] = data[i];

        return j;
    }

    private static boolean isPadChar(char octect) {
        return octect == PAD_CHAR;
    }

    private static boolean isWhitespace(char octect) {
        return octect == ' ' || octect == '\r' || octect == '\n'
                || octect == '\t';
    }

}
