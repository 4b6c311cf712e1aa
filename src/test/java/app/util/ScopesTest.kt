/*
 * Robolectric tests for AppUtils' Koin, Room, ViewModel and coroutine helpers. They rely on App
 * having started Koin for each test. They use a hand-written TestDatabase_Impl whose open helper
 * comes from whichever factory Room was configured with. The tests check scope lookup and key
 * format, dispatcher caching per database, one scope per ViewModel that ends on clearing, and how
 * coroutine exceptions reach a handler or the thread's uncaught-exception handler. They also check
 * a LiveData that runs its block only while observed.
 */
package app.util

import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Room is handed this class and builds TestDatabase_Impl, found by appending _Impl to its name.
 */
abstract class TestDatabase : RoomDatabase()

/** What Room's annotation processor would write: the database over one empty schema. */
class TestDatabase_Impl : TestDatabase() {
    /**
     * Builds the helper from Room's configured factory, so the factory set in the test is the one
     * that opens the database. The schema is empty, so both callbacks do nothing.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) {}
                    override fun onUpgrade(db: androidx.sqlite.db.SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        )

    /**
     * Tracker over no tables, matching the empty schema.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this)

    override fun clearAllTables() {}
}

@RunWith(RobolectricTestRunner::class)
class ScopesTest {
    /**
     * Read fresh on each use. The non-null assertion fails once a test has cleared AppUtils.koin.
     */
    private val koin: Koin get() = AppUtils.koin!!

    /**
     * A bare ComponentCallbacks. getKoinScope is given objects of this type, with Koin interfaces
     * mixed in for each case.
     */
    private open class Plain : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {}
        @Deprecated("") override fun onLowMemory() {}
    }

    @Test
    fun koinScopeIsTheComponentsOwnBeforeTheRoot() {
        // A scope with id "own" and qualifier "s", set as the scope of both component kinds below.
        val own = koin.createScope("own", named("s"))
        val android = object : Plain(), AndroidScopeComponent, KoinComponent { override val scope: Scope = own }
        val scoped = object : Plain(), KoinScopeComponent { override val scope: Scope = own }
        // A component that exposes its own scope gets that scope, as an AndroidScopeComponent or a
        // KoinScopeComponent. A plain KoinComponent or a bare callback gets the root scope.
        assertSame(own, AppUtils.getKoinScope(android))
        assertSame(own, AppUtils.getKoinScope(scoped))
        assertSame(koin.scopeRegistry.rootScope, AppUtils.getKoinScope(object : Plain(), KoinComponent {}))
        assertSame(koin.scopeRegistry.rootScope, AppUtils.getKoinScope(Plain()))
        // With Koin cleared, the lookup has no container and throws IllegalStateException.
        AppUtils.koin = null
        assertThrows(IllegalStateException::class.java) { AppUtils.getKoinScope(Plain()) }
    }

    @Test
    fun indexKeyLeavesANullQualifierEmpty() {
        // The key is the class name, the qualifier and the scope qualifier, joined by colons. A
        // null qualifier leaves the middle empty, giving a double colon.
        assertEquals("app.util.AppUtils:q:s", AppUtils.indexKey(AppUtils::class, named("q"), named("s")))
        assertEquals("app.util.AppUtils::s", AppUtils.indexKey(AppUtils::class, null, named("s")))
    }

    @Test
    fun roomDispatchersAreCachedAndRunOnTheDatabasesExecutors() {
        // The thread is named so the test can tell where the query dispatcher runs its work.
        val executor = Executors.newSingleThreadExecutor { Thread(it, "query-thread") }
        // In-memory database that uses the AppUtils open-helper factory and the named executor for
        // queries.
        val database = Room.inMemoryDatabaseBuilder(org.robolectric.RuntimeEnvironment.getApplication(), TestDatabase::class.java)
            .openHelperFactory(AppUtils.sharedInstance).setQueryExecutor(executor).build()
        val query = AppUtils.getQueryDispatcher(database)
        // A second call returns the same dispatcher object, so it is cached per database.
        assertSame(query, AppUtils.getQueryDispatcher(database))
        // The block reports its thread name, which shows the dispatcher runs on the query
        // executor.
        assertEquals("query-thread", runBlocking { withContext(query) { Thread.currentThread().name } })
        val transaction = AppUtils.getTransactionDispatcher(database)
        assertSame(transaction, AppUtils.getTransactionDispatcher(database))
        assertNotSame(query, transaction)
        // The transaction dispatcher wraps Room's transaction executor, a different object from
        // the query dispatcher.
        assertSame(database.transactionExecutor, (transaction as ExecutorCoroutineDispatcher).executor)
        // The database is closed and the executor shut down so its thread does not outlive the
        // test.
        database.close()
        executor.shutdown()
    }

    class PlainViewModel : ViewModel()

    @Test
    fun viewModelScopeIsOnePerViewModelAndEndsWhenCleared() {
        val store = ViewModelStore()
        /**
         * NewInstanceFactory builds the ViewModel by reflection, which needs a public class with a
         * no-argument constructor.
         */
        val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[PlainViewModel::class.java]
        val scope = AppUtils.getViewModelScope(viewModel)
        /**
         * Repeat calls give the same scope object.
         */
        assertSame(scope, AppUtils.getViewModelScope(viewModel))
        /**
         * Its dispatcher is Dispatchers.Main.immediate, so work started on the main thread runs
         * without being dispatched again.
         */
        assertSame(Dispatchers.Main.immediate, scope.coroutineContext[kotlin.coroutines.ContinuationInterceptor])
        assertTrue(scope.isActive)
        /**
         * Clearing the store clears the ViewModel, which cancels the scope.
         */
        store.clear()
        assertFalse(scope.isActive)
    }

    @Test
    fun coroutineExceptionGoesToTheHandlerFirst() {
        val caught = ArrayList<Throwable>()
        val thread = Thread.currentThread()
        // The thread's handler is swapped so uncaught exceptions land in caught. The finally block
        // restores the previous one.
        val previous = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> caught.add(e) }
        try {
            val original = IllegalStateException("original")
            val handled = ArrayList<Throwable>()
            // A handler that returns normally receives the exception, and nothing reaches the
            // thread.
            AppUtils.handleCoroutineException(CoroutineExceptionHandler { _, e -> handled.add(e) }, original)
            assertEquals(listOf<Throwable>(original), handled)
            assertTrue(caught.isEmpty())

            val other = IllegalArgumentException("handler")
            // When the handler itself throws, the thread gets a new exception whose cause is that
            // throw, with the original exception attached as suppressed.
            AppUtils.handleCoroutineException(CoroutineExceptionHandler { _, _ -> throw other }, original)
            val wrapped = caught.removeAt(0)
            assertEquals("Exception while trying to handle coroutine exception", wrapped.message)
            assertSame(other, wrapped.cause)
            assertSame(original, wrapped.suppressed[0])

            // A handler that rethrows the same exception, and a context with no handler, both pass
            // the original to the thread unwrapped.
            AppUtils.handleCoroutineException(CoroutineExceptionHandler { _, e -> throw e }, original)
            AppUtils.handleCoroutineException(EmptyCoroutineContext, original)
            assertEquals(listOf<Throwable>(original, original), caught)
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
    }

    @Test
    fun coroutineLiveDataRunsItsBlockWhileObserved() {
        // The block emits once. With no observer, the value stays null even after the looper is
        // idled.
        val liveData = AppUtils.createCoroutineLiveData(EmptyCoroutineContext) { emit("loaded") }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(liveData.value)
        val values = ArrayList<Any?>()
        // observeForever makes the LiveData active, which starts the block. Idling the main looper
        // then lets the emission arrive.
        liveData.observeForever { values.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>("loaded"), values)
    }
}
