/*
 * Decrypts a fixed table of DES-encrypted strings and returns them by index. The static
 * initializer builds a key from cipherSeed, splits each packed data string into length-prefixed
 * chunks, decrypts and decodes each chunk, and fills encryptedStrings in order. selectMessage XORs
 * a caller-supplied long with cipherSeed and a per-case constant to form a second key, then passes
 * it to decryptString. decryptString decrypts one entry of encryptedStrings with that key and
 * keeps the result in decryptedCache. The initializer must finish before any lookup.
 */
package com.intellij.strings;

import com.intellij.ide.chain.table.TableSource;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class StringDecryptor {
    /**
     * Computed once at class load. Both the initializer key and every key built in selectMessage
     * are XORed with it.
     */
    private static final long cipherSeed = TableSource.of(-2898835261397680038L, -3286210223383060900L, null).advance(25712570551114L);
    private static final String[] encryptedStrings = new String[9];
    /**
     * Each slot starts as null, which means not yet decrypted. The first lookup of a slot does the
     * work, and later lookups return the stored string.
     */
    private static final String[] decryptedCache = new String[encryptedStrings.length];
    /**
     * Keyed by thread id. Each value is a three-element array holding a Cipher, a SecretKeyFactory
     * and an IV, so a Cipher is reused only by the thread that created it.
     */
    private static final Map threadCiphers = new HashMap(13);

    static {
        try {
            final long cipherKey = StringDecryptor.cipherSeed ^ 0x4E424821AF90L;
            final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            final byte[] keyBytes = new byte[8];
            // Splits the 64-bit key into eight bytes, most significant first. For i = 2 the shift
            // left of 16 bits drops the top two bytes, and the shift right of 56 then leaves the
            // third-highest byte.
            keyBytes[0] = (byte) (cipherKey >>> 56);
            for (int i = 1; i < 8; ++i) {
                keyBytes[i] = (byte) (cipherKey << i * 8 >>> 56);
            }
            // DES uses the first eight bytes of the spec and ignores the low bit of each byte, so
            // 56 of the 64 bits act as key.
            final DESKeySpec keySpec = new DESKeySpec(keyBytes);
            final SecretKey key = keyFactory.generateSecret(keySpec);
            final IvParameterSpec ivSpec = new IvParameterSpec(new byte[8]);
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
            int dataIndex = 0;
            // Each chunk after the first is preceded by a character holding its length
            final String data0 = "";
            final int length0 = data0.length();
            // The first chunk has no length prefix, so its length starts at 32, the code of the
            // space character.
            char chunkLength0 = ' ';
            int offset0 = -1;
            while (true) {
                // Steps past the length character. On the first pass this moves the offset from -1
                // to 0.
                ++offset0;
                // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so the chunk's
                // chars are the raw ciphertext bytes.
                encryptedStrings[dataIndex++] = decodeUtf8Bytes(cipher.doFinal(data0.substring(offset0, offset0 + chunkLength0).getBytes("ISO-8859-1"))).intern();
                // After adding the chunk length, the offset points at the next length character,
                // or past the end once all chunks are read.
                if ((offset0 += chunkLength0) >= length0) {
                    break;
                }
                chunkLength0 = data0.charAt(offset0);
            }
            // Keeps filling encryptedStrings through the same dataIndex, cipher and key.
            final String data1 = "";
            final int length1 = data1.length();
            char chunkLength1 = ' ';
            int offset1 = -1;
            while (true) {
                ++offset1;
                encryptedStrings[dataIndex++] = decodeUtf8Bytes(cipher.doFinal(data1.substring(offset1, offset1 + chunkLength1).getBytes("ISO-8859-1"))).intern();
                if ((offset1 += chunkLength1) >= length1) {
                    break;
                }
                chunkLength1 = data1.charAt(offset1);
            }
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static String selectMessage(final long n, final int n2) {
        final long n3 = StringDecryptor.cipherSeed ^ n;
        try {
            switch (n2) {
                case 0: {
                    // XORing with the constant gives this case's key, and its low 15 bits also
                    // pick the slot in decryptString.
                    return decryptString(4462, 0x63a4fd39bf2a1bfL ^ n3);
                }
                case 1: {
                    return decryptString(30338, 0x1b3cd13d9654c650L ^ n3);
                }
                case 2: {
                    return decryptString(907, 0x7f6fd1ef3d13335eL ^ n3);
                }
                case 3: {
                    return decryptString(627, 0x2f3ce8da8af7b2a3L ^ n3);
                }
                case 4: {
                    return decryptString(9380, 0x35d13160e8d71470L ^ n3);
                }
                case 5: {
                    return decryptString(7362, 0x3bc86a7287692c11L ^ n3);
                }
                case 6: {
                    return decryptString(6124, 0x44fbf0a9a022a73bL ^ n3);
                }
                case 7: {
                    return decryptString(5763, 0x539fe710d4b1a655L ^ n3);
                }
                default: {
                    // For an index outside 0 to 7, the message is a decrypted prefix followed by
                    // the index.
                    throw new IllegalArgumentException(decryptString(31650, 0x3c5c7964be674b7bL ^ n3) + n2);
                }
            }
        } catch (final IllegalArgumentException ex) {
            throw unwrap(ex);
        }
    }

    /**
     * Returns its argument unchanged, so selectMessage rethrows the same exception.
     */
    private static IllegalArgumentException unwrap(final IllegalArgumentException ex) {
        return ex;
    }

    /**
     * Bytes below 192 map straight to chars, leads from 192 to 223 take one continuation byte, and
     * higher leads take two. For example, 0xC3 0xA9 gives (0x03 << 6) | 0x29 = 0xE9. A three-byte
     * lead in either of the last two positions is dropped.
     */
    private static String decodeUtf8Bytes(final byte[] array) {
        int n = 0;
        final int length = array.length;
        final char[] value = new char[length];
        for (int i = 0; i < length; ++i) {
            final int n2 = 0xFF & array[i];
            if (n2 < 192) {
                value[n++] = (char) n2;
            } else if (n2 < 224) {
                value[n++] = (char) ((char) (n2 & 0x1F) << 6 | (char) (array[++i] & 0x3F));
            } else if (i < length - 2) {
                value[n++] = (char) ((char) (n2 & 0xF) << 12 | (char) (array[++i] & 0x3F) << 6 | (char) (array[++i] & 0x3F));
            }
        }
        // n counts the chars written, so only the filled part of value becomes the string.
        return new String(value, 0, n);
    }

    private static String decryptString(final int n, final long n2) {
        try {
            // The slot depends on both n and the low 15 bits of the key, so a caller must supply
            // the matching pair.
            final int n3 = (n ^ (int) (n2 & 0x7FFFL)) ^ 0x1AD3;
            if (StringDecryptor.decryptedCache[n3] == null) {
                Object[] array;
                try {
                    final Long value = Thread.currentThread().getId();
                    array = (Object[]) StringDecryptor.threadCiphers.get(value);
                    if (array == null) {
                        array = new Object[3];
                        array[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
                        array[1] = SecretKeyFactory.getInstance("DES");
                        array[2] = new IvParameterSpec(new byte[8]);
                        StringDecryptor.threadCiphers.put(value, array);
                    }
                } catch (final Exception ex) {
                    throw new RuntimeException("", ex);
                }
                final byte[] keyBytes = new byte[8];
                // Uses the same most-significant-first byte split as the initializer.
                keyBytes[0] = (byte) (n2 >>> 56);
                for (int i = 1; i < 8; ++i) {
                    keyBytes[i] = (byte) (n2 << i * 8 >>> 56);
                }
                final DESKeySpec keySpec = new DESKeySpec(keyBytes);
                final SecretKey key = ((SecretKeyFactory) array[1]).generateSecret(keySpec);
                ((Cipher) array[0]).init(2, key, (IvParameterSpec) array[2]);
                // The cached entry is itself ciphertext, so this second decryption with the
                // per-call key yields the final text.
                final byte[] bytes = StringDecryptor.encryptedStrings[n3].getBytes("ISO-8859-1");
                StringDecryptor.decryptedCache[n3] = decodeUtf8Bytes(((Cipher) array[0]).doFinal(bytes));
            }
            return StringDecryptor.decryptedCache[n3];
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type lets callers write throw sneakyThrow(t), so the compiler treats
     * that branch as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T) t;
    }
}
