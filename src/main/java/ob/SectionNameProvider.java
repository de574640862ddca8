package ob;

/** A list whose fast scroller shows a section label for each position. */
public interface SectionNameProvider {
    /** The label of the section the item at the position belongs to. */
    String getSectionName(int position);
}
