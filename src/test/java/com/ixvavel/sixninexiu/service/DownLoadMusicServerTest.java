package com.ixvavel.sixninexiu.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.data.NotificationCache;
import com.ixvavel.sixninexiu.view.sticker.StickerConfig;
import com.sun.net.httpserver.HttpServer;
import com.zhongrun.zalvotia_base.utils.AppPaths;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A music download is saved as "<id>_<file name>" in the music folder and marked as downloaded; a missing file is not kept. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadMusicServerTest {

    private HttpServer server;
    /**
     * Song size in bytes is 3000, larger than the 256 values a byte pattern repeats over, so the
     * saved copy is checked across several cycles.
     */
    private final byte[] song = new byte[3000];

    @Before
    public void serveSong() throws Exception {
        // Each byte holds its index modulo 256, so lost or reordered chunks change the content the
        // final array compare sees.
        for (int i = 0; i < song.length; i++) song[i] = (byte) i;
        // Port 0 lets the system pick a free port, which download reads back from the server
        // address.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/music/song.mp3", exchange -> {
            // The length sent matches the body so the client receives a complete response.
            exchange.sendResponseHeaders(200, song.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(song);
            }
        });
        server.createContext("/music/gone.mp3", exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // AppPaths is set up with the app context before the service runs.
        AppPaths.getInstance().init(AppGlobals.appContext);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void download(String id, String file) {
        Intent intent = new Intent(AppGlobals.appContext, DownLoadMusicServer.class)
                .putExtra("musicId", id)
                .putExtra("musicUrl", "http://localhost:" + server.getAddress().getPort() + "/music/" + file);
        // Start flags are 0 and the start id is 1; the download runs after startCommand returns,
        // so callers wait on NotificationCache.
        Robolectric.buildService(DownLoadMusicServer.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void downloadedSongIsSavedAndMarked() throws Exception {
        download("77", "song.mp3");
        // The saved name joins the id and the last path segment with an underscore.
        File saved = new File(StickerConfig.MUSIC_PATH + "/77_song.mp3");
        com.ixvavel.sixninexiu.common.net.HallFakeApi.await(() -> NotificationCache.keyList.contains("77"));

        assertTrue(NotificationCache.keyList.contains("77"));
        assertArrayEquals(song, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void missingSongLeavesNoFile() throws Exception {
        // counts is seeded with the id first so its removal shows the failure was handled.
        NotificationCache.counts.put("78", 0);
        download("78", "gone.mp3");
        com.ixvavel.sixninexiu.common.net.HallFakeApi.await(() -> !NotificationCache.counts.containsKey("78"));

        assertFalse(NotificationCache.counts.containsKey("78"));
        assertFalse(NotificationCache.keyList.contains("78"));
        assertFalse(new File(StickerConfig.MUSIC_PATH + "/78_gone.mp3").exists());
    }
}
