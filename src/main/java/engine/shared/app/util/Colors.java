/*
 * Shared colour constants; background is the colour BaseScreen clears to by default.
 */
package engine.shared.app.util;

import com.badlogic.gdx.graphics.Color;

public final class Colors {
    public static final Color background = new Color(0.96f, 0.94f, 0.88f, 1f);

    private Colors() {
    }
}
