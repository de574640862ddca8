package com.bumptech.glide.manager;

/**
 * A node of Glide's request manager tree (the RequestManagerTreeNode role, without its
 * getDescendants()); type only.
 */
public interface RequestManagerTreeNodeStub {
}
