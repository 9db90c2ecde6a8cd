/*
 * Holds a rectangular button's position, size and image, and reports whether an image has been set
 * and whether a point lies strictly inside its bounds.
 */
package com.ixrilix.tictactoe.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Button{
    private boolean loaded;
    private int width, height;

    private Vector2 position;
    private TextureRegion image;

    public Button(int x, int y, int width, int height){
        position = new Vector2(x, y);
        this.width = width;
        this.height = height;
        loaded = false;
    }

    /**
     * Edges count as outside: with x=10 and width=20, x values 10 and 30 return false and only 11
     * to 29 pass.
     */
    public boolean contains(int x, int y){
        if(x<=position.x||x>=position.x+width)return false;
        if(y<=position.y||y>=position.y+height)return false;
        return true;
    }

    // Getters.
    public TextureRegion getImage(){
        return image;
    }

    public boolean isLoaded(){
        return loaded;
    }

    public Vector2 getPosition(){
        return position;
    }

    // Setters.
    public void setImage(TextureRegion image){
        this.image = image;
        // Stays true after any call, even with a null image.
        loaded = true;
    }
}
