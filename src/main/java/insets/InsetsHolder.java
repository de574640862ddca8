package insets;

/** Padding on four edges, added up while window insets are handed out. */
public final class InsetsHolder {
    public int start;
    public int top;
    public int end;
    public int bottom;
}
