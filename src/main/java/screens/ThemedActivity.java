package screens;

import android.content.res.Resources;

/** An activity whose theme the splash step reads and replaces; every BaseActivity is one. */
public interface ThemedActivity {
    Resources.Theme getTheme();

    void setTheme(int resId);
}
