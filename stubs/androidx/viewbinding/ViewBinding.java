// Stand-in for androidx.viewbinding (not served by a registry): the binding type that every
// generated binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
