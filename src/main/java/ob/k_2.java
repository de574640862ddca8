package ob;

/** A list whose fast scroller shows a section label for each position. */
public interface k_2 {
    /** The label of the section the item at the position belongs to. */
    String h(int position);
}
