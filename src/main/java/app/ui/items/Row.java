package app.ui.items;

/** A row of a SectionAdapter list: a HeaderRow or an OptionRow. */
public abstract class Row {
}
