/*
 * Runs the settings scene. A click on the swap button or the players table flips which player has
 * X, and the sound button toggles sound and music. Each change is saved at once and shown in the
 * panel by showMarks and showSound. The home button hides this scene and shows the main menu.
 */
package com.ixrilix.tictactoe.screens;

import engine.shared.app.state.Game;
import engine.shared.app.ui.stage.Stage;
import engine.shared.app.util.Audio;
import framework.gdx.kit.ui.panels.params.StartPanel;
import framework.core.app.ui.stage.scene.Scene;

import com.ixrilix.tictactoe.settings.GameSettings;
import com.ixrilix.tictactoe.ui.panels.SettingsPanel;

/**
 * Settings scene: which mark each player has, and sound on or off.
 */
public class SettingsScreen extends Scene<SettingsPanel, StartPanel> {

    public SettingsScreen(StartPanel parent, Stage stage) {
        super(parent, stage);
        this.enterDuration = 1.2f;
        this.exitDuration = 0.8f;
    }

    @Override
    public void processMessage(String buttonName) {
        Audio.playClick();
        GameSettings settings = Game.get().getSettings();
        switch (buttonName) {
            case "tablePlayers":
                // tapping the players table acts like pressing the swap button
                panel.swapButton.getClickListener().setVisualPressed(true);
            case "button_swap":
                settings.playerXFirst = !settings.playerXFirst;
                showMarks(settings);
                // Writes the settings file right away; a failed write throws a
                // GdxRuntimeException.
                Game.get().saveSettings();
                break;
            case "button_sound":
                settings.musicOn = !settings.musicOn;
                Game.get().saveSettings();
                // The flag is flipped first, since playMusic reads it to choose between play and
                // stop.
                Audio.playMusic();
                showSound(settings);
                break;
            case "button_home":
                stage.removeScreen(SettingsScreen.class);
                stage.setScreen(SceneManager.class, null);
                break;
        }
    }

    @Override
    public void animateOut() {
        // Touches on the panel are now disabled, so no second click lands while it fades; the last
        // fade ends at 0.4 + 0.3 = 0.7 s, before the 0.8 s removal.
        super.animateOut();
        panel.homeButton.hideWithDelay(0f);
        panel.titleImage.hideWithDelay(0f);
        panel.player1Image.hideWithDelay(0.1f);
        panel.xImage.hideWithDelay(0.15f);
        panel.player2Image.hideWithDelay(0.2f);
        panel.zeroImage.hideWithDelay(0.25f);
        panel.swapButton.hideWithDelay(0.3f);
        panel.soundButton.hideWithDelay(0.4f);
    }

    @Override
    public void update(float delta) {

    }

    /** The saved marks and sound setting are shown before anything becomes visible. */
    @Override
    public void animateIn() {
        super.animateIn();
        GameSettings settings = Game.get().getSettings();
        showMarks(settings);
        showSound(settings);

        // The title comes first, then the marks and the buttons, and home last; home finishes at
        // 0.8 + 0.3 = 1.1 s.
        panel.titleImage.showWithDelay(0.3f);
        panel.player1Image.showWithDelay(0.4f);
        panel.xImage.showWithDelay(0.45f);
        panel.player2Image.showWithDelay(0.5f);
        panel.zeroImage.showWithDelay(0.55f);
        panel.swapButton.showWithDelay(0.6f);
        panel.soundButton.showWithDelay(0.7f);
        panel.homeButton.showWithDelay(0.8f);
    }

    @Override
    protected void addListeners() {
        panel.homeButton.addListener(clickListener);
        panel.swapButton.addListener(clickListener);
        panel.soundButton.addListener(clickListener);
        // The table gets the listener too, so a tap on it reaches processMessage under the table's
        // own name.
        panel.playersTable.addListener(clickListener);
    }

    /** Player 1 shows the X when X moves first; otherwise the X and the 0 change places. */
    private void showMarks(GameSettings settings) {
        // Both images change together, so one always shows X and the other 0.
        panel.xImage.setDrawable(panel.skin, settings.playerXFirst ? "image_X_4" : "image_0_2");
        panel.zeroImage.setDrawable(panel.skin, settings.playerXFirst ? "image_0_2" : "image_X_4");
    }

    /** The sound button is enabled while the sound is on. */
    private void showSound(GameSettings settings) {
        panel.soundButton.setDisabled(!settings.musicOn);
    }
}
