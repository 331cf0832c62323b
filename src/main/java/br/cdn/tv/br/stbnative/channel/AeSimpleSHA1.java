/*
 * Hashes a string with SHA-1 and returns the digest as lowercase hex. The text is encoded as
 * ISO-8859-1 and digested, and each of the 20 digest bytes becomes two hex characters, giving 40
 * characters.
 */
package br.cdn.tv.br.stbnative.channel;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AeSimpleSHA1 {

    private static String convertToHex(byte[] mdbytes) {
        String HEXES = "0123456789abcdef";
        StringBuilder sb = new StringBuilder();
        for (final byte b : mdbytes) {
            // The masks are needed because bytes are signed. For 0xA5 (-91), b >> 4 sign-extends
            // to 0xFFFFFFFA and the mask leaves 0xA, so the byte prints as "a5".
            sb.append(HEXES.charAt((b >> 4) & 0x0f)).append(HEXES.charAt(b & 0x0f));
        }
        return sb.toString();
    }

    public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest msdDigest = MessageDigest.getInstance("SHA-1");
        // Characters outside ISO-8859-1 become the charset's replacement byte before hashing. A
        // null text throws NullPointerException.
        byte[] textBytes = text.getBytes("iso-8859-1");
        msdDigest.update(textBytes, 0, textBytes.length);
        byte[] sha1hash = msdDigest.digest();
        return convertToHex(sha1hash);
    }


}
