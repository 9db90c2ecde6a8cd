/*
 * Drives the menu scenes by sending button names straight to each scene's processMessage instead
 * of tapping. The tests check which scene shows, which links go to Net, and that setting and setup
 * choices show at once and survive a restart. Each test begins from no saved settings.
 */
package com.ixrilix.tictactoe;

import static com.ixrilix.tictactoe.Headless.onApp;
import static com.ixrilix.tictactoe.Headless.scene;
import static com.ixrilix.tictactoe.Headless.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.verify;

import engine.shared.app.screens.GameStateSwitcher;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ixrilix.tictactoe.screens.MenuScreen;
import com.ixrilix.tictactoe.screens.PauseScreen;
import com.ixrilix.tictactoe.screens.SceneManager;
import com.ixrilix.tictactoe.screens.SettingsScreen;
import com.ixrilix.tictactoe.screens2.GameScreen;
import com.ixrilix.tictactoe.settings.GameSettings;
import com.ixrilix.tictactoe.ui.panels.AiSetupPanel;
import com.ixrilix.tictactoe.ui.panels.SettingsPanel;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import org.junit.jupiter.api.Test;

class MenuScenesTest {

    private static String shows(Image image) {
        // Assumes the image's drawable is a BaseDrawable, as skin drawables are here.
        return ((BaseDrawable) image.getDrawable()).getName();
    }

    private static void press(Class<? extends framework.core.app.ui.stage.scene.Scene<?, ?>> scene, String... names) throws Exception {
        // All names are sent in one app-thread task, in order, with no frame between them.
        onApp(() -> {
            for (String name : names) {
                scene(scene).processMessage(name);
            }
            return null;
        });
    }

    @Test
    void mainMenuOpensEachTarget() throws Exception {
        Headless.start();
        press(SceneManager.class, "button_single");
        assertTrue(onApp(() -> shown(MenuScreen.class)));
        press(MenuScreen.class, "button_home");
        Headless.waitFor(() -> !shown(MenuScreen.class)); // past both exit times
        assertTrue(onApp(() -> shown(SceneManager.class)), "shown again while animating out, it stays");

        press(SceneManager.class, "button_settings");
        assertTrue(onApp(() -> shown(SettingsScreen.class)));
        press(SettingsScreen.class, "button_home");

        // Mockito's plain verify expects exactly one openURI call matching each check: rate gives
        // the https link and share the mailto link, both naming the package.
        press(SceneManager.class, "button_rate", "button_share");
        verify(Headless.net).openURI(argThat(uri -> uri.startsWith("https://") && uri.contains("com.ixrilix.tictactoe")));
        verify(Headless.net).openURI(argThat(uri -> uri.startsWith("mailto:") && uri.contains("com.ixrilix.tictactoe")));

        press(SceneManager.class, "button_two");
        assertTrue(onApp(() -> shown(PauseScreen.class)));
        // The two-player button puts the game screen into LOAD with the pause scene over it.
        assertEquals(GameScreen.GameState.LOAD, onApp(() -> GameStateSwitcher.get().get(GameScreen.class).state));
    }

    @Test
    void settingsSwapAndSoundShowAtOnceAndAreThereAtTheNextStart() throws Exception {
        Headless.start();
        press(SceneManager.class, "button_settings");
        press(SettingsScreen.class, "tablePlayers", "button_sound");
        SettingsPanel panel = onApp(() -> scene(SettingsScreen.class).getActor());
        // Both changes must already show in the open panel, before any restart.
        assertEquals("image_0_2", onApp(() -> shows(panel.xImage)));
        assertTrue(onApp(() -> panel.soundButton.isDisabled()));

        // restart keeps the settings file, so these are the values saved by the presses above.
        GameSettings saved = Headless.restart().getSettings();
        // A single press of each control stores playerXFirst and musicOn as false.
        assertFalse(saved.playerXFirst);
        assertFalse(saved.musicOn);
        press(SceneManager.class, "button_settings");
        SettingsPanel reopened = onApp(() -> scene(SettingsScreen.class).getActor());
        // The reopened panel is built from the saved settings, so it shows the swap and the
        // disabled sound button.
        assertEquals("image_X_4", onApp(() -> shows(reopened.zeroImage)));
        assertTrue(onApp(() -> reopened.soundButton.isDisabled()));
    }

    @Test
    void setupDifficultyAndSideShowAtOnceAndAreThereAtTheNextStart() throws Exception {
        Headless.start();
        press(SceneManager.class, "button_single");
        press(MenuScreen.class, "button_hard", "button_swap");
        AiSetupPanel panel = onApp(() -> scene(MenuScreen.class).getActor());
        // The buttons of the unchosen difficulties are disabled and hard's is not.
        assertTrue(onApp(() -> panel.easyButton.isDisabled() && panel.mediumButton.isDisabled() && !panel.hardButton.isDisabled()));
        assertEquals("image_2st", onApp(() -> shows(panel.firstPlayerImage)));

        GameSettings saved = Headless.restart().getSettings();
        // Hard is stored as difficulty 2, and the swap stores humanIsX as false.
        assertEquals(2, saved.difficulty);
        assertFalse(saved.humanIsX);
    }
}
