/*
 * Builds the single-player setup screen as one full-screen scene2d table. The top row holds a home
 * button and the title. The middle block holds three difficulty buttons, then a two-row table that
 * pairs the human and AI labels with first and second player images, with a swap button beside it,
 * then a play button. accepts admits only StartPanel parameters, and build casts to StartPanel
 * without a check, so build must only get parameters that accepts has approved. build fills the
 * public widget fields so other code can reach the buttons and tables; on a new panel they stay
 * null until build runs.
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

public class AiSetupPanel extends BasePanel {

    public Skin skin;

    public MenuButton easyButton;
    public MenuButton mediumButton;
    public MenuButton hardButton;

    public MenuButton homeButton;
    public MenuButton swapButton;
    public MenuButton playButton;

    /**
     * Multiplier applied only to the difficulty buttons and the gaps between them. It starts at 1
     * and build lowers it on tall screens, while every other widget keeps its natural size.
     */
    private float scale = 1.0f;

    public Table playersTable;

    public ImageActor titleImage;
    public ImageActor youColonImage;
    public ImageActor aiImage;
    public ImageActor firstPlayerImage;
    public ImageActor secondPlayerImage;

    @Override
    public boolean accepts(PanelParams params) {
        return params instanceof StartPanel;
    }

    @Override
    public void build(PanelParams params) {

        StartPanel s = (StartPanel) params;

        skin = s.skin;

        // Update size settings if device is long
        if ((Layout.height / Layout.width) > 1.9f){
            // A 1080 by 2340 screen gives a height-to-width ratio above 1.9, so scale becomes 0.88
            // and a difficulty button 200 wide is laid out 176 wide.
            scale = 0.88f;
        }

        setSize(Layout.width, Layout.height);
        // The panel is exactly as large as the layout, so this centres it; when centerX is half
        // the width, the panel sits at x 0.
        setPosition(Layout.centerX - getWidth() / 2, Layout.centerY - getHeight() / 2);
        pad(0);

        titleImage = new ImageActor(skin, "image_single_title");

        // ====== Buttons ========
        homeButton = new MenuButton(skin, "home", 0.92f);
        // The name lets scene2d lookups such as Group.findActor match this actor.
        homeButton.setName("button_home");
        swapButton = new MenuButton(skin, "swap", 0.92f);
        swapButton.setName("button_swap");

        youColonImage = new ImageActor(skin, "image_you_colon");
        firstPlayerImage = new ImageActor(skin, "image_1st");
        aiImage = new ImageActor(skin, "image_ai");
        secondPlayerImage = new ImageActor(skin, "image_2st");

        // The human row is tinted with the skin's BLUE colour and the AI row with RED, so the skin
        // must define both names for Skin.getColor to succeed.
        youColonImage.setColor(skin.getColor("BLUE"));
        firstPlayerImage.setColor(skin.getColor("BLUE"));
        aiImage.setColor(skin.getColor("RED"));
        secondPlayerImage.setColor(skin.getColor("RED"));

        easyButton = new MenuButton(skin, "easy", 0.92f);
        easyButton.setName("button_easy");
        // build sets these flags on freshly created buttons each time, so each build starts with
        // easy and hard disabled and medium enabled.
        easyButton.setDisabled(true);

        mediumButton = new MenuButton(skin, "medium", 0.92f);
        mediumButton.setName("button_medium");
        mediumButton.setDisabled(false);

        hardButton = new MenuButton(skin, "hard", 0.92f);
        hardButton.setName("button_hard");
        hardButton.setDisabled(true);

        // Create difficulty panel
        Table difficultyTable = new Table(null);

        // Each cell is the button's natural size times scale, with 10 times scale on each inner
        // side, so neighbouring buttons end up 20 times scale apart, or 17.6 on a tall screen.
        difficultyTable.add(easyButton).size(easyButton.getWidth() * scale, easyButton.getHeight() * scale).padRight(10.0f * scale);
        difficultyTable.add(mediumButton).size(mediumButton.getWidth() * scale, mediumButton.getHeight() * scale).padRight(10.0f * scale).padLeft(10.0f * scale);
        difficultyTable.add(hardButton).size(hardButton.getWidth() * scale, hardButton.getHeight() * scale).padLeft(10.0f * scale);

        playersTable = new Table(null);
        playersTable.setName("tablePlayers");
        playersTable.add(youColonImage).size(youColonImage.getWidth(), youColonImage.getHeight()).padBottom(15).padRight(20);
        playersTable.add(firstPlayerImage).size(firstPlayerImage.getWidth(), firstPlayerImage.getHeight()).padBottom(0).padLeft(15);
        playersTable.row();
        playersTable.add(aiImage).size(aiImage.getWidth(), aiImage.getHeight()).padTop(5);
        playersTable.add(secondPlayerImage).size(secondPlayerImage.getWidth(), secondPlayerImage.getHeight()).padTop(2).padLeft(10);


        playButton = new MenuButton(skin, "play", 0.92f);
        playButton.setName("button_play");

        // ============
        // == Layout ==
        // ============

        Table topMenuPanel = new Table(null);
        topMenuPanel.add(homeButton).size(homeButton.getWidth(), homeButton.getHeight()).left().padLeft(25f).padTop(18.0f);
        // The right padding equals the home button's width plus 30, which roughly offsets the home
        // cell on the left and keeps the title near the horizontal centre.
        topMenuPanel.add(titleImage).size(titleImage.getWidth(), titleImage.getHeight()).padRight(homeButton.getWidth() + 30.0f).expandX().fillX().padTop(45f);
        // Pinned to the top of the panel, 55 down, and stretched to the full width.
        add(topMenuPanel).top().padTop(55.0f).expandX().fillX();
        row();


        Table middlePanel = new Table(null);
        // colspan 2 lets the difficulty row span both columns of the row below, the players table
        // and the swap button.
        middlePanel.add(difficultyTable).padTop(45.0f).colspan(2).bottom().padBottom(15);
        middlePanel.row();
        middlePanel.add(playersTable).padTop(15.0f).right();

        // The swap button is drawn at 85 percent of its natural size, and left() keeps it against
        // the players table.
        middlePanel.add(swapButton).size(swapButton.getWidth() * 0.85f, swapButton.getHeight() * 0.85f).padTop(36.0f).padLeft(22.0f).left();
        middlePanel.row();
        middlePanel.add(playButton).size(playButton.getWidth(), playButton.getHeight()).colspan(2).top().padTop(46.0f);

        // The middle block takes all remaining space but keeps 160 clear at the bottom of the
        // panel.
        add(middlePanel).expand().fill().padBottom(160.0f);

    }

    @Override
    public void clearChildren() {
        // Delegates unchanged to BasePanel; nothing here resets the widget fields or scale.
        super.clearChildren();

    }

}
