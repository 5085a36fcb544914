// Stand-in for the designer's node attribute.
package com.stambia.md;

public class Attribute {
    public final String shortCode;
    public final String value;

    Attribute(String shortCode, String value) {
        this.shortCode = shortCode;
        this.value = value;
    }
}
