/*
 * Builds the main menu: six decorative images at fixed coordinates derived from the layout size, a
 * centred column of single-player, two-player and settings buttons, and a share and rate bar near
 * the bottom. The images and the bottom bar are added as free actors with absolute positions. The
 * button column is the panel's only table cell, so it is the only part placed by table layout.
 * build casts its parameters to StartPanel without a check, so it needs input that accepts has
 * approved.
 */
package com.ixrilix.tictactoe.ui.panels;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import framework.gdx.kit.ui.buttons.MenuButton;
import framework.gdx.kit.ui.images.ImageActor;
import framework.gdx.kit.ui.panels.params.PanelParams;
import framework.gdx.kit.ui.panels.params.StartPanel;
import framework.gdx.kit.ui.panels.base.BasePanel;
import engine.shared.app.util.Layout;

public class MainMenuPanel extends BasePanel {

    public Skin skin;

    public MenuButton shareButton;
    public MenuButton rateButton;

    public MenuButton singleButton;
    public MenuButton twoButton;
    public MenuButton settingsButton;

    public ImageActor bg1Image;
    public ImageActor bg2Image;
    public ImageActor bg3Image;
    public ImageActor bg4Image;
    public ImageActor bg5Image;
    public ImageActor bg6Image;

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

        bg1Image = new ImageActor(skin, "image_bg_1");
        // With a layout height of 1200 this is 1200 minus 240 minus 62, so y is 898.
        bg1Image.setPosition(0, Layout.height - Layout.height / 5 - 62);

        bg2Image = new ImageActor(skin, "image_bg_2");
        // bg2 and bg3 share x 30 and sit 28 above and 69 below the vertical centre.
        bg2Image.setPosition(30, Layout.centerY + 28);

        bg3Image = new ImageActor(skin, "image_bg_3");
        bg3Image.setPosition(30, Layout.centerY - 69);

        bg4Image = new ImageActor(skin, "image_bg_4");
        // Centred horizontally; with a height of 1200 its bottom sits 200 below the top edge.
        bg4Image.setPosition(Layout.centerX - bg4Image.getWidth() / 2, Layout.height - Layout.height / 6);

        bg5Image = new ImageActor(skin, "image_bg_5");
        // Only 50 units of this image start inside the right edge.
        bg5Image.setPosition(Layout.width - 50, Layout.height - Layout.height / 5 + 6);

        bg6Image = new ImageActor(skin, "image_bg_6");
        // Flush with the right edge, 26 below the vertical centre.
        bg6Image.setPosition(Layout.width - bg6Image.getWidth(), Layout.centerY - 26);


        // ======== Touchability settings ========
        bg1Image.setTouchable(Touchable.disabled);
        // Touchable.disabled makes hit testing skip all six images, so a tap where one overlaps a
        // button reaches the button.
        bg2Image.setTouchable(Touchable.disabled);
        bg3Image.setTouchable(Touchable.disabled);
        bg4Image.setTouchable(Touchable.disabled);
        bg5Image.setTouchable(Touchable.disabled);
        bg6Image.setTouchable(Touchable.disabled);

        // Added before the buttons, so the images are drawn behind them.
        addActor(bg1Image);
        addActor(bg2Image);
        addActor(bg3Image);
        addActor(bg4Image);
        addActor(bg5Image);
        addActor(bg6Image);

        // ====== Buttons ========
        singleButton = new MenuButton(skin, "single", 0.92f);
        singleButton.setName("button_single");
        twoButton = new MenuButton(skin, "two", 0.92f);
        twoButton.setName("button_two");
        settingsButton = new MenuButton(skin, "settings", 0.92f);
        settingsButton.setName("button_settings");
        shareButton = new MenuButton(skin, "share", 0.92f);
        shareButton.setName("button_share");
        rateButton = new MenuButton(skin, "rate", 0.92f);
        rateButton.setName("button_rate");

        // ============
        // == Layout ==
        // ============

        Table menuTable = new Table(null);
        menuTable.add(singleButton).size(singleButton.getWidth(), singleButton.getHeight()).pad(13.0f);
        menuTable.row();
        menuTable.add(twoButton).size(twoButton.getWidth(), twoButton.getHeight()).pad(13.0f);
        menuTable.row();
        // The settings button takes the two-player button's width and height, so this row matches
        // the one above whatever the settings style's own size.
        menuTable.add(settingsButton).size(twoButton.getWidth(), twoButton.getHeight()).pad(13.0f);

        // expand and fill give the column the whole panel, so it ends up centred.
        add(menuTable).expand().fill();

        Table bottomMenuPanel = new Table(null);
        bottomMenuPanel.add(shareButton).size(shareButton.getWidth() * 0.95f, shareButton.getHeight() * 0.95f).expandX().fillX().left().padLeft(20.0f);
        bottomMenuPanel.add(rateButton).size(rateButton.getWidth() * 0.95f, rateButton.getHeight() * 0.95f).right().padRight(20.0f);
        // Fixed at 60 high across the full width; the share cell's expandX pushes the rate button
        // to the right edge.
        bottomMenuPanel.setSize(Layout.width, 60);
        // With a height of 1200 the bar's bottom sits at about 206.9.
        bottomMenuPanel.setPosition(0, Layout.height / 5.8f);

        addActor(bottomMenuPanel);

    }

    @Override
    public void clearChildren() {
        // Delegates unchanged to BasePanel; nothing here resets the image or button fields.
        super.clearChildren();

    }

}
