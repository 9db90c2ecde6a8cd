/*
 * Base of every scene. The constructor makes the panel from the subclass's first type argument.
 * show rebuilds the panel from params and puts it on a screen, and hide fades it out and removes
 * it after exitDuration. Subclasses answer clicks by actor name, add listeners after each build
 * and stagger their fades in animateIn and animateOut.
 */
package framework.core.app.ui.stage.scene;

import engine.shared.app.screens.base.BaseScreen;
import engine.shared.app.ui.stage.Stage;
import framework.gdx.kit.ui.panels.base.BasePanel;
import framework.gdx.kit.ui.panels.params.PanelParams;
import framework.gdx.kit.ui.panels.params.StartPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.lang.reflect.ParameterizedType;

/**
 * A scene shows one panel (its first type argument, made once) and answers the clicks on it.
 */
public abstract class Scene<P extends BasePanel, R extends StartPanel> {
    protected final P panel;
    protected final R parent;
    protected final Stage stage;
    protected float enterDuration;
    protected float exitDuration;

    /** Hands the name of the actor it was added to on to processMessage. */
    protected final ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            processMessage(event.getListenerActor().getName());
        }
    };

    @SuppressWarnings("unchecked")
    protected Scene(R parent, Stage stage) {
        this.parent = parent;
        this.stage = stage;
        // This works only when the concrete class extends Scene directly with a concrete panel
        // type; the panel needs a public no-argument constructor.
        Class<?> panelType = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            panel = (P) panelType.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new GdxRuntimeException("Cannot make the panel " + panelType.getName(), e);
        }
    }

    public P getActor() {
        return panel;
    }

    public abstract void processMessage(String name);

    public abstract void update(float delta);

    protected abstract void addListeners();

    public void animateIn() {
        panel.setTouchable(Touchable.enabled);
    }

    public void animateOut() {
        panel.setTouchable(Touchable.disabled);
    }

    /** Builds the panel anew, puts it on the screen and animates it in. */
    public void show(PanelParams params, BaseScreen screen) {
        PanelParams p = params == null ? parent : params;
        if (!panel.accepts(p)) {
            throw new IllegalArgumentException(panel.getClass().getSimpleName() + " cannot be built from " + p);
        }
        // Drops a pending delayed removal from an earlier hide, so a scene shown again during its
        // exit stays on the screen.
        panel.clearActions();
        panel.clearChildren();
        panel.build(p);
        screen.addActor(panel);
        // This comes after build, since clearChildren threw away the actors that had the
        // listeners.
        addListeners();
        animateIn();
    }

    /** Animates the panel out and takes it off the screen after the exit duration. */
    public void hide() {
        animateOut();
        // The panel stays a child, and is still updated, until the delay ends.
        panel.addAction(Actions.delay(exitDuration, Actions.removeActor()));
    }
}
