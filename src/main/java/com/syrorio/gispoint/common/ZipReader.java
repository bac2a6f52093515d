/*
 * Walks every archive entry once in enumeration order, skipping directory entries, and copies each
 * file through an 8 KB buffer. Parent folders are created per file. Any IOException goes on to the
 * caller, and the archive is closed either way.
 */
package com.syrorio.gispoint.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a KMZ archive: its main KML (the first .kml entry) becomes folder/doc.kml, and the other
 * files (images and the like) go under folder/name/.
 */
public class ZipReader {

    public static void unZipDocFile(String zip, String folder, String name) throws IOException {
        ZipFile zipFile = new ZipFile(zip);
        try {
            boolean docWritten = false;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory()) {
                    continue;
                }
                File target;
                // The match ignores case, so "Doc.KML" counts. Example: with entries a.kml then
                // b.kml, a.kml becomes folder/doc.kml and b.kml goes to folder/name/b.kml.
                if (!docWritten && entry.getName().toLowerCase().endsWith(".kml")) {
                    target = new File(folder, "doc.kml");
                    docWritten = true;
                } else {
                    // Entry paths are kept, so "images/icon.png" is written to
                    // folder/name/images/icon.png.
                    target = new File(new File(folder, name), entry.getName());
                }
                target.getParentFile().mkdirs();
                InputStream in = zipFile.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    // Both streams are closed even when a write throws; the exception then leaves
                    // the method.
                    out.close();
                    in.close();
                }
            }
        } finally {
            // Files already written before a failing entry stay on disk.
            zipFile.close();
        }
    }
}
