/*
 * Loads the recipe list for a RecipeCollection by opening its raw XML resource and walking it with
 * a pull parser. readFeed expects a root element and hands each cocktail element to readCocktail,
 * which fills a recipe from its child elements through one small reader per tag. Every reader
 * starts on its element's start tag and returns with the parser on that element's end tag, so the
 * enclosing loop's next() moves past it. skip keeps the same rule for tags no reader handles.
 * Parser and read errors reach callers as unchecked exceptions.
 */
package com.lanvotro.cocktailbar.game.recipes;

import android.content.res.Resources;
import android.util.Xml;

import com.lanvotro.cocktailbar.game.actions.ActionType;
import com.lanvotro.cocktailbar.game.garnishes.GarnishType;
import com.lanvotro.cocktailbar.game.glasses.GlassType;
import com.lanvotro.cocktailbar.game.ingredient.Ingredient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CocktailRecipeRepository {
// We don't use namespaces
    private static final String ns = null;
    private final Resources resources;

    public CocktailRecipeRepository(Resources resources) {
        this.resources = resources;
    }


    /**
     * Gets a list of all possible cocktail recipes from a collection of cocktail recipes
     * @param recipeCollection the collection that dictates which xml file to parse
     * @return a list of recipes
     */
    public List<CocktailRecipe> getCocktailRecipes(RecipeCollection recipeCollection) {
        final int resourceId = recipeCollection.getXmlResourceId();

        List<CocktailRecipe> cocktailRecipes;
        // The stream is closed by parse in its finally block, whether parsing succeeds or fails.
        InputStream in = resources.openRawResource(resourceId);
        try {
            cocktailRecipes = parse(in);
        } catch (XmlPullParserException | IOException e) {
            // Wrapping lets callers avoid handling checked exceptions, and a malformed resource
            // stops loading instead of returning a partial list.
            throw new RuntimeException(e);
        }

       return cocktailRecipes;
    }

    private List<CocktailRecipe> parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, tags are matched by their plain names, so ns stays
            // null in every require call.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            // Moves past the XML declaration and any leading whitespace to the first start tag,
            // which readFeed then requires to be root.
            parser.nextTag();
            return readFeed(parser);
        } finally {
            in.close();
        }
    }

    /**
     * Loops through all the cocktail recipes
     * @param parser the xml parser
     * @return the list of cocktail recipes
     * @throws XmlPullParserException exception parsing xml
     * @throws IOException exception reading the xml file
     */
    private List<CocktailRecipe> readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<CocktailRecipe> cocktailRecipes = new ArrayList<>();

        parser.require(XmlPullParser.START_TAG, ns, "root");
        // The loop ends on root's end tag. Each child is fully consumed by readCocktail or skip,
        // so the first END_TAG seen at this level belongs to root. Text and other events between
        // children are ignored.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Starts by looking for the cocktail tag
            if (name.equals("cocktail")) {
                cocktailRecipes.add(readCocktail(parser));
            } else {
                skip(parser);
            }
        }
        return cocktailRecipes;
    }

    /**
     * Parses the XML details for a cocktail recipe
     * @param parser the xml parser
     * @return a cocktail recipe
     * @throws XmlPullParserException exception parsing xml
     * @throws IOException exception reading the xml file
     */
    private CocktailRecipe readCocktail(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "cocktail");

        // LinkedHashMap keeps ingredients in document order. A repeated ingredient key replaces
        // the earlier amount but keeps its first position.
        Map<Ingredient,Integer> ingredientMap = new LinkedHashMap<>();
        List<ActionType> actionTypes = new ArrayList<>();
        List<GarnishType> garnishTypes = new ArrayList<>();
        String key = null;
        String name = null;
        GlassType glassType = null;
        int levelNumber = 0;

        // Treat all the child tags within the <cocktail> tag in the xml
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String childTagName = parser.getName();
            switch (childTagName) {
                case "key":
                    key = readKey(parser);
                    break;
                case "name":
                    name = readName(parser);
                    break;
                case "level":
                    levelNumber = readLevel(parser);
                    break;
                case "glass_type":
                    glassType = readGlassType(parser);
                    break;
                case "ingredient":
                    IngredientStep ingredientStep = readIngredient(parser);
                    ingredientMap.put(ingredientStep.getIngredient(), ingredientStep.getAmount());
                    break;
                case "action":
                    actionTypes.add(readAction(parser));
                    break;
                case "garnish":
                    garnishTypes.add(readGarnish(parser));
                    break;
                default:
                    // Unknown child tags are skipped along with all their nested content, so the
                    // loop stays in step.
                    skip(parser);
                    break;
            }
        }
        // The action and garnish lists keep document order, and they and the map are passed to the
        // recipe as built.
        return new CocktailRecipe(key, name, glassType, levelNumber, ingredientMap, actionTypes, garnishTypes);
    }



    private String readKey(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "key");
        String key = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "key");
        return key;
    }

    private String readName(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "name");
        String name = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "name");
        return name;
    }



    private GlassType readGlassType(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "glass_type");
        String text = readText(parser);
        GlassType glassType = GlassType.valueOf(text);
        parser.require(XmlPullParser.END_TAG, ns, "glass_type");
        return glassType;
    }


    private int readLevel(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "level");
        String text = readText(parser);
        int level = Integer.parseInt(text);
        parser.require(XmlPullParser.END_TAG, ns, "level");
        return level;
    }



    // Process pulling out the ingredient entity from the xml. Point is to get Ingredient and Step
    private IngredientStep readIngredient(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "ingredient");
        String tag = parser.getName();
        IngredientStep ingredientStep = null;

        if (tag.equals("ingredient")) {
            Ingredient ingredient;

            // The ingredient comes from the key and amount attributes, not from element text. A
            // missing or non-numeric amount makes parseInt throw NumberFormatException.
            String keyValue =  parser.getAttributeValue(null, "key");
            String amountValue =  parser.getAttributeValue(null, "amount");

            // Enum valueOf needs the exact constant name and throws IllegalArgumentException for
            // any other text. The same holds in readGlassType, readAction and readGarnish.
            ingredient = Ingredient.valueOf(keyValue);

            ingredientStep = new IngredientStep(ingredient, Integer.parseInt(amountValue));
            // Advances to the closing tag, so the ingredient element must be empty apart from
            // whitespace, such as one with key and amount attributes and no body.
            parser.nextTag();
        }

        parser.require(XmlPullParser.END_TAG, ns, "ingredient");
        return ingredientStep;
    }


    private ActionType readAction(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "action");
        String text = readText(parser);
        ActionType action = ActionType.valueOf(text);
        parser.require(XmlPullParser.END_TAG, ns, "action");
        return action;
    }


    private GarnishType readGarnish(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "garnish");
        String text = readText(parser);
        GarnishType garnishType = GarnishType.valueOf(text);
        parser.require(XmlPullParser.END_TAG, ns, "garnish");
        return garnishType;
    }


    // For the tags  text values
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        // When there is text, getText takes it and nextTag moves on to the end tag. For an element
        // with no text, next() has already landed on the end tag and the empty string is returned,
        // so the caller's require still passes.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    // Constructing the model requires looping through the xml tags so skip function helps with the clunk
    private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Must start on a start tag and counts nesting until that tag's own end tag. For
        // <a><b/></a> starting on a, depth goes from 1 to 2 at b, back to 1 at b's end, and to 0
        // at a's end.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
}
