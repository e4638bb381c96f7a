/*
 * Mutable price record whose currency defaults to "USD", precisionType to 0 and text fields to
 * empty strings.
 */
package ads.base;

public final class PriceInfo {
    public int price;
    public int precisionType = 0;
    public String currency = "USD";
    public String label = "";
    public String source = "";
    public String extra = "";
}
