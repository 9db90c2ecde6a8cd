/*
 * Runs the main menu scene. Clicks on its panel's five buttons arrive by actor name in
 * processMessage, which hides this scene and shows the next one or opens the store page. animateIn
 * and animateOut stagger the fades of the panel's images and buttons, and elapsed counts time
 * while the scene is updated.
 */
package com.ixrilix.tictactoe.screens;

import engine.shared.app.screens.GameStateSwitcher;
import engine.shared.app.ui.stage.Stage;
import engine.shared.app.util.Audio;
import framework.gdx.kit.ui.panels.params.StartPanel;
import framework.core.app.ui.stage.scene.Scene;

import com.badlogic.gdx.Gdx;
import com.ixrilix.tictactoe.screens2.GameScreen;
import com.ixrilix.tictactoe.ui.panels.MainMenuPanel;

/**
 * The main menu: a game against the computer, a two-player game, the settings, rate and share.
 */
public class SceneManager extends Scene<MainMenuPanel, StartPanel> {
    /**
     * The app's store page, opened for rating and sent as an email body for sharing.
     */
    static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.ixrilix.tictactoe";

    /** How long the menu has been shown. */
    public float elapsed;

    public SceneManager(StartPanel parent, Stage stage) {
        super(parent, stage);
        this.enterDuration = 1.2f;
        // This is the delay before hide() removes the panel; the exit fades below end at 0.45 +
        // 0.3 = 0.75 s, inside it.
        this.exitDuration = 0.8f;
    }

    @Override
    public void processMessage(String buttonName) {
        Audio.playClick();
        // The cases must equal the names of the actors the click listener was added to; any other
        // name is ignored.
        switch (buttonName) {
            case "button_single":
                stage.removeScreen(SceneManager.class);
                stage.setScreen(MenuScreen.class, null);
                break;
            case "button_two":
                stage.removeScreen(SceneManager.class);
                stage.setScreen(PauseScreen.class, null);
                // Two-player mode begins a fresh round on the game screen that the switcher holds.
                GameStateSwitcher.get().get(GameScreen.class).newGame(false);
                break;
            case "button_settings":
                stage.removeScreen(SceneManager.class);
                stage.setScreen(SettingsScreen.class, null);
                break;
            case "button_rate":
                Gdx.net.openURI(STORE_URL);
                break;
            case "button_share":
                Gdx.net.openURI("mailto:?body=" + STORE_URL);
                break;
        }
    }

    @Override
    public void animateOut() {
        super.animateOut();
        // Buttons fade first and the background images after, the reverse of animateIn;
        // super.animateOut has already made the panel ignore touches.
        panel.singleButton.hideWithDelay(0f);
        panel.twoButton.hideWithDelay(0.05f);
        panel.settingsButton.hideWithDelay(0.1f);
        panel.shareButton.hideWithDelay(0.15f);
        panel.rateButton.hideWithDelay(0.15f);
        panel.bg1Image.hideWithDelay(0.2f);
        panel.bg2Image.hideWithDelay(0.25f);
        panel.bg3Image.hideWithDelay(0.3f);
        panel.bg4Image.hideWithDelay(0.35f);
        panel.bg5Image.hideWithDelay(0.4f);
        panel.bg6Image.hideWithDelay(0.45f);
    }

    @Override
    public void update(float delta) {
        elapsed += delta;
    }

    @Override
    public void animateIn() {
        super.animateIn();
        // Background images come in from 0.3 s and buttons from 0.6 s; the last fades start at 0.9
        // s and end at 0.9 + 0.3 = 1.2 s, matching enterDuration.
        panel.bg1Image.showWithDelay(0.3f);
        panel.bg2Image.showWithDelay(0.35f);
        panel.bg3Image.showWithDelay(0.4f);
        panel.bg4Image.showWithDelay(0.45f);
        panel.bg5Image.showWithDelay(0.5f);
        panel.bg6Image.showWithDelay(0.55f);
        panel.singleButton.showWithDelay(0.6f);
        panel.twoButton.showWithDelay(0.7f);
        panel.settingsButton.showWithDelay(0.8f);
        panel.shareButton.showWithDelay(0.9f);
        panel.rateButton.showWithDelay(0.9f);
    }

    @Override
    protected void addListeners() {
        panel.singleButton.addListener(clickListener);
        panel.twoButton.addListener(clickListener);
        panel.settingsButton.addListener(clickListener);
        panel.shareButton.addListener(clickListener);
        panel.rateButton.addListener(clickListener);
    }
}
