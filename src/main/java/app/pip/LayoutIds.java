package app.pip;

/**
 * Copies the pip window's layout from this package's R into a constant.
 */
public final class LayoutIds {
    /**
     * Mirrors the R id of the pip window layout; renames must follow.
     */
    public static final int youtube_pip_layout = R.layout.youtube_pip_layout;
}
