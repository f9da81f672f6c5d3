// Stand-in for androidx.viewbinding.ViewBinding (the viewbinding library is not served here):
// the interface every generated databinding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
