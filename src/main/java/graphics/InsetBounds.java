package graphics;

import androidx.core.graphics.Insets;

/** EdgeInsets under the name these callers use. */
public class InsetBounds extends InsetValues {
    public InsetBounds(Insets insets) {
        super(insets);
    }
}
