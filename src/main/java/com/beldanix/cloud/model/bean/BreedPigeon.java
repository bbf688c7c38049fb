/*
 * Immutable name and shed pair; the constructor stores its province argument in shed.
 */
package com.beldanix.cloud.model.bean;

public class BreedPigeon {
    public final String name;
    public final String shed;

    public BreedPigeon(String name, String province) {
        this.name = name;
        this.shed = province;
    }
}
