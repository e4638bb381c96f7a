/*
 * Sorts placements so a larger config.header.duration comes first: durations 30 and 10 give 10 -
 * 30 = -20.
 */
package com.zenralix.midevex.loader;

import java.util.Comparator;

final class EcpmComparator implements Comparator<WaterfallAdsLoader.Placement> {
    @Override
    public int compare(WaterfallAdsLoader.Placement o1, WaterfallAdsLoader.Placement o2) {
        return o2.config.header.duration - o1.config.header.duration;
    }
}
