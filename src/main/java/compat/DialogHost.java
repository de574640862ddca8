package compat;

/** An activity that hosts the bottom sheets that hide the keyboard before handing on their result. */
public interface DialogHost {
}
