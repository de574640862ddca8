/*
 * Handles the library tabs dialog: mode 0 validates the category list and saves it as JSON in
 * shared preferences, mode 1 resets the editor to the default categories without saving, and any
 * other mode closes the dialog. The adapter's categories list is the state shared between modes:
 * mode 1 replaces it, and mode 0 later reads and stores whatever it holds at that point.
 */
package preferences;

import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.obdafen.app.R;
import com.obdafen.app.model.CategoryInfo;
import com.obdafen.app.preferences.LibraryPreferenceDialog;

import app.misc.AppPreferences;

import app.library.stats.CategoryAdapter;

import collections.CollectionSortingKt;

import json.JsonMapper;

import jsonwriter.JsonStreamWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import checks.KotlinChecks;

public final class LibraryClickListener implements View.OnClickListener {
    public final int mode;
    public final LibraryPreferenceDialog dialog;

    public LibraryClickListener(LibraryPreferenceDialog libraryPreferenceDialog, int i) {
        this.mode = i;
        this.dialog = libraryPreferenceDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        LibraryPreferenceDialog libraryPreferenceDialog = this.dialog;
        switch (i) {
            case 0:
                CategoryAdapter categoryAdapter = libraryPreferenceDialog.categoryAdapter;
                // categoryAdapter must be initialized before any click; if it is null, the branch
                // ends in a throw instead of falling through.
                if (categoryAdapter != null) {
                    ArrayList arrayList = categoryAdapter.categories;
                    int size = arrayList.size();
                    int i2 = 0;
                    int i3 = 0;
                    while (i3 < size) {
                        Object obj = arrayList.get(i3);
                        i3++;
                        if (((CategoryInfo) obj).getVisible()) {
                            i2++;
                        }
                    }
                    // With no visible category the click does nothing and the dialog stays open,
                    // so an empty tab bar cannot be saved.
                    if (i2 == 0) {
                        return;
                    }
                    // More than five visible categories is refused with a toast, while exactly
                    // five is accepted; for example, six visible out of eight shows the toast and
                    // saves nothing.
                    if (i2 > 5) {
                        com.bumptech.glide.UiUtils.showToast(libraryPreferenceDialog, R.string.message_limit_tabs);
                        return;
                    }
                    SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
                    // The parameterized List<CategoryInfo> type tells the mapper how to write each
                    // element; the whole list is saved, hidden entries included, in the adapter's
                    // current order.
                    Type type2 = TypeToken.getParameterized(List.class, CategoryInfo.class).getType();
                    SharedPreferences sharedPreferences2 = AppPreferences.sharedPreferences;
                    KotlinChecks.checkExpressionValue("sharedPreferences", sharedPreferences2);
                    SharedPreferences.Editor edit = sharedPreferences2.edit();
                    JsonMapper jsonMapper = new JsonMapper();
                    StringWriter stringWriter = new StringWriter();
                    try {
                        // Keeps the IOException handler valid for the compiler.
                        if (false) {
                            throw (IOException) null;
                        }
                        JsonStreamWriter jsonStreamWriter = new JsonStreamWriter(stringWriter);
                        jsonStreamWriter.style = jsonMapper.style;
                        jsonStreamWriter.htmlSafe = false;
                        // Null fields are left out of the output instead of being written as JSON
                        // nulls.
                        jsonStreamWriter.serializeNulls = false;
                        jsonMapper.write(arrayList, type2, jsonStreamWriter);
                    } catch (IOException e) {
                        // A write failure surfaces as an unchecked JsonIOException, so nothing is
                        // stored and the dialog stays open.
                        throw new JsonIOException(e);
                    }
                    edit.putString("library_categories", stringWriter.toString());
                    edit.apply();
                    // The dialog closes only after the JSON string has been handed to the editor
                    // and applied.
                    libraryPreferenceDialog.dismissAllowingStateLoss();
                    return;
                } else {
                    KotlinChecks.throwUninitialized("categoryAdapter");
                    throw null;
                }
            case 1:
                CategoryAdapter categoryAdapter2 = libraryPreferenceDialog.categoryAdapter;
                if (categoryAdapter2 != null) {
                    // Resetting changes only what the adapter shows; the stored preference is
                    // rewritten only if the user then saves through mode 0.
                    categoryAdapter2.categories = CollectionSortingKt.toArrayList(AppPreferences.defaultCategories);
                    categoryAdapter2.notifyChanged();
                    return;
                }
                KotlinChecks.throwUninitialized("categoryAdapter");
                throw null;
            default:
                KotlinChecks.checkParameter("this$0", libraryPreferenceDialog);
                libraryPreferenceDialog.dismissAllowingStateLoss();
                return;
        }
    }
}
