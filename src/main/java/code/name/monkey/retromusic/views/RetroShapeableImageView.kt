/*
 * ShapeableImageView with nothing added. @JvmOverloads provides the constructors that XML
 * inflation calls.
 */
package code.name.monkey.retromusic.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class RetroShapeableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ShapeableImageView(context, attrs)
