/*
 * MaterialTextView with nothing added. @JvmOverloads supplies the constructors that XML inflation
 * calls.
 */
package code.name.monkey.retromusic.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

class BaselineGridTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MaterialTextView(context, attrs)
