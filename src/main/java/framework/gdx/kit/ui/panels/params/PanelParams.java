package framework.gdx.kit.ui.panels.params;

/** What a panel is built from. */
public class PanelParams {
}
