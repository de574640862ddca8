package choices;

/** A row value that a pick callback receives as it is (ActionClickListener kind 14). */
public interface SelectableOption {
}
