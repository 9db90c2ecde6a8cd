/*
 * Static virtual-screen sizes; setup keeps the width at 720 and derives the height from the
 * window's shape.
 */
package engine.shared.app.util;

/**
 * The virtual layout the screens and panels are laid out in: 720 wide, as high as the window's
 * shape gives. The art is drawn for a scale of 1.
 */
public final class Layout {
    public static float width = 720f;
    public static float height = 1280f;
    public static float centerX = width / 2;
    public static float centerY = height / 2;
    public static float scale = 1f;
    public static float loadScale = 1f;

    private Layout() {
    }

    public static void setup(int windowWidth, int windowHeight) {
        // A 1080×2400 window gives 720 × 2400 / 1080 = 1600 and a centerY of 800; centerX stays
        // 360.
        height = width * windowHeight / windowWidth;
        centerY = height / 2;
    }
}
