package com.lorvavel.vitiaz.weather;

/** The keep-alive mode of the process: 4 while keep-alive is paused (the default), 5 when it runs. */
public final class LazarusController {
    private static volatile int mode;

    private LazarusController() {
    }

    public static void setMode(int value) {
        mode = value;
    }

    public static int getMode() {
        return mode;
    }
}
