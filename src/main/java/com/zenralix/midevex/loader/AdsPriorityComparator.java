/*
 * Orders placements by header delay, largest first: delays 100 and 300 compare as 300 minus 100,
 * so 300 sorts ahead.
 */
package com.zenralix.midevex.loader;

import java.util.Comparator;

public final class AdsPriorityComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        WaterfallAdsLoader.Placement placement1 =
                (WaterfallAdsLoader.Placement) obj1;
        WaterfallAdsLoader.Placement placement2 =
                (WaterfallAdsLoader.Placement) obj2;
        return (placement2.config.header.delay - placement1.config.header.delay);
    }
}
