/*
 * Keeps one screen per Target, made lazily in set() and reused after that, and switches the libGDX
 * game between them. The old screen's exit runs first, then the new one's enter, and then the game
 * and the input are handed to the new screen. get(type) finds a screen that has been made, by its
 * class.
 */
package engine.shared.app.screens;

import engine.shared.app.screens.base.BaseScreen;
import engine.shared.app.state.Game;

import com.badlogic.gdx.Gdx;
import com.ixrilix.tictactoe.screens2.GameScreen;
import com.ixrilix.tictactoe.screens2.LoadingScreen;

/**
 * Holds the game's screens and makes one of them current. The screens are made when first set.
 */
public class GameStateSwitcher {
    private static GameStateSwitcher instance;

    private final Game game = Game.get();
    private final BaseScreen[] screens = new BaseScreen[Target.values().length];
    private BaseScreen current;

    public enum Target {
        LOADING, GAME
    }

    /** The running game's switcher; a new start of the game gets a new one. */
    public static GameStateSwitcher get() {
        // A new Game object means a fresh start, so the old screens are dropped with the old
        // switcher.
        if (instance == null || instance.game != Game.get()) {
            instance = new GameStateSwitcher();
        }
        return instance;
    }

    /**
     * init() (the first time) and onEnter() run before show() and resize(), which libGDX calls
     * when the screen is set: GameScreen needs its viewport and settings from onEnter() first.
     */
    public void set(Target target) {
        BaseScreen next = screens[target.ordinal()];
        if (next == null) {
            next = target == Target.LOADING ? new LoadingScreen() : new GameScreen();
            screens[target.ordinal()] = next;
        }
        // There is nothing to exit on the first call.
        if (current != null) {
            current.exit();
        }
        current = next;
        next.enter();
        game.setScreen(next);
        // The screen is a scene2d Stage, so it takes the touches itself.
        Gdx.input.setInputProcessor(next);
    }

    public <T extends BaseScreen> T get(Class<T> type) {
        for (BaseScreen screen : screens) {
            if (type.isInstance(screen)) {
                return type.cast(screen);
            }
        }
        // The screen has not been set yet.
        return null;
    }
}
