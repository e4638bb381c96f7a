package measure

/** Sizes of views drawn from art of a fixed aspect ratio. */
object MeasureHelper {
    /**
     * Height of art [artHeight] x [artWidth] scaled to [width], below a band of [top] pixels.
     */
    @JvmStatic
    fun computeHeight(width: Int, artHeight: Int, artWidth: Int, top: Int): Int = width * artHeight / artWidth + top
}
