/*
 * Persists the player's game options to a private app file and restores them. getUserGameOptions
 * reads and parses the file when it exists. Otherwise it creates defaults and writes them at once,
 * so later calls find the file. Parsing starts from a default object and overwrites only the keys
 * it recognises, so missing or unknown lines leave defaults in place.
 */
package com.lanvotro.cocktailbar.game.options;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class UserGameOptionsRepository {

    private static final String OPTIONS_FILE_NAME = "options";

    private final Context context;

    public UserGameOptionsRepository(Context context) {
        this.context = context;
    }

    public UserGameOptions getUserGameOptions() {
        Log.v("UserGameOptionsRepository", "getting user game options");
        if(isOptionsFilePresent()) {
            Log.v("UserGameOptionsRepository", "options are present");
            return readUserGameOptions();
        }
        var userGameOptions = getDefaultUserGameOptions();
        // Saving here means the next call takes the read path, even if the player never changes a
        // setting.
        saveUserGameOptions(userGameOptions);
        return userGameOptions;
    }

    public void saveUserGameOptions(UserGameOptions userGameOptions) {
        // MODE_PRIVATE replaces any earlier contents, so each save rewrites the whole file. Write
        // failures are only logged and the caller is not told.
        try(FileOutputStream fos = context.openFileOutput(OPTIONS_FILE_NAME, Context.MODE_PRIVATE)) {
                fos.write(userGameOptions.getSaveString().getBytes(StandardCharsets.UTF_8));
                fos.flush();
        } catch (IOException e) {
            Log.e("UserGameOptionsRepository", "options not saved", e);
        }
    }

    private boolean isOptionsFilePresent() {
        // Looks for the exact name in the app's private file list instead of trying to open the
        // file.
        return Arrays.stream(context.fileList()).filter(fileName -> fileName.equals(OPTIONS_FILE_NAME)).findAny().isPresent();
    }

    private UserGameOptions readUserGameOptions() {
        // Starting from defaults means any option the file lacks keeps its default value.
        var userGameOptions = getDefaultUserGameOptions();
        try (FileInputStream fis = context.openFileInput(OPTIONS_FILE_NAME)) {
            InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
            var builder = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(isr)) {
                String line = reader.readLine();
                while (line != null) {
                    // readLine strips line endings, so each line gets a newline back for the split
                    // in the parser.
                    builder.append(line).append('\n');
                    line = reader.readLine();
                }
            } catch (IOException e) {
                // keep whatever was read before the failure
            } finally {
                // Runs even after a read error, so lines read before the failure are still
                // applied.
                String contents = builder.toString();
                Log.v("UserGameOptionsRepository", "contents: " + contents);
                if(!contents.isEmpty()) {
                    loadUserGameOptionsFromSaveString(contents, userGameOptions);
                }
            }
        } catch (IOException e) {
            // Reached if opening or closing the file throws; any values already parsed are dropped
            // in favour of fresh defaults.
            return getDefaultUserGameOptions();
        }
        return userGameOptions;
    }

    private UserGameOptions getDefaultUserGameOptions() {
        return new UserGameOptions();
    }

    private void loadUserGameOptionsFromSaveString(String saveString, UserGameOptions userGameOptions) {
        // Expects one key:value pair per line, e.g. a line "KEY:true" splits into ["KEY", "true"].
        // Keys are compared with each GameOption's toString().
        var savedOptions = saveString.split("\n");
        for(String savedOption : savedOptions) {
            var parts = savedOption.split(":");
            if(GameOption.STYLE_THEME.toString().equals(parts[0])) {
                try {
                    // An unknown theme name makes valueOf throw, which falls back to DEFAULT below
                    // instead of aborting the parse.
                    BarStyleTheme theme = BarStyleTheme.valueOf(parts[1]);
                    Log.v("UserGameOptionsRepository", theme.getDisplayName());
                    userGameOptions.setStyleTheme(theme);
                } catch (IllegalArgumentException e) {
                    Log.v("UserGameOptionsRepository", e.toString());
                    userGameOptions.setStyleTheme(BarStyleTheme.DEFAULT);
                }
            }
            if(GameOption.PLAY_SOUND_EFFECTS.toString().equals(parts[0])) {
                // Boolean.valueOf yields true only for "true" in any letter case; any other text,
                // such as "yes", becomes false.
                userGameOptions.setPlaySoundEffects(Boolean.valueOf(parts[1]));
            }
            if(GameOption.SHOW_CUSTOMER_RECIPE_LABEL.toString().equals(parts[0])) {
                userGameOptions.setShowRecipeLabels(Boolean.valueOf(parts[1]));
            }
            if(GameOption.SHOW_SELECTED_INGREDIENT_LABEL.toString().equals(parts[0])) {
                userGameOptions.setShowIngredientLabels(Boolean.valueOf(parts[1]));
            }
        }
    }
}
