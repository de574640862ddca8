package com.bumptech.glide.manager;

/** A node of Glide's request manager tree (its RequestManagerTreeNode role); type only. */
public interface o_2 {
}
