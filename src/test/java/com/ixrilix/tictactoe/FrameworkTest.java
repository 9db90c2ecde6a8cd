/*
 * Checks the scene framework end to end on the headless game. The tests cover three things:
 * starting reaches the main menu with the banner hidden, a scene built from parameters shows them
 * and stays attached until its exit animation ends, and a real tap on a button reaches its scene.
 * Every read or change of game objects goes through onApp, so it runs on the application thread.
 */
package com.ixrilix.tictactoe;

import static com.ixrilix.tictactoe.Headless.onApp;
import static com.ixrilix.tictactoe.Headless.scene;
import static com.ixrilix.tictactoe.Headless.shown;
import static com.ixrilix.tictactoe.Headless.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

import engine.shared.app.screens.GameStateSwitcher;
import engine.shared.app.state.Game;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ixrilix.tictactoe.params.GameModeRequest;
import com.ixrilix.tictactoe.screens.GameOverScreen;
import com.ixrilix.tictactoe.screens.PauseScreen;
import com.ixrilix.tictactoe.screens.SceneManager;
import com.ixrilix.tictactoe.screens2.GameScreen;
import com.ixrilix.tictactoe.ui.panels.GameOverPanel;
import org.junit.jupiter.api.Test;

class FrameworkTest {

    @Test
    void startPassesThroughLoadingToTheMainMenu() throws Exception {
        Game game = Headless.start();
        // Identity comparison: the menu panel must sit on the very stage object the game currently
        // shows as its screen.
        assertTrue(onApp(() -> scene(SceneManager.class).getActor().getStage() == game.getScreen()));
        // atLeastOnce lets the banner be hidden on more than one step of the start.
        verify(Headless.ads, atLeastOnce()).setBannerVisible(false);
    }

    @Test
    void sceneIsBuiltFromItsParamsAndTakenOffAfterItsExitTime() throws Exception {
        Game game = Headless.start();
        // Showing the draw result and taking its panel happen in one app-thread task, so no frame
        // runs in between.
        GameOverPanel panel = onApp(() -> {
            game.getStage().setScreen(GameOverScreen.class, new GameModeRequest(game, GameScreen.GameState.DRAW, false));
            return scene(GameOverScreen.class).getActor();
        });
        assertTrue(onApp(() -> shown(GameOverScreen.class)));
        // assertSame requires the skin's own image_draw instance, not merely an equal drawable.
        assertSame(game.getSkin().getDrawable("image_draw"), panel.resultImage.getDrawable());

        // Taken before the removal, so the wait below measures the whole exit animation.
        long hidden = System.currentTimeMillis();
        onApp(() -> {
            game.getStage().removeScreen(GameOverScreen.class);
            return null;
        });
        assertTrue(onApp(() -> shown(GameOverScreen.class)), "still animating out");
        waitFor(() -> !shown(GameOverScreen.class));
        // The 700 ms bound sits below 0.8 s to leave slack, since frames advance the animation by
        // the mocked 1/60 s rather than by the wall clock.
        assertTrue(System.currentTimeMillis() - hidden >= 700, "taken off after its 0.8 s exit time");
    }

    @Test
    void clickOnANamedButtonReachesItsScene() throws Exception {
        Headless.start();
        GameScreen screen = onApp(() -> GameStateSwitcher.get().get(GameScreen.class));
        Actor two = onApp(() -> scene(SceneManager.class).getActor().twoButton);
        // The button must have been placed before its centre is worth tapping.
        waitFor(() -> two.getX() > 0);
        onApp(() -> {
            // Converts the button's centre from local to stage to window coordinates; the
            // touchDown and touchUp pair at the same point forms a click.
            Vector2 at = screen.stageToScreenCoordinates(two.localToStageCoordinates(new Vector2(two.getWidth() / 2, two.getHeight() / 2)));
            screen.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
            return screen.touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
        });
        // A click on the two-player button has the same effect as sending it as a message: the
        // game goes to LOAD and the pause scene shows.
        assertEquals(GameScreen.GameState.LOAD, onApp(() -> screen.state));
        assertTrue(onApp(() -> shown(PauseScreen.class)));
    }
}
