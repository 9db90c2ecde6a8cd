/*
 * Carries the game's skin, taken once when constructed, as parameters for building a panel.
 */
package framework.gdx.kit.ui.panels.params;

import engine.shared.app.state.Game;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/** Panel parameters holding the game's skin. */
public class StartPanel extends PanelParams {
    public Skin skin;

    public StartPanel(Game game) {
        skin = game.getSkin();
    }
}
