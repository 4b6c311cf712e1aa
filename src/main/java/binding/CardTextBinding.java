/*
 * Pairs a Material card view root with the text view it contains, and getRoot returns the card.
 * Both references are stored as given at construction and are final.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final AppCompatTextView textView;

    public CardTextBinding(MaterialCardView materialCardView, AppCompatTextView appCompatTextView) {
        this.rootView = materialCardView;
        this.textView = appCompatTextView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
