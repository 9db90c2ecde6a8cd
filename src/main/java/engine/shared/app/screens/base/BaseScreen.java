/*
 * Ties a scene2d Stage to the libGDX Screen lifecycle. Each frame, render runs the subclass's
 * update, then the stage's act and draw, and resize refits the viewport. enter runs init only on
 * the first visit and onEnter every time.
 */
package engine.shared.app.screens.base;

import engine.shared.app.state.Game;
import engine.shared.app.util.Colors;
import engine.shared.app.util.Layout;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * A scene2d stage laid out in Layout's virtual size that libGDX shows as a screen. The switcher
 * calls init() once, then onEnter() / onExit() each time the screen comes and goes.
 */
public abstract class BaseScreen extends Stage implements Screen {
    /**
     * Read when the screen is made, so Game.create must load the skin before the first screen
     * exists.
     */
    protected Skin skin = Game.get().getSkin();
    private Color color = Colors.background;
    private boolean initialized;

    protected BaseScreen() {
        // The virtual size is read here, so Layout.setup must run before any screen is made.
        super(new StretchViewport(Layout.width, Layout.height));
    }

    protected void init() {
    }

    protected void onEnter() {
    }

    protected void onExit() {
    }

    protected void update(float dt) {
    }

    /** Called by the switcher when this screen becomes the current one. */
    public void enter() {
        if (!initialized) {
            initialized = true;
            init();
        }
        onEnter();
    }

    /** Called by the switcher when another screen takes this one's place. */
    public void exit() {
        onExit();
    }

    /** The colour the screen is cleared to before each frame. */
    public void setColor(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    @Override
    public void render(float dt) {
        update(dt);
        act(dt);
        draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true re-centres the camera on the virtual area after each change to the window.
        getViewport().update(width, height, true);
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
