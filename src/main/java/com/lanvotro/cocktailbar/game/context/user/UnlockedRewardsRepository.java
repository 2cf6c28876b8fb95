/*
 * Stores unlocked game modes and bar style themes in one private file, one PREFIX:NAME entry per
 * line, where the prefix says which set the name goes to. loadUnlocks must run before the getters
 * return anything from disk. The getters hand out the live sets, which callers can add to before
 * saveUnlockedRewards rewrites the whole file from them. Loading again adds no duplicates because
 * the sets ignore repeats.
 */
package com.lanvotro.cocktailbar.game.context.user;

import android.content.Context;
import android.util.Log;

import com.lanvotro.cocktailbar.game.gameplay.GameMode;
import com.lanvotro.cocktailbar.game.options.BarStyleTheme;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class UnlockedRewardsRepository {

    private static final String FILE_NAME = "unlocks";
    /**
     * When loading, these prefixes are compared ignoring case, so "game_mode:X" also goes to the
     * game mode set.
     */
    private static final String GAME_MODE = "GAME_MODE";
    private static final String STYLE_THEME = "STYLE_THEME";

    private final Context context;
    private final Set<BarStyleTheme> unlockedThemes;
    private final Set<GameMode> unlockedGameModes;

    public UnlockedRewardsRepository(Context context) {
        this.context = context;
        unlockedThemes = new HashSet<>();
        unlockedGameModes = new HashSet<>();
    }

    public void loadUnlocks() {
        if (isFilePresent()) {
            try (FileInputStream fis = context.openFileInput(FILE_NAME)) {
                InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
                StringBuilder sb = new StringBuilder();
                try (BufferedReader bufferedReader = new BufferedReader(isr)) {
                    String line = bufferedReader.readLine();
                    while (line != null) {
                        sb.append(line).append('\n');
                        line = bufferedReader.readLine();
                    }
                } catch (IOException e) {
                    //Whatever was read before the error is still loaded below.
                } finally {
                    String contents = sb.toString();
                    Log.v("UnlockedRewardsRepository", "contents: " + contents);
                    // An empty file leaves both sets as they were.
                    if (!contents.isEmpty()) {
                        loadUnlockedRewardsFromSaveString(contents);
                    }
                }
            } catch (IOException e) {
                //Error occurred when opening or closing the file.
            }
        }
    }

    public void saveUnlockedRewards() {
        String contents = "";
        for (GameMode g : unlockedGameModes) {
            // An example line is "GAME_MODE:CHALLENGE_CLASSIC". Modes are written before themes,
            // but loading does not depend on the order.
            contents += GAME_MODE + ":" + g.toString() + "\n";
        }
        for (BarStyleTheme t : unlockedThemes) {
            contents += STYLE_THEME + ":" + t.toString() + "\n";
        }

        // MODE_PRIVATE overwrites the previous file, so a successful save holds only what both
        // sets contain now.
        try (FileOutputStream fos = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE)) {
            fos.write(contents.getBytes(StandardCharsets.UTF_8));
            fos.flush();
        } catch (IOException e) {
            //Error occurred when writing the file.
        }
    }

    public Set<BarStyleTheme> getUnlockedThemes() {
        return unlockedThemes;
    }

    public Set<GameMode> getUnlockedGameModes() {
        return unlockedGameModes;
    }

    private boolean isFilePresent() {
        return Arrays.stream(context.fileList()).filter(f -> f.equals(FILE_NAME)).findAny().isPresent();
    }

    private void loadUnlockedRewardsFromSaveString(String contents) {
        String[] lines = contents.split("\n");
        for (String line : lines) {
            // Each written line has one colon, which puts the prefix at index 0 and the constant
            // name at index 1. A line with a prefix that matches neither constant is skipped.
            String[] nameValue = line.split(":");
            if (nameValue[0].equalsIgnoreCase(GAME_MODE)) {
                // Unlike the prefix check, valueOf needs the exact constant name, case included.
                // An unknown name throws IllegalArgumentException out of loadUnlocks.
                unlockedGameModes.add(GameMode.valueOf(nameValue[1]));
            }
            if (nameValue[0].equalsIgnoreCase(STYLE_THEME)) {
                unlockedThemes.add(BarStyleTheme.valueOf(nameValue[1]));
            }
        }
    }
}
