package ui.layout;

/**
 * Base of the layout callbacks ({@link LayoutCallback}); it adds no members.
 */
public interface BaseCallback {
}
