/*
 * Builds the in-game menu bar: a full-screen panel whose only row, pinned to the top, holds a home
 * button at the left and a restart button at the right. accepts admits only StartPanel parameters,
 * which build then casts without a check.
 */
package com.ixrilix.tictactoe.ui.panels;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import framework.gdx.kit.ui.buttons.MenuButton;
import framework.gdx.kit.ui.panels.params.PanelParams;
import framework.gdx.kit.ui.panels.params.StartPanel;
import framework.gdx.kit.ui.panels.base.BasePanel;
import engine.shared.app.util.Layout;

public class GameMenuPanel extends BasePanel {

    public Skin skin;

    public MenuButton homeButton;
    public MenuButton restartButton;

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

        // ====== Buttons ========
        homeButton = new MenuButton(skin, "home", 0.92f);
        homeButton.setName("button_home");
        restartButton = new MenuButton(skin, "restart", 0.92f);
        restartButton.setName("button_restart");

        // ============
        // == Layout ==
        // ============

        Table menuTable = new Table(null);
        menuTable.add(homeButton).size(homeButton.getWidth(), homeButton.getHeight()).left().padLeft(25f);
        // expandX gives this cell all spare width and right() keeps the button at its far edge,
        // which pushes the two buttons apart.
        menuTable.add(restartButton).size(restartButton.getWidth(), restartButton.getHeight()).right().padRight(25f).expandX().fillX();

        // expand lets the row claim the whole panel, but only the width is filled; top() keeps it
        // 30 below the top edge.
        add(menuTable).expand().fillX().top().padTop(30.0f);

    }

    @Override
    public void clearChildren() {
        super.clearChildren();

    }

}
