/*
 * Shows a background image and a loading bar whose fill widens with the asset loader's progress,
 * smoothed over frames. It switches to the game once loading is done and the shared context is
 * ready. show() builds the actors and stores the fill region and full width that update() later
 * resizes, so show() must run first.
 */
package com.ixrilix.tictactoe.screens2;

import engine.shared.app.screens.base.BaseScreen;
import engine.shared.app.screens.GameStateSwitcher;
import engine.shared.app.state.AppState;
import framework.gdx.kit.ui.images.ImageActor;
import engine.shared.app.util.Colors;
import engine.shared.app.util.GameContext;
import engine.shared.app.util.Layout;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

public class LoadingScreen extends BaseScreen {


    /**
     * Smoothed loader fraction, eased toward the loader's reported value.
     */
    private float progress;
    private Image loadingFill;
    private TextureRegion fillRegion;
    private int fillFullWidth;

    @Override
    protected void onEnter() {
        progress = 0f;
        setColor(Colors.background);
    }

    @Override
    protected void update(float dt) {
        // Moves 10% of the remaining gap each frame. With the loader at 1, it goes 0, 0.1, 0.19,
        // 0.271 and so on, only approaching the target.
        progress = MathUtils.lerp(progress, GameContext.instance.loader.progress(), 0.1f);

        // The 0.001 tolerance lets the switch fire once the eased value is close enough, since it
        // never exactly reaches the loader's value.
        if ((GameContext.instance.loader.isDone() && progress >= GameContext.instance.loader.progress() - 0.001f) && GameContext.instance.ready) {
            GameStateSwitcher.get().set(GameStateSwitcher.Target.GAME);
        }

        if (progress >= 0.1f) {
            // fillFullWidth already holds loadScale, so the region width becomes original width ×
            // progress; for example, 400 and 0.5 give 200. The bar is resized only once progress
            // reaches 0.1.
            fillRegion.setRegionWidth((int)(fillFullWidth * progress / Layout.loadScale));
            loadingFill.setWidth(fillRegion.getRegionWidth() * Layout.loadScale);
        }

        // Keeps the banner hidden on every frame while loading.
        if (AppState.adsHandler != null)
            AppState.adsHandler.setBannerVisible(false);
    }

    @Override
    public void show() {
        Actor bg4Image;

        Table root = new Table(null);
        root.pad(0);
        root.setFillParent(true);
        root.setSize(Layout.width, Layout.height);

        bg4Image = new ImageActor(skin, "image_bg_4");
        bg4Image.setPosition(Layout.centerX-bg4Image.getWidth()/2, Layout.centerY + 30);

        Actor loadingBorder = new ImageActor(skin, "image_loading_border");
        loadingBorder.setSize(loadingBorder.getWidth(), loadingBorder.getHeight());
        loadingBorder.setPosition(Layout.centerX-loadingBorder.getWidth()/2, Layout.centerY-loadingBorder.getHeight()/2 - 91);
        loadingFill = new Image(skin.getDrawable("image_loading_fill"), Scaling.stretch, 1);

        // Adjust width
        fillRegion = ((TextureRegionDrawable)loadingFill.getDrawable()).getRegion();
        // This is the scaled full width; update() divides loadScale back out when cutting the
        // region.
        fillFullWidth = (int)(fillRegion.getRegionWidth() * Layout.loadScale);
        loadingFill.setWidth(fillFullWidth);
        loadingFill.setHeight(fillRegion.getRegionHeight() * Layout.loadScale);
        loadingFill.setPosition(Layout.centerX-loadingFill.getWidth()/2 - 2, Layout.centerY-loadingFill.getHeight()/2 - 90);

        // The fill is added before the border so the border draws over it, and the root table goes
        // last.
        addActor(bg4Image);
        addActor(loadingFill);
        addActor(loadingBorder);
        addActor(root);
    }
}
