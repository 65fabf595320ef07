/*
 * Stand-in for Google Mobile Vision's TextBlock (not served by the registries here): a block of
 * recognised text, made of lines, each made of words.
 */
package com.google.android.gms.vision.text;

public class TextBlock extends Text {
    TextBlock(String value) {
        super(value, "\n", "\\s+");
    }
}
