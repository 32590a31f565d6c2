/*
 * Drives the numbers and day-number screens of the running app under Robolectric, one test method
 * per behaviour. Each test first saves a language in the "pthw-thousand" preferences, then starts
 * MainActivity, picks a drawer item and takes the fragment it shows. It then reads rows, dialogs
 * and toasts back as plain strings for assertEquals. AppHost.idleUntil runs between each action
 * and its check, so the UI settles before anything is read. The search tests also share the
 * fragment tag "FullScreenDialog", which both the fab and a direct show() use.
 */
package com.solvidor.thousand;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.*;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.DayNumberFragment;
import app.fragments.NumberFragment;
import app.numbersearch.NumberSearchDialog;

import com.google.android.material.appbar.AppBarLayout;
import com.solvidor.thousand.activity.MainActivity;

import java.io.*;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NumbersTest {
    /**
     * Set by open() or by a test itself, and later read by search() and the TSV reader, so open()
     * must run before them.
     */
    private MainActivity main;

    private <T> T open(String lang, int item) throws Exception {
        // The language must be stored before AppHost.start(), because the activity reads it as it
        // starts; commit() writes at once rather than later.
        RuntimeEnvironment.getApplication().getSharedPreferences("pthw-thousand", 0).edit().putString("Lang", lang).commit();
        main = (MainActivity) AppHost.start();
        NavigationTest.choose(main, item);
        // The unchecked cast lets each caller pick the fragment type, for example
        // this.<NumberFragment>open(...); a wrong type fails only when the result is used.
        return (T) NavigationTest.shown(main);
    }

    /** The shown rows, each as its views' texts joined by a space. */
    private static List<String> rows(RecyclerView list, int... ids) throws Exception {
        // Only the children the RecyclerView has attached are read, so when a test compares this
        // list with every TSV line, it also checks that every row was laid out.
        AppHost.idleUntil(() -> list.getChildCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringJoiner row = new StringJoiner(" ");
            // Each id must exist in every row and be a TextView, else this throws; the texts are
            // joined in the order of the ids.
            for (int id : ids) row.add(((TextView) list.getChildAt(i).findViewById(id)).getText());
            rows.add(row.toString());
        }
        return rows;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void numbersScreenGridsEveryRowAndATapShowsItsNameAndNumber() throws Exception {
        NumberFragment numbers = open("en", R.id.nav_number);
        // Each TSV line is split on tabs, and columns 1 and 2 give the name and the number, joined
        // as the rows are; column 0 is ignored, and a line with fewer than three columns would
        // throw.
        List<String> tsv = new BufferedReader(new InputStreamReader(main.getAssets().open("numbers.tsv"), "UTF-8")).lines()
                .map(line -> line.split("\t")).map(p -> p[1] + " " + p[2]).collect(Collectors.toList());
        assertEquals(tsv, rows(numbers.recyclerView, R.id.txtName, R.id.txtNumber));
        // The grid must show three columns.
        assertEquals(3, ((GridLayoutManager) numbers.recyclerView.getLayoutManager()).getSpanCount());

        // The fifth child is tapped, so its dialog must match tsv.get(4).
        numbers.recyclerView.getChildAt(4).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(tsv.get(4), text(dialog, R.id.nameText) + " " + text(dialog, R.id.numberText));
    }

    @Test
    public void zawgyiReadersSeeTheNamesInZawgyi() throws Exception {
        List<String> names = rows(this.<NumberFragment>open("my", R.id.nav_number).recyclerView, R.id.txtName);
        assertEquals("\u103b\u1000\u1000\u1039", names.get(0));
        assertEquals("\u1031\u1001\u103c\u1038", names.get(2));
    }

    @Test
    public void searchItemShowsOnlyWithinFiftyPixelsOfCollapseAndOpensTheSearch() throws Exception {
        View screen = this.<NumberFragment>open("en", R.id.nav_number).getView();
        AppBarLayout bar = screen.findViewById(R.id.app_bar);
        Menu menu = screen.<Toolbar>findViewById(R.id.toolbar).getMenu();
        AppHost.idleUntil(() -> menu.findItem(R.id.number_search) != null);
        assertFalse(menu.findItem(R.id.number_search).isVisible());
        AppBarLayout.Behavior scroll = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
        int range = bar.getTotalScrollRange();
        // Each value is the number of pixels still left before the bar is fully collapsed: 50 and
        // 0 must show the item and 51 must hide it, checking both sides of the 50-pixel limit.
        for (int left : new int[] {50, 51, 0}) {
            scroll.setTopAndBottomOffset(left - range); // the next layout passes it to the offset listeners
            bar.requestLayout();
            AppHost.idleUntil(() -> !bar.isLayoutRequested());
            assertEquals(left + " px left", left <= 50, menu.findItem(R.id.number_search).isVisible());
        }
        menu.performIdentifierAction(R.id.number_search, 0);
        AppHost.idleUntil(() -> search() != null);
        assertTrue("the item opens the search", search() != null && search().getDialog().isShowing());
    }

    private NumberSearchDialog search() {
        // The same tag is used whether the search opens from the menu item, from the fab or from
        // the direct show() in searchMatchesNumbersAndEmptyTextShowsNothing; the method returns
        // null once the dialog is gone.
        return (NumberSearchDialog) main.getSupportFragmentManager().findFragmentByTag("FullScreenDialog");
    }

    private NumberSearchDialog type(String query) throws Exception {
        NumberSearchDialog search = search();
        AppHost.idleUntil(() -> search.numberSearchAdapter != null);
        search.searchEditText.setText(query);
        // The wait lasts until the adapter is empty exactly when the query is empty, and the list
        // has attached one child per item, so rows() then sees the whole result.
        AppHost.idleUntil(() -> search.numberSearchAdapter.getItemCount() > 0 != query.isEmpty()
                && search.recyclerView.getChildCount() == search.numberSearchAdapter.getItemCount());
        return search;
    }

    @Test
    public void fabOpensAFullScreenSearchThatFiltersByNameShowsAPickAndClosesOnTheLeftPadding() throws Exception {
        this.<NumberFragment>open("en", R.id.nav_number).getView().findViewById(R.id.fab).performClick();
        AppHost.idleUntil(() -> search() != null);
        WindowManager.LayoutParams window = search().getDialog().getWindow().getAttributes();
        assertEquals(List.of(-1, -1), List.of(window.width, window.height)); // MATCH_PARENT

        NumberSearchDialog search = type("ကြ");
        List<String> found = rows(search.recyclerView, R.id.txtName);
        assertEquals(List.of("ကြက် (12)", "ကြောင် (22)"), found);
        search.recyclerView.getChildAt(1).performClick();
        Dialog picked = ShadowDialog.getLatestDialog();
        assertEquals(found.get(1), text(picked, R.id.nameText));
        assertEquals(View.GONE, picked.findViewById(R.id.numberText).getVisibility());
        picked.dismiss();

        // Touches at x equal to the left padding or less close the search; edge + 1 lies just
        // inside the text and must leave it open.
        int edge = search.searchEditText.getTotalPaddingLeft();
        search.searchEditText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, edge + 1, 5, 0));
        // A condition that is already true still runs the pending work once, so the dialog has had
        // its chance to close before the check.
        AppHost.idleUntil(() -> true);
        assertTrue(search.getDialog().isShowing());
        search.searchEditText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, edge, 5, 0));
        AppHost.idleUntil(() -> search() == null);
        assertNull(search());
    }

    @Test
    public void searchMatchesNumbersAndEmptyTextShowsNothing() throws Exception {
        // The language is not set here, and the dialog is shown directly rather than through the
        // menu.
        main = (MainActivity) AppHost.start();
        new NumberSearchDialog().show(main.getSupportFragmentManager(), "FullScreenDialog");
        AppHost.idleUntil(() -> search() != null);
        // The query "8" must match both numbers 18 and 88, so the search looks inside the digits
        // and not only at their start.
        NumberSearchDialog search = type("8");
        assertEquals(List.of("ဆင် (18)", "ရွှေ (88)"), rows(search.recyclerView, R.id.txtName));
        type("");
        assertEquals(0, search.numberSearchAdapter.getItemCount());
        assertEquals(0, search.recyclerView.getChildCount());
    }

    /** Types the letters, taps Calculate, and returns the dialog's message, or "toast: " and the toast. */
    private static String calculate(DayNumberFragment day, String letters) {
        // The count is taken first so that only a toast raised by this tap counts; otherwise the
        // text of the last dialog is read.
        int toasts = ShadowToast.shownToastCount();
        day.dayNumberInput.setText(letters);
        day.getView().findViewById(R.id.btnCal).performClick();
        if (ShadowToast.shownToastCount() > toasts) return "toast: " + ShadowToast.getTextOfLatestToast();
        return text(ShadowDialog.getLatestDialog(), android.R.id.message);
    }

    private static String reading(String letters, String names, String numbers) {
        // The expected message is built from the letters, the day names and the numbers, with each
        // list given with a leading space by the caller.
        return "★ " + letters + "သည်" + names + "နံ ဖြစ်၍ ကိန်းဂဏန်းအရ" + numbers + " ဟုကောက်နိုင်ပါသည်။";
    }

    // Sunday to Saturday, then Rahu: name and age, and the letters of its group.
    private static final String[] DAYS = ("တနင်္ဂနွေ (6)|အ ဣ ဥ|တနင်္လာ (15)|က ခ ဂ ဃ င|အင်္ဂါ (8)|စ ဆ ဇ ဈ ည|ဗုဒ္ဓဟူး (17)|လ ဝ|"
            + "ကြာသပတေး (19)|ပ ဖ ဘ ဗ မ|သောကြာ (21)|သ ဟ|စနေ (10)|တ ထ ဒ ဓ န|ရာဟု (12)|ယ ရ").split("\\|");

    /**
     * Returns an even entry cut before its first space, which drops the age; for example, day(4)
     * reads DAYS[8] and returns its name.
     */
    private static String day(int i) {
        return DAYS[2 * i].substring(0, DAYS[2 * i].indexOf(' '));
    }

    @Test
    public void calculateNamesTheDayOfTheTypedLetterAndTheMenuListsAllEightDays() throws Exception {
        DayNumberFragment day = open("en", R.id.nav_day);
        // The letter is in DAYS[9], the group of day index 4, so the reading names day(4) with the
        // number 5, which is the index plus one.
        assertEquals(reading("မ", " " + day(4), " 5"), calculate(day, "မ"));
        // The same result after the view is rebuilt shows that the Calculate button is wired
        // again.
        NavigationTest.recreateView(main);
        assertEquals(reading("မ", " " + day(4), " 5"), calculate(day, "မ"));

        Menu menu = day.getView().<Toolbar>findViewById(R.id.toolbar).getMenu();
        AppHost.idleUntil(() -> menu.findItem(R.id.day_number) != null);
        menu.performIdentifierAction(R.id.day_number, 0);
        // The parent of day1 is taken to hold all 16 lines, alternating day and letters.
        ViewGroup lines = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.day1).getParent();
        List<String> expected = new ArrayList<>(), shown = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            // Even lines show the DAYS entry itself, and odd lines show the group number and
            // letters; for example, i = 1 gives number 1 and i = 15 gives number 8, from i / 2 +
            // 1.
            expected.add(i % 2 == 0 ? DAYS[i] : "ကိန်းဂဏန်း " + (i / 2 + 1) + ", အက္ခရာ '" + DAYS[i] + "'");
            shown.add(((TextView) lines.getChildAt(i)).getText().toString());
        }
        assertEquals(expected, shown);
    }

    @Test
    public void calculateListsEveryMatchingDayAndToastsWhenNothingMatchesOrTheFieldIsEmpty() throws Exception {
        DayNumberFragment day = open("en", R.id.nav_day);
        // Here သ belongs to day index 5 and က to index 1, yet the reading lists 1 before 5, so the
        // days follow day order and not the order of the letters.
        assertEquals(reading("သက", " " + day(1) + " " + day(5), " 2 6"), calculate(day, "သက"));
        String toast = "toast: " + main.getString(R.string.day_str);
        // The empty field and letters that are in no group give the same toast text.
        assertEquals(toast, calculate(day, "xyz"));
        assertEquals(toast, calculate(day, ""));
    }
}
