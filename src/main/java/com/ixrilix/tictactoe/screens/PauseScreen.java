package com.ixrilix.tictactoe.screens;

import framework.core.app.audio.Audio;
import framework.core.app.state.GameStateSwitcher;
import framework.core.app.ui.panel.base.StartPanel;
import framework.core.app.ui.stage.Stage;
import framework.core.app.ui.stage.scene.Scene;

import com.ixrilix.tictactoe.screens2.GameScreen;
import com.ixrilix.tictactoe.ui.panels.GameMenuPanel;

/**
 * In-game overlay with restart and home buttons.
 */
public class PauseScreen extends Scene<GameMenuPanel, StartPanel> {

    public PauseScreen(StartPanel parent, Stage stage) {
        super(parent, stage);
        this.enterDuration = 1.2f;
        this.exitDuration = 0.6f;
    }

    @Override
    public void processMessage(String buttonName) {
        Audio.playClick();
        switch (buttonName) {
            case "button_restart":
                // Restart keeps this overlay on screen, unlike the home button.
                GameStateSwitcher.getInstance().get(GameScreen.class).restart();
                break;
            case "button_home":
                Scenes.hide(PauseScreen.class);
                Scenes.show(SceneManager.class, stage);
                // Going home hides the overlay, shows the scene manager and marks the game as
                // EXIT.
                GameStateSwitcher.getInstance().get(GameScreen.class).state = GameScreen.GameState.EXIT;
                break;
        }
    }

    @Override
    public void animateOut() {
        super.animateOut();
        // Home hides first, and restart follows 0.05s later.
        panel.homeButton.hideWithDelay(0f, 0.2f);
        panel.restartButton.hideWithDelay(0.05f, 0.2f);
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public void animateIn() {
        super.animateIn();
        panel.homeButton.showWithDelay(0.5f);
        panel.restartButton.showWithDelay(0.6f);
    }

    @Override
    protected void addListeners() {
        panel.homeButton.addListener(clickListener);
        panel.restartButton.addListener(clickListener);
    }
}
