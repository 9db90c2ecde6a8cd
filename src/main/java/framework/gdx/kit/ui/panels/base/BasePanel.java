/*
 * Scene.show asks accepts before build and throws when it refuses; build runs on a panel already
 * emptied of its children.
 */
package framework.gdx.kit.ui.panels.base;

import framework.gdx.kit.ui.panels.params.PanelParams;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** A panel that a scene shows: built anew from its params each time it is shown. */
public abstract class BasePanel extends Table {

    public abstract boolean accepts(PanelParams params);

    public abstract void build(PanelParams params);
}
