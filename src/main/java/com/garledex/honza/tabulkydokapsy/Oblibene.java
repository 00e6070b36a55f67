/*
 * Realm model holding a page number and a name, read and written only through its getters and
 * setters.
 */
package com.garledex.honza.tabulkydokapsy;

import io.realm.RealmObject;

/* envisioned Java DB schema as class */
public class Oblibene extends RealmObject {

    private int page;
    private String name;

    /**
     * Realm needs this public no-argument constructor to create instances when it reads stored
     * objects.
     */
    public Oblibene() {
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
