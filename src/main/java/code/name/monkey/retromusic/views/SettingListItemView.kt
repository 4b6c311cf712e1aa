/*
 * FrameLayout subclass with nothing added, inflatable from XML through its @JvmOverloads
 * constructors.
 */
package code.name.monkey.retromusic.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SettingListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
