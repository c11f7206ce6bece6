/*
 * Provides symmetric encryption helpers from javax.crypto for strings and for length-prefixed
 * packets. encrypt and decrypt take a 16-character key whose bytes also serve as the
 * initialization vector, and they carry the ciphertext as unwrapped Base64. encodePacket encrypts
 * a packet body with a key derived from a numeric seed and stores that key in a static field, so
 * getKey returns whatever key the latest encodePacket call derived. The stored seed starts at 0,
 * so setSeed must be called before encodePacket with seedType 0.
 */
package cn.jiguang.thread.crypto;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import cn.jiguang.core.config.SdkConfig;
import cn.jiguang.device2.DeviceUtils;

public final class AesCipher {
    private static final String[] STRINGS = {decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode("")};
    /**
     * Holds the last key produced by generateKey.
     */
    private static String key = "";
    /**
     * Seed used when seedType is 0; it is 0 until setSeed is called.
     */
    private static int seed = 0;

    // Reverses the XOR masking of the string constants.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 10;
                    break;
                case 1:
                    mask = 64;
                    break;
                case 2:
                    mask = 67;
                    break;
                case 3:
                    mask = 59;
                    break;
                default:
                    mask = 125;
                    break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        return new String(chars).intern();
    }

    public static String getKey() {
        return key;
    }

    /**
     * Picks a multiplier and a modulus from the last decimal digit of the seed, then hashes a
     * fixed prefix followed by the result. For example, seed 1234 ends in 4, which gives 13*1234 +
     * 1234%96 = 16042 + 82 = 16124.
     */
    private static String generateKey(long seed) {
        String seedstr = String.valueOf(seed);
        int length = seedstr.length();
        int endIndex = length;
        int beginIndex = 0;
        // Keeping the last two characters and then taking mod 10 leaves only the final digit; a
        // seed of -5 keeps "-5", which parses to -5 and stays -5 after mod 10, so it lands in the
        // default case.
        if (length >= 2) {
            beginIndex = length - 2;
        }
        String substring = seedstr.substring(beginIndex, endIndex);
        long pseedlong = 0;
        int endnum = Integer.parseInt(substring) % 10;
        switch (endnum) {
            case 1:
                // The arithmetic is done in long, so very large seeds wrap around without an
                // error.
                pseedlong = (5 * seed + seed % 88);
                break;
            case 2:
                pseedlong = (23 * seed + seed % 15);
                break;
            case 3:
                pseedlong = (3 * seed + seed % 73);
                break;
            case 4:
                pseedlong = (13 * seed + seed % 96);
                break;
            case 5:
                pseedlong = (17 * seed + seed % 49);
                break;
            case 6:
                pseedlong = (7 * seed + seed % 68);
                break;
            case 7:
                pseedlong = (31 * seed + seed % 39);
                break;
            case 8:
                pseedlong = (29 * seed + seed % 41);
                break;
            case 9:
                pseedlong = (37 * seed + seed % 91);
                break;
            default:
                pseedlong = (8l * seed + seed % 74);
                break;
        }
        // Overwrites the static key that getKey returns, as a side effect.
        key = DeviceUtils.hashToHex(STRINGS[5] + String.valueOf(pseedlong));
        return key;
    }

    public static String encrypt(String src, String skey) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A key that is not exactly 16 characters returns null before any cipher work; the same
        // bytes are used as both key and IV.
        if (skey.length() != 16) {
            return null;
        }
        byte[] raw = skey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, STRINGS[1]);
        Cipher cipher = Cipher.getInstance(STRINGS[0]);
        IvParameterSpec iv = new IvParameterSpec(skey.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(src.getBytes());
        // NO_WRAP keeps the output on one line, which matches the flag that decrypt decodes with.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static void setSeed(int seed) {
        AesCipher.seed = seed;
    }

    /**
     * Decrypts raw bytes without an IV using the algorithm in STRINGS[6]; any failure, including a
     * wrong key or bad padding, returns null instead of throwing.
     */
    public static byte[] decryptBytes(String key, byte[] encrypted) {
        byte[] data = null;
        try {
            byte[] raw = key.getBytes(STRINGS[3]);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, STRINGS[1]);
            Cipher cipher = Cipher.getInstance(STRINGS[6]);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            data = cipher.doFinal(encrypted);
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Encrypts everything after the 24-byte header and writes the new length into the first two bytes.
     *
     * @param seedType 0 derives the key from the stored seed, 1 from the config value
     */
    public static byte[] encodePacket(byte[] src, int seedType) {
        byte[] enBytes = null;
        // Input shorter than 24 bytes makes dataLength negative, and the allocation below throws
        // NegativeArraySizeException, which this method does not catch.
        int dataLength = src.length - 24;
        byte[] header = new byte[24];
        byte[] content = new byte[dataLength];
        System.arraycopy(src, 0, header, 0, header.length);
        System.arraycopy(src, header.length, content, 0, dataLength);

        String aesKey = "";
        // Any other seedType skips key derivation and leaves the stored key unchanged.
        switch (seedType) {
        case 0:
            aesKey = generateKey(AesCipher.seed);
            break;
        case 1:
            aesKey = generateKey(SdkConfig.getKeySeed());
            break;
        }

        try {

            byte[] raw = aesKey.getBytes(STRINGS[3]);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, STRINGS[1]);
            Cipher cipher = Cipher.getInstance(STRINGS[4]);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(content);

            enBytes = new byte[encrypted.length + header.length];
            System.arraycopy(header, 0, enBytes, 0, header.length);
            System.arraycopy(encrypted, 0, enBytes, header.length, encrypted.length);

            // Writes the total length big-endian into two bytes and sets the top bit of the first
            // byte as a flag. For example, a 24-byte header plus 32 bytes of ciphertext gives 56 =
            // 0x0038, which is written as 0x80 0x38. Lengths above 32767 lose their top bit to the
            // flag.
            byte[] bytesFixedLength = ByteBuffer.allocate(2).putShort((short) enBytes.length).array();
            enBytes[0] = bytesFixedLength[0];
            enBytes[1] = bytesFixedLength[1];
            enBytes[0] |= 0x80;
        } catch (Exception e) {
            // On failure the stack trace is printed, and null is returned if the failure came
            // before the output array was built.
            e.printStackTrace();
        }
        return enBytes;
    }

    public static String decrypt(String src, String key) {
        try {
            // Returns null for a null or wrong-length key, for Base64 that cannot be decoded, or
            // for a failed decryption, so callers cannot tell these cases apart.
            if (key == null) {
                return null;
            }
            if (key.length() != 16) {
                return null;
            }
            // The key bytes use the charset in STRINGS[2], while the IV below uses the platform
            // default charset.
            byte[] raw = key.getBytes(STRINGS[2]);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, STRINGS[1]);
            Cipher cipher = Cipher.getInstance(STRINGS[0]);
            IvParameterSpec iv = new IvParameterSpec(
                    key.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted1 = Base64.decode(src, Base64.NO_WRAP);

            try {
                byte[] original = cipher.doFinal(encrypted1);
                String originalString = new String(original);
                return originalString;
            } catch (Exception e) {
                return null;
            }
        } catch (Exception ex) {
            return null;
        }
    }
}
