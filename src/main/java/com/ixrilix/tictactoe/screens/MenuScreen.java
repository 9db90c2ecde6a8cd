/*
 * Runs the pre-game menu where the player picks a difficulty and whether they play X, and starts a
 * game from it. Every click arrives in processMessage: play hands off to PauseScreen and a new
 * GameScreen game, and home goes back to SceneManager. Swap or a tap on the players table flips
 * settings.humanIsX, repaints the player row through applyTheme and saves. The difficulty buttons
 * go through setSelection, which writes the level to settings and saves at once. animateIn loads
 * the saved difficulty and side into the widgets before the staggered reveal, and animateOut hides
 * them in roughly reverse order.
 */
package com.ixrilix.tictactoe.screens;

import engine.shared.app.util.Audio;
import engine.shared.app.state.Game;
import engine.shared.app.screens.GameStateSwitcher;
import framework.gdx.kit.ui.panels.params.StartPanel;
import engine.shared.app.ui.stage.Stage;
import framework.core.app.ui.stage.scene.Scene;

import com.ixrilix.tictactoe.screens2.GameScreen;
import com.ixrilix.tictactoe.settings.GameSettings;
import com.ixrilix.tictactoe.ui.panels.AiSetupPanel;

public class MenuScreen extends Scene<AiSetupPanel, StartPanel> {

    public MenuScreen(StartPanel parent, Stage stage) {
        super(parent, stage);
        // Entry lasts 1.6 s against a last show delay of 1.2 s, and exit lasts 1.05 s against a
        // last hide delay of 0.6 s.
        this.enterDuration = 1.6f;
        this.exitDuration = 1.05f;
    }

    @Override
    public void processMessage(String buttonName) {
        Audio.playClick();
        switch (buttonName) {
            case "button_play":
                stage.removeScreen(MenuScreen.class);
                stage.setScreen(PauseScreen.class, null);
                GameStateSwitcher.get().get(GameScreen.class).newGame(true);
                break;
            case "button_home":
                stage.removeScreen(MenuScreen.class);
                stage.setScreen(SceneManager.class, null);
                break;
            case "tablePlayers":
                // tapping the players table acts like pressing the swap button
                panel.swapButton.getClickListener().setVisualPressed(true);
            // Also reached from tablePlayers, which has no break and falls through, so both cases
            // toggle the side.
            case "button_swap":
                GameSettings settings = Game.get().getSettings();
                // Inverts humanIsX: true becomes false and false becomes true.
                if (settings.humanIsX){
                    settings.humanIsX = false;
                }else {
                    settings.humanIsX = true;
                }
                // Repaints before saving, so the screen matches the new value even if the save
                // fails.
                applyTheme(settings.humanIsX);
                Game.get().saveSettings();
                break;
            case "button_hard":
                // Difficulty levels are 0 easy, 1 medium and 2 hard, matching the branches in
                // setSelection.
                setSelection(2);
                break;
            case "button_medium":
                setSelection(1);
                break;
            case "button_easy":
                setSelection(0);
                break;
        }
    }

    @Override
    public void animateOut() {
        super.animateOut();
        // Home and title go at once, the difficulty buttons follow 0.1–0.2 s later, then the
        // player row from 0.3 to 0.45 s, and play leaves last at 0.6 s.
        panel.homeButton.hideWithDelay(0f);
        panel.titleImage.hideWithDelay(0f);
        panel.easyButton.hideWithDelay(0.1f);
        panel.mediumButton.hideWithDelay(0.15f);
        panel.hardButton.hideWithDelay(0.2f);
        panel.youColonImage.hideWithDelay(0.3f);
        panel.firstPlayerImage.hideWithDelay(0.35f);
        panel.aiImage.hideWithDelay(0.4f);
        panel.secondPlayerImage.hideWithDelay(0.45f);
        panel.swapButton.hideWithDelay(0.5f);
        panel.playButton.hideWithDelay(0.6f);
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public void animateIn() {
        super.animateIn();
        // Loads the saved choices into the widgets before they appear. setSelection also saves the
        // settings again.
        setSelection(Game.get().getSettings().difficulty);
        applyTheme(Game.get().getSettings().humanIsX);

        // The title leads at 0.5 s and each later widget follows 0.05–0.1 s behind it. Home, which
        // hides first, appears last at 1.2 s.
        panel.titleImage.showWithDelay(0.5f);
        panel.easyButton.showWithDelay(0.6f);
        panel.mediumButton.showWithDelay(0.65f);
        panel.hardButton.showWithDelay(0.7f);
        panel.youColonImage.showWithDelay(0.8f);
        panel.firstPlayerImage.showWithDelay(0.85f);
        panel.aiImage.showWithDelay(0.9f);
        panel.secondPlayerImage.showWithDelay(0.95f);
        panel.swapButton.showWithDelay(1f);
        panel.playButton.showWithDelay(1.1f);
        panel.homeButton.showWithDelay(1.2f);
    }

    @Override
    protected void addListeners() {
        panel.homeButton.addListener(clickListener);
        panel.easyButton.addListener(clickListener);
        panel.mediumButton.addListener(clickListener);
        panel.hardButton.addListener(clickListener);
        panel.swapButton.addListener(clickListener);
        panel.playButton.addListener(clickListener);
        // The players table shares the buttons' listener, which is what the tablePlayers case
        // handles.
        panel.playersTable.addListener(clickListener);
    }

    /**
     * Marks the chosen level by leaving only its button enabled and disabling the other two. For
     * example, diff = 1 enables medium and disables easy and hard. Any value other than 0 or 1
     * shows hard, but the number stored in settings is exactly the one passed in.
     */
    private void setSelection(int diff){
        Game.get().getSettings().difficulty = diff;
        if (diff == 0){
            panel.easyButton.setDisabled(false);
            panel.mediumButton.setDisabled(true);
            panel.hardButton.setDisabled(true);
        }else if  (diff == 1){
            panel.easyButton.setDisabled(true);
            panel.mediumButton.setDisabled(false);
            panel.hardButton.setDisabled(true);
        }else {
            panel.easyButton.setDisabled(true);
            panel.mediumButton.setDisabled(true);
            panel.hardButton.setDisabled(false);
        }
        Game.get().saveSettings();
    }

    /**
     * When humanIsX is true, the "you" slot shows image_1st in the skin's BLUE and the AI slot
     * shows image_2st in RED. When it is false, both the drawables and the colours are swapped.
     */
    private void applyTheme(boolean humanIsX){
        if (humanIsX) {
            panel.firstPlayerImage.setDrawable(panel.skin, "image_1st");
            panel.youColonImage.setColor(panel.skin.getColor("BLUE"));
            panel.firstPlayerImage.setColor(panel.skin.getColor("BLUE"));
            panel.secondPlayerImage.setDrawable(panel.skin, "image_2st");
            panel.aiImage.setColor(panel.skin.getColor("RED"));
            panel.secondPlayerImage.setColor(panel.skin.getColor("RED"));
        }else {
            panel.firstPlayerImage.setDrawable(panel.skin, "image_2st");
            panel.youColonImage.setColor(panel.skin.getColor("RED"));
            panel.firstPlayerImage.setColor(panel.skin.getColor("RED"));
            panel.secondPlayerImage.setDrawable(panel.skin, "image_1st");
            panel.aiImage.setColor(panel.skin.getColor("BLUE"));
            panel.secondPlayerImage.setColor(panel.skin.getColor("BLUE"));
        }
    }
}
