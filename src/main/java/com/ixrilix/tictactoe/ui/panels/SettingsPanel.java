/*
 * Builds the settings screen: a top row with a home button and title, a two-row table that shows
 * player 1 against an X image and player 2 against a 0 image with a swap button beside it, and a
 * sound button below. Player 1's label and colon are tinted blue and player 2's red, while the X
 * and 0 images keep their skin colours. As in the other StartPanel panels, build casts its
 * parameters without a check, so it needs input that accepts has approved.
 */
package com.ixrilix.tictactoe.ui.panels;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import framework.gdx.kit.ui.buttons.MenuButton;
import framework.gdx.kit.ui.images.ImageActor;
import framework.gdx.kit.ui.panels.params.PanelParams;
import framework.gdx.kit.ui.panels.params.StartPanel;
import framework.gdx.kit.ui.panels.base.BasePanel;
import engine.shared.app.util.Layout;

public class SettingsPanel extends BasePanel {

    public Skin skin;

    public MenuButton homeButton;
    public MenuButton soundButton;
    public MenuButton swapButton;

    public Table playersTable;

    public ImageActor titleImage;
    public ImageActor player1Image;
    public ImageActor colonImage1;
    public ImageActor xImage;
    public ImageActor player2Image;
    public ImageActor colonImage2;
    public ImageActor zeroImage;

    @Override
    public boolean accepts(PanelParams params) {
        return params instanceof StartPanel;
    }

    @Override
    public void build(PanelParams params) {

        StartPanel s = (StartPanel) params;

        skin = s.skin;

        setSize(Layout.width, Layout.height);
        setPosition(Layout.centerX - getWidth() / 2, Layout.centerY - getHeight() / 2);
        pad(0);

        titleImage = new ImageActor(skin, "image_settings_title");

        // ====== Buttons ========
        homeButton = new MenuButton(skin, "home", 0.92f);
        homeButton.setName("button_home");
        swapButton = new MenuButton(skin, "swap", 0.92f);
        swapButton.setName("button_swap");


        player1Image = new ImageActor(skin, "image_player_1");
        colonImage1 = new ImageActor(skin, "image_colon");
        xImage = new ImageActor(skin, "image_X_4");

        player2Image = new ImageActor(skin, "image_player_2");
        // A second colon actor is needed because a scene2d actor has only one parent, and adding
        // one actor to two cells would move it.
        colonImage2 = new ImageActor(skin, "image_colon");
        zeroImage = new ImageActor(skin, "image_0_2");

        player1Image.setColor(skin.getColor("BLUE"));
        colonImage1.setColor(skin.getColor("BLUE"));
        player2Image.setColor(skin.getColor("RED"));
        colonImage2.setColor(skin.getColor("RED"));

        playersTable = new Table(null);
        playersTable.setName("tablePlayers");
        // In row one the bottom paddings of 25, 12 and 38 raise each image by a different amount;
        // row two mirrors this with top paddings of 25, 38 and 12.
        playersTable.add(player1Image).size(player1Image.getWidth(), player1Image.getHeight()).padBottom(25);
        playersTable.add(colonImage1).size(colonImage1.getWidth(), colonImage1.getHeight()).padBottom(12).padLeft(5);
        playersTable.add(xImage).size(xImage.getWidth(), xImage.getHeight()).padBottom(38).padLeft(20);
        playersTable.row();
        playersTable.add(player2Image).size(player2Image.getWidth(), player2Image.getHeight()).padTop(25);
        playersTable.add(colonImage2).size(colonImage2.getWidth(), colonImage2.getHeight()).padTop(38).padLeft(5);
        playersTable.add(zeroImage).size(zeroImage.getWidth(), zeroImage.getHeight()).padTop(12).padLeft(20);

        // The button is built with the sound_on style, so the panel always opens showing sound as
        // on.
        soundButton = new MenuButton(skin, "sound_on", 0.92f);
        soundButton.setName("button_sound");

        // ============
        // == Layout ==
        // ============

        Table topMenuPanel = new Table(null);
        topMenuPanel.add(homeButton).size(homeButton.getWidth(), homeButton.getHeight()).left().padLeft(25.0f);
        // The right padding of the home width plus 30 offsets the home cell so the title lands
        // near the centre.
        topMenuPanel.add(titleImage).size(titleImage.getWidth(), titleImage.getHeight()).padRight(homeButton.getWidth() + 30.0f).expandX().fillX().padTop(36f);
        // Pinned to the top, 94 down, across the full width.
        add(topMenuPanel).top().padTop(94.0f).expandX().fillX();
        row();


        Table middleMenuPanel = new Table(null);
        middleMenuPanel.add(playersTable).padTop(35.0f);
        // The swap button sits in the second column, level with the players table.
        middleMenuPanel.add(swapButton).size(swapButton.getWidth(), swapButton.getHeight()).padTop(22.0f).padLeft(10.0f);
        middleMenuPanel.row();
        // colspan 2 centres the sound button under both columns.
        middleMenuPanel.add(soundButton).size(soundButton.getWidth(), soundButton.getHeight()).colspan(2).top().padTop(60.0f);

        // The middle block fills the remaining space and keeps 160 clear at the bottom.
        add(middleMenuPanel).expand().fill().padBottom(160.0f);



    }

    @Override
    public void clearChildren() {
        // Delegates unchanged to BasePanel; nothing here resets the widget fields.
        super.clearChildren();

    }

}
