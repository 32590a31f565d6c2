package app.numbersearch;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NumberSearchAdapter;
import app.observer.IndexedObserver;
import app.viewmodel.NumberViewModel;

import com.solvidor.thousand.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Full-screen dialog with a search field and a number list. The language choice is read from
 * preferences each time the view is built.
 */
public final class NumberSearchDialog extends DialogFragment {
    public static final int DEFAULT_FLAGS = 0;
    public RecyclerView recyclerView;
    public EditText searchEditText;
    public NumberSearchAdapter numberSearchAdapter;
    public boolean isEnglish = true;
    public NumberViewModel viewModel;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        // Window setup is skipped entirely when there is no dialog.
        if (dialog != null) {
            Window animWindow = dialog.getWindow();
            Intrinsics.checkNotNull(animWindow);
            animWindow.getAttributes().windowAnimations = R.style.DialogThemeAnim;
            Window layoutWindow = dialog.getWindow();
            Intrinsics.checkNotNull(layoutWindow);
            // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
            layoutWindow.setLayout(-1, -1);
            Window inputWindow = dialog.getWindow();
            Intrinsics.checkNotNull(inputWindow);
            // keep the soft keyboard visible
            inputWindow.setSoftInputMode(5);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View fsView = inflater.inflate(R.layout.full_screen_dialog, container, false);
        ViewModel viewModelInstance = new ViewModelProvider(this).get(NumberViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelInstance, "ViewModelProvider(this).\u2026berViewModel::class.java)");
        viewModel = (NumberViewModel) viewModelInstance;
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences preference = context.getSharedPreferences("pthw-thousand", 0);
        Intrinsics.checkNotNullExpressionValue(preference, "this.context.getSharedPr…(PREF_NAME, PRIVATE_MODE)");
        SharedPreferences.Editor editor = preference.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "preference.edit()");
        String lang = preference.getString("Lang", "en");
        Intrinsics.checkNotNull(lang);
        // Any stored value other than "my" counts as English, and "en" is used when the key is
        // unset.
        this.isEnglish = !Intrinsics.areEqual(lang, "my");

        Intrinsics.checkNotNullExpressionValue(fsView, "view");
        View viewById = fsView.findViewById(R.id.recycler);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.recycler)");
        this.recyclerView = (RecyclerView) viewById;
        Intrinsics.checkNotNull(getContext());
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recycler");
            throw null;
        }
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recycler");
            throw null;
        }
        // Assumes that content changes never resize the RecyclerView itself.
        recyclerView3.setHasFixedSize(true);
        NumberViewModel numberViewModel = this.viewModel;
        if (numberViewModel != null) {
            // The observation is tied to the view's lifecycle.
            numberViewModel.getNumbers().observe(getViewLifecycleOwner(), new IndexedObserver(10, this));
            View findViewById = fsView.findViewById(R.id.etNumberSearch);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.etNumberSearch)");
            EditText editText = (EditText) findViewById;
            this.searchEditText = editText;
            // Both listeners read fields of this dialog, so searchEditText must be set before
            // either can fire.
            editText.addTextChangedListener(new SearchTextWatcher(this));
            EditText editText2 = this.searchEditText;
            if (editText2 != null) {
                editText2.setOnTouchListener(new SearchClearTouchListener(this));
                return fsView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("etNumberSearch");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("numberViewModel");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calls super first, then sets the style and theme.
        super.onCreate(savedInstanceState);
        this.setStyle(DEFAULT_FLAGS, R.style.FullScreenDialogStyle);
    }
}
