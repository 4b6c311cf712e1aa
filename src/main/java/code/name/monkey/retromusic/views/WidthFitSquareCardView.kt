/*
 * MaterialCardView with no added behaviour. @JvmOverloads provides the constructors that XML
 * inflation needs.
 */
package code.name.monkey.retromusic.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

class WidthFitSquareCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MaterialCardView(context, attrs)
