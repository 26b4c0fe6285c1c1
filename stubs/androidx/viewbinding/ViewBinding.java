// Stand-in of androidx.databinding:viewbinding (no registry serves it): the interface that
// colorpickerview's generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
