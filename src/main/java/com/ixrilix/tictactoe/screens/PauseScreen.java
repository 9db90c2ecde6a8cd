/*
 * Runs the in-game overlay with restart and home buttons, routed through processMessage. Restart
 * resets the GameScreen from GameStateSwitcher and leaves this overlay in place. Home removes the
 * overlay, shows SceneManager and sets the game's state to EXIT. The two buttons appear 0.5 s and
 * 0.6 s after entry and hide 0.05 s apart on exit.
 */
package com.ixrilix.tictactoe.screens;

import engine.shared.app.util.Audio;
import engine.shared.app.screens.GameStateSwitcher;
import framework.gdx.kit.ui.panels.params.StartPanel;
import engine.shared.app.ui.stage.Stage;
import framework.core.app.ui.stage.scene.Scene;

import com.ixrilix.tictactoe.screens2.GameScreen;
import com.ixrilix.tictactoe.ui.panels.GameMenuPanel;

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
                // Unlike the game-over restart, no screen change is needed because this overlay is
                // already the one showing.
                GameStateSwitcher.get().get(GameScreen.class).restart();
                break;
            case "button_home":
                stage.removeScreen(PauseScreen.class);
                stage.setScreen(SceneManager.class, null);
                GameStateSwitcher.get().get(GameScreen.class).state = GameScreen.GameState.EXIT;
                break;
        }
    }

    @Override
    public void animateOut() {
        super.animateOut();
        // Unlike the other screens, these hide calls pass a second argument, 0.2f.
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
