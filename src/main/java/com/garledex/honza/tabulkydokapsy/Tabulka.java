package com.garledex.honza.tabulkydokapsy;

/**
 * Plain holder of one text and two int values; its fields stay public and mutable.
 */
public class Tabulka {

    public String firstname;
    public int image;
    public int image2;


    Tabulka(String firstname, int image, int image2)
    {
        this.firstname = firstname;
        this.image = image;
        this.image2 = image2;

    }


}
