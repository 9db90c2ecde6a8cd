/*
 * Keeps a panel for each Screen key and one scene for each scene class, all on a single
 * BaseScreen. getScreen makes a scene by reflection the first time it is asked for; setScreen
 * shows it and removeScreen hides it. act updates the scenes whose panel is on the screen, and
 * then the screen acts and draws.
 */
package engine.shared.app.ui.stage;

import engine.shared.app.screens.base.BaseScreen;
import framework.core.app.ui.stage.scene.Scene;
import framework.gdx.kit.ui.panels.params.PanelParams;
import framework.gdx.kit.ui.panels.params.StartPanel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows and hides the scenes on a screen. Each scene is made the first time it is asked for,
 * with START's panel as its parent.
 */
public class Stage {
    private final Map<Screen, StartPanel> panels = new EnumMap<>(Screen.class);
    /**
     * Creation order is kept, so scenes are updated in the order they were first asked for.
     */
    private final Map<Class<?>, Scene<?, ?>> scenes = new LinkedHashMap<>();
    private BaseScreen game;

    /** The screen the scenes' panels are put on. */
    public void setGame(BaseScreen game) {
        this.game = game;
    }

    public void setPanel(Screen screen, StartPanel panel) {
        panels.put(screen, panel);
    }

    public <T extends Scene<?, ?>> T getScreen(Class<T> type) {
        Scene<?, ?> scene = scenes.get(type);
        if (scene == null) {
            try {
                // Each scene class needs a public constructor taking a StartPanel and a Stage; the
                // parent is null until setPanel(START) has run.
                scene = type.getConstructor(StartPanel.class, Stage.class).newInstance(panels.get(Screen.START), this);
            } catch (ReflectiveOperationException e) {
                throw new GdxRuntimeException("Cannot make the scene " + type.getName(), e);
            }
            scenes.put(type, scene);
        }
        return type.cast(scene);
    }

    /** Builds the scene's panel with the params, or with the scene's parent when they are null. */
    public void setScreen(Class<? extends Scene<?, ?>> type, PanelParams params) {
        getScreen(type).show(params, game);
    }

    public void removeScreen(Class<? extends Scene<?, ?>> type) {
        getScreen(type).hide();
    }

    /**
     * Moves the shown scenes on, then has the screen act and draw them. The batch is left white,
     * since the next frame's drawing before this takes the colour the last actor set.
     */
    public void act(float dt) {
        for (Scene<?, ?> scene : scenes.values()) {
            // A panel keeps its parent through the exit fade until the delayed removal, so a scene
            // that is hiding is still updated.
            if (scene.getActor().hasParent()) {
                scene.update(dt);
            }
        }
        game.act(dt);
        game.draw();
        game.getBatch().setColor(Color.WHITE);
    }
}
