/*
 * A skin-styled button that draws itself scaled by pressedScale around its centre while held, with
 * static fade helpers that ImageActor shares.
 */
package framework.gdx.kit.ui.buttons;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

/** A button of the skin's style of that name that shrinks to pressedScale while pressed. */
public class MenuButton extends Button {
    public static final float FADE = 0.3f;

    private final float pressedScale;

    public MenuButton(Skin skin, String styleName, float pressedScale) {
        super(skin, styleName);
        this.pressedScale = pressedScale;
        // Without transform, the scale set in draw would not change how the button is drawn.
        setTransform(true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Set each frame, so after a change of size the button still scales about its centre.
        setOrigin(Align.center);
        setScale(isPressed() ? pressedScale : 1f);
        super.draw(batch, parentAlpha);
    }

    public void showWithDelay(float delay) {
        show(this, delay);
    }

    public void hideWithDelay(float delay) {
        hide(this, delay, FADE);
    }

    public void hideWithDelay(float delay, float duration) {
        hide(this, delay, duration);
    }

    /** Fades the actor in from nothing after the delay. */
    public static void show(Actor actor, float delay) {
        actor.clearActions();
        // The actor is hidden at once, not after the delay, so it never shows briefly before
        // fading in.
        actor.getColor().a = 0f;
        actor.addAction(Actions.delay(delay, Actions.fadeIn(FADE)));
    }

    /** Fades the actor out over the duration after the delay. */
    public static void hide(Actor actor, float delay, float duration) {
        // Cancels a running fade-in, so the fade-out starts from the current alpha.
        actor.clearActions();
        actor.addAction(Actions.delay(delay, Actions.fadeOut(duration)));
    }
}
