package com.lorvavel.vitiaz.weather;

/** The app's attribute tables; R.styleable is the class aapt would generate for this package. */
public final class R {
    public static final class styleable {
        /**
         * Array lengths follow the field names: one, seven, three, two, four, six and eight entries.
         */
        public static final int[] singleStyleAttrs = new int[]{2130969353};
        public static final int[] sevenStyleAttrs = new int[]{2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715};
        public static final int[] threeStyleAttrs = new int[]{16842996, 16842997, 2130969206};
        public static final int[] twoStyleAttrs = new int[]{16843087, 2130968738};
        public static final int[] fourStyleAttrs = new int[]{2130969480, 2130969481, 2130969482, 2130969483};
        public static final int[] sixStyleAttrs = new int[]{2130968662, 2130969067, 2130969211, 2130969419, 2130969439, 2130969449};
        public static final int[] eightStyleAttrs = new int[]{2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614};
    }
}
