/*
 * ConstraintLayout subclass adding nothing. @JvmOverloads gives the one- and two-argument
 * constructors that inflation calls.
 */
package code.name.monkey.retromusic.views.insets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class InsetsConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs)
