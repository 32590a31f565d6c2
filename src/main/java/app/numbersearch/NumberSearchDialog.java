/*
 * Shows a full-screen dialog for searching numbers. onCreate sets the full-screen style.
 * onCreateView inflates the layout, reads the language from shared preferences, sets up the list,
 * observes NumberViewModel's numbers and wires the search field to SearchTextWatcher and
 * SearchClearTouchListener, and onStart then sizes the window. Those two helpers read
 * searchEditText and numberSearchAdapter from this dialog, so those fields are state they share
 * with it.
 */
package app.numbersearch;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NumberSearchAdapter;
import app.observer.IndexedObserver;
import app.viewmodel.NumberViewModel;

import com.solvidor.thousand.R;

import kotlin.jvm.internal.Intrinsics;

public final class NumberSearchDialog extends DialogFragment {
    public RecyclerView recyclerView;
    public EditText searchEditText;
    /**
     * Read by SearchTextWatcher on every text change, which throws
     * UninitializedPropertyAccessException while this is null.
     */
    public NumberSearchAdapter numberSearchAdapter;
    /**
     * Stays true until onCreateView reads the stored language.
     */
    public boolean isEnglish = true;
    public NumberViewModel viewModel;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        // Window setup is skipped entirely when there is no dialog.
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Dereferences the window directly, so a null from getWindow() would throw a
            // NullPointerException here.
            window.getAttributes().windowAnimations = R.style.DialogThemeAnim;
            // The window fills the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // keep the soft keyboard visible
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fsView = inflater.inflate(R.layout.full_screen_dialog, container, false);
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance is
        // reused when the view is recreated.
        viewModel = new ViewModelProvider(this).get(NumberViewModel.class);
        Context context = getContext();
        // "Lang" is read from the private "pthw-thousand" preferences file.
        SharedPreferences preference = context.getSharedPreferences("pthw-thousand", Context.MODE_PRIVATE);
        String lang = preference.getString("Lang", "en");
        // Any stored value other than "my" counts as English, and "en" is used when the key is
        // unset.
        this.isEnglish = !Intrinsics.areEqual(lang, "my");

        this.recyclerView = fsView.findViewById(R.id.recycler);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // setHasFixedSize tells RecyclerView that changes to its items do not change its own size,
        // so it can skip a full layout pass.
        this.recyclerView.setHasFixedSize(true);
        // The observation is tied to the view's lifecycle.
        viewModel.getNumbers().observe(getViewLifecycleOwner(), new IndexedObserver(10, this));
        // Kept in a field so SearchClearTouchListener can measure its left padding.
        EditText editText = fsView.findViewById(R.id.etNumberSearch);
        this.searchEditText = editText;
        editText.addTextChangedListener(new SearchTextWatcher(this));
        editText.setOnTouchListener(new SearchClearTouchListener(this));
        return fsView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calls super first, then sets the style and theme.
        super.onCreate(savedInstanceState);
        // setStyle has to run before the Dialog is created, and creation happens after onCreate.
        this.setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }
}
