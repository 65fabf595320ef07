/*
 * Stand-in for Google Mobile Vision's Text (not served by the registries here): a piece of
 * recognised text and the smaller pieces it is made of, split by the given separators in turn.
 */
package com.google.android.gms.vision.text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Text {
    private final String value;
    private final List<Text> components = new ArrayList<Text>();

    Text(String value, String... separators) {
        this.value = value.trim();
        if (separators.length > 0) {
            for (String part : this.value.split(separators[0])) {
                if (!part.trim().isEmpty())
                    components.add(new Text(part, Arrays.copyOfRange(separators, 1, separators.length)));
            }
        }
    }

    public String getValue() {
        return value;
    }

    public List<? extends Text> getComponents() {
        return components;
    }
}
