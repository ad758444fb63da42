package com.ixvotix.dalia.model;

/**
 * A row of the electrical symbols screen: a drawable id and its name.
 */
public class ElectricalSymbol {

    private int image;
    private String name;

    public ElectricalSymbol(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
