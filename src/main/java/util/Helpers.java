package util;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class Helpers {
    private Helpers() {
    }

    public static LayoutInflater layoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    /**
     * Launches block in scope; mask bit 1 leaves out context, as the caller has none to give.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    // One Unicode syllable: kinzi, consonant, stacked consonant, medials ya, ra, wa, ha, then the
    // vowel sign e, which Zawgyi writes first.
    private static final Pattern SYLLABLE = Pattern.compile(
            "(\u1004\u103a\u1039)?([\u1000-\u102a\u103f\u104c-\u104f])(\u1039[\u1000-\u1021])?(\u103b)?(\u103c)?(\u103d)?(\u103e)?(\u1031)?");
    // Zawgyi's stacked (subscript) forms of the consonants from U+1000 to U+1021; 0 has none.
    private static final char[] STACKED = {
            '\u1060', '\u1061', '\u1062', '\u1063', 0, '\u1065', '\u1066', '\u1068', '\u1069', 0,
            0, '\u106c', '\u106d', 0, 0, '\u1070', '\u1071', '\u1073', '\u1075', '\u1076',
            '\u1077', '\u1078', '\u1079', '\u107a', '\u107b', '\u107c', 0, 0, '\u1085', 0,
            0, 0, 0, 0};

    /**
     * Converts Unicode Burmese text to the Zawgyi encoding: the vowel sign e and the medial ra move
     * before their consonant, kinzi and stacked consonants take Zawgyi's own code points, and the
     * medials and asat move to Zawgyi's. Other text passes unchanged.
     */
    public static String convertName(String text) {
        String unicode = text.replace("\u1025\u102e", "\u1026");
        StringBuilder out = new StringBuilder(unicode.length());
        Matcher m = SYLLABLE.matcher(unicode);
        int i = 0;
        while (i < unicode.length()) {
            if (!m.region(i, unicode.length()).lookingAt()) {
                char c = unicode.charAt(i++);
                out.append(c == '\u103a' ? '\u1039' : c);
                continue;
            }
            if (m.group(8) != null) out.append('\u1031');
            if (m.group(5) != null) out.append('\u103b');
            // Zawgyi has its own code point for the great sa.
            out.append(m.group(2).equals("\u103f") ? "\u1086" : m.group(2));
            if (m.group(1) != null) out.append('\u1064');
            if (m.group(3) != null) {
                char stacked = STACKED[m.group(3).charAt(1) - '\u1000'];
                out.append(stacked != 0 ? String.valueOf(stacked) : m.group(3));
            }
            if (m.group(4) != null) out.append('\u103a');
            if (m.group(6) != null && m.group(7) != null) {
                out.append('\u108a');
            } else if (m.group(6) != null) {
                out.append('\u103c');
            } else if (m.group(7) != null) {
                out.append('\u103d');
            }
            i = m.end();
        }
        return out.toString();
    }
}
