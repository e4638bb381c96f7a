package kotlinx.coroutines;

/**
 * The dispatcher of background (IO) work.
 */
public final class m0_2 {

    public static final CoroutineDispatcher c = Dispatchers.getIO();
}
