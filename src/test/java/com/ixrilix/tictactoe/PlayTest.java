/*
 * Plays whole games on the headless game and checks the result panel. Two humans play to an X win
 * and restart, and a human plays the hard computer to a loss and goes home. A further test checks
 * which images GameOverPanel picks for each outcome and setting. Moves are real taps through
 * Headless.tapCell, which waits until a human turn has read each one, and scene buttons are sent
 * as messages on the app thread.
 */
package com.ixrilix.tictactoe;

import static com.ixrilix.tictactoe.Headless.onApp;
import static com.ixrilix.tictactoe.Headless.scene;
import static com.ixrilix.tictactoe.Headless.shown;
import static com.ixrilix.tictactoe.Headless.tapCell;
import static com.ixrilix.tictactoe.Headless.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import engine.shared.app.screens.GameStateSwitcher;
import engine.shared.app.state.Game;
import framework.gdx.kit.ui.images.ImageActor;
import framework.gdx.kit.ui.panels.params.StartPanel;

import com.ixrilix.tictactoe.params.GameModeRequest;
import com.ixrilix.tictactoe.screens.GameOverScreen;
import com.ixrilix.tictactoe.screens.MenuScreen;
import com.ixrilix.tictactoe.screens.PauseScreen;
import com.ixrilix.tictactoe.screens.SceneManager;
import com.ixrilix.tictactoe.screens2.GameScreen;
import com.ixrilix.tictactoe.screens2.GameScreen.GameState;
import com.ixrilix.tictactoe.settings.GameSettings;
import com.ixrilix.tictactoe.ui.panels.GameOverPanel;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import org.junit.jupiter.api.Test;

class PlayTest {

    /** The name of the skin drawable the image shows. */
    private static String shows(ImageActor image) {
        return ((BaseDrawable) image.getDrawable()).getName();
    }

    @Test
    void twoPlayersPlayToTheResultThenRestart() throws Exception {
        Headless.start();
        GameScreen screen = onApp(() -> GameStateSwitcher.get().get(GameScreen.class));
        onApp(() -> {
            scene(SceneManager.class).processMessage("button_two");
            return null;
        });
        // Play must reach RUN before the first tap is sent.
        waitFor(() -> screen.state == GameState.RUN);
        tapCell(0, 0);
        tapCell(1, 0);
        tapCell(1, 0); // taken: nothing happens and player 1 is still to move
        // X then completes column x = 0 with (0,1) and (0,2), while O holds only (1,0) and (1,1).
        tapCell(0, 1);
        tapCell(1, 1);
        tapCell(0, 2);
        assertEquals(GameState.X_WON, onApp(() -> screen.state));
        waitFor(() -> shown(GameOverScreen.class));
        GameOverPanel result = onApp(() -> scene(GameOverScreen.class).getActor());
        assertEquals("image_player_1", onApp(() -> shows(result.playerImage)));
        // Reaching the result shows no interstitial; the single one comes with the restart below.
        verify(Headless.ads, never()).showInterstitial();

        onApp(() -> {
            scene(GameOverScreen.class).processMessage("button_restart");
            return null;
        });
        // Restarting returns to LOAD with the pause scene, as a fresh two-player game from the
        // menu does.
        assertEquals(GameState.LOAD, onApp(() -> screen.state));
        assertTrue(onApp(() -> shown(PauseScreen.class)));
        verify(Headless.ads).showInterstitial();
    }

    @Test
    void humanWhoBlundersLosesToTheHardComputerAndGoesHome() throws Exception {
        Headless.start();
        GameScreen screen = onApp(() -> GameStateSwitcher.get().get(GameScreen.class));
        onApp(() -> {
            scene(SceneManager.class).processMessage("button_single");
            // Hard is chosen before play, in the same task, so the game starts at that difficulty.
            scene(MenuScreen.class).processMessage("button_hard");
            scene(MenuScreen.class).processMessage("button_play");
            return null;
        });
        waitFor(() -> screen.state == GameState.RUN);
        // The human moves first; the computer's only replies that do not lose are the centre, the
        // block at (2,0), then the win at (0,2).
        tapCell(0, 0);
        tapCell(1, 0);
        tapCell(0, 1);
        // The computer's winning reply is awaited rather than asserted at once.
        waitFor(() -> screen.state == GameState.O_WON);
        waitFor(() -> shown(GameOverScreen.class));
        GameOverPanel result = onApp(() -> scene(GameOverScreen.class).getActor());
        // From a first start the human plays X, so O_WON shows image_lose.
        assertEquals("image_lose", onApp(() -> shows(result.resultImage)));

        onApp(() -> {
            scene(GameOverScreen.class).processMessage("button_home");
            return null;
        });
        // Home ends the game with EXIT and brings back the main menu.
        assertEquals(GameState.EXIT, onApp(() -> screen.state));
        assertTrue(onApp(() -> shown(SceneManager.class)));
    }

    @Test
    void resultCreditsTheFirstMoverForXWonWhateverTheMarks() throws Exception {
        Game game = Headless.start();
        GameSettings settings = game.getSettings();
        onApp(() -> {
            // Walks all four combinations of who moves first and which mark the human has.
            for (boolean playerXFirst : new boolean[] {true, false}) {
                settings.playerXFirst = playerXFirst;
                for (boolean humanIsX : new boolean[] {true, false}) {
                    settings.humanIsX = humanIsX;
                    // The player image depends only on the outcome: X_WON always credits player 1
                    // and O_WON player 2.
                    assertEquals("image_player_1", shows(result(game, GameState.X_WON, false).playerImage));
                    assertEquals("image_player_2", shows(result(game, GameState.O_WON, false).playerImage));
                    // Against the computer, the result image follows humanIsX alone, never
                    // playerXFirst.
                    assertEquals(humanIsX ? "image_win" : "image_lose", shows(result(game, GameState.X_WON, true).resultImage));
                    assertEquals(humanIsX ? "image_lose" : "image_win", shows(result(game, GameState.O_WON, true).resultImage));
                }
            }
            GameOverPanel draw = result(game, GameState.DRAW, true);
            assertEquals("image_draw", shows(draw.resultImage));
            // A draw credits no player, so the panel leaves its player image null.
            assertNull(draw.playerImage);
            // The plain start parameters lack the outcome that build reads.
            assertFalse(draw.accepts(new StartPanel(game)));
            return null;
        });
    }

    /**
     * Builds a fresh panel outside any scene; it is called inside onApp, so it runs on the app
     * thread.
     */
    private static GameOverPanel result(Game game, GameState state, boolean againstAi) {
        GameOverPanel panel = new GameOverPanel();
        panel.build(new GameModeRequest(game, state, againstAi));
        return panel;
    }
}
