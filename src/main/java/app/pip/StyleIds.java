package app.pip;

/**
 * Copies the pip window's animation style from this package's R into a constant.
 */
public final class StyleIds {
    /**
     * Mirrors R.style.Animation of this package; renames must follow here.
     */
    public static final int Animation = R.style.Animation;
}
