package com.syrorio.gispoint.common;

import android.content.Context;

import com.syrorio.gispoint.databases.MapSettingsDatas;
import com.google.android.gms.maps.model.UrlTileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Tile provider of a background map: the URL template's {x}, {y} and {z} are filled for each tile.
 * Kind 3 (Google hybrid) also stores each tile in OFFLINE_FOLDER as {z}/{y}/{x}.png while the
 * Google-download setting is on; kind 4 reads those files through a file: template.
 */
public class MapDataUrlTileProvider extends UrlTileProvider {

    /**
     * A fixed path on primary storage; the kind 4 file: template has to point at this same z/y/x
     * layout.
     */
    public static final String OFFLINE_FOLDER = "/storage/emulated/0/GisPoint/Google/Hybrid/";

    private final String urlTemplate;
    private final int kind;

    public MapDataUrlTileProvider(int width, int height, String urlTemplate, int kind, Context context) {
        super(width, height);
        this.urlTemplate = urlTemplate;
        this.kind = kind;
    }

    /** Runs on a background thread of the map, so the tile is downloaded here. */
    @Override
    public URL getTileUrl(int x, int y, int zoom) {
        try {
            URL url = new URL(urlTemplate.replace("{x}", String.valueOf(x)).replace("{y}", String.valueOf(y))
                    .replace("{z}", String.valueOf(zoom)));
            // For example, x 5, y 9 and zoom 3 give OFFLINE_FOLDER + "3/9/5.png".
            File file = new File(OFFLINE_FOLDER + zoom + "/" + y + "/" + x + ".png");
            // The setting is read for each tile. A tile already on disk is never fetched again, so
            // stored tiles are not refreshed.
            if (kind == 3 && new MapSettingsDatas().getGoogleDownload() && !file.exists()) {
                // The download blocks this tile request until the file is written.
                store(url, file);
            }
            // The map still loads the tile from the URL itself; the stored copy is only used by
            // kind 4.
            return url;
        } catch (MalformedURLException e) {
            // With no URL the map leaves this tile empty.
            return null;
        }
    }

    private void store(URL url, File file) {
        file.getParentFile().mkdirs();
        try (InputStream in = url.openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A partial file would count as stored at the check above and never be fetched again.
            file.delete();
        }
    }
}
