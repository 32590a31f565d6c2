package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelpersTest {
    @Test
    public void convertNameReordersAndRemapsUnicodeIntoZawgyi() {
        // vowel sign e goes before the consonant and its medial ra: ကြော
        assertEquals("\u1031\u103b\u1000\u102c", Helpers.convertName("\u1000\u103c\u1031\u102c"));
        // kinzi becomes U+1064 after the consonant it sits on: အင်္ဂါ
        assertEquals("\u1021\u1002\u1064\u102b", Helpers.convertName("\u1021\u1004\u103a\u1039\u1002\u102b"));
        // a stacked ta takes its own code point: သတ္တ
        assertEquals("\u101e\u1010\u1071", Helpers.convertName("\u101e\u1010\u1039\u1010"));
        // medial ya, wa, ha and the asat: ကျ ခွ မှ က်
        assertEquals("\u1000\u103a \u1001\u103c \u1019\u103d \u1000\u1039",
                Helpers.convertName("\u1000\u103b \u1001\u103d \u1019\u103e \u1000\u103a"));
        assertEquals("Lucky 12, ok!", Helpers.convertName("Lucky 12, ok!"));
    }
}
