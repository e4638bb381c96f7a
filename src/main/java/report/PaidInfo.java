package report;

/** The revenue of a paid event: price in 1e-5 units of currency. */
public final class PaidInfo {
    public String currency;
    public int price;
    public int precisionType;
}
