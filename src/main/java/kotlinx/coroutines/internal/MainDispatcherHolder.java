/*
 * Holds the main-thread coroutine dispatcher in a static field that is read once, when the class
 * loads.
 */
package kotlinx.coroutines.internal;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * The main-thread dispatcher.
 */
public final class MainDispatcherHolder {

    public static final MainCoroutineDispatcher a = Dispatchers.getMain();
}
