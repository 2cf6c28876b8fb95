/*
 * Stores the set of completed game modes in a private app file, one enum constant name per line.
 * getCompletedGames reads the file if it exists, adds each line to an in-memory set and returns
 * that same set. Callers add to that set and then call saveCompletedGames, which rewrites the file
 * from it. Loading only adds entries, so repeated reads never remove a mode.
 */
package com.lanvotro.cocktailbar.game.context.user;

import android.content.Context;
import android.util.Log;

import com.lanvotro.cocktailbar.game.gameplay.GameMode;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CompletedGamesRepository {

    private static final String FILE_NAME = "completed";

    private final Context context;
    /**
     * This set is returned by reference, so whatever callers add is exactly what
     * saveCompletedGames writes.
     */
    private final Set<GameMode> completedGames;

    public CompletedGamesRepository(Context context) {
        this.context = context;
        completedGames = new HashSet<>();
    }

    public Set<GameMode> getCompletedGames() {

        if (isFilePresent()) {
            try (FileInputStream fis = context.openFileInput(FILE_NAME)) {
                InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
                StringBuilder sb = new StringBuilder();
                try (BufferedReader bufferedReader = new BufferedReader(isr)) {
                    String line = bufferedReader.readLine();
                    while (line != null) {
                        // Newlines are restored after each line so the parser can split the text
                        // back into lines.
                        sb.append(line).append('\n');
                        line = bufferedReader.readLine();
                    }
                } catch (IOException e) {
                    //Whatever was read before the error is still loaded below.
                } finally {
                    String contents = sb.toString();
                    Log.v("CompletedGamesRepository", "contents: " + contents);
                    // An empty file leaves the set unchanged.
                    if (!contents.isEmpty()) {
                        loadCompletedGamesFromSaveString(contents);
                    }
                }
            } catch (IOException e) {
                //Error occurred when opening or closing the file.
            }
        }

        return completedGames;
    }

    public void saveCompletedGames() {

        String contents = "";
        for (GameMode mode : completedGames) {
            // Each mode's toString must equal its constant name for GameMode.valueOf to read it
            // back.
            contents += mode.toString() + "\n";
        }

        // MODE_PRIVATE replaces the existing file, so a successful write leaves exactly the
        // current set on disk.
        try (FileOutputStream fos = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE)) {
            fos.write(contents.getBytes(StandardCharsets.UTF_8));
            fos.flush();
        } catch (IOException e) {
            //Error occurred when writing the file.
        }

    }

    private boolean isFilePresent() {
        // Checking the app's file list first avoids calling openFileInput before anything has been
        // saved.
        return Arrays.stream(context.fileList()).filter(f -> f.equals(FILE_NAME)).findAny().isPresent();
    }

    private void loadCompletedGamesFromSaveString(String contents) {
        // split drops trailing empty strings, so the final newline adds no blank entry. A line
        // that is not a GameMode constant makes valueOf throw IllegalArgumentException out of
        // getCompletedGames.
        String[] lines = contents.split("\n");
        for (String l : lines) {
            completedGames.add(GameMode.valueOf(l));
        }
    }
}
