/*
 * AppBarLayout with nothing added. Its @JvmOverloads constructors let layouts inflate it.
 */
package code.name.monkey.retromusic.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

class TopAppBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppBarLayout(context, attrs)
