package insets;

/**
 * Which edges of which system bars a view keeps clear of, as padding or as margins. Types are
 * WindowInsetsCompat.Type masks: 15 is status bars, navigation bars, caption bar and keyboard.
 */
public final class InsetsType {
    int paddingTypes;
    int marginTypes;

    public static void padding(InsetsType type, int types) {
        type.paddingTypes |= types;
    }

    public static void margin(InsetsType type, int types) {
        type.marginTypes |= types;
    }
}
