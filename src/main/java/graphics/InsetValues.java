package graphics;

import androidx.core.graphics.Insets;

/** EdgeInsets under the name these callers use. */
public class InsetValues extends EdgeInsets {
    public InsetValues(Insets insets) {
        super(insets);
    }
}
