package app.ordering;

// Level with an ordering for comparison
public final class OrderedLevel {
	public static final OrderedLevel NONE = new OrderedLevel(0, false);
	public static final OrderedLevel LOW = new OrderedLevel(2, false);
	public static final OrderedLevel MEDIUM = new OrderedLevel(4, false);
	public static final OrderedLevel HIGH = new OrderedLevel(6, false);
	public static final OrderedLevel MAX = new OrderedLevel(9, true);

	/**
	 * Each entry's rank equals its index, except the last, which repeats rank 10 as inclusive.
	 * Apart from that last entry, the inclusive entries are the ones with odd ranks.
	 */
	public static final OrderedLevel[] VALUES = {
		NONE, new OrderedLevel(1, true), LOW, new OrderedLevel(3, true),
		MEDIUM, new OrderedLevel(5, true), HIGH, new OrderedLevel(7, true),
		new OrderedLevel(8, false), MAX,
		new OrderedLevel(10, false), new OrderedLevel(10, true)
	};

	public final int rank;
	public final boolean inclusive;

	public OrderedLevel(int rank, boolean inclusive) {
		this.rank = rank;
		this.inclusive = inclusive;
	}

	// True if this rank is lower than other's, or equal to it when this level
	// is not inclusive or is MAX.
	public final boolean isAtLeast(OrderedLevel other) {
		// MAX is compared by reference, so a separate OrderedLevel(9, true) doesn't qualify. For
		// example, LOW.isAtLeast(LOW) is true, but VALUES[1].isAtLeast(VALUES[1]) is false.
		return rank < other.rank ||
			(!inclusive || MAX == this)
				&& rank == other.rank;
	}
}
