package callbacks;

import checkable.CheckedStateListener;

/** Type-only stand-in: the hook a checkable group puts on each chip; group is that group. */
public abstract class GroupCheckedCallback implements CheckedStateListener {
    public Object group;
}
