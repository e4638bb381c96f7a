package listutil;

import java.util.ArrayList;
import java.util.Arrays;

/** List helpers. */
public final class ListUtils {

    /** A new mutable list holding the items in their order. */
    public static <T> ArrayList<T> arrayListOf(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
