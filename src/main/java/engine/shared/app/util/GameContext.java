/*
 * Gives the running game, its asset loader and a ready flag to code that has no Game at hand;
 * Game.create builds it before the first screen.
 */
package engine.shared.app.util;

import engine.shared.app.state.Game;

import com.badlogic.gdx.assets.AssetManager;

/**
 * What the running game shares with its screens: the game, the loader of its sounds and music,
 * and whether the game is set up.
 */
public class GameContext {
    public static GameContext instance;

    public final Game game;
    public final Loader loader = new Loader();
    public boolean ready;

    public GameContext(Game game) {
        this.game = game;
    }

    /** Loads the sounds and music in the background while the loading screen shows. */
    public static class Loader extends AssetManager {
        Loader() {
            // Queued in the constructor, so the loader starts with the sounds and the music
            // pending.
            queue();
        }

        public void queue() {
            Audio.queue(this);
        }

        /** From 0 to 1. */
        public float progress() {
            return getProgress();
        }

        /** Loads on and tells whether all is loaded. */
        public boolean isDone() {
            // Each call loads one more step; call it every frame until it returns true.
            return update();
        }
    }
}
