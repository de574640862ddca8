package progress;

import android.content.Context;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/** A progress bar that hides itself once its progress animation has finished. */
public class ProgressView extends LinearProgressIndicator {
    public ProgressView(Context context) {
        super(context);
    }

    public void finishProgress() {
        hide();
    }
}
