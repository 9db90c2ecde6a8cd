/*
 * Builds the end-of-game screen from a GameModeRequest: a stretched background, a top row with
 * home and restart buttons, and a note panel near the bottom. The note's contents depend on the
 * outcome and on whether the game was against the AI. build reads the skin, outcome and AI flag
 * from the request, and for AI games it also reads humanIsX from Game's settings. The outcome
 * switch fills noteTable first, and only then are the background and both tables attached to the
 * panel.
 */
package com.ixrilix.tictactoe.ui.panels;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import engine.shared.app.state.Game;
import framework.gdx.kit.ui.buttons.MenuButton;
import framework.gdx.kit.ui.images.ImageActor;
import framework.gdx.kit.ui.panels.params.PanelParams;
import framework.gdx.kit.ui.panels.base.BasePanel;
import framework.core.app.ui.widget.AnimatedTable;
import engine.shared.app.util.Layout;
import com.ixrilix.tictactoe.screens2.GameScreen.GameState;
import com.ixrilix.tictactoe.params.GameModeRequest;
import com.ixrilix.tictactoe.settings.GameSettings;

public class GameOverPanel extends BasePanel {

    public Skin skin;

    public Image background;

    public MenuButton homeButton;
    public MenuButton restartButton;

    public ImageActor playerImage;
    public ImageActor resultImage;

    public AnimatedTable noteTable;

    private boolean againstAi;

    private GameState outcome;

    @Override
    public boolean accepts(PanelParams params) {
        return params instanceof GameModeRequest;
    }

    @Override
    public void build(PanelParams params) {

        GameModeRequest r = (GameModeRequest) params;

        skin = r.skin;
        // Both values are copied into fields; the switch below reads outcome and the branches read
        // againstAi.
        outcome = r.gameState;

        againstAi = r.againstAi;

        setSize(Layout.width, Layout.height);
        setPosition(Layout.centerX - getWidth() / 2, Layout.centerY - getHeight() / 2);
        pad(0);

        // Scaling.stretch lets the background take the full layout size whatever the drawable's
        // shape.
        background = new Image(skin.getDrawable("game_over_bg"), Scaling.stretch, Align.center);
        background.setSize(Layout.width, Layout.height);

        homeButton = new MenuButton(skin, "over_home", 0.92f);
        homeButton.setName("button_home");
        restartButton = new MenuButton(skin, "over_restart", 0.92f);
        restartButton.setName("button_restart");

        Table menuTable = new Table(null);
        menuTable.add(homeButton).size(homeButton.getWidth(), homeButton.getHeight()).expandX().fillX().left().padLeft(12.0f);
        menuTable.add(restartButton).size(restartButton.getWidth(), restartButton.getHeight()).right().padRight(12.0f);

        noteTable = new AnimatedTable();
        noteTable.setBackground(skin.getDrawable("image_over_note"));

        // This actor is never added to the panel; it only supplies the note drawable's natural
        // width and height for sizing noteTable and its cell.
        Actor noteImage = new ImageActor(skin, "image_over_note");
        // For a 400 by 300 note this gives 380 by 285, while the cell added at the end asks for
        // 360 by 270, and table layout applies the cell's size.
        noteTable.setSize(noteImage.getWidth() * 0.95f, noteImage.getHeight() * 0.95f);

        // Fetched once here; only the AI branches read it, through humanIsX.
        GameSettings settings = Game.get().getSettings();


        // X_WON and O_WON are the two win outcomes (blue and red side)
        switch (outcome) {
            // Two-player mode: X_WON is always a win for player 1, who moves first.
            case X_WON:
                if (!againstAi) {
                    playerImage = new ImageActor(skin, "image_player_1");
                    resultImage = new ImageActor(skin, "image_wins");
                    playerImage.setColor(skin.getColor("BLUE"));
                    resultImage.setColor(skin.getColor("BLUE"));

                    // The small padTop on the player label against padBottom on the result label
                    // offsets the two vertically, and padLeft 18 sets the gap between them.
                    noteTable.add(playerImage).size(playerImage.getWidth() * 0.95f, playerImage.getHeight() * 0.95f).padTop(7);
                    noteTable.add(resultImage).size(resultImage.getWidth() * 0.95f, resultImage.getHeight() * 0.95f).padBottom(2).padLeft(18);

                } else {

                    // Against the AI, this shows "win" exactly when the human moved first
                    // (humanIsX), and "lose" otherwise.
                    resultImage = new ImageActor(skin, settings.humanIsX ? "image_win" : "image_lose");

                    // In an AI game both labels here are blue whichever way the result goes:
                    // humanIsX true pairs "you" with image_win, false pairs it with image_lose.
                    playerImage = new ImageActor(skin, "image_you");
                    playerImage.setColor(skin.getColor("BLUE"));
                    resultImage.setColor(skin.getColor("BLUE"));

                    noteTable.add(playerImage).size(playerImage.getWidth() * 0.95f, playerImage.getHeight() * 0.95f).padBottom(4);
                    noteTable.add(resultImage).size(resultImage.getWidth() * 0.95f, resultImage.getHeight() * 0.95f).padTop(2).padLeft(18);
                }
                break;

            // Mirrors X_WON in red. Player 2, who moves second, is credited, and the human wins
            // exactly when it moved second (humanIsX false).
            case O_WON:
                // The two-player case credits player 2 with the same layout and paddings as the
                // player 1 branch, but tinted red.
                if (!againstAi) {
                    playerImage = new ImageActor(skin, "image_player_2");
                    resultImage = new ImageActor(skin, "image_wins");
                    playerImage.setColor(skin.getColor("RED"));
                    resultImage.setColor(skin.getColor("RED"));

                    noteTable.add(playerImage).size(playerImage.getWidth() * 0.95f, playerImage.getHeight() * 0.95f).padTop(7);
                    noteTable.add(resultImage).size(resultImage.getWidth() * 0.95f, resultImage.getHeight() * 0.95f).padBottom(2).padLeft(18);

                } else {

                    resultImage = new ImageActor(skin, settings.humanIsX ? "image_lose" : "image_win");

                    playerImage = new ImageActor(skin, "image_you");
                    // Colours follow the outcome, not the human: with humanIsX true an O_WON note
                    // reads "you" plus the lose image and is still red.
                    playerImage.setColor(skin.getColor("RED"));
                    resultImage.setColor(skin.getColor("RED"));

                    noteTable.add(playerImage).size(playerImage.getWidth() * 0.95f, playerImage.getHeight() * 0.95f).padBottom(4);
                    noteTable.add(resultImage).size(resultImage.getWidth() * 0.95f, resultImage.getHeight() * 0.95f).padTop(2).padLeft(18);
                }
                break;

            case DRAW:
                // A draw shows only the result label, untinted; playerImage is not assigned in
                // this call.
                resultImage = new ImageActor(skin, "image_draw");
                noteTable.add(resultImage).size(resultImage.getWidth() * 0.95f, resultImage.getHeight() * 0.95f).padBottom(2);
                break;

            // Any other state leaves the note empty.
            default:
                // Here neither label is assigned, so noteTable keeps only its background.
                break;
        }

        // The background is added before the table cells, so it is drawn first, behind them. As a
        // plain child it is not placed by table layout and keeps its own position and size.
        addActor(background);
        add(menuTable).padTop(56.0f).expandX().fillX().top();
        row();
        // The note is pushed to the bottom of the remaining space and kept 180 above the panel's
        // lower edge.
        add(noteTable).size(noteImage.getWidth() * 0.9f, noteImage.getHeight() * 0.9f).expand().fill().bottom().padBottom(180);

    }


}
