/*
 * Keys for the panels a Stage holds; START's panel is every scene's parent.
 */
package engine.shared.app.ui.stage;

/** The scenes a Stage holds panels for. */
public enum Screen {
    START, SETTINGS, GAMEMODE, GAMEPLAY, GAMEOVER
}
