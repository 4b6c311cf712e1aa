/*
 * Application subclass that, on create, gives itself to PreferenceUtil as its context and starts
 * Koin, keeping the container in AppUtils.koin. On terminate it stops Koin and clears that
 * reference.
 */
package code.name.monkey.retromusic

import android.app.Application
import app.util.AppUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import prefs.PreferenceUtil

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        PreferenceUtil.context = this
        AppUtils.koin = startKoin {
            androidContext(this@App)
        }.koin
    }

    override fun onTerminate() {
        stopKoin()
        AppUtils.koin = null
        super.onTerminate()
    }
}
