/*
 * Bare View subclass. @JvmOverloads supplies the constructors that layout inflation uses.
 */
package code.name.monkey.retromusic.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

class StatusBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
