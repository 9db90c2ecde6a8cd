/*
 * The two phases a game can be set to: start and play.
 */
package engine.shared.app.state;

public enum Phase {
    START, PLAY
}
