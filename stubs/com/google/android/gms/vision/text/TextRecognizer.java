/*
 * Stand-in for Google Mobile Vision's TextRecognizer (not served by the registries here): it
 * hands on to Debian's tesseract program. The frame's bitmap is written to a temporary PNG,
 * "tesseract FILE stdout" reads it; blank lines part blocks, line breaks part lines and spaces
 * part words.
 */
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class TextRecognizer {
    private final File folder;

    private TextRecognizer(File folder) {
        this.folder = folder;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public TextRecognizer build() {
            return new TextRecognizer(context.getCacheDir());
        }
    }

    /** Whether the tesseract program can run here. */
    public boolean isOperational() {
        try {
            // Runs tesseract on every call, where Mobile Vision reports whether its native
            // detector is ready.
            return new ProcessBuilder("tesseract", "--version").redirectErrorStream(true).start().waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }

    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<TextBlock>();
        try {
            File image = File.createTempFile("frame", ".png", folder);
            try (OutputStream out = new FileOutputStream(image)) {
                frame.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process tesseract = new ProcessBuilder("tesseract", image.getPath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            tesseract.waitFor();
            image.delete();
            for (String block : text.split("\\n\\s*\\n")) {
                if (!block.trim().isEmpty()) blocks.append(blocks.size(), new TextBlock(block));
            }
        } catch (IOException | InterruptedException e) {
            Log.e("TextRecognizer", "" + e.getMessage());
        }
        return blocks;
    }

    /** Holds nothing between calls: each detect runs and ends its own tesseract process. */
    public void release() {
    }
}
