/*
 * Fixed mode records that pair a numeric level with repeating and persistent flags. Shared static
 * instances cannot change, since every field is final.
 */
package app.ordering;

// Mode values with two flags attached
public final class ModeFlags {
	public static final ModeFlags OFF = new ModeFlags(0, true, false);
	public static final ModeFlags SHORT = new ModeFlags(2, false, false);
	public static final ModeFlags LONG = new ModeFlags(3, true, false);
	public static final ModeFlags FOREVER = new ModeFlags(4, true, false);

	/**
	 * Indexed by level, so VALUES[i].level == i. The level-1 entry exists only here and is the
	 * only persistent one.
	 */
	public static final ModeFlags[] VALUES = {OFF, new ModeFlags(1, true, true), SHORT, LONG, FOREVER};

	public final int level;
	public final boolean repeating;
	public final boolean persistent;

	public ModeFlags(int level, boolean repeating, boolean persistent) {
		this.level = level;
		this.repeating = repeating;
		this.persistent = persistent;
	}
}
