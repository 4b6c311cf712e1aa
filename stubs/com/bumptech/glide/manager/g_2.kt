// Stand-in for a Glide frame-waiter interface that Glide does not serve publicly: one call that
// waits for the next frame.
package com.bumptech.glide.manager

interface g_2 {
    fun c()
}
