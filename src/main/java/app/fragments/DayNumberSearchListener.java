package app.fragments;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import app.adapter.DismissClickListener;
import base.BaseFragment;
import binding.DreamAboutBinding;
import bindingbase.BaseBinding;
import common.TextBuilders;
import util.LanguageManager;

import com.solvidor.thousand.R;
import com.solvidor.thousand.model.DayNumber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Click handler for two fragments, chosen by mode. Mode 0 switches the dream page between two font
 * versions. Any other mode searches the day numbers for the entered text.
 */
public final class DayNumberSearchListener implements View.OnClickListener {
    public final BaseFragment fragment;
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
                k6.f_2.e(fragment, "this$0");
                BaseBinding baseBinding = fragment.binding;
                k6.f_2.b(baseBinding);
                // The label names the page to load next. UNI loads dream_about.html and relabels
                // to ZAW, and any other label loads the Z page and relabels to UNI, so taps
                // alternate.
                boolean showsUni = k6.f_2.a(((DreamAboutBinding) baseBinding).fontToggle.getText(), "UNI");

                if (showsUni) {
                    BaseBinding baseBinding2 = fragment.binding;
                    k6.f_2.b(baseBinding2);
                    ((DreamAboutBinding) baseBinding2).webView.loadUrl("file:///android_asset/dream_about.html");
                    BaseBinding baseBinding1 = fragment.binding;
                    k6.f_2.b(baseBinding1);
                    ((DreamAboutBinding) baseBinding1).fontToggle.setText("ZAW");
                } else {
                    BaseBinding baseBinding3 = fragment.binding;
                    k6.f_2.b(baseBinding3);
                    ((DreamAboutBinding) baseBinding3).webView.loadUrl("file:///android_asset/dream_aboutZ.html");
                    BaseBinding baseBinding4 = fragment.binding;
                    k6.f_2.b(baseBinding4);
                    ((DreamAboutBinding) baseBinding4).fontToggle.setText("UNI");
                }
                break;
            default:
                DayNumberFragment fragment1 = (DayNumberFragment) this.fragment;
                int i = DayNumberFragment.DEFAULT_INDEX;
                k6.f_2.e(fragment1, "this$0");
                EditText etDayNumber = fragment1.dayNumberInput;
                if (etDayNumber == null) {
                    k6.f_2.g("etDayNumber");
                    throw null;
                }
                // An empty field skips the search and shows the same day_str toast as a search
                // with no match.
                boolean isNotEmpty = !(etDayNumber.getText().length() == 0);
                if (isNotEmpty) {
                    EditText input = fragment1.dayNumberInput;
                    if (input == null) {
                        k6.f_2.g("etDayNumber");
                        throw null;
                    }
                    String text = input.getText().toString();
                    k6.f_2.e(text, "str");

                    // names and numbers gain one space-prefixed entry per matching DayNumber, in
                    // list order.
                    String names = "";
                    String numbers = names;

                    List<DayNumber> dayNumbers = fragment1.dayNumbers;
                    for (DayNumber dayNumber: dayNumbers) {
                        String day = dayNumber.getWord();

                        k6.f_2.e(day, "<this>");
                        String[] strArray = new String[]{" "};
                        // Splits the word on spaces.
                        List result;
                        String str1 = strArray[0];
                        if (str1.length() == 0) {
                            q6.g_2.U(0);
                            q6.a_2 ranges = new q6.a_2(day, 0, 0, new q6.f_2(Arrays.asList(strArray), false));
                            p6.f_2 rangeIterable = new p6.f_2(ranges);
                            int capacity = 10;
                            if ((Object) rangeIterable instanceof Collection) {
                                capacity = ((Collection) (Object) rangeIterable).size();
                            }
                            ArrayList objects = new ArrayList(capacity);
                            Iterator iterator = rangeIterable.iterator();
                            while (iterator.hasNext()) {
                                n6.a_2 range = (n6.c_2) iterator.next();
                                k6.f_2.e(range, "range");
                                objects.add(day.subSequence(Integer.valueOf(range.k).intValue(), Integer.valueOf(range.l).intValue() + 1).toString());
                            }
                            result = objects;
                        } else {
                            // Example: "red big" splits into ["red", "big"]. Two spaces in a row
                            // give an empty piece, and a word with no space stays one piece.
                            q6.g_2.U(0);
                            int ind = q6.g_2.P(0, day, str1, false);
                            if (ind != -1) {
                                ArrayList res = new ArrayList(10);
                                int i3 = 0;
                                do {
                                    res.add(day.subSequence(i3, ind).toString());
                                    i3 = str1.length() + ind;
                                    ind = q6.g_2.P(i3, day, str1, false);
                                } while (ind != -1);
                                // The tail after the last space is always added, so n spaces give
                                // n+1 pieces.
                                res.add(day.subSequence(i3, day.length()).toString());
                                result = res;
                            } else {
                                result = Collections.singletonList(day.toString());
                            }
                        }


                        int size = result.size();
                        // The loop breaks at the first piece that matches, so each DayNumber adds
                        // its name and number at most once.
                        for (int i8 = 0; i8 < size; i8++) {
                            boolean contains = q6.g_2.N(text, (CharSequence) result.get(i8));
                            if (contains) {
                                names += " " + dayNumber.getName();
                                numbers += " " + dayNumber.getNumber();
                                String day1 = "if condition";
                                int i10 = Log.i("cal", day1);
                                break;
                            } else {
                                String day2 = "else condition";
                                int i9 = Log.i("cal", day2);
                            }
                        }
                    }

                    // "fail" is a sentinel. It survives only when no DayNumber matched, and then
                    // the toast is shown instead of the dialog.
                    String sText = "fail";
                    boolean hasMatch = !k6.f_2.a(names, "");
                    if (hasMatch) {
                        // The message begins with the raw input text, followed by the converted
                        // sentence built around the collected names and numbers.
                        StringBuilder append = TextBuilders.newBuilder(text);
                        LanguageManager prefManager = fragment1.prefManager;
                        if (prefManager == null) {
                            k6.f_2.g("prefManager");
                            throw null;
                        }
                        sText = append.append(prefManager.convert("\u101e\u100a\u103a" + names
                                + "\u1014\u1036 \u1016\u103c\u1005\u103a\u104d \u1000\u102d\u1014\u103a\u1038\u1002\u100f\u1014\u103a\u1038\u1021\u101b"
                                + numbers
                                + " \u101f\u102f\u1000\u1031\u102c\u1000\u103a\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b"))
                                .toString();
                    }

                    boolean succeeded = !k6.f_2.a(sText, "fail");
                    if (succeeded) {
                        Context context = fragment1.o();
                        k6.f_2.b(context);
                        // The dialog text is the noti_icon string, one space, then the message.
                        // The OK button uses DismissClickListener(1).
                        androidx.appcompat.app.b_2.a_2 dialogBuilder = new androidx.appcompat.app.b_2.a_2(context, R.style.customizedAlert);
                        String noti_icon = fragment1.q(R.string.noti_icon);
                        String str4 = noti_icon + " " + sText;
                        AlertController.b_2 params = dialogBuilder.a;
                        params.f = str4;
                        DismissClickListener listener = new DismissClickListener(1);
                        params.g = "OK";
                        params.h = listener;
                        androidx.appcompat.app.b_2 dialog = dialogBuilder.a();
                        dialog.show();
                    } else {
                        Toast.makeText(fragment1.o(), fragment1.q(R.string.day_str), 0).show();
                    }
                } else {
                    Context o = fragment1.o();
                    String str = fragment1.q(R.string.day_str);
                    Toast.makeText(o, str, 0).show();
                }
                break;
        }
    }
}
