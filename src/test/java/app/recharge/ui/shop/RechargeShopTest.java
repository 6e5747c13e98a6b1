/*
 * Robolectric test in an 800 by 480 dp landscape screen. It signs in, seeds the server's product
 * list, starts game g1008 and records the broadcasts the app sends. It then drives the recharge
 * flow: the shop dialog lists products, a row opens the checkout, paying starts the purchase
 * screen, and the engine commands are checked for the recharge result. The second part repeats the
 * buy through the super-player offer.
 */
package app.recharge.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.recharge.ui.detail.RechargeDetailDialog;

import com.example.googlepay.GooglePayActivity;
import com.lanlalin.blockmango.BlockManEchoesActivity;
import com.lanlalin.blockmango.EngineScreens;
import com.lanlalin.common.utils.SharedUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.GameServer;
import standin.server.ShopRoutes;

/**
 * The recharge shop the game opens, with the products of the server; the app buys the product
 * the game asks for, and billing answers unpaid.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class RechargeShopTest {

    private static final String APP = "com.lanlalin.editor.blockmaneditor";

    /**
     * JUnit runs this after each test, whether it passes or fails.
     */
    @After
    public void tearDown() {
        EngineScreens.tearDown();
    }

    @Test
    public void showsTheServersProductsAndBuyingStaysUnpaid() throws Exception {
        EngineScreens.signIn();
        // The shared server's product list is mutable; what is added here is what the shop request
        // gets back.
        List<Map<String, Object>> products = ShopRoutes.of(GameServer.shared()).products;
        // Only this product and the next one are gcubes for android, so the ios and golds entries
        // must stay out of the shop, which gives the two rows expected below.
        products.add(product("gcubes.100", 1, "gcubes", "android", 100, 0.99));
        products.add(product("gcubes.550", 2, "gcubes", "android", 550, 4.99));
        products.add(product("gcubes.ios", 3, "gcubes", "ios", 100, 0.99));
        products.add(product("golds.100", 4, "golds", "android", 100, 0.99));
        BlockManEchoesActivity game = EngineScreens.startGame("g1008");
        // Listeners are set before any action so no broadcast is missed; with "ProductId" each
        // entry gets the product id appended, as in "... ProductId=gcubes.100".
        List<String> shopEvents = EngineScreens.listen(APP + ".enter.recharge.page.game");
        List<String> topUps = EngineScreens.listen(APP + ".top.up.diamonds.game", "ProductId");
        List<String> purchases = EngineScreens.listen(APP + ".game.recharge", "ProductId");

        // the engine's recharge button opens the shop with the server's gcubes for android
        game.onRecharge(1);
        Dialog shop = ShadowDialog.getLatestDialog();
        assertTrue(shop instanceof RechargeShopDialog);
        // The products arrive asynchronously, so this polls for up to 10 000 ms before the exact
        // count is asserted.
        EngineScreens.until(() -> rows(shop) == 2, 10_000);
        assertEquals(2, rows(shop));
        assertEquals(List.of(APP + ".enter.recharge.page.game"), shopEvents);
        RecyclerView list = find(shop.getWindow().getDecorView(), RecyclerView.class);
        List<String> texts = StartApp.visibleTexts(shop.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("100") && texts.contains("$0.99"));
        // The saved product info holds gcubes.550 too, so more than the first shown row is stored.
        assertTrue(SharedUtils.getString(game, "backup.product.info").contains("gcubes.550"));

        // choosing a product opens its checkout
        find(list.getChildAt(0), Button.class).performClick();
        // Lets the checkout dialog open before it is fetched.
        EngineScreens.idle(300);
        Dialog checkout = ShadowDialog.getLatestDialog();
        assertTrue(checkout instanceof RechargeDetailDialog);
        assertTrue(StartApp.visibleTexts(checkout.getWindow().getDecorView()).containsAll(List.of("100", "$0.99")));
        assertEquals(List.of(APP + ".top.up.diamonds.game ProductId=gcubes.100"), topUps);
        // paying has the app buy the product on its purchase screen; billing answers unpaid and
        // the engine is told the recharge failed
        find(checkout.getWindow().getDecorView(), Button.class).performClick();
        EngineScreens.idle(300);
        assertEquals(List.of(APP + ".game.recharge ProductId=gcubes.100"), purchases);
        // Running the purchase screen lets billing answer unpaid, after which the screen closes
        // itself.
        assertTrue(pay().isFinishing());
        EngineScreens.idle(300);
        // The first number of each result echoes the argument given to onRecharge, 1 here and 3
        // further down.
        assertEquals(List.of("onRechargeResult 1 0"), rechargeResults(game));

        // the engine's super-player offer buys its fixed product and is answered on its own topic
        game.onRecharge(3);
        EngineScreens.idle(300);
        // Entry 1 is the second purchase; its product id is fixed and not one of the seeded
        // products.
        assertEquals(APP + ".game.recharge ProductId=game.bedwar.super.player", purchases.get(1));
        // The offer's purchase screen must be run as well, or no result for 3 would reach the
        // engine.
        pay();
        EngineScreens.idle(300);
        assertEquals(List.of("onRechargeResult 1 0", "onRechargeResult 3 0"), rechargeResults(game));
    }

    /** The purchase screen that the app started, run. */
    private static GooglePayActivity pay() {
        // Takes the next activity start Robolectric recorded, so each call consumes one start and
        // the calls must follow the purchase order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(GooglePayActivity.class, intent).setup().get();
    }

    private static List<String> rechargeResults(BlockManEchoesActivity game) {
        // Keeps only recharge results out of every command sent to the engine, in the order sent.
        return EngineScreens.engineCommands(game).stream().filter(c -> c.startsWith("onRechargeResult")).collect(Collectors.toList());
    }

    private static int rows(Dialog shop) {
        RecyclerView list = find(shop.getWindow().getDecorView(), RecyclerView.class);
        // Gives 0 while the list or its adapter is not there yet, so the polling above can call
        // this early.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The keys match the product fields the shop reads; the name is built from diamonds, so 100
     * gives "100 gcubes".
     */
    private static Map<String, Object> product(String productId, int id, String type, String platform, int diamonds, double price) {
        Map<String, Object> product = new HashMap<>();
        product.put("productId", productId);
        product.put("id", id);
        product.put("name", diamonds + " gcubes");
        product.put("type", type);
        product.put("platform", platform);
        product.put("diamonds", diamonds);
        product.put("price", price);
        return product;
    }

    /**
     * Depth-first search that returns the first match in child order, or null when none is found,
     * so the first row's first button is the one clicked.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
