/*
 * Shows the end-of-game panel over the start panel and routes its two buttons through
 * processMessage. Restart drops this scene, brings back PauseScreen and restarts the GameScreen
 * held by GameStateSwitcher. Home drops it, switches to SceneManager and marks that game's state
 * as EXIT. animateIn grows the note table from 10% size, fades the background in and then reveals
 * the buttons, and animateOut plays the same steps in reverse. The background takes touches only
 * between animateIn and animateOut: addListeners starts it transparent and untouchable.
 */
package com.ixrilix.tictactoe.screens;

import engine.shared.app.util.Audio;
import engine.shared.app.screens.GameStateSwitcher;
import framework.gdx.kit.ui.panels.params.StartPanel;
import engine.shared.app.ui.stage.Stage;
import framework.core.app.ui.stage.scene.Scene;
import framework.core.app.ui.widget.AnimatedTable;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ixrilix.tictactoe.screens2.GameScreen;
import com.ixrilix.tictactoe.ui.panels.GameOverPanel;

public class GameOverScreen extends Scene<GameOverPanel, StartPanel> {

    public GameOverScreen(StartPanel parent, Stage stage) {
        super(parent, stage);
        // The 1.0 s entry matches the latest show delay (restartButton at 1f), and the 0.8 s exit
        // is longer than the 0.5 s note-table and background fades.
        this.enterDuration = 1.0f;
        this.exitDuration = 0.8f;
    }

    @Override
    public void processMessage(String buttonName) {
        Audio.playClick();
        switch (buttonName) {
            case "button_restart":
                stage.removeScreen(GameOverScreen.class);
                stage.setScreen(PauseScreen.class, null);
                GameStateSwitcher.get().get(GameScreen.class).restart();
                break;
            case "button_home":
                stage.removeScreen(GameOverScreen.class);
                stage.setScreen(SceneManager.class, null);
                // The game screen is told to leave by setting its state field, not by a method
                // call.
                GameStateSwitcher.get().get(GameScreen.class).state = GameScreen.GameState.EXIT;
                break;
        }
    }

    @Override
    public void animateOut() {
        super.animateOut();
        AnimatedTable noteTable = panel.noteTable;
        // Drops any entry animation still running so it does not fight the exit actions below.
        noteTable.clearActions();
        // scene2d ignores scale on a Table unless transform is on, and a centred origin makes it
        // shrink toward its middle.
        noteTable.setTransform(true);
        noteTable.setOrigin(noteTable.getWidth() / 2f,
                noteTable.getHeight() / 2f);
        // Snaps alpha to 1 over 0.1 s, then fades out while shrinking to 10% over 0.4 s, so the
        // table is gone 0.5 s in.
        noteTable.addAction(Actions.sequence(
                Actions.alpha(1f, 0.1f),
                Actions.parallel(
                        Actions.alpha(0f, 0.4f),
                        Actions.scaleTo(0.1f, 0.1f,0.4f, Interpolation.swingIn))));
        panel.homeButton.hideWithDelay(0.2f);
        panel.restartButton.hideWithDelay(0.3f);
        panel.background.addAction(Actions.sequence(
                Actions.alpha(1f),
                Actions.parallel(
                        Actions.alpha(0f, 0.5f))));
        // Stops the fading background from catching touches meant for whatever is beneath it.
        panel.background.setTouchable(Touchable.disabled);
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public void animateIn() {
        super.animateIn();
        AnimatedTable noteTable = panel.noteTable;
        noteTable.setTransform(true);
        noteTable.setOrigin(noteTable.getWidth() / 2f,
                noteTable.getHeight() / 2f);
        // The zero-length first step puts the table at alpha 0 and 10% scale at once. alpha(0,
        // 0.4) then serves as a 0.4 s wait, and swingOut overshoots past full size before
        // settling. The table is opaque at 0.6 s and at full size at 0.8 s.
        noteTable.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.alpha(0f, 0f),
                        Actions.scaleTo(0.1f, 0.1f, 0f)),
                Actions.alpha(0f, 0.4f),
                Actions.parallel(
                        Actions.alpha(1f, 0.2f),
                        Actions.scaleTo(1f, 1f,0.4f, Interpolation.swingOut))));
        // The buttons start appearing at 0.8 s, just as the note table finishes scaling.
        panel.homeButton.showWithDelay(0.8f);
        panel.restartButton.showWithDelay(1f);
        panel.background.addAction(Actions.sequence(
                Actions.alpha(0f),
                Actions.parallel(
                        Actions.alpha(1f, 0.5f))));
        panel.background.setTouchable(Touchable.enabled);
    }

    @Override
    protected void addListeners() {
        panel.homeButton.addListener(clickListener);
        panel.restartButton.addListener(clickListener);
        // Hides and disables the background up front, so it neither shows nor blocks input before
        // animateIn.
        panel.background.addAction(Actions.sequence(
                Actions.alpha(1f),
                Actions.parallel(
                        Actions.alpha(0f, 0f))));
        panel.background.setTouchable(Touchable.disabled);
    }
}
