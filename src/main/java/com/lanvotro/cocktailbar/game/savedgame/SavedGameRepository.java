/*
 * Persists saved games in a private app file named "saves" and rebuilds them as a map keyed by
 * game mode. saveGames joins every game's three-line record and overwrites the file; loadGames
 * reads it back line by line, then loadSavesFromSaveString groups each three lines into one
 * SavedGame. A missing or empty file yields an empty map.
 */
package com.lanvotro.cocktailbar.game.savedgame;

import android.content.Context;
import android.util.Log;

import com.lanvotro.cocktailbar.game.gameplay.GameMode;
import com.lanvotro.cocktailbar.game.gameplay.GameScore;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SavedGameRepository
{
    private static final String FILE_NAME = "saves";

    private final Context context;

    public SavedGameRepository(Context context)
    {
        this.context = context;
    }

    public void saveGames(Collection<SavedGame> savedGames)
    {
        // MODE_PRIVATE replaces the whole file, so every game to keep must be passed in each call.
        // An I/O failure is logged and can leave the file partly written.
        try (FileOutputStream fos = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE))
        {
            // All records are joined first so the file is written in a single call.
            String saveGamesString = "";

            for (SavedGame savedGame : savedGames)
            {
                saveGamesString = saveGamesString + savedGame.getSaveString();
            }
            fos.write(saveGamesString.getBytes(StandardCharsets.UTF_8));
            fos.flush();
        }
        catch (IOException e)
        {
            Log.e("SavedGameRepository", "games not saved", e);
        }
    }

    public Map<GameMode, SavedGame> loadGames()
    {
        Map<GameMode, SavedGame> savedGames = new HashMap<>();
        // Checking the file list first means a user with no saves yet gets an empty map instead of
        // an exception from openFileInput.
        if (isFilePresent())
        {
            try (FileInputStream fis = context.openFileInput(FILE_NAME))
            {
                InputStreamReader inputStreamReader = new InputStreamReader(fis, StandardCharsets.UTF_8);
                StringBuilder stringBuilder = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(inputStreamReader))
                {
                    String line = reader.readLine();
                    while (line != null)
                    {
                        // readLine strips line breaks, so one is added back for the later split on
                        // "\n".
                        stringBuilder.append(line).append('\n');
                        line = reader.readLine();
                    }
                }
                finally
                {
                    // Runs even when a read throws, so lines read before the failure are still
                    // parsed and assigned to savedGames, and that map is returned after the catch
                    // below.
                    String saveString = stringBuilder.toString();
                    if (!saveString.isEmpty())
                    {
                        savedGames = loadSavesFromSaveString(saveString);
                    }
                }
            }
            catch (IOException e)
            {
                // do nothing
            }
        }
        return savedGames;
    }

    private boolean isFilePresent()
    {
        // fileList names only this app's private files, where openFileOutput put the save.
        return Arrays.stream(context.fileList())
                     .filter(x -> x.equals(FILE_NAME))
                     .findAny()
                     .isPresent();
    }

    private Map<GameMode, SavedGame> loadSavesFromSaveString(String saveString)
    {
        Map<GameMode, SavedGame> loadedGames = new HashMap<>();
        String[] saveLines = saveString.split("\n");
        // Index of the current record, used as the shared key across the three maps so mode, score
        // and level of one game line up.
        Integer pos = 0;
        int linesInRecord = 0;
        Map<Integer, String> loadedGameModesMap = new HashMap<>();
        Map<Integer, String> loadedGameScoresMap = new HashMap<>();
        Map<Integer, String> loadedLevelNumbersMap = new HashMap<>();
        // every three lines belong to one saved game
        for (String saveLine : saveLines)
        {
            String[] gameItems = saveLine.split(":");
            if (gameItems[0].equals("GAME_MODE"))
            {
                loadedGameModesMap.put(pos, gameItems[1]);
            }
            if (gameItems[0].equals("GAME_SCORE"))
            {
                loadedGameScoresMap.put(pos, gameItems[1]);
            }
            if (gameItems[0].equals("LEVEL"))
            {
                loadedLevelNumbersMap.put(pos, gameItems[1]);
            }

            // Every line counts toward the record, whatever its key, so each record must be
            // exactly three lines; an extra or missing line shifts every later record's index.
            linesInRecord++;
            if (linesInRecord == 3)
            {
                pos++;
                linesInRecord = 0;
            }
        }

        // Indices run from 0 to the number of modes found, and each index must also have a score
        // and a level entry.
        for (int i = 0; i < loadedGameModesMap.size(); i++)
        {
            GameMode savedGameMode = GameMode.valueOf(loadedGameModesMap.get(i));

            GameScore savedGameScore = new GameScore();
            // Splits by position in the order getSaveString writes; "120#4#1#80#3#50" gives score
            // 120, served 4, trashed 1, satisfaction 80, time-outs 3 and XP 50.
            String[] scoreItems = loadedGameScoresMap.get(i).split("#");
            savedGameScore.setScore(Long.parseLong(scoreItems[0]));
            savedGameScore.setCocktailsServed(Long.parseLong(scoreItems[1]));
            savedGameScore.setCocktailsTrashed(Long.parseLong(scoreItems[2]));
            savedGameScore.setSatisfactionPercent(Integer.parseInt(scoreItems[3]));
            savedGameScore.setTimeOutsRemaining(Integer.parseInt(scoreItems[4]));
            savedGameScore.setXp(Integer.parseInt(scoreItems[5]));

            int savedLevelNumber = Integer.parseInt(loadedLevelNumbersMap.get(i));

            // If a mode appears twice in the file, the later record replaces the earlier one in
            // the map.
            loadedGames.put(savedGameMode, new SavedGame(savedGameMode, savedGameScore, savedLevelNumber));
        }

        return loadedGames;
    }
}
