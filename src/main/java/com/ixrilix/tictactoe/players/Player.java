/*
 * Keeps a side's fixed board id, which is 1 or 2 in Board's cells, and the mark image drawn for
 * it; setImage can swap that image later.
 */
package com.ixrilix.tictactoe.players;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** One side of a round: its board id and the mark it draws. */
public abstract class Player {
    private final int id;
    private TextureRegion image;

    protected Player(int id, TextureRegion image) {
        this.id = id;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public TextureRegion getImage() {
        return image;
    }

    public void setImage(TextureRegion image) {
        this.image = image;
    }
}
