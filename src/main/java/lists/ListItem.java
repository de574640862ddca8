package lists;

/** An item of an ordered list; order is its position key (smaller first). */
public class ListItem {
    public int order;

    public ListItem(int order) {
        this.order = order;
    }
}
