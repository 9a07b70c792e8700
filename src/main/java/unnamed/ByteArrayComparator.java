/*
 * Orders byte arrays by length first, so shorter arrays always come first, then by the first
 * differing byte.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        byte[] key1 = (byte[]) first;
        byte[] key2 = (byte[]) second;
        if (key1.length != key2.length) {
            return key1.length - key2.length;
        }
        for (int index = 0; index < key1.length; index++) {
            if (key1[index] != key2[index]) {
                // Bytes compare as signed values, so 0x80 (-128) sorts before 0x7F (127).
                return key1[index] - key2[index];
            }
        }
        return 0;
    }
}
