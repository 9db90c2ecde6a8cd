/*
 * Starts the app in a fixed order: the layout size from the window, the saved settings, the skin,
 * the shared context, and then the loading screen through the switcher. It keeps the skin, the
 * settings and the scene stage for the screens. It saves the settings to a local file with Java
 * serialization.
 */
package engine.shared.app.state;

import engine.shared.app.screens.GameStateSwitcher;
import engine.shared.app.screens.base.BaseScreen;
import engine.shared.app.ui.stage.Stage;
import engine.shared.app.util.GameContext;
import engine.shared.app.util.Layout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ScreenUtils;
import com.ixrilix.tictactoe.settings.GameSettings;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * What the platform starts: sets up the layout, the saved settings, the skin and the context, then
 * hands over to the loading screen.
 */
public class Game extends com.badlogic.gdx.Game {
    /** The local file that the settings are saved to and read back from at the next start. */
    public static final String SETTINGS_FILE = "settings.dat";

    /**
     * Set in the constructor, so get() returns the newest Game made.
     */
    private static Game instance;

    private Skin skin;
    private GameSettings settings;
    private Stage stage;
    private Phase phase;

    public Game() {
        instance = this;
    }

    public static Game get() {
        return instance;
    }

    @Override
    public void create() {
        // This comes first because the loading screen's viewport is sized from Layout when the
        // screen is made.
        Layout.setup(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        settings = readSettings();
        skin = new Skin(Gdx.files.internal("skin/skin.json"));
        // Made before the switcher, so the loader exists when the first screen is set; ready is
        // raised only after that.
        GameContext.instance = new GameContext(this);
        GameStateSwitcher.get().set(GameStateSwitcher.Target.LOADING);
        GameContext.instance.ready = true;
    }

    @Override
    public void render() {
        // Every screen here comes from the switcher as a BaseScreen, which supplies the clear
        // colour.
        ScreenUtils.clear(((BaseScreen) getScreen()).getColor());
        super.render();
    }

    public Skin getSkin() {
        return skin;
    }

    public GameSettings getSettings() {
        return settings;
    }

    private static GameSettings readSettings() {
        FileHandle file = Gdx.files.local(SETTINGS_FILE);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(file.read())) {
                return (GameSettings) in.readObject();
            } catch (IOException | ClassNotFoundException | ClassCastException e) {
                // A missing, damaged or foreign file falls back to the defaults instead of
                // stopping the start.
                Gdx.app.error("Game", "Settings unreadable, using defaults", e);
            }
        }
        return new GameSettings();
    }

    public void saveSettings() {
        // write(false) replaces the file instead of appending to it.
        try (ObjectOutputStream out = new ObjectOutputStream(Gdx.files.local(SETTINGS_FILE).write(false))) {
            out.writeObject(settings);
        } catch (IOException e) {
            throw new GdxRuntimeException("Cannot save settings", e);
        }
    }

    /** The scene stage of the game screen. */
    public Stage getStage() {
        return stage;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    public void setPhase(Phase phase) {
        this.phase = phase;
    }

    /** Loads whatever sounds and music are still queued, so that they can play at once. */
    public void loadAssets() {
        // Blocks until every queued asset is loaded.
        GameContext.instance.loader.finishLoading();
    }
}
