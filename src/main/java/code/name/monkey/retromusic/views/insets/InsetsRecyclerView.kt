/*
 * RecyclerView subclass with nothing added. @JvmOverloads supplies the constructors for XML
 * inflation.
 */
package code.name.monkey.retromusic.views.insets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class InsetsRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)
