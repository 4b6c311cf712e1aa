/*
 * Nests a content binding inside a linear-layout root. getRoot returns only the linear layout, so
 * callers reach the inner views through content.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearScrollBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ContentBinding content;

    public LinearScrollBinding(LinearLayout linear, ContentBinding linearContent) {
        this.rootView = linear;
        this.content = linearContent;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
