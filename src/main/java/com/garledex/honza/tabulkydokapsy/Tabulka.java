/*
 * Holds a caption and two image values, apparently resource ids, set once by its package-private
 * constructor.
 */
package com.garledex.honza.tabulkydokapsy;

public class Tabulka {

    public String caption;
    public int image;
    public int image2;


    Tabulka(String caption, int image, int image2)
    {
        this.caption = caption;
        this.image = image;
        this.image2 = image2;

    }


}
