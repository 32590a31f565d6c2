/*
 * Handles a click in one of two ways, chosen by mode. Mode 0 flips a fragment's web view between
 * two bundled HTML pages. Any other mode matches the typed text against each DayNumber's words and
 * reports the matches. In the matching path, the input field, the DayNumber list and the
 * LanguageManager all come from the DayNumberFragment, and the result is a dialog on a match or a
 * short toast otherwise.
 */
package app.fragments;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.adapter.DismissClickListener;
import base.BaseFragment;
import databinding.DreamAboutBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import settings.LanguageManager;

import com.solvidor.thousand.R;
import com.solvidor.thousand.model.DayNumber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class DayNumberSearchListener implements View.OnClickListener {
    public final BaseFragment fragment;
    /**
     * Picks the branch in onClick: 0 requires a DreamAboutFragment and any other value a
     * DayNumberFragment, since each branch casts fragment to that type.
     */
    public final int mode;

    public DayNumberSearchListener(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                DreamAboutFragment fragment = (DreamAboutFragment) this.fragment;
                DreamAboutBinding binding = (DreamAboutBinding) fragment.binding;
                // The label decides which page loads and is then switched to the other value, so
                // successive clicks alternate between the two pages.
                boolean showsUni = Intrinsics.areEqual(binding.fontToggle.getText(), "UNI");

                if (showsUni) {
                    binding.webView.loadUrl("file:///android_asset/dream_about.html");
                    binding.fontToggle.setText("ZAW");
                } else {
                    binding.webView.loadUrl("file:///android_asset/dream_aboutZ.html");
                    binding.fontToggle.setText("UNI");
                }
                break;
            default:
                DayNumberFragment dayFragment = (DayNumberFragment) this.fragment;
                EditText etDayNumber = dayFragment.dayNumberInput;
                // A null field throws the Kotlin uninitialized-property exception, and the throw
                // null after it is never reached.
                if (etDayNumber == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etDayNumber");
                    throw null;
                }
                boolean isNotEmpty = !(etDayNumber.getText().length() == 0);
                if (isNotEmpty) {
                    EditText input = dayFragment.dayNumberInput;
                    if (input == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etDayNumber");
                        throw null;
                    }
                    String text = input.getText().toString();

                    // names and numbers collect one space-prefixed entry per matching DayNumber,
                    // so both stay empty when nothing matches.
                    String names = "";
                    String numbers = names;

                    // Every DayNumber is checked in list order, so names and numbers list their
                    // entries in that same order.
                    List<DayNumber> dayNumbers = dayFragment.dayNumbers;
                    for (DayNumber dayNumber: dayNumbers) {
                        String day = dayNumber.getWord();

                        String[] separators = new String[]{" "};
                        // Splits the word on spaces.
                        List result;
                        String separator = separators[0];
                        if (separator.length() == 0) {
                            Sequence ranges = StringsKt.splitToSequence(day, separators, false, 0);
                            Iterable rangeIterable = SequencesKt.asIterable(ranges);
                            int capacity = 10;
                            if ((Object) rangeIterable instanceof Collection) {
                                capacity = ((Collection) (Object) rangeIterable).size();
                            }
                            ArrayList pieces = new ArrayList(capacity);
                            Iterator iterator = rangeIterable.iterator();
                            while (iterator.hasNext()) {
                                String range = (String) iterator.next();
                                pieces.add(range);
                            }
                            result = pieces;
                        } else {
                            // Cuts day at each space: "a b c" yields a, then b, then the tail c
                            // after the loop, and a word with no space stays whole as a one-item
                            // list.
                            int index = StringsKt.indexOf(day, separator, 0, false);
                            if (index != -1) {
                                ArrayList pieces = new ArrayList(10);
                                int start = 0;
                                do {
                                    pieces.add(day.subSequence(start, index).toString());
                                    start = separator.length() + index;
                                    index = StringsKt.indexOf(day, separator, start, false);
                                } while (index != -1);
                                pieces.add(day.subSequence(start, day.length()).toString());
                                result = pieces;
                            } else {
                                result = Collections.singletonList(day.toString());
                            }
                        }


                        int size = result.size();
                        for (int i = 0; i < size; i++) {
                            // This is a case-sensitive substring test of each piece against the
                            // input. An empty piece, which a doubled, leading or trailing space
                            // produces, matches any text.
                            boolean contains = StringsKt.contains(text, (CharSequence) result.get(i), false);
                            if (contains) {
                                names += " " + dayNumber.getName();
                                numbers += " " + dayNumber.getNumber();
                                Log.i("cal", "if condition");
                                // One matching piece is enough, so each DayNumber adds its name
                                // and number at most once; with the word "Mon Monday" and the text
                                // "Monday", "Mon" already matches.
                                break;
                            } else {
                                Log.i("cal", "else condition");
                            }
                        }
                    }

                    // "fail" stays only when no DayNumber matched; otherwise the message becomes
                    // the input text followed by the translated sentence built around the names
                    // and numbers.
                    String message = "fail";
                    boolean hasMatch = !Intrinsics.areEqual(names, "");
                    if (hasMatch) {
                        StringBuilder messageBuilder = new StringBuilder(text);
                        LanguageManager prefManager = dayFragment.prefManager;
                        if (prefManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefManager");
                            throw null;
                        }
                        // Only the sentence around names and numbers goes through translate; the
                        // typed text is prepended unchanged.
                        message = messageBuilder.append(prefManager.translate("\u101e\u100a\u103a" + names
                                + "\u1014\u1036 \u1016\u103c\u1005\u103a\u104d \u1000\u102d\u1014\u103a\u1038\u1002\u100f\u1014\u103a\u1038\u1021\u101b"
                                + numbers
                                + " \u101f\u102f\u1000\u1031\u102c\u1000\u103a\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b"))
                                .toString();
                    }

                    // A match shows a dialog prefixed with the noti_icon string and an OK button;
                    // no match shows the day_str toast, the same one used for empty input.
                    boolean succeeded = !Intrinsics.areEqual(message, "fail");
                    if (succeeded) {
                        Context context = dayFragment.getContext();
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.customizedAlert);
                        String notiIcon = dayFragment.getString(R.string.noti_icon);
                        String dialogText = notiIcon + " " + message;
                        dialogBuilder.setMessage(dialogText);
                        DismissClickListener listener = new DismissClickListener(1);
                        dialogBuilder.setPositiveButton("OK", listener);
                        AlertDialog dialog = dialogBuilder.create();
                        dialog.show();
                    } else {
                        Toast.makeText(dayFragment.getContext(), dayFragment.getString(R.string.day_str), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Empty input skips the search entirely.
                    Context context = dayFragment.getContext();
                    String dayStr = dayFragment.getString(R.string.day_str);
                    Toast.makeText(context, dayStr, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
