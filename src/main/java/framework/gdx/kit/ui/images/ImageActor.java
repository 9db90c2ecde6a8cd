/*
 * A skin image with the same delayed fade-in and fade-out as MenuButton, using MenuButton's shared
 * helpers and its 0.3 s fade.
 */
package framework.gdx.kit.ui.images;

import framework.gdx.kit.ui.buttons.MenuButton;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/** An image of the skin's drawable of that name, shown and hidden as a MenuButton is. */
public class ImageActor extends Image {

    public ImageActor(Skin skin, String drawableName) {
        super(skin, drawableName);
    }

    public void showWithDelay(float delay) {
        MenuButton.show(this, delay);
    }

    public void hideWithDelay(float delay) {
        MenuButton.hide(this, delay, MenuButton.FADE);
    }
}
