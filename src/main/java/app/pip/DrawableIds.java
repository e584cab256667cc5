package app.pip;

/**
 * Copies the drawables the pip window uses from this package's R into constants.
 */
public final class DrawableIds {
    /**
     * Each constant mirrors its R id; renamed drawables must be changed here too.
     */
    public static final int collapse = R.drawable.collapse;
    public static final int maximize = R.drawable.maximize;
    public static final int mediaplay = R.drawable.mediaplay;
    public static final int pausemedia = R.drawable.pausemedia;
}
