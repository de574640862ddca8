package contracts;

import androidx.viewbinding.ViewBinding;

/** The view-binding contract the project's hand-written bindings share: a ViewBinding with its root. */
public interface BindingContract extends ViewBinding {
}
