/*
 * Checks how ProductDetailService matches store items with billing ProductDetails and drops owned
 * ones. Each test starts from the list StoreItemRepository gives. Both service calls change that
 * list in place, and items() reads it back as the themes left. Sync keeps only items with a
 * matching product id and gives each its own name and price; the filter removes items whose theme
 * is among the unlocked themes.
 */
package com.lanvotro.cocktailbar.game.store;

import static com.lanvotro.cocktailbar.game.options.BarStyleTheme.*;
import static org.junit.Assert.*;

import com.android.billingclient.api.ProductDetails;
import com.lanvotro.cocktailbar.game.context.user.UnlockedRewardsRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailServiceTest {

    private final ProductDetailService service = new ProductDetailService();
    /**
     * JUnit builds a new test instance for each test, so each test edits its own list.
     */
    private final List<StoreItem<?>> storeItems = new StoreItemRepository().getStoreItems();

    private List<Object> items() {
        return storeItems.stream().map(StoreItem::getItem).collect(Collectors.toList());
    }

    @Test
    public void syncKeepsOnlyPricedItemsEachWithItsOwnDetails() {
        // Two details match store item ids; the third has an id no store item uses and must be
        // ignored.
        service.syncProductDetails(storeItems, List.of(
                new ProductDetails(StoreItemId.THEME_BLUE_LAGOON.getId(), "Blue Lagoon", "£1.49"),
                new ProductDetails("some.other.product", "Other", "£9.99"),
                new ProductDetails(StoreItemId.THEME_INDUSTRIAL.getId(), "Industrial", "£0.99")));

        // Only the two priced items are left; items with no details are removed.
        assertEquals(List.of(INDUSTRIAL, BLUE_LAGOON), items());
        // Name and price come from each item's own details, so they must not be swapped between
        // the two.
        assertEquals("Industrial", storeItems.get(0).getName());
        assertEquals("£0.99", storeItems.get(0).getPrice());
        assertEquals("Blue Lagoon", storeItems.get(1).getName());
        assertEquals("£1.49", storeItems.get(1).getPrice());
    }

    @Test
    public void filterDropsOwnedItems() {
        // loadUnlocks is not called; the themes are added straight into the set the getter
        // returns.
        UnlockedRewardsRepository rewards = new UnlockedRewardsRepository(RuntimeEnvironment.getApplication());
        rewards.getUnlockedThemes().addAll(Set.of(SPEAK_EASY, BLUE_LAGOON, TROPICAL));

        service.filterUnownedStoreItems(storeItems, rewards);

        // Items whose theme is in the unlocked set are gone, leaving INDUSTRIAL and COSMOPOLITAN.
        assertEquals(List.of(INDUSTRIAL, COSMOPOLITAN), items());
    }
}
