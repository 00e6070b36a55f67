package com.garledex.honza.tabulkydokapsy;

/**
 * The temperature table ("prehled"): the same two-column screen as rychlost_zvuku, which picks
 * the table from the "Uniqid" extra.
 */
public class zavislost_teploty extends rychlost_zvuku {
}
