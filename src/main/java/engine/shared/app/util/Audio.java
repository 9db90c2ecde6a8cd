/*
 * Plays the click, move and music assets through the shared loader, once queue has added them to
 * it; on() checks the musicOn setting before each sound.
 */
package engine.shared.app.util;

import engine.shared.app.state.Game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/** The game's sounds and music; nothing plays while GameSettings.musicOn is false. */
public final class Audio {
    private static final String CLICK = "sounds/click.wav";
    private static final String MOVE = "sounds/move.wav";
    private static final String MUSIC = "sounds/music.wav";

    private Audio() {
    }

    static void queue(AssetManager assets) {
        assets.load(CLICK, Sound.class);
        assets.load(MOVE, Sound.class);
        assets.load(MUSIC, Music.class);
    }

    public static void playClick() {
        play(CLICK);
    }

    /** The sound of a move. */
    public static void playSound() {
        play(MOVE);
    }

    /** Plays the music in a loop, or stops it while music is off. */
    public static void playMusic() {
        // The music must already be loaded, since AssetManager.get throws for an asset that is
        // not.
        Music music = GameContext.instance.loader.get(MUSIC, Music.class);
        music.setLooping(true);
        if (on()) {
            music.play();
        } else {
            // This stops rather than pauses, so turning music back on starts it from the
            // beginning.
            music.stop();
        }
    }

    private static void play(String name) {
        if (on()) {
            // Each call plays a new instance of the sound, so quick clicks overlap.
            GameContext.instance.loader.get(name, Sound.class).play();
        }
    }

    private static boolean on() {
        return Game.get().getSettings().musicOn;
    }
}
