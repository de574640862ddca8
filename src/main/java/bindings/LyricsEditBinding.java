package bindings;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.bindings.ErrorDetailsBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * The lyrics editor sheet (bottom_sheet_melodic_lyrics_edit), an ErrorDetailsBinding of variant 5:
 * cancelButton, confirmButton, lyricsInput, inputLayout, and the sheet title in lyricsInputContainer.
 */
public final class LyricsEditBinding extends ErrorDetailsBinding {
  public LyricsEditBinding(LinearLayout root, MaterialButton cancelButton, MaterialButton confirmButton,
      TextInputEditText lyricsInput, TextInputLayout inputLayout, MaterialTextView sheetTitle) {
    super((ViewGroup) root, cancelButton, confirmButton, lyricsInput, inputLayout, sheetTitle, 5);
  }
}
