package com.syrorio.gispoint.formats.txt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes text files (KML, DXF, GeoJSON exports) in UTF-8.
 */
public class TextFileLab {

    /**
     * Writes text to folder + name, creating the folder; folder is expected to end with "/".
     * A failed write is only printed.
     */
    public void WriteTextToFile(String text, String name, String folder) {
        // The result is ignored. A missing folder makes the stream constructor throw, and that
        // failure is printed.
        new File(folder).mkdirs();
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(folder + name), "UTF-8");
            try {
                writer.write(text);
            } finally {
                // Closing in finally releases the file even when the write fails.
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
